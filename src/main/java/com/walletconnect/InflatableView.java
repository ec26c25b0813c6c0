/*
 * Builds an InflatableViewBase in code and, on its first onFinishInflate, tells the
 * AndroidAnnotations notifier that its views exist, so fields can be looked up through
 * internalFindViewById. create calls onFinishInflate itself right after construction.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InflatableView extends InflatableViewBase implements HasViews {

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public InflatableView(Context context) {
        super(context);
		registerNotifier();
    }
    
    public static InflatableViewBase create(Context context) {
		InflatableView instance = new InflatableView(context);
		instance.onFinishInflate();
		return instance;
	}

	@SuppressWarnings({
		"unchecked",
		"TypeParameterUnusedInFormals"
	})
	@Override
	public <T extends View> T internalFindViewById(int id){
		return (T) findViewById(id);
	}

	public final void registerNotifier() {
		// Installs this view's notifier and at once restores the previous one, so the global
		// notifier is unchanged once the call returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

    @Override
    public void onFinishInflate() {
		// The flag limits the notification to the first call, even if onFinishInflate runs again.
		if (!inflated) {
			inflated = true;
			notifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
    }

}
