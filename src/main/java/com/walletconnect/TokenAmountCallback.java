/*
 * Forwards a token balance, or an error message, from TokenRpcClient to the TokenInfoCallback kept
 * in its TokenLookupCallback, adding that lookup's contract address.
 */
package com.walletconnect;

import java.math.BigInteger;

public class TokenAmountCallback implements TokenRpcClient.AmountListener {
    public final TokenLookupCallback lookup;

    public TokenAmountCallback(TokenLookupCallback lookup) {
        this.lookup = lookup;
    }

    @Override
    public void onAmount(BigInteger amount) {
        lookup.callback.onInfo(amount, lookup.contractAddress);
    }

    @Override
    public void error(String e) {
        lookup.callback.error(e);
    }
}
