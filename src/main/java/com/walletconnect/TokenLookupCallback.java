package com.walletconnect;

import com.melrofen.util.Utils;

/**
 * Holds the fetchTokenInfo arguments until the RPC host is known, then starts the balance query on
 * it.
 */
public class TokenLookupCallback implements GasUtils.NodeListCallback {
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
    public void onRpcHost(String rpcHost) {
        // An empty host never reaches the RPC client, and the caller gets a fixed error string.
        if (Utils.isEmpty(rpcHost)) {
            callback.error("invalid rpc host");
            return;
        }

        TokenRpcClient.getInstance().fetchBalance(rpcHost, contractAddress, accountAddress, new TokenAmountCallback(this));
    }
}
