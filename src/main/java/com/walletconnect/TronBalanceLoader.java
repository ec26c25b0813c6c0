package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Account;

import java.math.BigInteger;

/**
 * Balances of the wallet's current Tron address, read from the Tron node: TRX from the account,
 * TRC20 tokens with a balanceOf call. Loaded on a worker thread; the callback runs on the main
 * thread with the balance in base units, or null when it could not be read.
 */
public class TronBalanceLoader {

    public interface BalanceCallback {
        void onBalance(Long balance);
    }

    public static void load(final String coinCode, final BalanceCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Long balance = null;
                try {
                    balance = balanceOf(coinCode);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                final Long result = balance;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBalance(result);
                    }
                });
            }
        }).start();
    }

    public static void loadTrxBalance(BalanceCallback callback) {
        load(Coin.TRX.getCode(), callback);
    }

    /** The node's account message holds no TRC10 asset balances, so those come back null. */
    static Long balanceOf(String coinCode) {
        final String owner = AddressProvider.getInstance().getAddress();
        if (coinCode != null && coinCode.startsWith(Coin.prefixTrxTrc20Code)) {
            final BigInteger[] token = {null};
            AccountQuery.getTokenBalance(coinCode.substring(Coin.prefixTrxTrc20Code.length()), owner, result -> token[0] = result);
            return token[0] == null || token[0].bitLength() > 63 ? null : token[0].longValue();
        }
        if (coinCode != null && coinCode.startsWith(Coin.prefixTrxTrc10Code)) {
            return null;
        }
        final Protocol$Account[] account = {null};
        AccountQuery.getAccount(HexUtils.decode(owner), result -> account[0] = result);
        return account[0] == null ? null : account[0].getBalance();
    }
}
