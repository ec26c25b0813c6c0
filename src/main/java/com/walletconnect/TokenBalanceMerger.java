package com.walletconnect;

import com.melrofen.model.coin.CoinDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Token rows of the home page with their current balances: keeps the last list shown for the
 * current chain (the EVM token list), loads balances for a list off the main thread, and merges
 * loaded balances into the rows already shown.
 */
public class TokenBalanceMerger {

    public interface BalancesCallback {
        void onBalances(List<CoinDetail> balances);
    }

    private static TokenBalanceMerger instance;

    private List<CoinDetail> tokens = new ArrayList<>();

    public static synchronized TokenBalanceMerger getInstance() {
        if (instance == null) {
            instance = new TokenBalanceMerger();
        }
        return instance;
    }

    /** The last EVM token list loaded, for showing before a refresh completes. */
    public List<CoinDetail> getLastTokens() {
        return new ArrayList<>(tokens);
    }

    /**
     * Loads the balances of the given rows on a worker thread; the callback gets the rows with
     * their balances on the main thread. Tron rows are read from the node; other chains keep the
     * balance the server listed.
     */
    public void loadBalances(final String coinCode, final List<CoinDetail> coins, final BalancesCallback callback) {
        final List<CoinDetail> rows = new ArrayList<>(coins);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CoinHelper.isTrxChain(coinCode)) {
                    for (CoinDetail coin : rows) {
                        try {
                            Long balance = TronBalanceLoader.balanceOf(coin.getCode());
                            if (balance != null) {
                                coin.setBalance(String.valueOf(balance));
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (CoinHelper.isEvmChain(coinCode)) {
                    tokens = rows;
                }
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBalances(rows);
                    }
                });
            }
        }).start();
    }

    /**
     * The rows of {@code list}, each with the balance of the row in {@code balances} with the same code (a copy of the
     * row: the rows of {@code list} keep theirs, as loadBalances reads them); rows without a match as they are.
     */
    public static List<CoinDetail> mergeBalances(List<CoinDetail> list, List<CoinDetail> balances) {
        if (list == null || balances == null) {
            return list;
        }
        List<CoinDetail> merged = new ArrayList<>();
        for (CoinDetail row : list) {
            CoinDetail shown = row;
            for (CoinDetail balance : balances) {
                if (row.getCode() != null && row.getCode().equals(balance.getCode())) {
                    shown = ApiClient2.gson.fromJson(ApiClient2.gson.toJsonTree(row), CoinDetail.class);
                    shown.setBalance(balance.getBalance().toString());
                    break;
                }
            }
            merged.add(shown);
        }
        return merged;
    }
}
