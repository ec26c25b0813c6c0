/*
 * Wraps a GifDrawable as a sized resource. release stops and then recycles the drawable, getSize
 * reports its size, and initialize calls prepareToDraw on its bitmap before first use.
 */
package com.walletconnect;

public class GifDrawableResource extends BaseResource<GifDrawable> implements Sizeable {

    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    public void release() {
        resource.stop();
        resource.recycle();
    }

    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public void initialize() {
        resource.getBitmap().prepareToDraw();
    }

}
