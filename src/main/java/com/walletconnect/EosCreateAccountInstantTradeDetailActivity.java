package com.walletconnect;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.instanttrade.QrPaymentInfoActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.InstantOrder;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * The instant order that pays for a new EOS account: status, total, the account, the dealer's
 * bank card or Alipay to pay to and the time left; the buyer pays and then marks it paid.
 */
@EActivity(R.layout.activity_eos_create_account_instant_trade_detail)
public class EosCreateAccountInstantTradeDetailActivity extends BaseDialogActivity {

    @Extra("instantOrderId")
    public int instantOrderId;
    @Extra("coinCode")
    public String coinCode;
    /** Opened right after the order was made (not from the order list). */
    @Extra("isNewCreate")
    public boolean isNewCreate;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_status)
    public TextView tvStatus;
    @ViewById(R.id.tv_status_des)
    public TextView tvStatusDes;
    @ViewById(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @ViewById(R.id.tv_account_name)
    public TextView tvAccountName;
    @ViewById(R.id.tv_payment_way)
    public TextView tvPaymentWay;
    @ViewById(R.id.tv_order_no)
    public TextView tvOrderNo;
    @ViewById(R.id.tv_dealer)
    public TextView tvDealer;
    @ViewById(R.id.tv_bank_card_no)
    public TextView tvBankCardNo;
    @ViewById(R.id.tv_bank_card)
    public TextView tvBankCard;
    @ViewById(R.id.tv_branch)
    public TextView tvBranch;
    @ViewById(R.id.tv_sub_branch)
    public TextView tvSubBranch;
    @ViewById(R.id.tv_alipay)
    public TextView tvAlipay;
    @ViewById(R.id.tv_countdown)
    public TextView tvCountdown;
    @ViewById(R.id.tv_pay)
    public TextView tvPay;
    @ViewById(R.id.tv_payed)
    public TextView tvPayed;
    @ViewById(R.id.tv_pay_des)
    public TextView tvPayDes;
    @ViewById(R.id.rl_bank_card_info)
    public RelativeLayout rlBankCardInfo;
    @ViewById(R.id.rl_alipay_info)
    public RelativeLayout rlAlipayInfo;
    @ViewById(R.id.rl_bank_card_content)
    public RelativeLayout rlBankCardContent;
    @ViewById(R.id.rl_branch_content)
    public RelativeLayout rlBranchContent;
    @ViewById(R.id.rl_sub_branch_content)
    public RelativeLayout rlSubBranchContent;
    @ViewById(R.id.iv_payment_way)
    public ImageView ivPaymentWay;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    public InstantOrder order;

    public final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            showCountdown();
        }
    };

    @AfterViews
    public void afterViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrder(false);
            }
        });
        setLoading(true);
        loadOrder(false);
    }

    /** Loads the order off the main thread; paid first tells the server the buyer has paid. */
    public void loadOrder(final boolean paid) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InstantTradeService service = ApiClient2.getService(InstantTradeService.class);
                    refreshOrder(paid ? service.paid(coinCode, instantOrderId, instantOrderId)
                            : service.getOrder(coinCode, instantOrderId));
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    ToastUtils.show(EosCreateAccountInstantTradeDetailActivity.this, ApiErrorParser.getErrorMessage(e));
                }
                hideLoadingAsync();
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoading(boolean loading) {
        refresher.setRefreshing(loading);
    }

    @UiThread
    public void showLoadingAsync() {
        showDefaultWaitDialog();
    }

    @UiThread
    public void hideLoadingAsync() {
        hideLoading();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideLoading() {
        dismissProgressDialog();
        setLoading(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshOrder(InstantOrder order) {
        if (order == null) {
            return;
        }
        this.order = order;
        tvStatus.setText(order.getStatusName());
        tvTotalPrice.setText(String.valueOf(order.getTotalAmount()));
        tvAccountName.setText(order.getAccountName());
        tvOrderNo.setText(order.getOrderNo());
        BankCard card = order.getBankCard();
        boolean alipay = card != null && card.paymentMethod == AdPrice.PaymentMethod.Alipay;
        rlBankCardInfo.setVisibility(card != null && !alipay ? View.VISIBLE : View.GONE);
        rlAlipayInfo.setVisibility(alipay ? View.VISIBLE : View.GONE);
        if (card != null) {
            tvDealer.setText(card.bankCardAccountName);
            tvBankCardNo.setText(card.bankCardNo);
            tvBankCard.setText(card.getBankName());
            tvBranch.setText(card.branch);
            tvSubBranch.setText(card.getSubBranchText());
            tvAlipay.setText(card.account);
            rlBranchContent.setVisibility(card.branch == null ? View.GONE : View.VISIBLE);
            rlSubBranchContent.setVisibility(card.getSubBranchText() == null ? View.GONE : View.VISIBLE);
            if (card.paymentMethod != null) {
                tvPaymentWay.setText(card.paymentMethod.displayName());
                ivPaymentWay.setImageResource(card.paymentMethod.getPaymentWayIconRes());
            }
        }
        boolean isNew = InstantOrder.Status.New.value().equals(order.getStatusName());
        tvPay.setVisibility(isNew ? View.VISIBLE : View.GONE);
        tvPayed.setVisibility(isNew ? View.VISIBLE : View.GONE);
        tvPayDes.setVisibility(isNew ? View.VISIBLE : View.GONE);
        showCountdown();
    }

    /** The time left to pay, counted down each second until the order expires. */
    public void showCountdown() {
        tvCountdown.removeCallbacks(countDown);
        if (order == null || order.getExpiredAt() == null
                || !InstantOrder.Status.New.value().equals(order.getStatusName())) {
            tvCountdown.setText("");
            return;
        }
        long left = Math.max(0, order.getExpiredAt().getTime() - System.currentTimeMillis()) / 1000;
        tvCountdown.setText(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
        if (left > 0) {
            tvCountdown.postDelayed(countDown, 1000);
        } else {
            tvStatusDes.setText(R.string.instant_trade_order_detail_buy_timeout);
        }
    }

    @Override
    public void onDestroy() {
        if (tvCountdown != null) {
            tvCountdown.removeCallbacks(countDown);
        }
        super.onDestroy();
    }

    public void copy(TextView view, int messageRes) {
        ClipboardHelper.copy(view.getText().toString());
        ToastUtils.show(this, messageRes);
    }

    /** Alipay shows the dealer's receiving QR code with the amount; a bank transfer is made by hand. */
    @Click(R.id.tv_pay)
    public void onPayClick() {
        if (order == null || order.getBankCard() == null) {
            return;
        }
        if (order.getBankCard().paymentMethod == AdPrice.PaymentMethod.Alipay) {
            QrPaymentInfoActivity_.intentBuilder(this).bankCard(order.getBankCard()).amt(order.getTotalAmount()).start();
        } else {
            rlBankCardInfo.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.tv_payed)
    public void onPayedClick() {
        new AlertDialog.Builder(this).setMessage(R.string.instant_order_pledge_prompt_already_paid)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    showLoadingAsync();
                    loadOrder(true);
                }).show();
    }

    @Click(R.id.rl_total_price)
    public void onTotalPriceClick() {
        copy(tvTotalPrice, R.string.instant_order_amount_copy_success);
    }

    @Click(R.id.rl_order_no)
    public void onOrderNoClick() {
        copy(tvOrderNo, R.string.instant_order_bank_order_no_copy_success);
    }

    @Click(R.id.rl_dealer)
    public void onDealerClick() {
        copy(tvDealer, R.string.instant_order_bank_full_name_copy_success);
    }

    @Click(R.id.rl_bank_card_no)
    public void onBankCardNoClick() {
        copy(tvBankCardNo, R.string.instant_order_bank_account_copy_success);
    }

    @Click(R.id.rl_bank_card)
    public void onBankCardClick() {
        copy(tvBankCard, R.string.instant_order_bank_name_copy_success);
    }

    @Click(R.id.rl_branch)
    public void onBranchClick() {
        copy(tvBranch, R.string.instant_order_bank_name_copy_success);
    }

    @Click(R.id.rl_sub_branch)
    public void onSubBranchClick() {
        copy(tvSubBranch, R.string.instant_order_bank_name_copy_success);
    }

    @Click(R.id.rl_alipay)
    public void onAlipayClick() {
        copy(tvAlipay, R.string.instant_order_bank_account_copy_success);
    }
}
