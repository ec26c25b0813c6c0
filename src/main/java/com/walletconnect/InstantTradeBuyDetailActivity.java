package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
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

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * An instant trade buy order: what is bought, the price and fees, the bank card to pay to and the
 * time left to pay; the buyer marks the order paid.
 */
@EActivity(R.layout.activity_instant_trade_buy_detail)
public class InstantTradeBuyDetailActivity extends BaseDialogActivity {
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
    @ViewById(R.id.tv_dealer_name)
    public TextView dealerNameView;
    @ViewById(R.id.tv_bank_info)
    public TextView bankInfoView;
    @ViewById(R.id.tv_bank_no_title)
    public TextView bankNoTitleView;
    @ViewById(R.id.tv_bank_no)
    public TextView bankNoView;
    @ViewById(R.id.tv_rest_time)
    public TextView restTimeView;
    @ViewById(R.id.tv_tips)
    public TextView tipsView;
    @ViewById(R.id.tv_energy_amount)
    public TextView energyAmountView;
    @ViewById(R.id.itv_total)
    public IconTextView totalView;
    @ViewById(R.id.itv_unit_price)
    public IconTextView unitPriceView;
    @ViewById(R.id.itv_amount)
    public IconTextView amountView;
    @ViewById(R.id.itv_miners_fee)
    public IconTextView minersFeeView;
    @ViewById(R.id.itv_fee)
    public IconTextView feeView;
    @ViewById(R.id.itv_energy_money)
    public IconTextView energyMoneyView;
    @ViewById(R.id.iv_payment_way)
    public ImageView paymentWayIcon;
    @ViewById(R.id.btn_paid)
    public Button paidButton;
    @ViewById(R.id.btn_to_pay)
    public Button toPayButton;
    @ViewById(R.id.ll_bank_card)
    public LinearLayout bankCardLayout;
    @ViewById(R.id.ll_bank_info)
    public LinearLayout bankInfoLayout;
    @ViewById(R.id.ll_miners_fee)
    public LinearLayout minersFeeLayout;
    @ViewById(R.id.ll_dealer_name)
    public LinearLayout dealerNameLayout;
    @ViewById(R.id.ll_fee)
    public LinearLayout feeLayout;
    @ViewById(R.id.v_puchase_energy)
    public LinearLayout purchaseEnergyLayout;
    @ViewById(R.id.v_success)
    public View successView;
    @ViewById(R.id.v_pb)
    public View progressView;
    @ViewById(R.id.fl_status)
    public FrameLayout statusLayout;
    @ViewById(R.id.fl_pb)
    public FrameLayout progressLayout;
    @ViewById(R.id.et_status)
    public EditText statusView;

    public final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            showRestTime();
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
        try {
            instantOrder = ApiClient2.getService(InstantTradeService.class).getOrder(coinCode, instantOrderId);
            showOrder();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        setRefreshing(false);
    }

    /** Tells the server the buyer has paid, then shows the order as it now stands. */
    @Background
    public void markPaid() {
        showDefaultWaitDialog();
        try {
            instantOrder = ApiClient2.getService(InstantTradeService.class).paid(coinCode, instantOrderId, instantOrderId);
            showOrder();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        dismissProgressDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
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
        minersFeeView.setText(String.valueOf(order.getMinersFee()));
        minersFeeLayout.setVisibility(order.isMinersFeeHidden() ? View.GONE : View.VISIBLE);
        BankCard card = order.getBankCard();
        bankCardLayout.setVisibility(card == null ? View.GONE : View.VISIBLE);
        if (card != null) {
            dealerNameView.setText(card.bankCardAccountName);
            bankInfoView.setText(card.getBankName());
            bankNoView.setText(card.bankCardNo);
            if (card.paymentMethod != null) {
                paymentWayView.setText(card.paymentMethod.toString());
            }
        }
        boolean isNew = InstantOrder.Status.New.value().equals(order.getStatusName());
        paidButton.setVisibility(isNew ? View.VISIBLE : View.GONE);
        toPayButton.setVisibility(isNew ? View.VISIBLE : View.GONE);
        successView.setVisibility(isNew ? View.GONE : View.VISIBLE);
        showRestTime();
    }

    /** The time left to pay, counted down each second until the order expires. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRestTime() {
        restTimeView.removeCallbacks(countDown);
        if (instantOrder == null || instantOrder.getExpiredAt() == null) {
            restTimeView.setText("");
            return;
        }
        long left = Math.max(0, instantOrder.getExpiredAt().getTime() - System.currentTimeMillis()) / 1000;
        restTimeView.setText(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
        if (left > 0) {
            restTimeView.postDelayed(countDown, 1000);
        } else {
            tipsView.setText(R.string.instant_trade_order_detail_buy_timeout);
        }
    }

    @Override
    public void onDestroy() {
        if (restTimeView != null) {
            restTimeView.removeCallbacks(countDown);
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

    @Click(R.id.iv_total_copy)
    public void copyTotal() {
        copy(totalView, R.string.instant_order_amount_copy_success);
    }

    @Click(R.id.tv_order_no)
    public void copyOrderNo() {
        copy(orderNoView, R.string.instant_order_bank_order_no_copy_success);
    }

    @Click(R.id.tv_dealer_name)
    public void copyDealerName() {
        copy(dealerNameView, R.string.instant_order_bank_full_name_copy_success);
    }

    @Click(R.id.tv_bank_info)
    public void copyBankInfo() {
        copy(bankInfoView, R.string.instant_order_bank_name_copy_success);
    }

    @Click(R.id.tv_bank_no)
    public void copyBankNo() {
        copy(bankNoView, R.string.instant_order_bank_account_copy_success);
    }

    @Click(R.id.btn_paid)
    public void onPaidClick() {
        new AlertDialog.Builder(this).setMessage(R.string.instant_order_pledge_prompt_already_paid)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> markPaid()).show();
    }

    /** "to pay" brings the bank card to pay to into view. */
    @Click(R.id.btn_to_pay)
    public void onToPayClick() {
        bankInfoLayout.setVisibility(View.VISIBLE);
        bankCardLayout.setVisibility(View.VISIBLE);
    }

    @Click(R.id.iv_customer_service)
    public void onCustomerServiceClick() {
        startActivity(new Intent().setClassName(this, QUESTION_SCREEN).putExtra("instantOrderId", instantOrderId)
                .putExtra("isBuy", true).putExtra("isInstantBank", isInstantBank).putExtra("coinCode", coinCode));
    }

    @Click(R.id.iv_energy_question)
    public void onEnergyQuestionClick() {
        new AlertDialog.Builder(this).setMessage(R.string.trx_res_energy).setPositiveButton(R.string.ok, null).show();
    }

    /** The energy amount toggles the energy purchase details. */
    @Click(R.id.tv_energy_amount)
    public void onEnergyAmountClick() {
        purchaseEnergyLayout.setVisibility(purchaseEnergyLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
