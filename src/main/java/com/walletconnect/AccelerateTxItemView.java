/*
 * Builds a transaction list row that offers an accelerate action, on top of
 * TxCanAccelerateItemView. build constructs the view and then calls onFinishInflate, which
 * inflates the row layout once and fires this view's own notifier. That notifier calls
 * onViewChanged, which looks up the child views into inherited fields, wires three click handlers
 * and then calls init. init_ runs in the constructor so the listener is registered on this view's
 * notifier before inflation fires it.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccelerateTxItemView extends TxCanAccelerateItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and the notifier fired at most once, even
     * though build calls onFinishInflate directly and the framework may call it again.
     */
    public boolean inflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AccelerateTxItemView(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this factory rather than the constructor alone: the constructor never inflates, so
     * without the explicit onFinishInflate call the row would have no children and no listeners.
     */
    public static TxCanAccelerateItemView build(Context context) {
        AccelerateTxItemView accelerateTxItemView = new AccelerateTxItemView(context);
        accelerateTxItemView.onFinishInflate();
        return accelerateTxItemView;
    }

    public final void init_() {
        // The AppPreferences_ instance is not kept. The listener registers on this view's notifier,
        // then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated_) {
            this.inflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_tx_can_accelerate, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including repeat calls that skip inflation.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the id is absent from the layout; fields are assigned as
        // found, and the listeners below are attached only to views that were found.
        this.valueText = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        this.timeText = (TextView) hasViews.internalFindViewById(R.id.tv_value);
        this.addressText = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        this.descriptionText = (TextView) hasViews.internalFindViewById(R.id.tv_desc_money);
        this.directionText = (TextView) hasViews.internalFindViewById(R.id.tv_desc_address);
        this.directionIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        this.accountIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_address_detail);
        this.acceleratedButton = (Button) hasViews.internalFindViewById(R.id.btn_accelerate);
        // The content container is not kept in a field; it only receives the detail click handler.
        View contentView = hasViews.internalFindViewById(R.id.ll_content);
        Button accelerateButton = this.acceleratedButton;
        if (accelerateButton != null) {
            accelerateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccelerateTxItemView.this.onAccelerate();
                }
            });
        }
        if (contentView != null) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccelerateTxItemView.this.onDetailClicked();
                }
            });
        }
        ImageView addressDetailImage = this.accountIcon;
        if (addressDetailImage != null) {
            addressDetailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccelerateTxItemView.this.onHashClicked();
                }
            });
        }
        // init runs last, so it sees every field populated and every listener attached.
        init();
    }
}
