/*
 * Continues the Tron send flow once the sending account has been looked up. A non-null account's
 * balance goes to the activity's checkTrxBalanceAndSend, along with the account path, index,
 * target and amount held by the parent TrxSignCallback. A null account ends the flow with a
 * balance-error toast and a dismissed progress dialog.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

public class AccountBalanceCallback implements AccountQuery.ResultCallback<Protocol$Account> {
    public final TrxSignCallback parent;
    public final GrpcAPI$AccountNetMessage message;
    public final String sourceAddress;
    public final ByteString data;
    public final boolean flag;

    public AccountBalanceCallback(TrxSignCallback outer,
                                  GrpcAPI$AccountNetMessage message,
                                  String sourceAddress,
                                  ByteString data,
                                  boolean flag) {
        this.parent = outer;
        this.message = message;
        this.sourceAddress = sourceAddress;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public void onResult(Protocol$Account result) {
        if (result != null) {
            BigInteger balance = BigInteger.valueOf(result.getBalance());
            // The same queried balance fills both tokenBalanceOrMinRemaining and
            // minBalanceForSend. The parent's amount fills the balance parameter, data becomes
            // receiptAddress, and flag becomes watchOnly.
            parent.owner.checkTrxBalanceAndSend(
                    message, parent.bip44AccountPath, parent.bip44Idx,
                    sourceAddress, parent.toAddress, parent.amount, data, flag, balance, balance);
        } else {
            ToastUtils.showMessage(parent.owner,
                    parent.owner.getString(R.string.request_user_balance_error,
                            Coin.TRX.getSimpleCoincode()));
            parent.owner.dismissProgressDialog();
        }
    }
}
