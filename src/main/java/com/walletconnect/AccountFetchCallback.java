/*
 * Second step of the bandwidth estimate. It confirms that the first receiver's account exists,
 * then asks for account-net figures and hands both byte arrays on to AccountNetCallback. Failures
 * go to the estimate callback.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.util.Utils;

public class AccountFetchCallback implements AccountQuery.ResultCallback<Protocol$Account> {
    public final AccountNetQueryTask outer;
    /**
     * As AccountNetQueryTask passes them, addressBytes holds the owner address and ownerBytes
     * holds the receiver address.
     */
    public final byte[] addressBytes;
    public final byte[] ownerBytes;

    public AccountFetchCallback(AccountNetQueryTask outer, byte[] addressBytes, byte[] ownerBytes) {
        this.outer = outer;
        this.addressBytes = addressBytes;
        this.ownerBytes = ownerBytes;
    }

    @Override
    public void onResult(Protocol$Account data) {
        if (data == null || data.getAddress() == null || Utils.isEmpty(HexCodec.encode(data.getAddress().toByteArray()))) {
            outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_address_not_exist,
                    AddressFormatter.format(outer.resources.get(0).getReceiverAddress())));
            return;
        }

        try {
            // Account-net figures are requested for addressBytes, the owner, not for the receiver
            // just checked.
            AccountQuery.getAccountNet(addressBytes, new AccountNetCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_bandwidth_estimate_error) + " (107)");
        }
    }
}
