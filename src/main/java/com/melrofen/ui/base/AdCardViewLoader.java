package com.melrofen.ui.base;

import android.content.Context;
import android.view.View;

import com.walletconnect.fk1;

/**
 * Supplies only createImageView; subclasses must still implement displayImage.
 */
public abstract class AdCardViewLoader implements ViewLoaderInterface<View> {
    @Override
    public View createImageView(Context context) {
        return fk1.b(context);
    }
}
