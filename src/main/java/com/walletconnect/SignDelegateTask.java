/*
 * Worker-thread step of the signing phase for one transaction. It applies the default expiration
 * to the stored unsigned transaction, signs the result with the default key, and requests the
 * owner's account-net figures so SignAccountCallback can judge bandwidth. Its fields hold the
 * batch state, which the step's later callbacks read through outer links and DelegateTxCallback
 * carries on to the next index. Failures are reported on the main thread.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.DelegateResourceTransaction;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.utils.TrxTransactionUtils;

import java.util.List;

public class SignDelegateTask implements Runnable {
    public final DelegateResourceTransaction resourceTx;
    public final byte[] addressBytes;
    public final Common$ResourceCode resourceCode;
    public final int index;
    public final String address;
    /**
     * When true, a shortfall leads to a balance check and a possible broadcast. When false, it is
     * only reported with the TRX amount needed.
     */
    public final boolean checkBalance;
    public final List<DelegateResourceTransaction> resourceTxs;
    public final TrxResourceDelegate.DelegateStepCallback stepCallback;

    public SignDelegateTask(DelegateResourceTransaction resourceTx,
                            byte[] addressBytes,
                            Common$ResourceCode resourceCode,
                            int index, String address, boolean checkBalance,
                            List<DelegateResourceTransaction> resourceTxs,
                            TrxResourceDelegate.DelegateStepCallback stepCallback) {
        this.resourceTx = resourceTx;
        this.addressBytes = addressBytes;
        this.resourceCode = resourceCode;
        this.index = index;
        this.address = address;
        this.checkBalance = checkBalance;
        this.resourceTxs = resourceTxs;
        this.stepCallback = stepCallback;
    }

    @Override
    public void run() {
        try {
            // The transaction returned by withDefaultExpiration is what gets signed and later
            // broadcast; the stored transaction is not.
            Protocol$Transaction signedTx = TrxTransactionUtils.signWithDefaultKey(
                    AccountQuery.withDefaultExpiration(resourceTx.getTransaction())
            );

            AccountQuery.getAccountNet(addressBytes, new SignAccountCallback(this, signedTx));
        } catch(final AddressInvalidPrivateKeyException ex) {
            ex.printStackTrace();
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    stepCallback.error(AppContext.context.getString(R.string.trx_batch_delegate_signed_transaction_error));
                }
            });
        } catch (final Exception ex) {
            ex.printStackTrace();

            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    stepCallback.error(AppContext.context.getString(R.string.trx_batch_delegate_signed_transaction_error) + "301");
                }
            });
        }
    }
}
