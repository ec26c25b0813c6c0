package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

/**
 * Holds everything needed to sign and broadcast once chain parameters load. fetchTronChainParams
 * creates it from the values gathered during the balance check.
 */
public class UnsendTxChainParamsCallback implements TronChainParameterManager.ChainParameterCallback {
    public final MultisigUnsendTxDetailActivity owner;
    public final Protocol$Transaction transaction;
    public final int accountPath;
    public final int accountIdx;
    public final String sourceAddress;
    public final String toAddress;
    public final BigInteger amount;
    public final ByteString data;
    public final GrpcAPI$AccountNetMessage message;
    public final boolean flag;
    public final BigInteger minBalance;

    public UnsendTxChainParamsCallback(MultisigUnsendTxDetailActivity activity,
                               Protocol$Transaction transaction,
                               int accountPath,
                               int accountIdx,
                               String sourceAddress,
                               String toAddress,
                               BigInteger amount,
                               ByteString data,
                               GrpcAPI$AccountNetMessage message,
                               boolean flag,
                               BigInteger minBalance) {
        this.owner = activity;
        this.transaction = transaction;
        this.accountPath = accountPath;
        this.accountIdx = accountIdx;
        this.sourceAddress = sourceAddress;
        this.toAddress = toAddress;
        this.amount = amount;
        this.data = data;
        this.message = message;
        this.flag = flag;
        this.minBalance = minBalance;
    }

    @Override
    public void onSuccess(TronChainParameterCache cache) {
        // An AddressInvalidPrivateKeyException shows a specific message for coins signed with an
        // imported private key and a generic send failure otherwise.
        try {
            TronTxSender.sendTrxTransaction(transaction, owner.coinCode,
                    accountPath, accountIdx, sourceAddress, toAddress,
                    owner.multisigTx.contractAddress, amount, data,
                    message, flag, minBalance, cache,
                    new TronBroadcastCallback(this, cache));
        } catch (AddressInvalidPrivateKeyException ex) {
            ex.printStackTrace();
            owner.dismissProgressDialog();
            owner.setActionEnabled(true);
            int errorRes = AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(owner.coinCode)
                    ? R.string.ethereum_import_private_key_sign_error
                    : R.string.tx_send_failure;
            ToastUtils.showMessage(owner, owner.getString(errorRes));
        }
    }

    /**
     * Every failure path here closes the progress dialog and re-enables the action button so the
     * user can try again.
     */
    @Override
    public void onFailure() {
        owner.dismissProgressDialog();
        owner.setActionEnabled(true);
        ToastUtils.showMessage(owner, owner.getString(R.string.trx_send_tx_chain_parameters_error));
    }
}
