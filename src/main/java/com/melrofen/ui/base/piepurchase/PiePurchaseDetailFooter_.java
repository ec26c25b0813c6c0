/*
 * Footer whose buttons route clicks to the superclass: have-paid goes to onConfirmClick, QR-pay to
 * onPayClick and go-to-pay to onAlipayClick. The constructor's init_ registers the view on its
 * private notifier, so the single inflation in onFinishInflate triggers onViewChanged. That method
 * binds the buttons plus the status, loading and result views before the two init hooks run.
 * updateButtons is the only override that defers its work to the main thread.
 */
package com.melrofen.ui.base.piepurchase;

import com.walletconnect.PiePurchaseDetailFooter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.melrofen.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Footer view that inflates layout_piepurchase_detail_footer into itself once, binds its buttons,
 * wires their clicks, then calls initDialog() and initActivity().
 */
public final class PiePurchaseDetailFooter_ extends PiePurchaseDetailFooter implements HasViews, OnViewChangedListener {

    /**
     * Guards the one-time inflation; without it a second onFinishInflate would add another copy of
     * the footer layout.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PiePurchaseDetailFooter_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void updateButtons(final boolean success) {
        // super.updateButtons is posted to the main thread with zero delay rather than run inline. updateButtons returns
        // before it takes effect, and callers need not be on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PiePurchaseDetailFooter_.super.updateButtons(success);
            }

        }
        , 0L);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_piepurchase_detail_footer, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
         "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast is resolved at the caller, so a view whose type does not match what
        // the caller expects fails there with ClassCastException.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cancelButton = ((Button) hasViews.internalFindViewById(R.id.btn_go_to_pay));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_have_paid));
        payButton = ((Button) hasViews.internalFindViewById(R.id.btn_qr_pay));
        // These three are kept as plain View, so the lookup needs no widget cast and accepts any
        // view type the layout puts at these ids.
        statusView = hasViews.internalFindViewById(R.id.ll_pay_btn);
        loadingView = hasViews.internalFindViewById(R.id.pb);
        resultView = hasViews.internalFindViewById(R.id.tv_success);
        // A listener is attached only if the button exists in the inflated layout. A layout
        // lacking one of the three ids leaves that button null without crashing here.
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    PiePurchaseDetailFooter_.this.onConfirmClick();
                }

            }
            );
        }
        if (payButton!= null) {
            payButton.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    PiePurchaseDetailFooter_.this.onPayClick();
                }

            }
            );
        }
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    PiePurchaseDetailFooter_.this.onAlipayClick();
                }

            }
            );
        }
        // Called last, after every field and listener is in place, so both hooks can rely on the
        // bound views.
        initDialog();
        initActivity();
    }

}
