/*
 * Holds a built transaction and its signing inputs while Tron chain parameters load, then signs it
 * once they arrive. The custom-sender path signs with the sender's current entry and a
 * ResourceCheckCallback. The other path uses an AlternateSignCallback. Both listeners read sender,
 * ownerAddress, currentFee and signed back from this object, so it is the shared context for the
 * rest of the send. Key errors and parameter load failures end the batch through notifyError.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

/**
 * Receives the Tron chain parameters and signs the transaction with them.
 * Routes to standard signTransaction for custom-sender mode,
 * or signTransactionFallback for default-address mode.
 */
public class TxChainParamsCallback implements TronChainParameterManager.ChainParameterCallback {
    public final BatchTxSender sender;
    public final Protocol$Transaction transaction;
    /**
     * queueBroadcast passes its senderAddress parameter here. The result callbacks hand this value
     * to BatchTxSender.broadcast.
     */
    public final String ownerAddress;
    public final String senderAddress;
    public final BigInteger fee;
    public final ByteString signature;
    public final GrpcAPI$AccountNetMessage message;
    /**
     * Originates from BatchTxTransaction.isSigned, passed through sendTransaction and
     * queueBroadcast.
     */
    public final boolean signed;
    /**
     * Filled by BatchTxSender.queueBroadcast with the balance loaded in sendTransaction. It is
     * forwarded to signing and to HexUtils.checkResources.
     */
    public final BigInteger currentFee;

    public TxChainParamsCallback(BatchTxSender sender,
                                 Protocol$Transaction transaction,
                                 String ownerAddress,
                                 String senderAddress,
                                 BigInteger fee,
                                 ByteString signature,
                                 GrpcAPI$AccountNetMessage message,
                                 boolean signed,
                                 BigInteger currentFee) {
        this.sender = sender;
        this.transaction = transaction;
        this.ownerAddress = ownerAddress;
        this.senderAddress = senderAddress;
        this.fee = fee;
        this.signature = signature;
        this.message = message;
        this.signed = signed;
        this.currentFee = currentFee;
    }

    @Override
    public void onSuccess(TronChainParameterCache cache) {
        try {
            // The mode flag is read when the parameters arrive, not when this object was built.
            if (this.sender.customSender) {
                TransactionBuilder.signTransaction(
                        this.sender.currentAddress, this.transaction,
                        this.sender.currentAddress.getCoinCode(),
                        this.ownerAddress, this.senderAddress,
                        this.sender.memo,
                        this.fee, this.signature, this.message,
                        this.signed, this.currentFee, cache,
                        new ResourceCheckCallback(this, cache));
            } else {
                TransactionBuilder.signTransactionFallback(
                        this.transaction,
                        this.sender.currentAddress.getCoinCode(),
                        this.ownerAddress, this.senderAddress,
                        this.sender.memo,
                        this.fee, this.signature, this.message,
                        this.signed, this.currentFee, cache,
                        new AlternateSignCallback(this, cache));
            }
        } catch (AddressInvalidPrivateKeyException e) {
            // A key error while signing is logged and shown as the private-key signing message,
            // and no broadcast follows.
            e.printStackTrace();
            this.sender.notifyError(
                    this.sender.getStringFor(R.string.ethereum_import_private_key_sign_error));
        }
    }

    @Override
    public void onFailure() {
        // Without chain parameters nothing is signed, and the batch stops at this entry.
        this.sender.notifyError(
                this.sender.getStringFor(R.string.trx_send_tx_chain_parameters_error));
    }
}
