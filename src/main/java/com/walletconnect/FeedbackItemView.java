/*
 * List item view for a feedback entry, built in code. create() constructs it and calls
 * onFinishInflate, which inflates the item layout once and notifies the listener registered by the
 * constructor. onViewChanged then binds the date, content and status text fields inherited from
 * the base class.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedbackItemView extends BaseFeedbackItemView implements HasViews, OnViewChangedListener
{
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FeedbackItemView(Context context)
    {
        super(context);
        initNotifier();
    }

    public final void initNotifier()
    {
        // Registration uses this view's own notifier, made current only briefly, after which the
        // previous notifier is restored.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BaseFeedbackItemView create(Context context)
    {
        FeedbackItemView instance = new FeedbackItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(final int id)
    {
        return (T)findViewById(id);
    }

    @Override
    public void onFinishInflate()
    {
        // The flag prevents inflating the layout twice when onFinishInflate is called again.
        if (!inflated)
        {
            inflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_feedback, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(final HasViews hasViews)
    {
        // There are no null checks here: an id absent from the layout leaves that field null.
        dateText = (TextView)hasViews.internalFindViewById(R.id.tv_date);
        contentText = (TextView)hasViews.internalFindViewById(R.id.tv_content);
        statusText = (TextView)hasViews.internalFindViewById(R.id.tv_status);
    }
}
