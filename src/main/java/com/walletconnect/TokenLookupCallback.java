/*
 * Continues fetchTokenInfo once ChainInfoProvider delivers an RPC host. It requests the account's
 * balance for the contract through TokenRpcClient and routes the reply through
 * TokenAmountCallback, keeping the caller's callback and addresses for that step.
 */
package com.walletconnect;

import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.util.Utils;

public class TokenLookupCallback implements ChainInfoProvider.ChainInfoListener {
    public final EthTokenHelper.TokenInfoCallback callback;
    public final String contractAddress;
    public final String accountAddress;

    public TokenLookupCallback(EthTokenHelper.TokenInfoCallback callback, String contractAddress, String accountAddress) {
        super();
        this.callback = callback;
        this.contractAddress = contractAddress;
        this.accountAddress = accountAddress;
    }

    @Override
    public void onRpcUrl(String rpcHost) {
        // An empty host, including the null passed by onError, ends in a single error message.
        if (Utils.isEmpty(rpcHost)) {
            callback.error("invalid rpc host");
            return;
        }

        TokenRpcClient.getInstance().getBalance(rpcHost, null, accountAddress, contractAddress, new TokenAmountCallback(this));
    }

    /** A node list failure counts as an empty host. */
    @Override
    public void onError(RpcNodeListException e) {
        onRpcUrl(null);
    }
}
