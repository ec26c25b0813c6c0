/*
 * Second step of the token lookup. It decodes a contract address from the first call's result,
 * then queries that contract at the same node with the same payload; TokenResolveCallback handles
 * the reply.
 */
package com.walletconnect;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.util.Utils;

public class TokenQueryCallback implements RpcRequester.RpcCallback {
    public final NodeChainCallback parent;
    public final String nodeUrl;

    public TokenQueryCallback(NodeChainCallback parent, String nodeUrl) {
        this.parent = parent;
        this.nodeUrl = nodeUrl;
    }

    @Override
    public void onError(String msg) {
        parent.activity.showErrorAndReset(msg);
    }

    @Override
    public void onResult(RPCResult result) {
        String contractAddress = Token.decodeAddress(result.getResult());
        // When no address can be decoded, the lookup ends as a parse failure and the second call
        // is never made.
        if (Utils.isEmpty(contractAddress)) {
            parent.activity.onEnsParseFailed();
            return;
        }
        RpcRequester.getInstance().sendTokenContractCall(nodeUrl, contractAddress, parent.payload, new TokenResolveCallback(this));
    }
}
