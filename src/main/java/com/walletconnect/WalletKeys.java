package com.walletconnect;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.util.Utils;

import java.util.ArrayList;

/** Keys of the current wallet's seed, located the way the server names a signing key. */
public class WalletKeys {

    /** The key m / 44' / coin type' / accountIndex' / path / addressIndex of the wallet seed. */
    public static AltDeterministicKey deriveKey(int accountIndex, HDSeed.Path path, int addressIndex, Coin coin) {
        return HDSeed.getInstance().getAccount(coin).derive(accountIndex, path, addressIndex);
    }

    /** The wallet seed's account key m / 44' / coin type' / accountIndex'; null while there is no wallet. */
    public static AltDeterministicKey loadRootKey(int accountIndex, Coin coin) {
        HDSeed seed = HDSeed.getInstance();
        return seed == null ? null : seed.getAccount(coin).deriveAccount(accountIndex);
    }

    /** Whether the address is the contract of one of the system's coins (from the cached coin list). */
    public static boolean isContractAddress(String address) {
        java.util.List<com.melrofen.model.coin.CoinDetail> coins = com.melrofen.datacache.systemcoins.SystemCoinsCacheUtil.loadCoins();
        if (Utils.isEmpty(address) || coins == null) {
            return false;
        }
        for (com.melrofen.model.coin.CoinDetail coin : coins) {
            if (address.equalsIgnoreCase(coin.getContractAddress())) {
                return true;
            }
        }
        return false;
    }

    /** A named config value of the server (run off the main thread); null when it has none. */
    public static String getConfig(String key) {
        return ApiClient2.getService(SystemConfigService.class).getConfig(key.toLowerCase()).getRawValue();
    }

    /** The EOS accounts instant trades may be paid to (config entry, comma-separated; key name is a guess). */
    public static ArrayList<String> getEosReceiveAccounts() {
        return splitAccounts(getConfig("INSTANT_TRADE_EOS_ACCOUNTS"));
    }

    /** The EOS accounts coin exchange orders may be paid to (config entry, comma-separated; key name is a guess). */
    public static ArrayList<String> getExchangeAccounts() {
        return splitAccounts(getConfig("EXCHANGE_COIN_EOS_ACCOUNTS"));
    }

    static ArrayList<String> splitAccounts(String value) {
        ArrayList<String> accounts = new ArrayList<>();
        if (!Utils.isEmpty(value)) {
            for (String account : value.split(",")) {
                if (account.trim().length() > 0) {
                    accounts.add(account.trim());
                }
            }
        }
        return accounts;
    }
}
