/*
 * Inflates the view_ex_tools layout into this view once, then uses its OnViewChangedNotifier to
 * bind toolsList to the rv child and call initView. create builds an instance in code and runs
 * onFinishInflate itself, so the layout is filled without XML inflation.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExToolsView_
        extends ExToolsView
        implements HasViews, OnViewChangedListener {

    public boolean viewInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ExToolsView_(Context context) {
        super(context);
        registerViewListener();
    }

    public static ExToolsView create(Context context) {
        ExToolsView_ view = new ExToolsView_(context);
        view.onFinishInflate();
        return view;
    }

    public final void registerViewListener() {
        // Makes this view's notifier current only while registering, then restores the previous
        // one, so the listener lands on this view's notifier alone.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation and binding to a single pass if onFinishInflate runs more than
        // once.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_ex_tools, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolsList = hasViews.internalFindViewById(R.id.rv);
        initView();
    }

}
