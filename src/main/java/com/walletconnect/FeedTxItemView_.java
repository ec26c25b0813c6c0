package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//交易列表单条资产

public final class FeedTxItemView_ extends FeedTxItemView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FeedTxItemView_(Context context) {
        super(context);
        // The listener is registered in the constructor, before any inflation can notify it.
        this.initLayout();
    }

    /**
     * For instances created in code, onFinishInflate is called here to inflate the layout and bind
     * the views.
     */
    public static FeedTxItemView build(Context context) {
        FeedTxItemView_ instance = new FeedTxItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void initLayout() {
        // This view's notifier is swapped in only while registering, then the previous one is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.prefs = new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag makes the layout inflate and bind at most once, even if
        // onFinishInflate is called again.
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.list_item_feed_tx, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView)hasViews.internalFindViewById(R.id.tv_date);
        this.amountView = (TextView)hasViews.internalFindViewById(R.id.tv_value);
        this.addressView = (TextView)hasViews.internalFindViewById(R.id.tv_address);
        this.detailView = (TextView)hasViews.internalFindViewById(R.id.tv_desc_money);
        this.descView = (TextView)hasViews.internalFindViewById(R.id.tv_desc_address);
        this.accelerateView = (TextView)hasViews.internalFindViewById(R.id.tv_accelerator);
        this.statusView = (TextView)hasViews.internalFindViewById(R.id.tv_warning);
        this.memoView = (TextView)hasViews.internalFindViewById(R.id.tv_memo);
        this.iconView = (ImageView)hasViews.internalFindViewById(R.id.iv_confirmation);
        this.addressActionIcon = (ImageView)hasViews.internalFindViewById(R.id.iv_address_detail);
        this.directionIcon = (ImageView)hasViews.internalFindViewById(R.id.iv_avatar);
        this.statusRow = (LinearLayout)hasViews.internalFindViewById(R.id.ll_warming);
        this.tagView = (TextView)hasViews.internalFindViewById(R.id.tv_chain_label);
        this.noticeView = (TextView)hasViews.internalFindViewById(R.id.tv_cpfp);
        this.memoRow = (LinearLayout)hasViews.internalFindViewById(R.id.ll_miner_fee);
        this.addressRow = (LinearLayout)hasViews.internalFindViewById(R.id.v_address);
        // Click handlers are attached only when the layout contains these views.
        if(this.accelerateView != null) {
            this.accelerateView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedTxItemView_.this.onAccelerateClick();
                }
            });
        }

        if(this.statusRow != null) {
            this.statusRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedTxItemView_.this.onTimeClick();
                }
            });
        }

    }
}
