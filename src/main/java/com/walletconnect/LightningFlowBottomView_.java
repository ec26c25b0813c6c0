/*
 * Inflates list_item_lightning_flow_bottom into a LightningFlowBottomView. create constructs the
 * view and calls onFinishInflate, which adds the layout once and then fires the view's notifier.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LightningFlowBottomView_
    extends LightningFlowBottomView
    implements HasViews
{

    public boolean inflated;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public LightningFlowBottomView_(Context context) {
        super(context);
        inflated = false;
        initNotifier();
    }

    public static LightningFlowBottomView create(Context context) {
        LightningFlowBottomView_ view = new LightningFlowBottomView_(context);
        view.onFinishInflate();
        return view;
    }

    public final void initNotifier() {
        // Installs this view's notifier and restores the previous one straight away, registering
        // no listener of this class, so this class binds no child views when notifyViewChanged
        // fires.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(notifier));
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps calls from create and from XML inflation from adding the layout twice.
        if (!inflated) {
            inflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_lightning_flow_bottom, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
