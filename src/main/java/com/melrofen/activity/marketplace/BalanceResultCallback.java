/*
 * Receives the batch balance results and writes each one into the activity's coin list by
 * position, then hands control back to the main thread. Result i is parsed as a token balance when
 * token i has a contract, and as a native balance otherwise. A null or negative value leaves that
 * coin's balance unchanged. Both the error path and the result path end in onListLoaded, which
 * releases the load semaphore.
 */
package com.melrofen.activity.marketplace;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.customrpc.method.Balance;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.util.Utils;
import com.walletconnect.MainHandler;
import com.walletconnect.RpcRequester;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class BalanceResultCallback implements RpcRequester.BatchCallback {

    public final BalanceQueryCallback balanceQuery;
    public final List tokens;

    public BalanceResultCallback(BalanceQueryCallback queryCallback, List tokens) {
        balanceQuery = queryCallback;
        this.tokens = tokens;
    }

    @Override
    public void onError(String message) {
        balanceQuery.activity.onListLoaded(balanceQuery.semaphore);
    }

    @Override
    public void onResults(ArrayList<RPCResult> results) {
        Runnable runnable;
        if (results != null && results.size() > 0) {
            // Index i pairs result i with token i and coin i, because the tokens were built from
            // coinList in the same order.
            for (int i = 0; i < results.size(); i++) {
                BigInteger balance;
                if (!Utils.isEmpty(((Token) tokens.get(i)).getContract())) { //Token
                    balance = Token.parseTokenBalance(results.get(i).getResult());
                } else {
                    balance = Balance.parseBalance(results.get(i).getResult());
                }
                if (balance != null && balance.signum() >= 0) {
                    balanceQuery.activity.coinList.get(i).setRawBalance(balance);
                }
            }
            runnable = new BalanceApplyRunnable(this);
        } else {
            runnable = new BalanceEmptyRunnable(this);
        }
        MainHandler.post(runnable);
    }
}
