/*
 * Chooses the ImageView target for a requested resource class: BitmapTarget for exactly Bitmap,
 * DrawableTarget for Drawable or any subclass such as BitmapDrawable, and an
 * IllegalArgumentException for any other class.
 */
package com.walletconnect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTargetFactory {
    @SuppressWarnings("unchecked")
    public <Z> Target2<ImageView, Z> buildTarget(ImageView view, Class<Z> clazz) {
        if (Bitmap.class.equals(clazz)) {
            return (Target2<ImageView, Z>) new BitmapTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (Target2<ImageView, Z>) new DrawableTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz
                    + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
