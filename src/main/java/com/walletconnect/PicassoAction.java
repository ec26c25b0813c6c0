/*
 * Holds one image load request and its target for Picasso. The target is kept only through a weak
 * ActionReference that points back to this action, so a collected target makes getTarget return
 * null. Subclasses decide what complete and error do with a result. cancelled and willReplay are
 * plain flags for the code driving the action.
 */
package com.walletconnect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class PicassoAction<T> {
    public final Picasso picasso;
    public final PicassoRequest request;
    public final WeakReference<T> targetReference;
    public final int targetWidth;
    public final int targetHeight;
    public final boolean noFade;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final String key;
    public final Object tag;

    public boolean cancelled;
    public boolean willReplay;

    public PicassoAction(Picasso picasso, T target, PicassoRequest data, int targetWidth, int targetHeight,
                  int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.picasso = picasso;
        this.request = data;
        // A null target gets no reference at all, and getTarget then returns null just as for a
        // collected target.
        this.targetReference = target == null ? null
                : new ActionReference<>(this, target, picasso.k);
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // Without an explicit tag the action is its own tag, so getTag never returns null.
        this.tag = (tag != null ? tag : this);
    }

    public void cancel() {
        cancelled = true;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public PicassoRequest getRequest() {
        return request;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    public Picasso.Priority getPriority() {
        // Priority comes from the request, so a null request fails here.
        return request.priority;
    }

    public String getKey() {
        return key;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isWillReplay() {
        return willReplay;
    }

    public Object getTag() {
        return tag;
    }

    public T getTarget() {
        return targetReference == null ? null : targetReference.get();
    }

    public abstract void complete(Bitmap result, Picasso.LoadedFrom from);

    public abstract void error(Exception exception);

    /**
     * The action field lets whoever drains the reference queue map a cleared reference back to the
     * action that owned it.
     */
    public static class ActionReference<M> extends WeakReference<M> {
        public final PicassoAction action;

        public ActionReference(PicassoAction action, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.action = action;
        }
    }
}
