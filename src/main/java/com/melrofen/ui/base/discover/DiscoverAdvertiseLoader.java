package com.melrofen.ui.base.discover;

import android.content.Context;
import android.view.View;

import com.melrofen.ui.base.ViewLoaderInterface;
import com.walletconnect.ty1;

/**
 * Subclasses only supply displayImage; each page view is created by ty1.b.
 */
public abstract class DiscoverAdvertiseLoader implements ViewLoaderInterface<View> {
    @Override
    public View createImageView(Context context) {
        return ty1.b(context);
    }
}
