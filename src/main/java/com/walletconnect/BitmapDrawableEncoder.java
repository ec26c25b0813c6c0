/*
 * Lets a drawable resource be written to a file by reusing an encoder for plain bitmaps. The
 * encode strategy is taken from that encoder. Each encode wraps the drawable's bitmap in a
 * BitmapResource tied to the given pool and hands it on.
 */
package com.walletconnect;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

/**
 * Encodes a BitmapDrawable by handing its Bitmap to a Bitmap encoder.
 */
public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {

    public final BitmapPool bitmapHolder;
    public final ResourceEncoder<Bitmap> bitmapEncoder;

    public BitmapDrawableEncoder(BitmapPool bitmapHolder,
                                 ResourceEncoder<Bitmap> bitmapEncoder) {
        this.bitmapHolder = bitmapHolder;
        this.bitmapEncoder = bitmapEncoder;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // Delegating means the drawable is stored with exactly the same strategy as a plain
        // bitmap.
        return bitmapEncoder.getEncodeStrategy(options);
    }

    @Override
    public boolean encode(
            Resource<BitmapDrawable> data,
            File file,
            Options options) {
        // The wrapper is created only for this call, and the result is whatever the bitmap encoder
        // returns.
        Resource<Bitmap> bitmapResource =
                new BitmapResource(data.get().getBitmap(), bitmapHolder);
        return bitmapEncoder.encode(bitmapResource, file, options);
    }
}
