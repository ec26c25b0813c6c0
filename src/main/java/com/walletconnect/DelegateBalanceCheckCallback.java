package com.walletconnect;

import com.melrofen.R;

import java.math.BigInteger;

/**
 * Checks that the owner can fund a transfer item before building it.
 */
public class DelegateBalanceCheckCallback implements TrxResourceDelegate.BalanceCallback {
    public final AccountCheckCallback outer;

    public DelegateBalanceCheckCallback(AccountCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onBalance(final BigInteger balance) {
        // A balance equal to the amount is enough, and no fee margin is reserved. The balance is
        // never null because fetchTrxBalance substitutes zero.
        if (balance.compareTo(outer.resource.getAmount()) >= 0) {
            try {
                byte[] ownerBytes = HexUtils.decode(outer.resource.getReceiverAddress());

                AccountQuery.transfer2(
                        AccountQuery.buildTransfer(ownerBytes, outer.outer.addressBytes,
                                outer.resource.getAmount().longValue()),
                        false, null, new ConstructTxWithBalanceCallback(this));
            } catch (Exception ex) {
                ex.printStackTrace();
                outer.outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (204)");
            }
        } else {
            // An insufficient balance stops the batch and carries no numeric code.
            outer.outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_trx_balance_insufficient));
        }
    }

    @Override
    public void error(String err) {
        outer.outer.callback.error(err);
    }
}
