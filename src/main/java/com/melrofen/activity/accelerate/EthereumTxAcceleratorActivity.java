package com.melrofen.activity.accelerate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.TxEt;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.BitHdConnector;
import com.walletconnect.ClipboardHelper;
import com.walletconnect.CoinUtils;
import com.walletconnect.CoinHelper;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.ProgressController;
import com.walletconnect.ToastUtils;
import com.walletconnect.TxAccelerator;
import com.walletconnect.TxSigningHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Speeds up (or cancels) a pending Ethereum-family transaction (txHash on coinCode) by replacing
 * it with one at a higher gas price: shows the fee before and after, then has the replacement
 * built, signed and sent. A custom account signs it on its hardware wallet.
 */
@EActivity(R.layout.activity_ethereum_tx_accelerator)
public class EthereumTxAcceleratorActivity extends BaseDialogActivity implements TxSigningHelper.SignStateListener,
        TxSigningHelper.SignListener {
    public enum AcceleratedType {
        speedUp, cancel
    }

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_fee_arrow)
    public ImageView ivFeeArrow;
    @ViewById(R.id.iv_question)
    public ImageView ivQuestion;
    @ViewById(R.id.tv_before_fee)
    public TextView tvBeforeFee;
    @ViewById(R.id.tv_before_fee_des)
    public TextView tvBeforeFeeDes;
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
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.v_accelerated_gas)
    public LinearLayout vAcceleratedGas;

    @Extra
    public String displayCode;
    @Extra
    public String coinCode;
    @Extra
    public String txHash;
    @Extra("mAcceleratedType")
    public AcceleratedType mAcceleratedType = AcceleratedType.speedUp;

    public TxEt txDetail;
    public double price;
    public CoinTxMinerFee minerFee;
    /** The gas price (wei) the replacement pays. */
    public BigInteger acceleratedGasPrice;
    /** Whether the fastest level is chosen; otherwise the fast one. */
    public boolean fastest = true;
    /** A custom account's hardware wallet: reconnects it when it is not connected, and signs on it. */
    public BitHdConnector bitHdConnector;
    public TxSigningHelper signingHelper;
    public ProgressController progressHelper;
    /** The replacement the device is signing. */
    public TxService.TxSigningInfo deviceSigningInfo;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        if (mAcceleratedType == null) {
            mAcceleratedType = AcceleratedType.speedUp;
        }
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshInBackground();
            }
        });
        tvTxHash.setText(txHash);
    }

    @AfterViews
    public void afterViews() {
        refreshData();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshData() {
        refresher.setRefreshing(true);
        refreshInBackground();
    }

    /**
     * Loads the transaction, the coin's price and the current gas prices side by side, then shows
     * them together.
     */
    @Background
    public void refreshInBackground() {
        Semaphore semaphore = new Semaphore(0);
        loadPriceInBackground(semaphore);
        loadMinerFeeInBackground(semaphore);
        try {
            applyTxDetail(ApiClient2.getService(TxService.class).getTx(coinCode, txHash, 0, null), semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            semaphore.release();
        }
        semaphore.acquireUninterruptibly(3);
        refreshUi();
    }

    @Background
    public void fetchTxInBackground() {
        loadDetailInBackground(0, txHash);
    }

    /** Reads the transaction value (a hash) again, at nonce productId. */
    @Background
    public void loadDetailInBackground(long productId, String value) {
        try {
            Semaphore semaphore = new Semaphore(0);
            applyTxDetail(ApiClient2.getService(TxService.class).getTx(coinCode, value, (int) productId, null), semaphore);
            semaphore.acquireUninterruptibly();
            refreshUi();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Background
    public void loadPriceInBackground(Semaphore semaphore) {
        try {
            applyPrice(ApiClient2.getService(PriceService.class).getPrice(CoinHelper.getCodePrefix(coinCode), Currency.currentCurrency().currencyCode()), semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            semaphore.release();
        }
    }

    @Background
    public void loadMinerFeeInBackground(Semaphore semaphore) {
        try {
            CoinTxMinerFee fee = ApiClient2.getService(TxService.class).getTxMinerFee(coinCode, CoinHelper.isEthToken(coinCode));
            if (fee != null) {
                BigDecimal gwei = fastest ? fee.getFastestGasPrice() : fee.getFastGasPrice();
                applyMinerFee(fee, gwei == null ? null : gwei.movePointRight(9));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            semaphore.release();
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
    public void applyTxDetail(TxEt txDetail, Semaphore semaphore) {
        this.txDetail = txDetail;
        semaphore.release();
    }

    @UiThread
    public void applyMinerFee(CoinTxMinerFee minerFee, BigDecimal gasPrice) {
        this.minerFee = minerFee;
        if (gasPrice != null) {
            acceleratedGasPrice = gasPrice.setScale(0, RoundingMode.UP).toBigInteger();
        }
    }

    @UiThread
    public void refreshUi() {
        dismissLoading();
        if (txDetail == null) {
            return;
        }
        String unit = Utils.isEmpty(displayCode) ? CoinHelper.getSimpleCode(coinCode) : displayCode;
        if (txDetail.getAmount() != null) {
            tvAmount.setText(new BigDecimal(txDetail.getAmount()).movePointLeft(txDetail.getDecimal()).stripTrailingZeros().toPlainString() + " " + unit);
        }
        tvFromAddress.setText(txDetail.getFromAddress());
        tvToAddress.setText(txDetail.getToAddress());
        tvCreateAt.setText(txDetail.getTime() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(txDetail.getTime()));
        tvTxHash.setText(txHash);
        BigInteger gasLimit = getGasLimit();
        BigInteger originalGasPrice = getOriginalGasPrice();
        if (gasLimit != null && originalGasPrice != null) {
            tvBeforeFee.setText(formatFee(originalGasPrice.multiply(gasLimit)));
        }
        updateGasUi();
    }

    /**
     * The replacement must pay more than the original; below that, ten percent over it is taken.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateGasUi() {
        BigInteger originalGasPrice = getOriginalGasPrice();
        if (originalGasPrice != null && (acceleratedGasPrice == null || acceleratedGasPrice.compareTo(originalGasPrice) <= 0)) {
            acceleratedGasPrice = originalGasPrice.multiply(BigInteger.valueOf(11)).divide(BigInteger.TEN);
        }
        BigInteger gasLimit = getGasLimit();
        if (acceleratedGasPrice != null && gasLimit != null) {
            tvAfterFee.setText(formatFee(acceleratedGasPrice.multiply(gasLimit)));
            tvAfterFeeDes.setText(new BigDecimal(acceleratedGasPrice).movePointLeft(9).stripTrailingZeros().toPlainString() + " Gwei");
        }
        if (originalGasPrice != null) {
            tvBeforeFeeDes.setText(new BigDecimal(originalGasPrice).movePointLeft(9).stripTrailingZeros().toPlainString() + " Gwei");
        }
        tvConfirm.setEnabled(txDetail != null && acceleratedGasPrice != null);
    }

    public String formatFee(BigInteger wei) {
        BigDecimal fee = new BigDecimal(wei).movePointLeft(18);
        String text = fee.stripTrailingZeros().toPlainString() + " " + CoinHelper.getSimpleCode(coinCode);
        if (price > 0) {
            text += " ≈ " + Utils.formatFiat(fee.multiply(BigDecimal.valueOf(price)));
        }
        return text;
    }

    public BigInteger getGasLimit() {
        if (txDetail == null || Utils.isEmpty(txDetail.getGasLimit())) {
            return null;
        }
        return new BigInteger(txDetail.getGasLimit());
    }

    public BigInteger getOriginalGasPrice() {
        if (txDetail == null || Utils.isEmpty(txDetail.getGasPrice())) {
            return null;
        }
        return new BigInteger(txDetail.getGasPrice());
    }

    /**
     * Has TxAccelerator build the replacement: it fetches and checks it (a speed-up keeps the original's amount and
     * recipient, a cancel moves nothing and carries no data), asks to confirm its fee, then signs and sends it after
     * the PIN; once sent the caller is told to refresh.
     */
    @UiThread
    public void prepareAccelerate() {
        new TxAccelerator(this, coinCode, txDetail.getFromAddress(), mAcceleratedType != AcceleratedType.cancel,
                txDetail.getAmount(), txHash, txDetail.getToAddress(), acceleratedGasPrice, getGasLimit(), null,
                new TxAccelerator.AccelerateCallback() {
                    @Override
                    public void onSuccess() {
                        finishAccelerated();
                    }

                    /** The replacement the server built failed its check: the user is told why, nothing is sent. */
                    @Override
                    public void onFailure() {
                        ToastUtils.showMessage(EthereumTxAcceleratorActivity.this, mAcceleratedType == AcceleratedType.cancel
                                ? R.string.eth_tx_accelerated_cancel_refused : R.string.eth_tx_accelerated_speed_up_refused);
                    }

                    /** A custom account confirmed the fee: its hardware wallet signs the replacement. */
                    @Override
                    public void onConfirmed(TxService.TxSigningInfo txSigningInfo) {
                        signOnDevice(txSigningInfo);
                    }
                });
    }

    /** Tells the caller to refresh and closes, on the main thread. */
    public void finishAccelerated() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * As the send screens do for a custom account: once its hardware wallet is connected (else after the connector
     * reconnects it), the device signs the replacement; onSigned sends it.
     */
    public void signOnDevice(final TxService.TxSigningInfo info) {
        final Runnable sign = new Runnable() {
            @Override
            public void run() {
                showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
                deviceSigningInfo = info;
                signingHelper = new TxSigningHelper(EthereumTxAcceleratorActivity.this, EthereumTxAcceleratorActivity.this);
                signingHelper.setSignListener(EthereumTxAcceleratorActivity.this);
                progressHelper = new ProgressController(EthereumTxAcceleratorActivity.this);
                signingHelper.signTx(info, Coin.fromValue(coinCode));
            }
        };
        if (HardwareWalletChecker.isConnected()) {
            sign.run();
            return;
        }
        if (bitHdConnector == null) {
            bitHdConnector = new BitHdConnector(this);
        }
        bitHdConnector.showAlertDialog();
        bitHdConnector.setListener(new BitHdConnector.ReconnectListener() {
            @Override
            public void onReconnected() {
                sign.run();
            }
        });
    }

    /** The device signed the replacement (the signature is set on its transaction): it goes as the wallet's key's does. */
    @Override
    public void onSigned(byte[] signedData) {
        progressHelper.dismiss();
        showWaitDialogRes(R.string.eth_tx_accelerated_send_msg);
        sendSignedInBackground(deviceSigningInfo, CoinUtils.toHexString(deviceSigningInfo.unsignedTx
                .getTransaction(Coin.fromValue(coinCode)).getSignature().encodeToDER()));
    }

    /** Not reached: the device hands an Ethereum-family signature to onSigned. */
    @Override
    public void onTxSigned(TxService.TxSigningInfo signingInfo, String signedData) {
    }

    /** The device refused or failed (onFailed has closed the progress): the user is told why. */
    @Override
    public void onError(String error) {
        ToastUtils.showMessage(this, error);
    }

    @Override
    public void onFailed() {
        dismissProgressDialog();
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    @Override
    public void onClosed() {
        dismissProgressDialog();
    }

    /** Sends the replacement the device signed, as TxAccelerator sends one signed with the wallet's key. */
    @Background
    public void sendSignedInBackground(TxService.TxSigningInfo signingInfo, String signedTx) {
        try {
            ApiClient2.getService(TxService.class).sendAccelerateTx(coinCode, txDetail.getFromAddress(), signedTx, signingInfo.unsignedTxId);
            dismissLoading();
            finishAccelerated();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
            ToastUtils.show(this, R.string.network_error);
        }
    }

    @UiThread
    public void dismissLoading() {
        refresher.setRefreshing(false);
        dismissProgressDialog();
    }

    /** Switches between the fastest and the fast gas price. */
    @Click
    public void onAcceleratedGasClick() {
        fastest = !fastest;
        if (minerFee != null) {
            BigDecimal gwei = fastest ? minerFee.getFastestGasPrice() : minerFee.getFastGasPrice();
            acceleratedGasPrice = gwei == null ? null : gwei.movePointRight(9).setScale(0, RoundingMode.UP).toBigInteger();
        }
        updateGasUi();
    }

    @Click
    public void onConfirmClick() {
        if (txDetail == null || acceleratedGasPrice == null) {
            return;
        }
        prepareAccelerate();
    }

    @Click
    public void onQuestionClick() {
        ToastUtils.showMessage(this, R.string.tx_accelerated_remind);
    }

    @Click
    public void onTxHashClick() {
        if (Utils.isEmpty(txHash)) {
            return;
        }
        ClipboardHelper.copy(txHash);
        ToastUtils.showMessage(this, R.string.tx_hash_copy);
    }
}
