/*
 * Binds a coin-flow detail list item to its layout and click handlers using the AndroidAnnotations
 * view-injection pattern. The constructor runs init_, which creates the preferences object and
 * registers this view with its own notifier. build then calls onFinishInflate, which inflates the
 * layout once and fires that notifier. The notification reaches onViewChanged, which looks up the
 * child views into inherited fields and attaches the accelerator, warning and miner-fee click
 * handlers.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoinFlowDetailItemView extends BaseCoinFlowDetailView implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the layout twice, since onFinishInflate can be called more than
     * once.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Use this instead of the bare constructor: the explicit onFinishInflate call is what inflates
     * and binds, so without it the child fields stay null.
     */
    public static BaseCoinFlowDetailView build(Context context) {
        CoinFlowDetailItemView instance = new CoinFlowDetailItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    public CoinFlowDetailItemView(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        // Installs this instance's notifier so the registration below attaches to it, then
        // restores the previous notifier so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        preferences = new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_coin_flow_detail, this);
            // Delivers the freshly inflated hierarchy to onViewChanged; until then the child view
            // fields are unset.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        dateView = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        valueView = (TextView) hasViews.internalFindViewById(R.id.tv_value);
        addressView = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        moneyDescView = (TextView) hasViews.internalFindViewById(R.id.tv_desc_money);
        addressDescView = (TextView) hasViews.internalFindViewById(R.id.tv_desc_address);
        acceleratorView = (TextView) hasViews.internalFindViewById(R.id.tv_accelerator);
        warningView = (TextView) hasViews.internalFindViewById(R.id.tv_warning);
        chainLabelView = (TextView) hasViews.internalFindViewById(R.id.tv_chain_label);
        cpfpView = (TextView) hasViews.internalFindViewById(R.id.tv_cpfp);
        confirmationIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_confirmation);
        addressDetailIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_address_detail);
        avatarIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_avatar);
        warningLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_warming);
        minerFeeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_miner_fee);
        addressLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_address);
        // A lookup returns null when the layout lacks that id, so a listener is attached only to a
        // view that was found.
        if (acceleratorView != null) {
            acceleratorView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onAcceleratorClick();
                }
            });
        }
        if (warningLayout != null) {
            warningLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onWarningClick();
                }
            });
        }
        if (minerFeeLayout != null) {
            minerFeeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onMinerFeeClick();
                }
            });
        }
    }
}
