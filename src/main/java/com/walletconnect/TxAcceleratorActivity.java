package com.walletconnect;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.accelerate.TxAddressesActivity_;
import com.melrofen.activity.membership.MembershipActivity_;
import com.melrofen.activity.membership.MembershipOpenedActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.Tx;
import com.melrofen.model.accelerate.AccelerateFeeByHash;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.util.Utils;
import com.melrofen.util.membership.MembershipUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Speeds up a pending Bitcoin transaction (txHash): shows its fee and size, the fee of the
 * accelerating transaction (txSigningInfo, loaded from the server when not handed in) and the
 * service fee with any membership discount, then signs and sends the accelerating transaction.
 */
@EActivity(R.layout.activity_tx_accelerator)
public class TxAcceleratorActivity extends BaseDialogActivity {

    /** Receives the signed accelerating transaction; called on the signing (background) thread. */
    public interface SignedTxCallback {
        void onSigned(String signedTx);
    }

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_question)
    public ImageView ivQuestion;
    @ViewById(R.id.tv_before_fee)
    public TextView tvBeforeFee;
    @ViewById(R.id.tv_before_fee_des)
    public TextView tvBeforeFeeDes;
    @ViewById(R.id.tv_before_size_des)
    public TextView tvBeforeSizeDes;
    @ViewById(R.id.tv_after_fee)
    public TextView tvAfterFee;
    @ViewById(R.id.tv_after_fee_des)
    public TextView tvAfterFeeDes;
    @ViewById(R.id.tv_amount)
    public TextView tvAmount;
    @ViewById(R.id.tv_from_address)
    public TextView tvFromAddress;
    @ViewById(R.id.tv_to_address)
    public TextView tvToAddress;
    @ViewById(R.id.tv_create_at)
    public TextView tvCreateAt;
    @ViewById(R.id.tv_tx_hash)
    public TextView tvTxHash;
    @ViewById(R.id.tv_confirm)
    public TextView tvConfirm;
    @ViewById(R.id.tv_price)
    public TextView tvPrice;
    @ViewById(R.id.tv_in_addresses)
    public TextView tvInAddresses;
    @ViewById(R.id.tv_out_addresses)
    public TextView tvOutAddresses;
    @ViewById(R.id.tv_service_fee)
    public TextView tvServiceFee;
    @ViewById(R.id.tv_membership_discount)
    public TextView tvMembershipDiscount;
    @ViewById(R.id.tv_activate_membership)
    public TextView tvActivateMembership;
    @ViewById(R.id.tv_service_fee_origin)
    public TextView tvServiceFeeOrigin;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.v_after_fee)
    public LinearLayout vAfterFee;
    @ViewById(R.id.v_service_fee)
    public LinearLayout vServiceFee;
    @ViewById(R.id.v_membership_discount)
    public LinearLayout vMembershipDiscount;

    @Extra("txHash")
    public String txHash;
    /** The unsigned accelerating transaction; null until loaded when the caller hands none. */
    @Extra("txSigningInfo")
    public TxService.TxSigningInfo txSigningInfo;

    public Tx tx;
    public double price;
    public AccelerateFeeByHash serviceFee;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshInBackground();
            }
        });
        tvTxHash.setText(txHash);
        tvConfirm.setEnabled(false);
    }

    @AfterViews
    public void afterViews() {
        refresher.setRefreshing(true);
        refreshInBackground();
    }

    /**
     * Loads the transaction, the BTC price and the service fee side by side, then the accelerating
     * transaction when none was handed in, and shows them together.
     */
    @Background
    public void refreshInBackground() {
        Semaphore semaphore = new Semaphore(0);
        loadPriceInBackground(semaphore);
        loadTxInBackground(semaphore);
        try {
            serviceFee = ApiClient2.getService(AccelerateService.class).getAccelerateFeeByHash(txHash, false);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        semaphore.acquireUninterruptibly(2);
        if (txSigningInfo == null) {
            loadSigningInfoInBackground();
        } else {
            refreshUi();
        }
    }

    @Background
    public void loadPriceInBackground(Semaphore semaphore) {
        try {
            applyPrice(ApiClient2.getService(PriceService.class).getPrice(Coin.BTC.getCode(),
                    Currency.currentCurrency().currencyCode()), semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            semaphore.release();
        }
    }

    @Background
    public void loadTxInBackground(Semaphore semaphore) {
        try {
            applyTx(ApiClient2.getService(TxService.class).getTxByBlockNumber(Coin.BTC.getCode(), txHash, null), semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            semaphore.release();
        }
    }

    /** The accelerating transaction the server builds for txHash, paid from the default account. */
    @Background
    public void loadSigningInfoInBackground() {
        try {
            txSigningInfo = ApiClient2.getService(AccelerateService.class).getSigningInfo(txHash, null);
            if (txSigningInfo != null) {
                checkSignableInputs(txSigningInfo.noSignIndexs);
            }
            refreshUi();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(getString(R.string.accelerate_tx_request_fee_error));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyPrice(PriceService.PriceResult result, Semaphore semaphore) {
        if (result != null) {
            price = result.getPrice();
        }
        semaphore.release();
    }

    @UiThread
    public void applyTx(Tx tx, Semaphore semaphore) {
        this.tx = tx;
        semaphore.release();
    }

    @UiThread
    public void refreshUi() {
        dismissLoading();
        if (tx == null) {
            return;
        }
        tvAmount.setText(TextUtils.concat(AmountDisplayFormatter.spanUnit(BigInteger.valueOf(Math.abs(tx.getValue())),
                Coin.BTC.getPrecision(), 6), " " + Coin.BTC.getSimpleCoincode()));
        tvFromAddress.setText(tx.getFromAddress());
        if (tx.getOutputs() != null && !tx.getOutputs().isEmpty()) {
            tvToAddress.setText(tx.getOutputs().get(0).getAddress());
        }
        tvCreateAt.setText(tx.getTime());
        tvTxHash.setText(txHash);
        tvInAddresses.setText(String.valueOf(tx.getInputs() == null ? 0 : tx.getInputs().size()));
        tvOutAddresses.setText(String.valueOf(tx.getOutputs() == null ? 0 : tx.getOutputs().size()));
        if (price > 0) {
            tvPrice.setText(Utils.formatFiat(BigDecimal.valueOf(price)));
        }

        int vsize = tx.getVirtualSize() > 0 ? tx.getVirtualSize() : tx.getSize();
        tvBeforeFee.setText(formatBtc(BigInteger.valueOf(tx.getFee())));
        tvBeforeSizeDes.setText(vsize + " vBytes");
        if (vsize > 0) {
            tvBeforeFeeDes.setText(feeRate(tx.getFee(), vsize));
        }

        if (txSigningInfo != null && txSigningInfo.getFee() != null) {
            long acceleratingFee = txSigningInfo.getFee().longValue();
            tvAfterFee.setText(formatBtc(BigInteger.valueOf(tx.getFee() + acceleratingFee)));
            // The rate both transactions pay together, over the pending one's size.
            if (vsize > 0) {
                tvAfterFeeDes.setText(feeRate(tx.getFee() + acceleratingFee, vsize));
            }
            vAfterFee.setVisibility(View.VISIBLE);
        } else {
            vAfterFee.setVisibility(View.GONE);
        }
        updateServiceFeeViews();
        tvConfirm.setEnabled(canSign());
    }

    /** The accelerating transaction is loaded and has no input this wallet can't sign. */
    public boolean canSign() {
        return txSigningInfo != null && (txSigningInfo.noSignIndexs == null || txSigningInfo.noSignIndexs.isEmpty());
    }

    /**
     * The service fee in BTC; a discount shows the discounted fee with the original struck through,
     * otherwise the offer to activate a membership.
     */
    public void updateServiceFeeViews() {
        if (serviceFee == null || serviceFee.getOriginalFee() <= 0) {
            vServiceFee.setVisibility(View.GONE);
            vMembershipDiscount.setVisibility(View.GONE);
            return;
        }
        vServiceFee.setVisibility(View.VISIBLE);
        BigDecimal rate = serviceFee.getDiscountRate();
        if (serviceFee.isDiscounted() && rate != null && rate.signum() > 0) {
            BigInteger discounted = BigDecimal.valueOf(serviceFee.getOriginalFee()).multiply(rate)
                    .setScale(0, RoundingMode.UP).toBigInteger();
            tvServiceFee.setText(formatBtc(discounted));
            tvServiceFeeOrigin.setText(formatBtc(BigInteger.valueOf(serviceFee.getOriginalFee())));
            tvServiceFeeOrigin.setPaintFlags(tvServiceFeeOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvServiceFeeOrigin.setVisibility(View.VISIBLE);
            tvMembershipDiscount.setText(getString(R.string.membership_service_fee_discount_view,
                    rate.multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString()));
            vMembershipDiscount.setVisibility(View.VISIBLE);
            tvActivateMembership.setVisibility(View.GONE);
        } else {
            tvServiceFee.setText(formatBtc(BigInteger.valueOf(serviceFee.getOriginalFee())));
            tvServiceFeeOrigin.setVisibility(View.GONE);
            vMembershipDiscount.setVisibility(View.GONE);
            tvActivateMembership.setVisibility(View.VISIBLE);
        }
    }

    public CharSequence formatBtc(BigInteger satoshi) {
        return TextUtils.concat(AmountDisplayFormatter.spanUnit(satoshi, Coin.BTC.getPrecision(), 8),
                " " + Coin.BTC.getSimpleCoincode());
    }

    public String feeRate(long fee, int vsize) {
        return BigDecimal.valueOf(fee).divide(BigDecimal.valueOf(vsize), 1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() + " sat/vB";
    }

    /** Inputs of the accelerating transaction this wallet can't sign: it can't be sent from here. */
    @UiThread
    public void checkSignableInputs(List<Integer> noSignIndexes) {
        if (noSignIndexes != null && !noSignIndexes.isEmpty()) {
            tvConfirm.setEnabled(false);
            ToastUtils.showMessage(this, R.string.tx_accelerate_no_wallet_remind);
        }
    }

    @UiThread
    public void dismissLoading() {
        refresher.setRefreshing(false);
        dismissProgressDialog();
    }

    @UiThread
    public void showError(String message) {
        dismissLoading();
        tvConfirm.setEnabled(canSign());
        if (!Utils.isEmpty(message)) {
            ToastUtils.showMessage(this, message);
        }
    }

    /** Asks the user to confirm, then signs; the callback gets the signed transaction. */
    @UiThread
    public void confirmAndSign(int messageRes, final SignedTxCallback callback) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(messageRes);
        builder.setPositiveText(getString(R.string.ok));
        builder.setNegativeText(getString(R.string.cancel));
        builder.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                tvConfirm.setEnabled(false);
                showDefaultWaitDialog();
                signInBackground(callback);
            }
        });
        builder.build().show(getSupportFragmentManager());
    }

    @Background
    public void signInBackground(SignedTxCallback callback) {
        try {
            callback.onSigned(txSigningInfo.sign(Coin.BTC));
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            showError(getString(R.string.tx_accelerate_no_wallet_remind));
        }
    }

    @Background
    public void sendInBackground(String signedTx) {
        try {
            ApiClient2.getService(TxService.class).sendTx(Coin.BTC.getCoinPathUrl(), txSigningInfo.unsignedTxId,
                    signedTx, 0, null, null, null);
            onAccelerateSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(Utils.isEmpty(e.getMessage()) ? getString(R.string.accelerate_tx_request_fee_error) : e.getMessage());
        }
    }

    @UiThread
    public void onAccelerateSuccess() {
        dismissLoading();
        ToastUtils.showMessage(this, R.string.tx_send_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Click
    public void onConfirmClick() {
        if (tx == null) {
            return;
        }
        if (txSigningInfo == null) {
            showDefaultWaitDialog();
            loadSigningInfoInBackground();
            return;
        }
        confirmAndSign(R.string.tx_accelerate_latest_remind, new SignedTxCallback() {
            @Override
            public void onSigned(String signedTx) {
                sendInBackground(signedTx);
            }
        });
    }

    /** The after-fee row explains that the accelerating transaction raises the fee. */
    @Click
    public void onAfterFeeClick() {
        ToastUtils.showMessage(this, R.string.accelerate_tx_fee_increase);
    }

    @Click
    public void onInAddressesClick() {
        openAddresses(tx == null ? null : tx.getInputs(), false);
    }

    @Click
    public void onOutAddressesClick() {
        openAddresses(tx == null ? null : tx.getOutputs(), true);
    }

    public void openAddresses(List<? extends Tx.In> addresses, boolean out) {
        if (addresses == null || addresses.isEmpty()) {
            return;
        }
        TxAddressesActivity_.intentBuilder(this).setDatas(new ArrayList<Serializable>(addresses)).setOut(out).start();
    }

    /** An expired membership opens the purchase screen, else the membership's own; both return 6009. */
    @Click
    public void onActivateMembershipClick() {
        showDefaultWaitDialog();
        MembershipUtil.fetchMembershipInfo(new MembershipUtil.MembershipInfoCallback() {
            @Override
            public void onSuccess(final MembershipInfo membershipInfo) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if (membershipInfo.isExpired()) {
                            MembershipActivity_.intentBuilder_(TxAcceleratorActivity.this).startForResult(6009);
                        } else {
                            MembershipOpenedActivity_.intentBuilder(TxAcceleratorActivity.this).startForResult(6009);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                showError(error);
            }
        });
    }

    @Click
    public void onQuestionClick() {
        ToastUtils.showMessage(this, R.string.tx_accelerated_remind);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (requestCode == 6009 && resultCode == Activity.RESULT_OK) {
            // The membership may have changed the service fee.
            refresher.setRefreshing(true);
            refreshInBackground();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
