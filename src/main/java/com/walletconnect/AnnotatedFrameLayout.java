/*
 * A frame layout that runs its view-changed notifier once, the first time onFinishInflate is
 * called, before the base class's own finish-inflate step. The build factory creates an instance
 * and calls that step directly, so listeners fire without any XML inflation.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnnotatedFrameLayout extends BaseFrameLayout implements HasViews {

	/**
	 * Guards onFinishInflate so the notifier fires at most once per instance, even if
	 * onFinishInflate runs more than once.
	 */
	public boolean viewsChanged_ = false;
	public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public AnnotatedFrameLayout(Context context) {
		super(context);
		initNotifier();
	}

	public final void initNotifier() {
		// Installs this view's notifier and then puts the previous global one back straight away,
		// so the global notifier is unchanged when the constructor returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static BaseFrameLayout build(Context context) {
		AnnotatedFrameLayout instance = new AnnotatedFrameLayout(context);
		// Calling onFinishInflate by hand performs the same one-time notification that inflation
		// would trigger.
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	@Override
	public void onFinishInflate() {
		if (!viewsChanged_) {
			viewsChanged_ = true;
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
}
