/*
 * Checks a constructed non-transfer transaction, whose first contract must be a
 * DelegateResourceContract. If it is, the transaction goes to the construct callback and the next
 * index is built one second later. Anything else ends the batch with suffix 201.
 */
package com.walletconnect;

import android.util.Log;

import com.melrofen.R;
import com.melrofen.trx.protos.Protocol$Transaction;

public class ConstructTxCallback implements AccountQuery.ResultCallback<Protocol$Transaction> {
    public final AccountCheckCallback outer;

    public ConstructTxCallback(AccountCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Protocol$Transaction data) {
        if (data.getRawData() != null && data.getRawData().getContractCount() != 0
                && data.getRawData().getContract(0).getType() == Protocol$Transaction.Contract.ContractType.DelegateResourceContract) {
            Log.i("constructingTransaction tx size", String.valueOf(data.getSerializedSize()));
            outer.outer.callback.onConstructed(outer.outer.index, data, outer.resource);

            // The next index is this task's index plus one, so items are built one at a time in
            // list order.
            MainHandler.getHandler().postDelayed(new RetryDelegateTask(this), 1000);
        } else {
            Log.i("transaction raw data", HexCodec.encode(data.getRawData().toByteArray()));
            outer.outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (201)");
        }
    }
}
