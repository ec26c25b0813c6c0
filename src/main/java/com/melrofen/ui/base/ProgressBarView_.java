/*
 * Fills the base progress bar view. The first onFinishInflate inflates the progress bar layout
 * into this view and notifies onViewChanged. That method stores layouts, texts, an action image
 * and price fields, then gathers up to five action buttons into a list for the base class.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.OrderDetailPriceView;
import com.walletconnect.ProgressBarView;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressBarView_ extends ProgressBarView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProgressBarView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        alreadyInflated_ = false;
        init_();
    }

    public final void init_()
    {
        // Swaps in this view's notifier just long enough to register this view on it, then
        // restores the previous notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        // Only the first call inflates and notifies, so repeat calls cannot add the layout twice.
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.layout_progress_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A field stays null when its id is missing from the layout, because none of these single
        // lookups is checked.
        progressLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_progress);
        paymentIconLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_payment_icon_bg);
        progressText = (TextView)hasviews.internalFindViewById(R.id.tv_text);
        orderStatusText = (TextView)hasviews.internalFindViewById(R.id.tv_order_status);
        typeText = (TextView)hasviews.internalFindViewById(R.id.tv_type);
        // Looked up but not kept
        OrderDetailPriceView orderPriceView = (OrderDetailPriceView)hasviews.internalFindViewById(R.id.order_price_view);
        orderActionImage = (TintableImageView)hasviews.internalFindViewById(R.id.im_order_action);
        orderPriceText = (IconTextView)hasviews.internalFindViewById(R.id.tv_order_price);
        priceText = (IconTextView)hasviews.internalFindViewById(R.id.tv_price);
        volumeText = (IconTextView)hasviews.internalFindViewById(R.id.tv_vol);
        // Collects the buttons present in the layout, in order
        ArrayList<Button> buttons = new ArrayList<>();
        Button button1 = (Button)hasviews.internalFindViewById(R.id.btn_1);
        Button button2 = (Button)hasviews.internalFindViewById(R.id.btn_2);
        Button button3 = (Button)hasviews.internalFindViewById(R.id.btn_3);
        Button button4 = (Button)hasviews.internalFindViewById(R.id.btn_4);
        Button button5 = (Button)hasviews.internalFindViewById(R.id.btn_5);
        // Missing buttons are skipped rather than stored as null, so positions shift. If only
        // btn_2 is absent, the list is btn_1, btn_3, btn_4, btn_5 and index 1 holds btn_3. With no
        // buttons present, the list is empty.
        if (button1 != null)
        {
            buttons.add(button1);
        }
        if (button2 != null)
        {
            buttons.add(button2);
        }
        if (button3 != null)
        {
            buttons.add(button3);
        }
        if (button4 != null)
        {
            buttons.add(button4);
        }
        if (button5 != null)
        {
            buttons.add(button5);
        }
        // A new list replaces the field each time this runs, so it never keeps buttons from an
        // earlier lookup.
        actionButtons = buttons;
    }
}
