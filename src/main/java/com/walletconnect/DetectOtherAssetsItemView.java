/*
 * Custom list-item view that inflates its layout into itself once, then binds its child views and
 * a click handler through an AndroidAnnotations OnViewChangedNotifier callback. The constructor
 * registers this view as a listener on its own notifier. Then either create or a layout inflater
 * calls onFinishInflate, which inflates the layout and notifies the notifier, and that leads to
 * onViewChanged, where the fields are bound.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetectOtherAssetsItemView extends DetectOtherAssetsView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * For instances built in code, no inflater will call onFinishInflate, so it is called here to
     * make sure the children exist before the view is returned.
     */
    public static DetectOtherAssetsView create(Context context) {
        DetectOtherAssetsItemView detectOtherAssetsItemView = new DetectOtherAssetsItemView(context);
        detectOtherAssetsItemView.onFinishInflate();
        return detectOtherAssetsItemView;
    }

    /**
     * Makes this view's notifier the current one for a moment, so that registering adds the
     * listener to it, then restores the previous notifier so other views are unaffected.
     */
    public final void init_() {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    public DetectOtherAssetsItemView(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and added a second time if onFinishInflate
        // is called again.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_detect_other_assets, this);
            // Notifying only after inflation lets onViewChanged find the inflated children.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id; only container is checked before use.
        this.container = (LinearLayout) hasViews.internalFindViewById(R.id.ll_content);
        this.label = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.divider = hasViews.internalFindViewById(R.id.v_line);
        LinearLayout linearLayout = this.container;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetectOtherAssetsItemView.this.onItemClick();
                }
            });
        }
    }
}
