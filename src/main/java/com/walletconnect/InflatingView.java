/*
 * Frame layout built in code through build(), which calls onFinishInflate once. That call marks
 * the view inflated and fires its own notifier before the base class's onFinishInflate runs. The
 * shown code inflates no layout and registers no listener.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InflatingView extends BaseFrameLayout implements HasViews {

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public InflatingView(Context context) {
        super(context);
        init();
    }

    public static BaseFrameLayout build(Context context) {
        InflatingView instance = new InflatingView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Swaps this view's notifier in as the current one and restores the previous one straight
     * away, registering nothing in between.
     */
    public final void init() {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if(!inflated) {
            inflated = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
