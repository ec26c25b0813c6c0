package com.melrofen.ui.base.walletguide;

import android.content.Context;
import android.view.View;

import com.melrofen.ui.base.ViewLoaderInterface;

/**
 * Makes the wallet guide's banner pages; subclasses fill each page with its WalletGuide.
 */
public abstract class WalletGuideViewLoader implements ViewLoaderInterface<View> {
    @Override
    public View createImageView(Context context) {
        return new WalletGuideView(context);
    }
}
