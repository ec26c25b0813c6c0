/*
 * Holds one constant that copies the R.id.view resource identifier.
 */
package com.walletconnect;

import com.melrofen.R;

public final class ResourceIds2 {
    public static final int viewId = R.id.view;
}
