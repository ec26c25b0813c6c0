/*
 * Handles the account lookup for one receiver while the batch is being built. If the receiver
 * account exists, a non-transfer item gets its delegate-resource transaction built here. A
 * transfer item first has the owner's TRX balance fetched. A missing account or any exception ends
 * the batch through the construct callback's error.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.trx.DelegateResource;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.util.Utils;

public class AccountCheckCallback implements AccountQuery.ResultCallback<Protocol$Account> {
    public final ResourceDelegateTask outer;
    public final DelegateResource resource;
    public final byte[] ownerBytes;

    public AccountCheckCallback(ResourceDelegateTask outer, DelegateResource resource, byte[] ownerBytes) {
        this.outer = outer;
        this.resource = resource;
        this.ownerBytes = ownerBytes;
    }

    @Override
    public void onResult(Protocol$Account data) {
        // An account counts as missing when the result is null, its address is null, or the hex
        // form of its address bytes is empty. The error message names the receiver at the task's
        // current index.
        if (data == null || data.getAddress() == null || Utils.isEmpty(HexCodec.encode(data.getAddress().toByteArray()))) {
            outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_address_not_exist,
                    AddressFormatter.format(outer.resources.get(outer.index).getReceiverAddress())));
            return;
        }


        try {
            if (!resource.isTransfer()) {
                // The owner bytes and the receiver bytes go to delegateResource, and
                // ConstructTxCallback receives the built transaction.
                AccountQuery.delegateResource(outer.addressBytes, ownerBytes,
                    resource.getAmount().longValue(), outer.resourceCode,
                        false, new ConstructTxCallback(this));
            } else {
                // Transfer items continue in DelegateBalanceCheckCallback once the balance
                // arrives.
                TrxResourceDelegate.fetchTrxBalance(outer.address, new DelegateBalanceCheckCallback(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error));
        }
    }
}
