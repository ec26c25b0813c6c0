package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.BankCard;
import com.melrofen.model.InstantOrder;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * An instant trade sell order: the coins sold, the price, where the dealer pays (bank card or
 * cash meeting) and the time left; the seller confirms the payment has arrived.
 */
@EActivity(R.layout.activity_instant_trade_sell_detail)
public class InstantTradeSellDetailActivity extends BaseDialogActivity {
    /** The question screen, named so that this screen doesn't wait for it to compile. */
    public static final String QUESTION_SCREEN = "com.melrofen.activity.instanttrade.InstantTradeSubmitQuestionActivity_";

    @Extra("instantOrder")
    public InstantOrder instantOrder;
    @Extra("instantOrderId")
    public int instantOrderId;
    @Extra("coinCode")
    public String coinCode;
    @Extra("isInstantBank")
    public boolean isInstantBank;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_exchange_rate)
    public TextView exchangeRateView;
    @ViewById(R.id.tv_fee_rate)
    public TextView feeRateView;
    @ViewById(R.id.tv_order_no)
    public TextView orderNoView;
    @ViewById(R.id.tv_create_at)
    public TextView createAtView;
    @ViewById(R.id.tv_payment_way)
    public TextView paymentWayView;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_payment_no)
    public TextView paymentNoView;
    @ViewById(R.id.tv_dealer_name)
    public TextView dealerNameView;
    @ViewById(R.id.tv_count_down)
    public TextView countDownView;
    @ViewById(R.id.tv_tips_title)
    public TextView tipsTitleView;
    @ViewById(R.id.tv_tips)
    public TextView tipsView;
    @ViewById(R.id.tv_cash_trade_place)
    public TextView cashTradePlaceView;
    @ViewById(R.id.tv_cash_trade_time)
    public TextView cashTradeTimeView;
    @ViewById(R.id.tv_cash_dealer_name)
    public TextView cashDealerNameView;
    @ViewById(R.id.tv_cash_dealer_phone)
    public TextView cashDealerPhoneView;
    @ViewById(R.id.itv_total)
    public IconTextView totalView;
    @ViewById(R.id.itv_unit_price)
    public IconTextView unitPriceView;
    @ViewById(R.id.itv_amount)
    public IconTextView amountView;
    @ViewById(R.id.itv_fee)
    public IconTextView feeView;
    @ViewById(R.id.et_status)
    public EditText statusView;
    @ViewById(R.id.ll_bank_card)
    public LinearLayout bankCardLayout;
    @ViewById(R.id.ll_online)
    public LinearLayout onlineLayout;
    @ViewById(R.id.ll_cash)
    public LinearLayout cashLayout;
    @ViewById(R.id.ll_fee)
    public LinearLayout feeLayout;
    @ViewById(R.id.ll_cash_dealer_phone)
    public LinearLayout cashDealerPhoneLayout;
    @ViewById(R.id.iv_payment_way)
    public ImageView paymentWayIcon;
    @ViewById(R.id.fl_pb)
    public FrameLayout progressLayout;
    @ViewById(R.id.fl_payment_confirmed)
    public FrameLayout paymentConfirmedLayout;
    @ViewById(R.id.v_success)
    public LinearLayout successView;
    @ViewById(R.id.v_pb)
    public LinearLayout progressView;

    /** Set when the seller has confirmed the payment; the next load sends that first. */
    public volatile boolean confirmPending;

    public final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            showCountDown();
        }
    };

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrder();
            }
        });
        if (instantOrder != null) {
            if (instantOrderId == 0) {
                instantOrderId = instantOrder.getOrderId();
            }
            if (coinCode == null) {
                coinCode = instantOrder.getCoinCode();
            }
            showOrder();
        }
        setRefreshing(true);
        loadOrder();
    }

    @Background
    public void loadOrder() {
        InstantTradeService service = ApiClient2.getService(InstantTradeService.class);
        try {
            if (confirmPending) {
                confirmPending = false;
                instantOrder = service.confirmReceived(coinCode, instantOrderId, instantOrderId);
            } else {
                instantOrder = service.getOrder(coinCode, instantOrderId);
            }
            showOrder();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        setRefreshing(false);
    }

    @UiThread
    public void setRefreshing(boolean refreshing) {
        refresher.setRefreshing(refreshing);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrder() {
        InstantOrder order = instantOrder;
        if (order == null) {
            return;
        }
        titleView.setText(order.getStatusName());
        statusView.setText(order.getStatusName());
        exchangeRateView.setText(order.getRate());
        feeRateView.setText(order.getPercent());
        orderNoView.setText(order.getOrderNo());
        createAtView.setText(order.getOrderTime());
        totalView.setText(String.valueOf(order.getTotalAmount()));
        unitPriceView.setText(String.valueOf(order.getPrice()));
        amountView.setText(order.getAdPrice());
        feeView.setText(order.getExtraFee());
        feeLayout.setVisibility(order.getExtraFee() == null ? View.GONE : View.VISIBLE);
        BankCard card = order.getBankCard();
        bankCardLayout.setVisibility(card == null ? View.GONE : View.VISIBLE);
        onlineLayout.setVisibility(card == null ? View.GONE : View.VISIBLE);
        cashLayout.setVisibility(card == null ? View.VISIBLE : View.GONE);
        if (card != null) {
            nameView.setText(card.bankCardAccountName);
            paymentNoView.setText(card.bankCardNo);
            dealerNameView.setText(card.getBankName());
            if (card.paymentMethod != null) {
                paymentWayView.setText(card.paymentMethod.toString());
            }
        }
        boolean dealt = InstantOrder.Status.DealerDealt.value().equals(order.getStatusName());
        paymentConfirmedLayout.setVisibility(dealt ? View.VISIBLE : View.GONE);
        showCountDown();
    }

    /** The time left on the order, counted down each second until it expires. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCountDown() {
        countDownView.removeCallbacks(countDown);
        if (instantOrder == null || instantOrder.getExpiredAt() == null) {
            countDownView.setText("");
            return;
        }
        long left = Math.max(0, instantOrder.getExpiredAt().getTime() - System.currentTimeMillis()) / 1000;
        countDownView.setText(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
        if (left > 0) {
            countDownView.postDelayed(countDown, 1000);
        }
    }

    @Override
    public void onDestroy() {
        if (countDownView != null) {
            countDownView.removeCallbacks(countDown);
        }
        super.onDestroy();
    }

    public void copy(TextView view, int messageRes) {
        ClipboardHelper.copy(view.getText().toString());
        ToastUtils.show(this, messageRes);
    }

    @Click(R.id.tv_exchange_rate)
    public void onExchangeRateClick() {
        // The rate line explains the fee
        new AlertDialog.Builder(this).setMessage(R.string.instant_trade_fee_des).setPositiveButton(R.string.ok, null).show();
    }

    @Click(R.id.iv_customer_service)
    public void onCustomerServiceClick() {
        startActivity(new Intent().setClassName(this, QUESTION_SCREEN).putExtra("instantOrderId", instantOrderId)
                .putExtra("isBuy", false).putExtra("isInstantBank", isInstantBank).putExtra("coinCode", coinCode));
    }

    @Click(R.id.btn_payment_confirmed)
    public void onPaymentConfirmedClick() {
        new AlertDialog.Builder(this).setMessage(R.string.instant_trade_tx_confirmation_tips)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    confirmPending = true;
                    setRefreshing(true);
                    loadOrder();
                }).show();
    }

    @Click(R.id.tv_order_no)
    public void copyOrderNo() {
        copy(orderNoView, R.string.instant_order_bank_order_no_copy_success);
    }

    @Click(R.id.tv_name)
    public void copyName() {
        copy(nameView, R.string.instant_order_bank_full_name_copy_success);
    }

    @Click(R.id.tv_payment_no)
    public void copyPaymentNo() {
        copy(paymentNoView, R.string.instant_order_bank_account_copy_success);
    }

    @Click(R.id.tv_dealer_name)
    public void copyDealerName() {
        copy(dealerNameView, R.string.instant_order_bank_name_copy_success);
    }
}
