/*
 * Inflates the DeFi float layout into this view, binds the icon, close and title views to fields
 * of BaseDefiFloatView, and routes clicks to its handlers. The constructor registers a
 * per-instance change notifier. create triggers a single inflation that calls onViewChanged.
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

public final class DefiFloatView extends BaseDefiFloatView implements HasViews, OnViewChangedListener {

    public boolean viewInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DefiFloatView(Context context) {
        super(context);
        init();
    }

    public static BaseDefiFloatView create(Context context) {
        DefiFloatView view = new DefiFloatView(context);
        view.onFinishInflate();
        return view;
    }

    public final void init() {
        // Registration goes to the swapped-in static notifier, and then the previous notifier is
        // restored.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // viewInflated keeps repeated onFinishInflate calls from inflating a second copy of the
        // layout.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.list_item_defi_float_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = hasViews.internalFindViewById(R.id.iv_icon);
        closeView = hasViews.internalFindViewById(R.id.iv_close);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        {
            // The content area is looked up only to attach its listener and is not stored. If it
            // is missing, it simply gets no click handling.
            View view = hasViews.internalFindViewById(R.id.rl_content);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DefiFloatView.this.onContentClick();
                    }
                });
            }
        }
        {
            // closeView is assigned a few lines above, so this block must stay after that lookup.
            // Clicks on it call onCloseClick.
            View view = closeView;
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DefiFloatView.this.onCloseClick();
                    }
                });
            }
        }
    }

}
