/*
 * Third step of the token lookup. It decodes the token address from the contract's reply and runs
 * a contract check on it for the screen's coin; TokenAddressCheckCallback compares the outcome.
 */
package com.walletconnect;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.util.Utils;

public class TokenResolveCallback implements RpcRequester.RpcCallback {
    public final TokenQueryCallback parent;

    public TokenResolveCallback(TokenQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String msg) {
        parent.parent.activity.showErrorAndReset(msg);
    }

    @Override
    public void onResult(RPCResult result) {
        String tokenAddress = Token.decodeAddress(result.getResult());
        // When the decoded address is empty, the lookup stops here as a parse failure.
        if (Utils.isEmpty(tokenAddress)) {
            parent.parent.activity.onEnsParseFailed();
            return;
        }
        // The ContractChecker is created on first use and stored on the screen, so later lookups
        // reuse the same instance.
        if (SendSingleTxActivity.getSeedHelper(parent.parent.activity) == null) {
            SendSingleTxActivity.setSeedHelper(parent.parent.activity, new ContractChecker());
        }
        SendSingleTxActivity.getSeedHelper(parent.parent.activity).checkContract(
                parent.parent.activity.coinCode,
                tokenAddress,
                new TokenAddressCheckCallback(this, tokenAddress));
    }
}
