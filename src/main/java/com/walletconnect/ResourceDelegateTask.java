/*
 * Worker-thread start of building the transaction for one list index. It decodes the receiver
 * address and looks up the account, and AccountCheckCallback continues from there. Its fields are
 * the state that later construction steps read through outer references, and the next step
 * increments this index.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.trx.DelegateResource;
import com.melrofen.trx.protos.contract.Common$ResourceCode;

import java.util.List;

public class ResourceDelegateTask implements Runnable {
    public final List<DelegateResource> resources;
    public final int index;
    public final TrxResourceDelegate.ConstructCallback callback;
    public final byte[] addressBytes;
    public final Common$ResourceCode resourceCode;
    public final String address;

    public ResourceDelegateTask(List<DelegateResource> resources, int index,
                                TrxResourceDelegate.ConstructCallback callback,
                                byte[] addressBytes,
                                Common$ResourceCode resourceCode,
                                String address) {
        this.resources = resources;
        this.index = index;
        this.callback = callback;
        this.addressBytes = addressBytes;
        this.resourceCode = resourceCode;
        this.address = address;
    }

    @Override
    public void run() {
        final DelegateResource delegate = resources.get(index);
        // The decode happens before the try block, so only exceptions from getAccount become
        // suffix 202.
        byte[] receiverAddress = HexUtils.decode(delegate.getReceiverAddress());

        try {
            // The receiver bytes travel as ownerBytes and later become the receiver argument of
            // delegateResource.
            AccountQuery.getAccount(receiverAddress, new AccountCheckCallback(this, delegate, receiverAddress));
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.error(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (202)");
        }
    }
}
