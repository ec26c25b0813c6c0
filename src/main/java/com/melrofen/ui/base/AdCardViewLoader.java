/*
 * Abstract loader whose createImageView builds a new AdCardView_ for each page it is asked for,
 * leaving the rest of ViewLoaderInterface, such as displayImage, to subclasses.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.view.View;

import com.walletconnect.AdCardView_;

public abstract class AdCardViewLoader implements ViewLoaderInterface<View> {
    @Override
    public View createImageView(Context context) {
        return AdCardView_.build(context);
    }
}
