package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.ByteString;
import com.melrofen.R;
import com.melrofen.activity.passphraseretrieval.PassphraseRetrievalPayFinishActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeType;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.utils.TrxTransactionUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.spongycastle.util.encoders.Hex;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Pays the passphrase retrieval service (PassphraseRetrievalChoosePayCoinActivity_) with one of the
 * coins its price can be paid in, the same way the multisig fee is paid
 * (MultisigOpenChoosePayCoinActivity): an order of the fee type is made for the chosen coin, the
 * server builds the unsigned payment from the wallet's address, the user confirms amount and fee,
 * the payment is signed with the wallet seed and handed to the order; the finish screen then
 * follows the order. (The two binders name their steps differently, so they share no base.)
 */
@EActivity(R.layout.activity_multisig_open_choose_pay_coin)
public class BaseTxActivity extends BaseDialogActivity {
    @Pref
    public AppPreferences_ appPreferences;

    @Extra("coinDetails")
    public ArrayList<CoinDetail> coinDetails;
    @Extra("feeType")
    public PassphraseRetrievalFeeType feeType;
    /** Set by a starter that pays for a retrieval already found; no starter passes them now. */
    @Extra("successXpub")
    public String successXpub;
    @Extra("successPassphrase")
    public String successPassphrase;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.btn_next)
    public Button nextButton;

    public CoinDetail selectedCoin;
    /** The order being paid and its amount (smallest unit of the paying coin). */
    public PassphraseRetrievalFeeOrder order;
    public BigInteger payAmount;
    /** The payment being confirmed, for the steps after the dialog. */
    public CoinDetail pendingCoin;
    public TxService.TxSigningInfo pendingInfo;

    @AfterViews
    public void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (coinDetails == null) {
            coinDetails = new ArrayList<>();
        }
        if (feeType == null) {
            feeType = PassphraseRetrievalFeeType.Open;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PayCoinAdapter());
        nextButton.setEnabled(selectedCoin != null);
    }

    @Click(R.id.btn_next)
    public void onNextClick() {
        if (selectedCoin == null) {
            return;
        }
        nextButton.setEnabled(false);
        showDefaultWaitDialog();
        loadCoinDetail(selectedCoin, selectedCoin.getAddress(), null);
    }

    /**
     * Makes the order for the coin and fetches the unsigned payment from fromAddress (the
     * order and payment endpoints are worked out from the finish screen's order, not known).
     */
    @Background
    public void loadCoinDetail(CoinDetail coinDetail, String fromAddress, String data) {
        try {
            order = ApiClient2.getService(PassphraseFeeApi.class).createFeeOrder(feeType.getValue(), coinDetail.getCode(), fromAddress);
            payAmount = new BigDecimal(order.getPayAmount()).movePointRight(coinDetail.getDecimal()).toBigInteger();
            TxService.TxSigningInfo signingInfo = ApiClient2.getService(TxService.class)
                    .getPassphraseFeeSigningInfo(order.getOrderId(), fromAddress, data);
            Coin coin = Coin.fromValue(coinDetail.getCode());
            onFinishLoading();
            prepareSigning(coinDetail, coin, signingInfo.getFee(), signingInfo);
        } catch (RetrofitError e) {
            onRequestError(null, e);
        } catch (RuntimeException e) {
            // e.g. an order without a readable amount
            onRequestSuccess(null, null);
        }
    }

    /**
     * Asks the user to confirm amount and fee; a TRX payment goes on with its transaction, an
     * Ethereum-family one with its unsigned transaction, any other with its inputs to sign.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void prepareSigning(final CoinDetail coinDetail, final Coin coin, final BigInteger fee, final TxService.TxSigningInfo txSigningInfo) {
        final MultisigOpenConfirmDialog dialog = MultisigOpenConfirmDialog_.builder()
                .amount(payAmount)
                .fee(fee)
                // The dialog looks the fee's chain up by this code.
                .address(coinDetail.getCode())
                .decimals(coinDetail.getDecimal())
                .subtitle(coinDetail.getDisplayName())
                .build();
        dialog.setListener(new MultisigOpenConfirmDialog.Listener() {
            @Override
            public void onReject() {
                onLoadFinished();
            }

            @Override
            public void onConfirm() {
                String rawTx = txSigningInfo.unsignedTx == null ? null : txSigningInfo.unsignedTx.rawUnsignedTx;
                pendingCoin = coinDetail;
                pendingInfo = txSigningInfo;
                if (coin != null && coin.isTrxChain()) {
                    queryAccount(dialog, coinDetail.getAddress(), txSigningInfo.getExpireTime(), rawTx);
                } else if (coin != null && coin.isEthereumOrForkChain()) {
                    onFeeQuoted(dialog, fee, rawTx);
                } else {
                    showDefaultWaitDialog();
                    signTransaction(dialog, coinDetail, payAmount, txSigningInfo);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * An Ethereum-family payment has one unsigned transaction, signed like the others once it is
     * there.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onFeeQuoted(MultisigOpenConfirmDialog dialog, BigInteger fee, String unsignedTx) {
        if (unsignedTx == null || pendingInfo == null) {
            onRequestSuccess(dialog, null);
            return;
        }
        showDefaultWaitDialog();
        signTransaction(dialog, pendingCoin, payAmount, pendingInfo);
    }

    /**
     * Signs the payment with the wallet seed (its inputs, or the whole TRX transaction) and pays
     * the order with it.
     */
    @Background
    public void signTransaction(MultisigOpenConfirmDialog dialog, CoinDetail coinDetail, BigInteger amount, TxService.TxSigningInfo txSigningInfo) {
        try {
            Coin coin = Coin.fromValue(coinDetail.getCode());
            String signatures;
            if (coin != null && coin.isTrxChain()) {
                // The paying address is the wallet's first TRX key (account 0, chain 0)
                signatures = Hex.toHexString(TrxTransactionUtils.signWithHdKey(txSigningInfo.getTransaction(), 0, 0).toByteArray());
            } else {
                signatures = txSigningInfo.sign(coin);
            }
            PassphraseRetrievalFeeOrder paid = ApiClient2.getService(PassphraseFeeApi.class)
                    .payFeeOrder(order.getOrderId(), txSigningInfo.getUnsignedTxId(), signatures);
            onRequestSuccess(dialog, paid.getOrderId());
        } catch (RetrofitError e) {
            onRequestError(dialog, e);
        } catch (Exception e) {
            // no seed, or not the seed of the paying address
            onRequestSuccess(dialog, null);
        }
    }

    /**
     * TRX: the transaction the server built, with the paying address's bandwidth.
     */
    @Background
    public void queryAccount(final MultisigOpenConfirmDialog dialog, final String fromAddress, Long expiration, final String txData) {
        final Protocol$Transaction transaction;
        try {
            transaction = Protocol$Transaction.parseFrom(Hex.decode(txData));
        } catch (Exception e) {
            onRequestSuccess(dialog, null);
            return;
        }
        AccountQuery.getAccountNet(HexUtils.decode(fromAddress), new AccountQuery.ResultCallback<GrpcAPI$AccountNetMessage>() {
            @Override
            public void onResult(GrpcAPI$AccountNetMessage net) {
                broadcastTransaction(dialog, fromAddress, null, dialog.fee, transaction, net, null, txData, payAmount,
                        ByteString.EMPTY, true, dialog.fee);
            }
        });
    }

    /**
     * TRX: where the free bandwidth doesn't cover the transaction, the fee it burns (at most
     * feeLimit) is shown first (needConfirm); then the transaction is signed with the wallet's key
     * and pays the order.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void broadcastTransaction(final MultisigOpenConfirmDialog dialog, final String fromAddress, final String path,
                                     final BigInteger fee, final Protocol$Transaction transaction,
                                     final GrpcAPI$AccountNetMessage accountNet, final String nodeRpcUrl, final String data,
                                     final BigInteger amount, final ByteString contractData, boolean needConfirm,
                                     final BigInteger feeLimit) {
        long freeNet = accountNet == null ? 0 : accountNet.getFreeNetLimit() - accountNet.getFreeNetUsed()
                + accountNet.getNetLimit() - accountNet.getNetUsed();
        if (needConfirm && freeNet < transaction.getSerializedSize() && feeLimit != null && feeLimit.signum() > 0) {
            ConfirmDialog confirm = ConfirmDialogBuilder.builder()
                    .message(getString(R.string.trx_tx_estimate_resource_consumed_insufficient, getString(R.string.trx_res_title),
                            feeLimit.toString()))
                    .build();
            confirm.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    nextButton.setEnabled(false);
                    broadcastTransaction(dialog, fromAddress, path, fee, transaction, accountNet, nodeRpcUrl, data, amount,
                            contractData, false, feeLimit);
                }
            });
            onLoadFinished();
            confirm.showDialog(getSupportFragmentManager());
            return;
        }
        showDefaultWaitDialog();
        pendingInfo.setTransaction(transaction);
        signTransaction(dialog, pendingCoin, amount, pendingInfo);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRequestError(MultisigOpenConfirmDialog dialog, RetrofitError retrofitError) {
        onLoadFinished();
        ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(retrofitError));
    }

    /**
     * The paid order's id opens the finish screen; a null id means the payment failed here.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRequestSuccess(MultisigOpenConfirmDialog dialog, String orderId) {
        onLoadFinished();
        if (orderId == null) {
            ToastUtils.showToast(this, getString(R.string.unknown_failure));
            return;
        }
        onRequestCompleted(dialog);
        PassphraseRetrievalPayFinishActivity_.intentBuilder(this)
                .extraPasswordCrackedBillId(Long.valueOf(orderId))
                .extraIsShowOpenNext(true)
                .start();
        finish();
    }

    /** Closes the confirm dialog once the payment is handed on. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRequestCompleted(MultisigOpenConfirmDialog dialog) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** The unsigned payment is loaded: the wait ends before the confirm dialog. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onFinishLoading() {
        dismissProgressDialog();
    }

    /** The payment step is over (paid, failed or rejected): the wait ends and next is usable again. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onLoadFinished() {
        dismissProgressDialog();
        if (nextButton != null) {
            nextButton.setEnabled(selectedCoin != null);
        }
    }

    public class PayCoinAdapter extends RecyclerView.Adapter<MultisigChooseCoinActivity.CoinHolder> {
        @Override
        public MultisigChooseCoinActivity.CoinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MultisigChooseCoinActivity.CoinHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_multisig_choose_coin, parent, false));
        }

        @Override
        public void onBindViewHolder(MultisigChooseCoinActivity.CoinHolder holder, int position) {
            final CoinDetail coinDetail = coinDetails.get(position);
            holder.coinView.setText(coinDetail.getDisplayName());
            holder.desView.setText(coinDetail.getCode());
            holder.itemView.setSelected(coinDetail == selectedCoin);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCoin = coinDetail;
                    nextButton.setEnabled(true);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return coinDetails.size();
        }
    }
}
