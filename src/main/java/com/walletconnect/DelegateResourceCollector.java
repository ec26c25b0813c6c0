/*
 * Gathers constructed transactions into one shared list and forwards progress to the result
 * callback through MainHandler. Each constructed transaction is wrapped with the owner, receiver,
 * amount and resource code. Completion hands over the whole list, and errors pass through
 * unchanged.
 */
package com.walletconnect;

import com.melrofen.model.trx.DelegateResource;
import com.melrofen.model.trx.DelegateResourceTransaction;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.contract.Common$ResourceCode;

import java.util.List;

public class DelegateResourceCollector implements TrxResourceDelegate.ConstructCallback {
    public final String address;
    public final Common$ResourceCode resourceCode;
    /**
     * This list is created empty by delegateResources. Items are added in index order because each
     * index starts only after the previous one has reported.
     */
    public final List results;
    public final TrxResourceDelegate.ResultCallback callback;

    public DelegateResourceCollector(
            String address,
            Common$ResourceCode resourceCode,
            List results,
            TrxResourceDelegate.ResultCallback callback
    ) {
        this.address = address;
        this.resourceCode = resourceCode;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        // onAll runs on the main thread even though construction reaches onComplete from a worker
        // thread.
        MainHandler.post(new NotifyCompleteTask(this));
    }

    @Override
    public void onConstructed(final int index, Protocol$Transaction tx,
                              DelegateResource delegate) {
        final DelegateResourceTransaction item = new DelegateResourceTransaction(
                address, delegate.getReceiverAddress(), delegate.getAmount(), resourceCode, tx);
        item.setTransfer(delegate.isTransfer());

        results.add(item);

        // Transfer items stay in the list and reach onAll, but they get no onItem call.
        if (!delegate.isTransfer()) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onItem(index, item);
                }
            });
        }
    }

    @Override
    public void error(final String err) {
        // The message is posted unchanged, so a step's error suffix reaches the caller.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.error(err);
            }
        });
    }
}
