package com.melrofen.ui.base.discover;

import android.content.Context;
import android.view.View;

import com.melrofen.ui.base.ViewLoaderInterface;
import com.walletconnect.AdBannerView_;

/**
 * Subclasses only supply displayImage; each page view is an AdBannerView built by AdBannerView_.build.
 */
public abstract class DiscoverAdvertiseLoader implements ViewLoaderInterface<View> {
    @Override
    public View createImageView(Context context) {
        return AdBannerView_.build(context);
    }
}
