/*
 * Subclass of uy2 that re-declares its chaining methods with GlideRequest as the return type, so
 * calls can be chained on a GlideRequest without casts at the call site. Every override forwards
 * its arguments unchanged to the superclass and casts what comes back. No state is added, and the
 * constructor passes glide, requestManager, transcodeClass and context straight to uy2.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class GlideRequest<TranscodeType> extends uy2<TranscodeType> implements Cloneable {
    public GlideRequest(py2 glide, vy2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The cast only checks the raw GlideRequest class. It succeeds when the superclass returns
     * this or another GlideRequest, and throws ClassCastException for any other instance; the same
     * holds for every casting override below.
     */
    @Override
    public GlideRequest<TranscodeType> b(n63<?> options) {
        return (GlideRequest<TranscodeType>) super.b(options);
    }

    /**
     * Returns the superclass's clone typed as GlideRequest, so chains built on a copy stay typed.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> f(Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.f(resourceClass);
    }

    @Override
    public GlideRequest<TranscodeType> h(n03 key) {
        return (GlideRequest<TranscodeType>) super.h(key);
    }

    @Override
    public GlideRequest<TranscodeType> i(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.i(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> j(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.j(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> v0(Object model) {
        return (GlideRequest<TranscodeType>) super.v0(model);
    }

    @Override
    public GlideRequest<TranscodeType> w0(String model) {
        return (GlideRequest<TranscodeType>) super.w0(model);
    }

    /**
     * Unlike the other overrides, N ignores what super.N returns and always hands back this
     * instance.
     */
    @Override
    public GlideRequest<TranscodeType> N() {
        super.N();
        return (GlideRequest<TranscodeType>) this;
    }

    @Override
    public GlideRequest<TranscodeType> O() {
        return (GlideRequest<TranscodeType>) super.O();
    }

    @Override
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @Override
    public GlideRequest<TranscodeType> Q() {
        return (GlideRequest<TranscodeType>) super.Q();
    }

    @Override
    public GlideRequest<TranscodeType> T(int width, int height) {
        return (GlideRequest<TranscodeType>) super.T(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> U(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.U(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> V(Priority priority) {
        return (GlideRequest<TranscodeType>) super.V(priority);
    }

    /**
     * The type parameter Y ties value to option at compile time; both go to super.Z unchanged.
     */
    @Override
    public <Y> GlideRequest<TranscodeType> Z(iz2<Y> option, Y value) {
        return (GlideRequest<TranscodeType>) super.Z(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> a0(hz2 options) {
        return (GlideRequest<TranscodeType>) super.a0(options);
    }

    @Override
    public GlideRequest<TranscodeType> b0(float multiplier) {
        return (GlideRequest<TranscodeType>) super.b0(multiplier);
    }

    @Override
    public GlideRequest<TranscodeType> c0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.c0(flag);
    }

    @Override
    public GlideRequest<TranscodeType> d0(mz2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.d0(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> h0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.h0(flag);
    }

    /**
     * The transition options must share this request's TranscodeType, so a mismatched type fails
     * to compile.
     */
    @Override
    public GlideRequest<TranscodeType> i0(q63<TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.i0(transitionOptions);
    }
}
