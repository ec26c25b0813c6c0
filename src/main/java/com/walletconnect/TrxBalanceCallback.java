/*
 * First stage of a two-step check before sending the TRX transaction. It receives the queried
 * account, then asks for chain parameters so TrxChainParameterCallback can compare the balance
 * against the minimum.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.multisig.model.TrxMultisigTx;
import com.melrofen.trx.protos.Protocol$Account;

public class TrxBalanceCallback implements AccountQuery.ResultCallback<Protocol$Account> {
    public final MultisigSetupStep3Activity activity;
    public final int permissionId;
    public final int threshold;
    public final String address;
    /**
     * Supplies the transfer amount and missing amount that the next callback reads.
     */
    public final TrxMultisigTx multisigTx;

    public TrxBalanceCallback(MultisigSetupStep3Activity activity, int permissionId, int threshold, String address, TrxMultisigTx multisigTx) {
        this.activity = activity;
        this.permissionId = permissionId;
        this.threshold = threshold;
        this.address = address;
        this.multisigTx = multisigTx;
    }

    @Override
    public void onResult(Protocol$Account account) {
        // A null account means the balance query failed. A toast naming the TRX coin code is shown
        // and the dialog is closed without any further request.
        if (account != null) {
            // Passing this object along lets the next step read the activity, permission id,
            // threshold, address and transaction from it.
            TronChainParameterManager.getInstance().getChainParameters(new TrxChainParameterCallback(this, account));
        } else {
            ToastUtils.show(this.activity, this.activity.getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
            this.activity.dismissProgressDialog();
        }

    }
}
