/*
 * Takes the owner's account-net figures and builds one unsigned delegate-resource transaction for
 * the first receiver. EstimateTxCallback uses its size as the size of every item, and the figures
 * travel along with it.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;

public class AccountNetCallback implements AccountQuery.ResultCallback<GrpcAPI$AccountNetMessage> {
    public final AccountFetchCallback outer;

    public AccountNetCallback(
            AccountFetchCallback outer
    ) {
        this.outer = outer;
    }

    @Override
    public void onResult(final GrpcAPI$AccountNetMessage accountNet) {
        try {
            // Only the first resource's amount is used; the receiver bytes also belong to that
            // first item.
            AccountQuery.delegateResource(
                    outer.addressBytes,
                    outer.ownerBytes,
                outer.outer.resources.get(0).getAmount().longValue(),
                    outer.outer.resourceCode,
                    false,
                    new EstimateTxCallback(this, accountNet));
        } catch (Exception ex) {
            ex.printStackTrace();
            outer.outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_bandwidth_estimate_error));
        }
    }
}
