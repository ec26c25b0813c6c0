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
import com.melrofen.activity.multisig.MultisigOpenFinishActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.model.coin.CoinDetail;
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
import org.spongycastle.util.encoders.Hex;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Pays the multisig service fee with one of the coins the fee can be paid in: an order is made for
 * the chosen coin, the server builds the unsigned payment from the wallet's address, the user
 * confirms amount and fee and enters the PIN, the payment is signed with the wallet seed and handed to the order;
 * the finish screen then follows the order.
 */
@EActivity(R.layout.activity_multisig_open_choose_pay_coin)
public class MultisigOpenChoosePayCoinActivity extends BaseDialogActivity {
    @Extra("coinDetails")
    public ArrayList<CoinDetail> coinDetails;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.btn_next)
    public Button btnNext;

    public CoinDetail selectedCoin;
    /** The order being paid and its amount (smallest unit of the paying coin). */
    public MelrofenMultisigFeeOrder order;
    public BigInteger payAmount;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (coinDetails == null) {
            coinDetails = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PayCoinAdapter());
        btnNext.setEnabled(selectedCoin != null);
    }

    @Click(R.id.btn_next)
    public void onNextClick() {
        if (selectedCoin == null) {
            return;
        }
        showProgress();
        submitCoinDetail(selectedCoin, selectedCoin.getAddress(), null);
    }

    /**
     * Makes the order for the coin and fetches the unsigned payment from fromAddress (the
     * order and payment endpoints are worked out from the finish screen's order, not known).
     */
    @Background
    public void submitCoinDetail(CoinDetail coinDetail, String fromAddress, String txData) {
        try {
            MultisigFeeApi api = ApiClient2.getService(MultisigFeeApi.class);
            order = api.createFeeOrder(coinDetail.getCode(), fromAddress);
            payAmount = new BigDecimal(order.getPayAmount()).movePointRight(coinDetail.getDecimal()).toBigInteger();
            TxService.TxSigningInfo signingInfo = ApiClient2.getService(TxService.class)
                    .getMultisigFeeSigningInfo(order.getOrderId(), fromAddress, txData);
            Coin coin = Coin.fromValue(coinDetail.getCode());
            // the fee per unit: an Ethereum-family payment's gas price
            BigInteger feePerWeight = coin != null && coin.isEthereumOrForkChain() ? signingInfo.getGasPrice() : null;
            dismissProgress();
            signWithCoin(coinDetail, coin, signingInfo.getFee(), feePerWeight, signingInfo);
        } catch (RetrofitError e) {
            dismissProgress();
            showMessage(ApiErrorParser.getErrorMessage(e));
        } catch (RuntimeException e) {
            // e.g. an order without a readable amount
            dismissProgress();
            showMessage(getString(R.string.unknown_failure));
        }
    }

    /**
     * Asks the user to confirm amount and fee; a TRX payment goes on with its transaction, an
     * Ethereum-family one with its unsigned transaction, any other with its inputs to sign.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void signWithCoin(final CoinDetail coinDetail, final Coin coin, final BigInteger defaultFee,
                             final BigInteger defaultFeePerWeight, final TxService.TxSigningInfo signingInfo) {
        final MultisigOpenConfirmDialog dialog = MultisigOpenConfirmDialog_.builder()
                .amount(payAmount)
                .fee(defaultFee)
                // The dialog looks the fee's chain up by this code.
                .address(coinDetail.getCode())
                .decimals(coinDetail.getDecimal())
                .subtitle(coinDetail.getDisplayName())
                .build();
        dialog.setListener(new MultisigOpenConfirmDialog.Listener() {
            @Override
            public void onReject() {
            }

            @Override
            public void onConfirm() {
                String rawTx = signingInfo.unsignedTx == null ? null : signingInfo.unsignedTx.rawUnsignedTx;
                pendingCoin = coinDetail;
                pendingInfo = signingInfo;
                // the wallet's key signs once the PIN is entered
                getActivityResultHelper().verify(new Runnable() {
                    @Override
                    public void run() {
                        if (coin != null && coin.isTrxChain()) {
                            submitTransaction(dialog, coinDetail.getAddress(), signingInfo.getExpireTime(), rawTx);
                        } else if (coin != null && coin.isEthereumOrForkChain()) {
                            createMultisigTx(dialog, defaultFee, defaultFeePerWeight, rawTx);
                        } else {
                            prepareSigningInfo(dialog, coinDetail, payAmount, defaultFee, signingInfo);
                        }
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /** The payment being confirmed, for the steps after the dialog. */
    public CoinDetail pendingCoin;
    public TxService.TxSigningInfo pendingInfo;

    /**
     * An Ethereum-family payment has one unsigned transaction, signed like the others once it is
     * there.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void createMultisigTx(MultisigOpenConfirmDialog dialog, BigInteger defaultFee, BigInteger defaultFeePerWeight, String unsignedTx) {
        if (unsignedTx == null || pendingInfo == null) {
            onRequestMessage(dialog, null);
            return;
        }
        showProgress();
        prepareSigningInfo(dialog, pendingCoin, payAmount, defaultFee, pendingInfo);
    }

    /**
     * Signs the payment with the wallet seed (its inputs, or the whole TRX transaction) and pays
     * the order with it.
     */
    @Background
    public void prepareSigningInfo(MultisigOpenConfirmDialog dialog, CoinDetail coinDetail, BigInteger amount, BigInteger fee,
                                   TxService.TxSigningInfo signingInfo) {
        try {
            Coin coin = Coin.fromValue(coinDetail.getCode());
            String signatures;
            if (coin != null && coin.isTrxChain()) {
                // The paying address is the wallet's first TRX key (account 0, chain 0)
                signatures = Hex.toHexString(TrxTransactionUtils.signWithHdKey(signingInfo.getTransaction(), 0, 0).toByteArray());
            } else {
                signatures = signingInfo.sign(coin);
            }
            MelrofenMultisigFeeOrder paid = ApiClient2.getService(MultisigFeeApi.class)
                    .payFeeOrder(order.getOrderId(), signingInfo.getUnsignedTxId(), signatures);
            onRequestMessage(dialog, paid.getOrderId());
        } catch (RetrofitError e) {
            onRequestError(dialog, e);
        } catch (Exception e) {
            // no seed, or not the seed of the paying address
            onRequestMessage(dialog, null);
        }
    }

    /**
     * TRX: the transaction the server built, with the paying address's bandwidth.
     */
    @Background
    public void submitTransaction(final MultisigOpenConfirmDialog dialog, final String fromAddress, Long expiration, final String txData) {
        final Protocol$Transaction transaction;
        try {
            transaction = Protocol$Transaction.parseFrom(Hex.decode(txData));
        } catch (Exception e) {
            onRequestMessage(dialog, null);
            return;
        }
        AccountQuery.getAccountNet(HexUtils.decode(fromAddress), new AccountQuery.ResultCallback<GrpcAPI$AccountNetMessage>() {
            @Override
            public void onResult(GrpcAPI$AccountNetMessage net) {
                sendTransaction(dialog, null, txData, dialog.fee, transaction, net, fromAddress, null, payAmount,
                        ByteString.EMPTY, true);
            }
        });
    }

    /**
     * TRX: where the free bandwidth doesn't cover the transaction, the fee it burns is shown first
     * (needConfirm); then the transaction is signed with the wallet's key and pays the order.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void sendTransaction(final MultisigOpenConfirmDialog dialog, String sign, final String data, final BigInteger defaultFee,
                                final Protocol$Transaction multisigTransaction, final GrpcAPI$AccountNetMessage accountNet,
                                final String fromAddress, final String toAddress, final BigInteger contractAmount,
                                final ByteString contractData, boolean needConfirm) {
        long freeNet = accountNet == null ? 0 : accountNet.getFreeNetLimit() - accountNet.getFreeNetUsed()
                + accountNet.getNetLimit() - accountNet.getNetUsed();
        if (needConfirm && freeNet < multisigTransaction.getSerializedSize() && defaultFee != null && defaultFee.signum() > 0) {
            ConfirmDialog confirm = ConfirmDialogBuilder.builder()
                    .message(getString(R.string.trx_tx_estimate_resource_consumed_insufficient, getString(R.string.trx_res_title),
                            defaultFee.toString()))
                    .build();
            confirm.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    sendTransaction(dialog, null, data, defaultFee, multisigTransaction, accountNet, fromAddress, toAddress,
                            contractAmount, contractData, false);
                }
            });
            confirm.showDialog(getSupportFragmentManager());
            return;
        }
        showProgress();
        pendingInfo.setTransaction(multisigTransaction);
        prepareSigningInfo(dialog, pendingCoin, contractAmount, defaultFee, pendingInfo);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRequestError(MultisigOpenConfirmDialog dialog, RetrofitError retrofitError) {
        dismissProgress();
        showMessage(ApiErrorParser.getErrorMessage(retrofitError));
    }

    /**
     * The paid order's id opens the finish screen; a null id means the payment failed here.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRequestMessage(MultisigOpenConfirmDialog dialog, String orderId) {
        dismissProgress();
        if (orderId == null) {
            showMessage(getString(R.string.unknown_failure));
            return;
        }
        loadWallet(dialog);
        MultisigOpenFinishActivity_.builderFromContext(this).setMultisigFeeId(Long.valueOf(orderId)).start();
        finish();
    }

    /** Closes the confirm dialog once the payment is handed on. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void loadWallet(MultisigOpenConfirmDialog dialog) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @UiThread
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showProgress() {
        showDefaultWaitDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void dismissProgress() {
        dismissProgressDialog();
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
                    btnNext.setEnabled(true);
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
