/*
 * Callback that receives a view and insets and returns insets.
 */
package com.walletconnect;

import android.view.View;

public interface ViewInsetsApplier {

    ViewInsets applyInsets(View view, ViewInsets insets);
}
