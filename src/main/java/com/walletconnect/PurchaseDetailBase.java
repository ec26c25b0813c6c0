package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.BankCard;
import com.melrofen.model.PiePurchase;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Header of a purchase detail screen: the progress (count and amount), information and payment
 * sections plus the order status row. The host hears the final-payment click through {@link OnPayFinalListener}.
 */
@EViewGroup(R.layout.layout_piepurchase_detail_header)
public class PurchaseDetailBase extends FrameLayout {

    @ViewById(R.id.progress_view)
    public PiePurchaseDetailProgressView progressView;
    @ViewById(R.id.piepurchase_detail_info_view)
    public PiePurchaseDetailInformationView infoView;
    @ViewById(R.id.payment_info_view)
    public PiePurchaseDetailBankView paymentInfoView;
    @ViewById(R.id.tv_rest_time)
    public TextView restTimeView;
    @ViewById(R.id.tv_alert)
    public TextView alertView;
    @ViewById(R.id.tv_order_status)
    public TextView orderStatusView;
    @ViewById(R.id.tv_pay_final)
    public TextView payFinalView;

    @Pref
    public AppPreferences_ preferences;

    public PiePurchase purchase;
    public OnPayFinalListener payFinalListener;

    public interface OnPayFinalListener {
        void onPayFinal(PiePurchase purchase);
    }

    public PurchaseDetailBase(Context context) {
        super(context);
    }

    @AfterViews
    public void afterViews() {
        if (payFinalView != null) {
            payFinalView.setVisibility(View.GONE);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showDetail(PiePurchase purchase) {
        this.purchase = purchase;
        if (purchase == null) {
            return;
        }
        PiePurchase.PurchaseStatus status = purchase.getStatus();
        if (orderStatusView != null) {
            orderStatusView.setText(status == PiePurchase.PurchaseStatus.Completed
                    ? R.string.order_status_complete_name
                    : status == PiePurchase.PurchaseStatus.Cancelled
                    ? R.string.order_status_canceled_name : R.string.order_status_created_action);
        }
        if (progressView != null && progressView.tvCount != null) {
            progressView.tvCount.setText(getContext().getString(R.string.piepurchase_detail_count, purchase.getAmt()));
            progressView.tvOrderPrice.setText(purchase.getFiatAmount() == null ? ""
                    : getContext().getString(R.string.piepurchase_detail_amount, BrowserUtils.formatAmount(purchase.getFiatAmount())));
        }
        if (infoView != null && infoView.accountNoText != null) {
            infoView.accountNoText.setText(String.valueOf(purchase.getId()));
        }
        if (infoView != null && infoView.createdAtText != null && purchase.getPaidAt() != null) {
            infoView.createdAtText.setText(purchase.getPaidAt());
        }
        BankCard card = purchase.getBankCard();
        if (paymentInfoView != null) {
            paymentInfoView.setVisibility(card == null ? View.GONE : View.VISIBLE);
            if (card != null && paymentInfoView.tvName != null) {
                paymentInfoView.tvName.setText(card.name);
                paymentInfoView.tvAccount.setText(card.account);
                paymentInfoView.tvBankName.setText(card.bank);
                paymentInfoView.tvBankNameFull.setText(card.bankNameFull);
            }
        }
        // The final payment is offered while the order is still new (unpaid balance).
        if (payFinalView != null) {
            payFinalView.setVisibility(status == PiePurchase.PurchaseStatus.New ? View.VISIBLE : View.GONE);
        }
    }

    public void onPayFinalClicked() {
        if (payFinalListener != null && purchase != null) {
            payFinalListener.onPayFinal(purchase);
        }
    }
}
