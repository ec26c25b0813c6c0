/*
 * Last step of the token lookup. It compares the contract check's address with the resolved token
 * address, then shows the ENS confirm dialog or reports a parse failure. The activity and the
 * original address come from NodeChainCallback, three parents up.
 */
package com.walletconnect;

import com.melrofen.util.Utils;

public class TokenAddressCheckCallback implements ContractChecker.ContractCheckListener {
    public final TokenResolveCallback parent;
    public final String tokenAddress;

    public TokenAddressCheckCallback(TokenResolveCallback parent, String tokenAddress) {
        this.parent = parent;
        this.tokenAddress = tokenAddress;
    }

    @Override
    public void onResult(boolean valid, String resultAddress) {
        // An empty address on either side skips the comparison; valid goes to the dialog
        // unchanged.
        if (Utils.isEmpty(tokenAddress) || Utils.isEmpty(resultAddress)
                || tokenAddress.toLowerCase().equals(resultAddress.toLowerCase())) {
            parent.parent.parent.activity.showEnsConfirmDialog(parent.parent.parent.address, tokenAddress, valid);
        } else {
            parent.parent.parent.activity.onEnsParseFailed();
        }
    }

    @Override
    public void onError() {
        parent.parent.parent.activity.onEnsParseFailed();
    }
}
