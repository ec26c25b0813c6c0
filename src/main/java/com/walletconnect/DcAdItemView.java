/*
 * Inflates the DC ad list-item layout into this view and binds its text views, bar and layout to
 * fields declared on DcAdView. The constructor registers this view with its own change notifier.
 * create then triggers inflation, which fires that notifier so onViewChanged looks each view up by
 * id. Inflation runs once, guarded by viewInflated.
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

public final class DcAdItemView extends DcAdView implements HasViews, OnViewChangedListener {

    public boolean viewInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DcAdItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Calls onFinishInflate by hand because a view built in code is not inflated from XML, so
     * without this call the layout and the bound fields would stay empty.
     */
    public static DcAdView create(Context context) {
        DcAdItemView view = new DcAdItemView(context);
        view.onFinishInflate();
        return view;
    }

    public final void init() {
        // The current notifier is static. Swapping in this view's notifier, registering, then
        // restoring the previous one ties the listener only to this instance.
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
        // The flag stops a second onFinishInflate call from inflating the layout twice. The super
        // call still runs every time.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.list_item_dc_ad, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is absent from the inflated layout, so any of
        // these fields can be null.
        dcCountView = hasViews.internalFindViewById(R.id.tv_dc_count);
        dcCountTitleView = hasViews.internalFindViewById(R.id.tv_dc_count_title);
        closeCountView = hasViews.internalFindViewById(R.id.tv_close_count);
        closeCountTitleView = hasViews.internalFindViewById(R.id.tv_close_count_title);
        userNameView = hasViews.internalFindViewById(R.id.tv_user_name);
        dcAmountTitleView = hasViews.internalFindViewById(R.id.tv_dc_amount_title);
        dcAmountView = hasViews.internalFindViewById(R.id.tv_dc_amount);
        yearRateView = hasViews.internalFindViewById(R.id.tv_year_rate);
        expireView = hasViews.internalFindViewById(R.id.tv_expire);
        tenThousandTitleView = hasViews.internalFindViewById(R.id.tv_ten_thousand_title);
        tenThousandView = hasViews.internalFindViewById(R.id.tv_ten_thousand);
        pledgeTitleView = hasViews.internalFindViewById(R.id.tv_pledge_title);
        pledgeView = hasViews.internalFindViewById(R.id.tv_pledge);
        precentView = hasViews.internalFindViewById(R.id.tv_precent);
        precentBarView = hasViews.internalFindViewById(R.id.v_precent);
        precentBackLayout = hasViews.internalFindViewById(R.id.ll_precent_back);
    }

}
