/*
 * Carries a prepared Tron transaction and its send details until the chain parameters arrive, then
 * signs it. For a custom account with a connected hardware wallet, the device signs the SHA-256 of
 * the raw data and TronSignCallback sends the result. With no connected device, a connector dialog
 * is shown instead. Otherwise the transaction is signed with the private key, and
 * TronChainParamCallback goes on to the resource check and broadcast. Failures along these paths
 * dismiss the progress dialog.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

public class TronSendTask implements TronChainParameterManager.ChainParameterCallback {

    public TronSendTask(ExchangeCoinActivity exchangeCoinActivity, Protocol$Transaction transaction, String address, String toAddress, String memo, String tokenSymbol, BigInteger amount, ByteString signature, boolean flag, BigInteger fee, long delay, GrpcAPI$AccountNetMessage accountNet) {
        this.exchangeActivity = exchangeCoinActivity;
        this.transaction = transaction;
        this.address = address;
        this.toAddress = toAddress;
        this.memo = memo;
        this.tokenSymbol = tokenSymbol;
        this.amount = amount;
        this.signature = signature;
        this.flag = flag;
        this.fee = fee;
        this.delay = delay;
        this.accountNet = accountNet;
    }

    public final ExchangeCoinActivity exchangeActivity;

    public final Protocol$Transaction transaction;

    public final String address;

    public final String toAddress;

    public final String memo;

    public final String tokenSymbol;

    public final BigInteger amount;

    public final ByteString signature;

    public final boolean flag;

    public final BigInteger fee;

    public final long delay;

    public final GrpcAPI$AccountNetMessage accountNet;

    @Override
    public void onFailure() {
        exchangeActivity.dismissProgressDialog();
        ToastUtils.showMessage(exchangeActivity, exchangeActivity.getString(R.string.trx_send_tx_chain_parameters_error));
    }

    @Override
    public void onSuccess(TronChainParameterCache cache) {
        // The custom-account branch never uses the cache argument; only the private-key branch
        // passes it on.
        if (WalletManager.getInstance().isCustomAccount()) {
            // Sign on the device when it is connected, otherwise ask to connect it
            if (HardwareWalletChecker.isConnected()) {
                exchangeActivity.showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
                // As the other Tron screens do: the device signs the SHA-256 of the raw data and
                // the signature is attached to the transaction.
                final TronSignCallback signCallback = new TronSignCallback(this);
                new HdSigner(exchangeActivity, new HdSigner.HdSignCallback() {
                    @Override
                    public void onSigned(String signatureHex) {
                        // The hex signature is attached to the stored transaction, and the signed
                        // copy goes to TronSignCallback.onSigned, which sends it.
                        signCallback.onSigned(TrxTransactionUtils.addSignature(transaction, signatureHex));
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling on the device only closes the progress dialog and shows no
                        // message.
                        exchangeActivity.dismissProgressDialog();
                    }

                    @Override
                    public void onError(String message) {
                        exchangeActivity.dismissProgressDialog();
                        ToastUtils.showMessage(exchangeActivity, message);
                    }
                }).sign(AddressProvider.getInstance().getAddressIndex(), CoinUtils.sha256(transaction.getRawData().toByteArray()), Coin.TRX);
                // Returning here keeps the connector dialog below from appearing while the device
                // is signing.
                return;
            }
            // The connector is created once and stored on the activity, so later attempts reuse
            // it.
            if (ExchangeCoinActivity.getBitHdConnector(exchangeActivity) == null) {
                ExchangeCoinActivity.setBitHdConnector(exchangeActivity, new BitHdConnector(exchangeActivity));
            }
            ExchangeCoinActivity.requireBitHdConnector(exchangeActivity).showAlertDialog();
        } else {
            try {
                // The new TronChainParamCallback receives the same cache, so the resource check
                // after signing uses the same chain parameters.
                TransactionBuilder.signWithPrivateKey(this.transaction, this.address, this.toAddress, this.memo, this.tokenSymbol, this.amount, this.signature, this.accountNet, this.flag, this.fee, cache, new TronChainParamCallback(this, cache));
            } catch (AddressInvalidPrivateKeyException e) {
                e.printStackTrace();
                exchangeActivity.dismissProgressDialog();
                int tips;
                // If checkPrivateKey passes for the address, the import-key signing error is
                // shown; otherwise the generic send-failure message is shown.
                if (AddressPrivateKeyUtils.checkPrivateKey(this.address, exchangeActivity)) {
                    tips = R.string.ethereum_import_private_key_sign_error;
                } else {
                    tips = R.string.tx_send_failure;
                }
                ToastUtils.showMessage(exchangeActivity, exchangeActivity.getString(tips));
            }
        }
    }
}
