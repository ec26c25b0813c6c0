/*
 * Starts the balance batch for the activity's coin list once the wallet address is known. With an
 * empty address it ends the load at once through onListLoaded. Otherwise it builds one Token per
 * coin, in coinList order, so that BalanceResultCallback can match each result back to the coin at
 * the same index.
 */
package com.melrofen.activity.marketplace;

import com.melrofen.model.customrpc.method.Token;
import com.melrofen.model.swap.Coin;
import com.melrofen.util.Utils;
import com.walletconnect.GasUtils;
import com.walletconnect.RpcRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class BalanceQueryCallback implements GasUtils.AddressCallback {
    public final SwapCoinListActivity activity;
    public final Semaphore semaphore;

    public BalanceQueryCallback(SwapCoinListActivity swapCoinListActivity, Semaphore semaphore) {
        activity = swapCoinListActivity;
        this.semaphore = semaphore;
    }

    @Override
    public void onAddress(String from) {
        if (Utils.isEmpty(from)) {
            activity.onListLoaded(semaphore);
            return;
        }

        List<Token> tokens = new ArrayList<>();

        for (Coin coin : activity.coinList) {
            tokens.add(new Token(coin.getAddress()));
        }

        RpcRequester.getInstance().getBalances(from, activity.listKey, tokens, new BalanceResultCallback(this, tokens));

    }
}
