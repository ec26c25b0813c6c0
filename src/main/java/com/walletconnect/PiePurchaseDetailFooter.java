package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrofen.R;
import com.melrofen.activity.instanttrade.QrPaymentInfoActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PledgeService;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.PiePurchase;
import com.melrofen.model.pledge.UserPledgeFlow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * Footer for a purchase or pledge detail screen. isPledge decides whether purchase or pledgeFlow
 * drives the buttons, clicks and refreshes.
 */
@EViewGroup(R.layout.layout_piepurchase_detail_footer)
public class PiePurchaseDetailFooter extends LinearLayout {

    @ViewById
    public Button payButton, confirmButton, cancelButton;

    @ViewById
    public View statusView;

    @ViewById
    public View loadingView;

    @ViewById
    public View resultView;

    public String qrCode = "";
    public boolean isPledge = false;

    public PiePurchase purchase;
    public UserPledgeFlow pledgeFlow;
    public BaseActivity activity;
    public ActivityResultHelper paymentHelper;

    public boolean countDownFinished = false;

    public StatusListener statusListener;

    public PiePurchaseDetailFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false just shows pay and cancel again. true shows the loading view, then after 3 seconds
     * hides it and rebinds from the current purchase or pledge.
     */
    @UiThread
    public void updateButtons(boolean loading) {
        resultView.setVisibility(GONE);
        if (!loading) {
            payButton.setVisibility(VISIBLE);
            cancelButton.setVisibility(VISIBLE);
        } else {
            if (statusListener != null) {
                statusListener.onLoadingChanged(loading);
            }

            loadingView.setVisibility(VISIBLE);
            // The delayed rebind applies the status rules again, which can hide the pay and cancel
            // buttons just shown.
            loadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingView.setVisibility(GONE);
                    payButton.setVisibility(VISIBLE);
                    cancelButton.setVisibility(VISIBLE);
                    if (isPledge) {
                        bindPledge(pledgeFlow);
                    } else {
                        bindPurchase(purchase);
                    }
                }
            }, 3000L);

            // Confirm stays hidden while loading; only a later bind can show it again.
            confirmButton.setVisibility(INVISIBLE);
        }
    }

    @Click
    public void onAlipayClick() {
        // Without Alipay installed, only a toast is shown.
        if (AlipayHelper.isInstalled()) {
            AlipayHelper.open(activity, qrCode);
        } else {
            ToastUtils.show(activity, R.string.instant_order_alipay_not_installed);
        }

    }

    @Click
    public void onConfirmClick() {
        // Needs an Activity context, because paymentHelper is only created in initDialog for one.
        paymentHelper.execute(new Runnable() {
            @Override
            public void run() {
                showResultView();

                if (isPledge) {
                    refreshPledgeStatus();
                } else {
                    refreshPurchaseStatus();
                }
            }
        });
    }

    @Click
    public void onPayClick() {
        // Does nothing when AppContextProvider has no current value. Amount and bank card come
        // from the pledge or the purchase, depending on isPledge.
        if (AppContextProvider.getCurrent() != null) {
            QrPaymentInfoActivity_.QrPaymentInfoBuilder builder = null;
            BankCard bankCard = null;
            if (isPledge) {
                builder = QrPaymentInfoActivity_.intentBuilder(getContext())
                        .amt(Double.valueOf(pledgeFlow.amountFiat));
                bankCard = pledgeFlow.dealerBankCard;
            } else {
                builder = QrPaymentInfoActivity_.intentBuilder(getContext())
                        .amt(purchase.getFiatAmount());

                bankCard = purchase.getBankCard();
            }

            builder.bankCard(bankCard).start();
        }
    }

    @AfterViews
    public void initDialog() {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            paymentHelper = new ActivityResultHelper(activity);
        }
    }

    @AfterViews
    public void initActivity() {
        // activity stays null unless the context is an BaseActivity; onAlipayClick passes it on as
        // is.
        if (getContext() instanceof BaseActivity) {
            activity = ((BaseActivity) getContext());
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false when paymentHelper was never created, so callers can forward every result
        // here.
        return (paymentHelper != null && paymentHelper.onActivityResult(requestCode, resultCode, data));
    }

    /**
     * Runs off the UI thread. Only a purchase still New is marked transferred and fetched again.
     * Success shows loading; a failed call brings the buttons back.
     */
    public final void refreshPurchaseStatus() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (purchase.getStatus().value() == InstantOrder.Status.New.value()) {
                    try {
                        ApiClient2.getService(PiePurchaseApi.class).markPurchaseTransferred(purchase.getId(), purchase.getId());
                        purchase = ApiClient2.getService(PiePurchaseApi.class).getPiePurchase(purchase.getId());

                        updateButtons(true);
                    } catch (RetrofitError error) {
                        error.printStackTrace();
                        updateButtons(false);
                    }
                }
            }
        });
    }

    public final void refreshPledgeStatus() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only a New pledge is fetched again. If the fetch fails, the old pledgeFlow is
                // kept and still decides loading below.
                if (pledgeFlow.getStatus().value() == InstantOrder.Status.New.value()) {
                    try {
                        pledgeFlow = ApiClient2.getService(PledgeService.class).getPledgeFlow(pledgeFlow.getId(), "");
                    } catch (RetrofitError error) {
                        error.printStackTrace();
                    }

                    // Counts as loading once the flow's own step is done: paidAt set for In flows,
                    // confirmedAt set for the others.
                    boolean loading = pledgeFlow.getType() == UserPledgeFlow.Type.In ? pledgeFlow.getPaidAt() != null : pledgeFlow.getConfirmedAt() != null;
                    updateButtons(loading);
                }
            }
        });
    }

    public final void showResultView() {
        resultView.setVisibility(VISIBLE);
        payButton.setVisibility(INVISIBLE);
        cancelButton.setVisibility(INVISIBLE);
    }

    /**
     * Pay and cancel are hidden unless the card uses Alipay. For New, a paid order hides confirm,
     * and hides status too unless it is Alipay. An unpaid order shows confirm until the countdown
     * ends, then hides status.
     */
    public void bindPurchase(PiePurchase purchase) {
        this.purchase = purchase;

        BankCard bankCard = purchase.getBankCard();
        // The bank card must not be null; its qr is what onAlipayClick opens.
        this.qrCode = bankCard.qr;
        String url = "https://qr.alipay.com/" + qrCode;

        if (bankCard.paymentMethod != AdPrice.PaymentMethod.Alipay) {
            payButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
        }

        switch (purchase.getStatus()) {
            case New:
                statusView.setVisibility(VISIBLE);

                if (purchase.getPaidAt() != null) {
                    if (bankCard.paymentMethod != AdPrice.PaymentMethod.Alipay) {
                        statusView.setVisibility(GONE);
                    }

                    confirmButton.setVisibility(INVISIBLE);
                } else if (!countDownFinished) {
                    confirmButton.setVisibility(VISIBLE);
                } else {
                    statusView.setVisibility(GONE);
                }
                break;

            case Cancelled:
            case Completed:
                statusView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Same rules as bindPurchase, using the dealer bank card. This also switches the footer to
     * pledge mode for later refreshes and clicks.
     */
    public void bindPledge(UserPledgeFlow pledgeFlow) {
        this.pledgeFlow = pledgeFlow;
        // Nothing in this class sets isPledge back to false.
        this.isPledge = true;

        BankCard bankCard = pledgeFlow.dealerBankCard;
        this.qrCode = bankCard.qr;
        String url = "https://qr.alipay.com/" + qrCode;

        if (bankCard.paymentMethod != AdPrice.PaymentMethod.Alipay) {
            payButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
        }

        switch (pledgeFlow.getStatus()) {
            case New:
                statusView.setVisibility(VISIBLE);

                if (pledgeFlow.getPaidAt() != null) {
                    if (bankCard.paymentMethod != AdPrice.PaymentMethod.Alipay) {
                        statusView.setVisibility(GONE);
                    }

                    confirmButton.setVisibility(INVISIBLE);
                } else if (!countDownFinished) {
                    confirmButton.setVisibility(VISIBLE);
                } else {
                    statusView.setVisibility(GONE);
                }
                break;

            case Cancelled:
            case Completed:
                statusView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Only read on the next bind; setting it does not rebind.
     */
    public void setCountDownFinish(boolean finished) {
        this.countDownFinished = finished;
    }

    public static interface StatusListener {
        void onLoadingChanged(boolean loading);
    }
}
