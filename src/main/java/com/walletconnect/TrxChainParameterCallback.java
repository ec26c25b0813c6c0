/*
 * Second stage of the balance check, which decides whether to send the multisig transaction. It
 * combines the account from TrxBalanceCallback with the fetched chain parameters. A sufficient
 * balance sends the transaction, a low balance shows a not-enough message, and a failed fetch
 * shows an error and closes the dialog.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Account;

import java.math.BigInteger;

public class TrxChainParameterCallback implements TronChainParameterManager.ChainParameterCallback {
    public final TrxBalanceCallback callback;
    public final Protocol$Account account;

    public TrxChainParameterCallback(TrxBalanceCallback callback, Protocol$Account account) {
        this.callback = callback;
        this.account = account;
    }

    @Override
    public void onFailure() {
        MultisigSetupStep3Activity activity = this.callback.activity;
        ToastUtils.show(activity, activity.getString(R.string.trx_send_tx_chain_parameters_error));
        this.callback.activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(TronChainParameterCache chainParams) {
        // The account's balance is widened to BigInteger so it can be compared with the minimum
        // balance and passed along.
        BigInteger balance = BigInteger.valueOf(this.account.getBalance());
        // Null parameters fall through to the not-enough branch. A balance equal to the minimum is
        // sufficient. With a balance of 5 and a minimum of 10, compareTo returns -1, so the
        // not-enough message is shown.
        if (chainParams != null && balance.compareTo(BigInteger.valueOf(chainParams.getMinBalance())) >= 0) {
            MultisigSetupStep3Activity.sendTrxTransactionStatic(this.callback.activity, balance, this.callback.permissionId, this.callback.threshold, this.callback.address, this.callback.multisigTx.getAmount());
        } else {
            // This path reports the transaction's missing amount and leaves the progress dialog
            // open.
            this.callback.activity.showTrxBalanceNotEnough(this.callback.address, this.callback.multisigTx.getMissAmount());
        }

    }
}
