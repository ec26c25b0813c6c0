/*
 * Builds the home-page coin row from a layout and binds its child views into fields inherited from
 * CoinCenterItemView. create constructs the view and calls onFinishInflate, which inflates the
 * layout once into this frame and then fires the view's own notifier. Because initNotifier
 * registered this view on that notifier, onViewChanged runs next: it looks up each child by id and
 * wires three click targets to onItemClick, onProtocolClick and onAddressClick.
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

public final class HomePageCoinCenterView
    extends CoinCenterItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation, since onFinishInflate runs both from create and when the
     * framework finishes inflating this view from XML.
     */
    public boolean inflated;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public HomePageCoinCenterView(Context context) {
        super(context);
        inflated = false;
        initNotifier();
    }

    public static CoinCenterItemView create(Context context) {
        HomePageCoinCenterView view = new HomePageCoinCenterView(context);
        view.onFinishInflate();
        return view;
    }

    public final void initNotifier() {
        // The shared current notifier is swapped for this view's own only while the listener
        // registers, so registration lands on this instance's notifier. The previous notifier is
        // then restored for other views.
        OnViewChangedNotifier notifier1 = OnViewChangedNotifier.replaceNotifier(notifier);
        new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier1);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Unchecked cast to the type the caller expects; a view of another class fails with
        // ClassCastException at the cast in onViewChanged.
        return (T)findViewById(i);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_home_page_coin_center, this);
            // Fires after the children exist, so onViewChanged finds them by id before the
            // superclass's onFinishInflate runs.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // An id missing from the layout leaves its field null, since findViewById returns null for
        // it; below, only the three click targets are null-checked.
        iconView = (ImageView)hasviews.internalFindViewById(R.id.iv_icon);
        expandArrow = (ImageView)hasviews.internalFindViewById(R.id.iv_arrow);
        nameText = (TextView)hasviews.internalFindViewById(R.id.tv_coin);
        valueText = (TextView)hasviews.internalFindViewById(R.id.tv_balance);
        fiatText = (TextView)hasviews.internalFindViewById(R.id.tv_fait);
        chainTag = (TextView)hasviews.internalFindViewById(R.id.tv_coin_des);
        subtitleText = (TextView)hasviews.internalFindViewById(R.id.tv_project_host);
        detailText = (TextView)hasviews.internalFindViewById(R.id.tv_coin_risk);
        priceText = (TextView)hasviews.internalFindViewById(R.id.tv_price);
        changeText = (TextView)hasviews.internalFindViewById(R.id.tv_price_fluctuations);
        leftContainer = (LinearLayout)hasviews.internalFindViewById(R.id.v_coin);
        centerContainer = (LinearLayout)hasviews.internalFindViewById(R.id.v_balance);
        priceContainer = (LinearLayout)hasviews.internalFindViewById(R.id.v_price_fluctuations);
        portfolioContainer = (LinearLayout)hasviews.internalFindViewById(R.id.v_asset_info);
        emptyText = hasviews.internalFindViewById(R.id.v_space);
        View view = hasviews.internalFindViewById(R.id.ll_content);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    HomePageCoinCenterView.this.onItemClick();
                }
            });
        }
        if (portfolioContainer != null) {
            portfolioContainer.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    HomePageCoinCenterView.this.onProtocolClick();
                }
            });
        }
        if (detailText != null) {
            detailText.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    HomePageCoinCenterView.this.onAddressClick();
                }
            });
        }
    }
}
