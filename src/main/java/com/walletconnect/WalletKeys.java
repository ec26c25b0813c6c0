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
        HDSeed seed = HDSeed.getInstance();
        return seed == null ? null : seed.getAccount(coin).derive(accountIndex, path, addressIndex);
    }

    /**
     * The Bytom-chain address at path / addressIndex of the ed25519 key tree grown from the seed's
     * account key accountIndex (HdWallet grows it from account 0); null while there is no wallet.
     */
    public static String deriveBytomAddress(int accountIndex, HDSeed.Path path, int addressIndex, Coin coin) {
        AltDeterministicKey accountKey = loadRootKey(accountIndex, coin);
        return accountKey == null ? null : new HdWallet(accountKey.getPrivKeyBytes()).exportKey(path, addressIndex, coin.getCode());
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

    /** Whether the address is the batch-send contract of the current or a saved custom RPC network. */
    public static boolean containsMultiSendContract(String address) {
        if (Utils.isEmpty(address)) {
            return false;
        }
        java.util.List<com.melrofen.model.customrpc.RPC> rpcs = new ArrayList<>(RpcManager.getInstance().getCustomRpcs());
        rpcs.add(RpcManager.getInstance().getCurrentRpc());
        for (com.melrofen.model.customrpc.RPC rpc : rpcs) {
            if (rpc != null && address.equalsIgnoreCase(rpc.getContractAddress())) {
                return true;
            }
        }
        return false;
    }

    /** A named config value of the server (run off the main thread); null when it has none. */
    public static String getConfig(String key) {
        return ApiClient2.getService(SystemConfigService.class).getConfig(key.toLowerCase(java.util.Locale.ROOT)).getRawValue();
    }

    /** The cross-chain binding contract on Ethereum, once read from the server's config. */
    static volatile String crossChainContract;

    /**
     * The Ethereum contract the Vapor cross-chain binding is sent to and read from (config
     * entry). Off the main thread it is read once from the server; on it, only the
     * value read before (null until then).
     */
    public static String getDefaultAddress() {
        if (crossChainContract == null && android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            try {
                crossChainContract = getConfig("VAPOR_CROSS_CHAIN_CONTRACT");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return crossChainContract;
    }

    /** The EOS accounts instant trades may be paid to (config entry, comma-separated). */
    public static ArrayList<String> getEosReceiveAccounts() {
        return splitAccounts(getConfig("INSTANT_TRADE_EOS_ACCOUNTS"));
    }

    /** The Tron address instant-trade sells are sent to (config entry). */
    public static String getTronReceiveAddress() {
        return getConfig("INSTANT_TRADE_TRON_ADDRESS");
    }

    /** The EOS accounts coin exchange orders may be paid to (config entry, comma-separated). */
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
