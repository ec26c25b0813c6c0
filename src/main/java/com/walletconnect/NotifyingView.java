/*
 * AndroidAnnotations-style view that reports itself to its own OnViewChangedNotifier once, on the
 * first onFinishInflate, before NotificationPureOrderView's own handling runs. build constructs
 * the view and calls onFinishInflate directly, so views made through build are notified without
 * XML inflation.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotifyingView
        extends NotificationPureOrderView
        implements HasViews {
    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public NotifyingView(Context context) {
        super(context);
        this.registerNotifier();
    }

    public static NotificationPureOrderView build(Context context) {
        NotifyingView view = new NotifyingView(context);
        view.onFinishInflate();
        return view;
    }

    // Swaps in this view's notifier and immediately restores the previous one.
    public final void registerNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag stops a second onFinishInflate call from notifying again, while super
        // runs on every call.
        if (!this.inflated) {
            this.inflated = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
