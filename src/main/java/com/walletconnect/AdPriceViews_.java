package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations binders of the advert price rows (written in the style of the generated ones).
 */
public final class AdPriceViews_ {

    private AdPriceViews_() {
    }

    /** Binder of AdvertDetailView.PriceItemView: inflates layout_advert_detail_price and binds its views. */
    public static final class PriceItemView_ extends AdvertDetailView.PriceItemView
        implements HasViews, OnViewChangedListener
    {

        public boolean alreadyInflated_ = false;
        public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public static AdvertDetailView.PriceItemView build(Context context) {
            PriceItemView_ instance = new PriceItemView_(context);
            instance.onFinishInflate();
            return instance;
        }

        public PriceItemView_(Context context) {
            super(context);
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends View> T internalFindViewById(int id) {
            return ((T) findViewById(id));
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.layout_advert_detail_price, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            priceTitleView = ((TextView) hasViews.internalFindViewById(R.id.priceTitleView));
            priceAmountView = ((IconTextView) hasViews.internalFindViewById(R.id.priceAmountView));
            paymentIconView = ((ImageView) hasViews.internalFindViewById(R.id.paymentIconView));
            dividerView = hasViews.internalFindViewById(R.id.dividerView);
        }
    }
}
