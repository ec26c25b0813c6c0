/*
 * Handles the broadcast result of one signed transaction and carries the batch state needed to go
 * on with the next index. On success, a non-transfer item is reported as signed. Then either
 * completion is signalled after the last index, or the next index starts one second later. Errors
 * are forwarded on the main thread.
 */
package com.walletconnect;

import com.melrofen.model.trx.DelegateResourceTransaction;
import com.melrofen.trx.protos.contract.Common$ResourceCode;

import java.util.List;

public class DelegateTxCallback implements TrxResourceDelegate.BroadcastCallback {
    public final DelegateResourceTransaction resourceTx;
    public final TrxResourceDelegate.DelegateStepCallback stepCallback;
    public final int index;
    public final List<DelegateResourceTransaction> resourceTxs;
    public final String address;
    public final byte[] addressBytes;
    /**
     * This is the isMainWallet flag of processDelegateAt. When true, a bandwidth shortfall leads
     * to a balance check before broadcasting.
     */
    public final boolean checkBalance;
    public final Common$ResourceCode resourceCode;

    public DelegateTxCallback(DelegateResourceTransaction resourceTx,
                              TrxResourceDelegate.DelegateStepCallback stepCallback, int index,
                              List<DelegateResourceTransaction> resourceTxs,
                              String address, byte[] addressBytes, boolean checkBalance,
                              Common$ResourceCode resourceCode) {
        this.resourceTx = resourceTx;
        this.stepCallback = stepCallback;
        this.index = index;
        this.resourceTxs = resourceTxs;
        this.address = address;
        this.addressBytes = addressBytes;
        this.checkBalance = checkBalance;
        this.resourceCode = resourceCode;
    }

    @Override
    public void onSuccess() {
        if (!resourceTx.isTransfer()) {
            MainHandler.post(new NotifySuccessTask(this));
        }

        // The index is zero-based, so index plus one reaching the size marks the last item; for
        // example, a list of 3 completes after index 2.
        if ((index + 1) >= resourceTxs.size()) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    stepCallback.onComplete();
                }
            });
        } else {
            // NextDelegateTask calls processDelegateAt with index plus one, which starts a new
            // signing thread.
            MainHandler.getHandler().postDelayed(new NextDelegateTask(this), 1000);
        }
    }

    @Override
    public void error(final String err) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                stepCallback.error(err);
            }
        });
    }
}
