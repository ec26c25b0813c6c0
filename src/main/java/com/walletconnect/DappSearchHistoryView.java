/*
 * Builds a search-history row by inflating item_dapp_search_history into this FrameLayout. It then
 * binds the inherited icon, title and URL fields, and routes taps on the delete and content areas
 * to their handlers. The constructor registers the view on its own notifier. build then calls
 * onFinishInflate, which inflates the layout and fires that notifier, so onViewChanged can look up
 * the children. The fields are therefore bound only after onFinishInflate has run.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DappSearchHistoryView extends DappHistoryItemView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static DappHistoryItemView build(Context context) {
        DappSearchHistoryView instance = new DappSearchHistoryView(context);
        // A view created in code is not inflated from XML, so the framework never calls
        // onFinishInflate; build calls it itself.
        instance.onFinishInflate();
        return instance;
    }

    public DappSearchHistoryView(Context context) {
        super(context);

        registerNotifier();
    }

    /**
     * replaceNotifier installs the given notifier and returns the previous one, so registering in
     * between attaches this view to its own notifier only; the last call restores the previous
     * one.
     */
    public final void registerNotifier() {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes repeated calls inflate and notify only once, while the superclass hook
        // still runs every time.
        if (!inflated) {
            inflated = true;
            FrameLayout.inflate(getContext(), R.layout.item_dapp_search_history, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconImage = hasViews.internalFindViewById(R.id.iv_icon);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        urlText = hasViews.internalFindViewById(R.id.tv_url_link);
        hasViews.internalFindViewById(R.id.v_line);
        View buttonView = hasViews.internalFindViewById(R.id.tv_delete);
        View contentView = hasViews.internalFindViewById(R.id.rl_content);
        // The null checks let binding go on when the layout lacks one of these ids.
        if (buttonView != null) {
            buttonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DappSearchHistoryView.this.onDeleteClick();
                }
            });
        }

        if (contentView != null) {
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DappSearchHistoryView.this.onContentClick();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
