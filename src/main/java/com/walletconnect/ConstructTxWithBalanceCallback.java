/*
 * Reports a transfer item's constructed transaction and schedules the next index after one second.
 * It does no contract-type check.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;

public class ConstructTxWithBalanceCallback implements AccountQuery.ResultCallback<Protocol$Transaction> {
    public final DelegateBalanceCheckCallback outer;

    public ConstructTxWithBalanceCallback(DelegateBalanceCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Protocol$Transaction data) {
        // The outer chain runs through DelegateBalanceCheckCallback and AccountCheckCallback to
        // the ResourceDelegateTask that holds the index.
        outer.outer.outer.callback.onConstructed(outer.outer.outer.index, data, outer.outer.resource);

        MainHandler.getHandler().postDelayed(new RetryDelegateAfterBalanceTask(this), 1000);
    }
}
