package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.Order;
import com.melrofen.model.OrderStatusButton;
import com.melrofen.model.User;
import com.rey.material.widget.ProgressView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The head of an OTC order detail: its progress block (type, status, price and amount), its
 * information block (number, time, fees and the other side's phone), the time left to pay and
 * the order's status actions (Order.getStatusButtons: the first on the right button, the second on
 * the left). The screen holding it carries out an action (listener) and reports back with
 * onActionDone / onActionFailed.
 */
@EViewGroup(R.layout.layout_order_detail_header)
public class OrderDetailHeaderView extends LinearLayout {

    public interface OnOrderActionListener {
        void onStatusAction(Order order, OrderStatusButton.Status status);

        void onSendPaymentMethod(Order order);
    }

    @ViewById(R.id.progress_bar_view)
    public ProgressBarView progressBarView;
    @ViewById(R.id.order_detail_information_view)
    public OrderDetailInformationView informationView;
    @ViewById(R.id.shadow)
    public View shadow;
    @ViewById(R.id.fl_action_container)
    public View actionContainer;
    @ViewById(R.id.ll_action_container)
    public View actionLayout;
    @ViewById(R.id.ll_send_payment_method)
    public View sendPaymentMethodLayout;
    @ViewById(R.id.tv_timer)
    public TextView timerText;
    @ViewById(R.id.tv_timer_account)
    public TextView timerAccountText;
    @ViewById(R.id.tv_success)
    public TextView successText;
    @ViewById(R.id.btn_right)
    public Button rightButton;
    @ViewById(R.id.btn_left)
    public Button leftButton;
    @ViewById(R.id.pb)
    public ProgressView progressView;

    public Order order;
    public List<OrderStatusButton> statusButtons;
    public OnOrderActionListener actionListener;

    public OrderDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOrderActionListener(OnOrderActionListener listener) {
        this.actionListener = listener;
    }

    @AfterViews
    public void initViews() {
        progressView.setVisibility(View.GONE);
        actionContainer.setVisibility(View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void bind(Order order) {
        this.order = order;
        statusButtons = order.getStatusButtons();
        boolean hasActions = !statusButtons.isEmpty();
        actionContainer.setVisibility(hasActions ? View.VISIBLE : View.GONE);
        shadow.setVisibility(hasActions ? View.VISIBLE : View.GONE);
        showButton(rightButton, 0);
        showButton(leftButton, 1);
        successText.setVisibility(order.getStatus() == Order.Status.Completed ? View.VISIBLE : View.GONE);
        sendPaymentMethodLayout.setVisibility(order.isSeller() && order.getStatus() == Order.Status.Confirmed ? View.VISIBLE : View.GONE);
        if (informationView.orderNumberText != null) {
            informationView.orderNumberText.setText(String.valueOf(order.getReferenceNo()));
        }
        if (informationView.createdAtText != null) {
            // the creation time's line shows only when the order has one
            informationView.createdAtText.setVisibility(order.getCreateAt() != null ? View.VISIBLE : View.GONE);
            if (order.getCreateAt() != null) {
                informationView.createdAtText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(order.getCreateAt()));
            }
        }
        showPriceAndFees(order);
        showTimer(order);
    }

    /**
     * The progress block's type (the user's side), status, price (in yuan), amount and total, and
     * the information block's fees (the escrow fee is the ad owner's; a miner fee shows once the
     * order carries one) and the other side's phone.
     */
    public void showPriceAndFees(Order order) {
        Coin coin = Coin.fromValue(order.getCoinCode());
        String amount = coin.getBalanceFormat(String.valueOf(order.getVol()));
        progressBarView.typeText.setText(order.isSeller() ? R.string.ads_sell : R.string.ads_buy);
        progressBarView.orderStatusText.setText(order.getStatus().nameRes());
        progressBarView.priceText.setText(Currency.CNY.faSymbol() + " " + BrowserUtils.formatAmount(order.getPriceYuan()));
        progressBarView.volumeText.setText(coin.getIconfont() + " " + amount);
        progressBarView.orderPriceText.setText(Currency.CNY.faSymbol() + " "
                + BrowserUtils.formatAmount(order.getPriceYuan() * Double.parseDouble(amount)));
        informationView.minerFeeLayout.setVisibility(order.getMinerFee() > 0 ? View.VISIBLE : View.GONE);
        informationView.minerFeeText.setText(getResources().getString(R.string.send_coin_miner_fee) + " " + coin.getIconfont()
                + " " + coin.getBalanceFormat(String.valueOf(order.getMinerFee())));
        informationView.escrowFeeText.setText(getResources().getString(order.isAdOwner() ? R.string.otc_trade_escrow_fee
                : R.string.otc_trade_not_advert_user_escrow_fee) + " " + coin.getIconfont() + " "
                + (order.isAdOwner() ? coin.getBalanceFormat(String.valueOf(order.getEscrowFee())) : "0.00"));
        User other = order.getAd() != null ? order.getCounterpartyUser() : null;
        String phone = other != null ? other.getPhone() : null;
        informationView.phoneText.setVisibility(phone != null && phone.length() > 0 ? View.VISIBLE : View.GONE);
        informationView.phoneText.setText(phone);
    }

    public void showButton(Button button, int index) {
        if (index < statusButtons.size()) {
            button.setVisibility(View.VISIBLE);
            button.setText(statusButtons.get(index).getTitle());
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /** The minutes left to pay, while the order waits for payment. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTimer(Order order) {
        Date payEnd = order.getPayEndAt();
        if (payEnd == null || order.getStatus() != Order.Status.Confirmed) {
            timerText.setVisibility(View.GONE);
            timerAccountText.setVisibility(View.GONE);
            return;
        }
        long minutes = Math.max(0, (payEnd.getTime() - System.currentTimeMillis()) / 60000);
        timerText.setVisibility(View.VISIBLE);
        timerAccountText.setVisibility(View.VISIBLE);
        timerText.setText(String.valueOf(minutes));
        timerAccountText.setText(R.string.date_minutes);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onActionDone() {
        progressView.setVisibility(View.GONE);
        rightButton.setEnabled(true);
        leftButton.setEnabled(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onActionFailed(RetrofitError error) {
        onActionDone();
        ToastUtils.showMessage(getContext(), ApiErrorParser.getErrorMessage(error));
    }

    @Click(R.id.btn_right)
    public void onRightClick() {
        runAction(0);
    }

    @Click(R.id.btn_left)
    public void onLeftClick() {
        runAction(1);
    }

    public void runAction(int index) {
        if (order == null || actionListener == null || statusButtons == null || index >= statusButtons.size()) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        rightButton.setEnabled(false);
        leftButton.setEnabled(false);
        actionListener.onStatusAction(order, statusButtons.get(index).getStatus());
    }

    @Click(R.id.ll_send_payment_method)
    public void onSendPaymentMethodClick() {
        if (order != null && actionListener != null) {
            actionListener.onSendPaymentMethod(order);
        }
    }
}
