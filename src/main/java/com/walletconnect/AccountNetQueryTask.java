/*
 * Starts the bandwidth estimate on a new thread by decoding the owner address and the first
 * receiver address and looking up the receiver account. The chain then runs through
 * AccountFetchCallback, AccountNetCallback, EstimateTxCallback and EstimateBandwidthCallback. Each
 * of them reads these fields through its outer references.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.trx.DelegateResource;
import com.melrofen.trx.protos.contract.Common$ResourceCode;

import java.util.List;

public class AccountNetQueryTask implements Runnable {
    public final String address;
    public final List<DelegateResource> resources;
    public final TrxResourceDelegate.EstimateCallback callback;
    public final Common$ResourceCode resourceCode;

    public AccountNetQueryTask(String address, List<DelegateResource> resources, TrxResourceDelegate.EstimateCallback callback, Common$ResourceCode resourceCode) {
        this.address = address;
        this.resources = resources;
        this.callback = callback;
        this.resourceCode = resourceCode;
    }

    @Override
    public void run() {
        try {
            byte[] fromAddress = HexUtils.decode(address);
            // Only the first receiver is checked. An empty resources list throws here and is
            // reported with suffix 105.
            byte[] toAddress = HexUtils.decode(resources.get(0).getReceiverAddress());
            AccountQuery.getAccount(toAddress, new AccountFetchCallback(this, fromAddress, toAddress));
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.error(AppContext.context.getString(R.string.trx_batch_delegate_bandwidth_estimate_error) + " (105)");
        }
    }
}
