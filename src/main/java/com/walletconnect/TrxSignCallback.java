/*
 * Carries the account path, index, target and amount of a Tron token transfer through
 * TronTxSender's build step. onBuilt looks up the sending account and hands the message, source
 * address, data and flag to AccountBalanceCallback; build errors go to showErrorAndReset.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

public class TrxSignCallback implements TronTxSender.TxBuildCallback {
    public final MultisigUnsendTxDetailActivity owner;
    public final int bip44AccountPath;
    public final int bip44Idx;
    public final String toAddress;
    public final BigInteger amount;

    public TrxSignCallback(MultisigUnsendTxDetailActivity activity, int bip44AccountPath, int bip44Idx, String toAddress, BigInteger amount) {
        this.owner = activity;
        this.bip44AccountPath = bip44AccountPath;
        this.bip44Idx = bip44Idx;
        this.toAddress = toAddress;
        this.amount = amount;
    }

    @Override
    public void onBuilt(Protocol$Transaction transaction,
                          final GrpcAPI$AccountNetMessage message,
                          final boolean flag,
                          final ByteString data,
                          final String sourceAddress) {
        // The lookup key comes from multisigTx.from_address decoded by HexUtils.decode, not from
        // the sourceAddress argument. The built transaction is not passed on, because
        // checkTrxBalanceAndSend later fetches the raw one from the server. Failing to start the
        // lookup shows the balance error and closes the progress dialog.
        byte[] sourceKey = HexUtils.decode(owner.multisigTx.from_address);
        try {
            AccountQuery.getAccount(sourceKey,
                    new AccountBalanceCallback(this, message, sourceAddress, data, flag));
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showMessage(owner,
                    owner.getString(R.string.request_user_balance_error,
                            Coin.TRX.getSimpleCoincode()));
            owner.dismissProgressDialog();
        }
    }

    @Override
    public void onError(String error) {
        owner.showErrorAndReset(error);
    }
}
