/*
 * Wires layout inflation and child lookup for a seed word count list item, in the
 * AndroidAnnotations style. The constructor registers this view with its own notifier, and
 * create() forces inflation. Inflating the layout notifies onViewChanged, which fills the
 * inherited tvWordCount, ivSelected and vLine fields.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SeedWordCountView
        extends SeedWordCountItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated into this view only once, even if that
     * method is called more than once.
     */
    public boolean isInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SeedWordCountView(Context context) {
        super(context);
        init();
    }

    /**
     * Use this rather than the constructor alone: the constructor registers the listener but does
     * not inflate, so the child fields stay null until onFinishInflate runs.
     */
    public static SeedWordCountItemView create(Context context) {
        SeedWordCountView instance = new SeedWordCountView(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init() {
        // This view's notifier is swapped in only while registering, and the previous one is then
        // restored, so registration goes to this instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_dialog_seed_word_count, this);
            // This must follow inflate, because onViewChanged looks up the child views that
            // inflate has just added.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvWordCount = (TextView) hasViews.internalFindViewById(R.id.tv_word_count);
        ivSelected = (ImageView) hasViews.internalFindViewById(R.id.iv_selected);
        vLine = hasViews.internalFindViewById(R.id.v_line);
    }

}
