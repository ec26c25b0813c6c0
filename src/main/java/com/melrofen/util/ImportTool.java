/*
 * Fetches the outputs or balance of an address being imported, and runs address lookups and key
 * registrations against the wallet server, reporting each outcome through callback interfaces. An
 * import stores the coin, address, keys and options in the tool's public fields, then starts a
 * UtxoFetchTask for page 1; that task reads those fields, fills utxos page by page and ends with
 * an ImportResult, assets or an ImportError. The static helpers share one signing handshake: get a
 * server nonce, hash 16 random bytes into nonceHex, sign a message holding both with the seed's
 * signing key and usually a second key, then send the signatures. Callbacks run on the thread that
 * did the network work.
 */
package com.melrofen.util;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import android.app.Application;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.model.AddressType;
import com.melrofen.model.AnotherAssets;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.MyAddress;
import com.melrofen.model.User;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.eos.EosCoinPrivateKey;
import com.melrofen.model.importkey.OmniDetail;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinUtils;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.AddressApi;
import com.walletconnect.CoinHelper;
import com.walletconnect.CoinRegistry;
import com.walletconnect.WalletManager;
import com.walletconnect.CoinAccount;
import com.walletconnect.ApiCallAdapterFactory;
import com.walletconnect.WalletTextUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class ImportTool {

    /**
     * Defaults to BTC; UtxoFetchTask picks its branch from this value, so it must be set before a
     * fetch starts.
     */
    public Coin coin = Coin.BTC;
    /**
     * Copied into ImportResult; startImport may store null here, which getPurposeLevel later
     * reports as Normal.
     */
    public HDSeed.PurposePathLevel purposeLevel;
    /**
     * Only read when an OmniDetail is built for a USDTOMNI result.
     */
    public boolean useSegWit = false;
    /**
     * Queried for outputs and the Omni balance; the Ethereum and VNS branch ignores it and derives
     * its own address from rootKey.
     */
    public String address;
    public ImportCallback callback;
    /**
     * Accumulates outputs across pages: page 1 replaces or clears it and later pages append, so
     * nothing else may reset it while one import is paging.
     */
    public List<RawOut> utxos;
    /**
     * When non-null, BTC and USDTOMNI imports take the multisig path; startImport leaves it
     * unchanged.
     */
    public ArrayList<DeterministicKey> keys;
    /**
     * Used to convert single-key outputs and to derive the Ethereum and VNS address;
     * startImportWithKeys leaves it unchanged.
     */
    public DeterministicKey rootKey;

    public final void startFetch() {
        // Later pages are chained by the FetchNext…PageTask runnables for as long as each page
        // comes back full with 50 entries.
        fetchUtxoPage(1);
    }

    public final void fetchUtxoPage(final int page) {
        // Each page gets its own new thread, yet pages stay in order because the next one is only
        // scheduled after a page has been processed.
        Thread mThread = new Thread(new UtxoFetchTask(this, page));
        mThread.start();
    }

    /**
     * Writes every import field except keys before the worker thread starts, so the task sees all
     * of them.
     */
    public void startImport(Coin _coin, DeterministicKey rootKey, final String _address, HDSeed.PurposePathLevel purposeLevel, boolean useSegWit, final ImportCallback callback) {
        coin = _coin;
        address = _address;
        this.purposeLevel = purposeLevel;
        this.useSegWit = useSegWit;
        this.callback = callback;
        this.rootKey = rootKey;
        startFetch();
    }

    /**
     * Multisig variant: it fixes purposeLevel to Normal and keeps the current rootKey. Only BTC
     * and USDTOMNI read keys when picking their branch, and other coins still convert with
     * rootKey.
     */
    public void startImportWithKeys(Coin coin, ArrayList<DeterministicKey> keys, final String _address, boolean useSegWit, final ImportCallback callback) {
        this.coin = coin;
        this.keys = keys;
        address = _address;
        purposeLevel = HDSeed.PurposePathLevel.Normal;
        this.useSegWit = useSegWit;
        this.callback = callback;
        startFetch();
    }

    /** A client for the explorer at the base URL address (its UTXO and balance APIs). */
    public static Retrofit parseAddressInfo(String address) {
        // A new client is built on each call, and the trailing slash is ensured because Retrofit
        // requires base URLs to end in one.
        return new Retrofit.Builder()
                .baseUrl(WalletTextUtils.ensureTrailingSlash(address))
                .client(ApiClient2.createClient())
                .addConverterFactory(GsonConverterFactory.create(ApiClient2.gson))
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .build();
    }

    /**
     * Only RetrofitError is caught, so any other exception ends the thread without a callback;
     * both callbacks run on the worker thread.
     */
    public static void fetchAssetsAsync(final String coinCode, final String address, final AssetsCallback callback) {
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AnotherAssets assets = ApiClient2.getService(AddressApi.class).getAddressBalance(coinCode, address);
                    callback.onAssets(assets);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }
        });
        mThread.start();
    }

    /**
     * Each import run ends in one of these: onResult for UTXO coins, onAssets for Ethereum or VNS,
     * and onError for the failure cases.
     */
    public interface ImportCallback {
        void onResult(ImportResult result);

        void onError(ImportError error);

        void onAssets(AnotherAssets anotherAssets);
    }

    public interface AssetsCallback {
        void onAssets(AnotherAssets anotherAssets);

        void onError(RetrofitError error);
    }

    /**
     * An inner class, so it needs an enclosing tool and is created as importTool.new
     * ImportResult().
     */
    public class ImportResult {
        public List<RawOut> utxos;
        public HDSeed.PurposePathLevel purposeLevel;
        public String address;
        public String label;
        public ArrayList<OmniDetail> omniDetails;

        /**
         * Sorts the list with RawOut.sort and stamps purposeLevel on each signing key. The RawOut
         * objects and keys passed in are changed in place, and utxos must be non-null for the
         * tagging loop.
         */
        public ImportResult populate(Coin coin, HDSeed.PurposePathLevel purposeLevel, List<RawOut> utxos, ArrayList<OmniDetail> omniDetails) {
            this.purposeLevel = purposeLevel;
            this.utxos = utxos;
            RawOut.sort(this.utxos);
            this.omniDetails = omniDetails;
            // Tag every key with the derivation level it was imported under
            for (RawOut utxo : this.utxos) {
                // Outputs that carry no signing key are left untagged.
                if (utxo.signingKey != null) {
                    utxo.signingKey.purposePathLevel = purposeLevel;
                }
            }
            return this;
        }

        public List<RawOut> getUtxos() {
            return utxos;
        }

        public HDSeed.PurposePathLevel getPurposeLevel() {
            if (purposeLevel == null) {
                return HDSeed.PurposePathLevel.Normal;
            }

            return purposeLevel;
        }

        public ArrayList<OmniDetail> getOmniDetails() {
            return omniDetails;
        }
    }

    /**
     * Blocking: every request runs on the calling thread, so call it from a worker, as
     * resolveCoinAddress does. BTC reads the current user directly, while other coins look it up
     * by code plus the wallet's pending token. An existing address is delivered at once; otherwise
     * it logs in with the coin account's xpub and uses the address that returns. Any exception
     * becomes onError(null), so callbacks must accept a null error.
     */
    public static void fetchAddressForCoin(final Coin coin, final AddressCallback callback) {
        try {
            UserService service = ApiClient2.getService(UserService.class);
            boolean isBTC = CoinHelper.isBtc(coin.code);
            User user;
            if (isBTC) {
                user = service.getUser();
            } else {
                user = service.getUserByCoinEncoded(coin.code, WalletManager.getInstance().getPendingToken());
            }

            if (user != null && user.getAddress() != null) {
                deliverAddress(user, isBTC, callback);
                return;
            }

            HDSeed hdSeed = HDSeed.getInstance();
            CoinAccount coinAccount = hdSeed.getAccount(coin);

            UserService.NonceResult nr = ApiClient2.getService(UserService.class).getLoginNonce(coin.code, coinAccount.getXpub());

            // A fresh client nonce on every call: 16 random bytes, hashed with SHA-256 and
            // hex-encoded.
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            String nonceHex = CoinUtils.toHexString(Sha256Hash.of(bytes).getBytes());

            // Both nonces go into one message, so each signature covers this client nonce together
            // with the server's nonce.
            String message = String.format("bitid://wallet.example/password/%s/nonce/%s", nonceHex, nr.getNonce());
            // pathsig is made with the seed's signing key and keysig with the coin account's
            // signer; both sign the same message and are sent with the xpub.
            String pathsig = hdSeed.getSigningKey().signMessage(message);
            String keysig = coinAccount.getSigner().signMessage(message);

            User result = ApiClient2.getService(UserService.class).login(coin.code, coinAccount.getXpub(), nonceHex, pathsig, keysig);
            if (result != null && result.getAddress() != null) {
                deliverAddress(result, isBTC, callback);
            } else {
                // A login without an address is reported as noAddress, while exceptions below give
                // null.
                callback.onError(ImportError.noAddress);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(null);
        }
    }

    /**
     * Non-BTC addresses and addresses not starting with bc1 are delivered unchanged.
     */
    public static void deliverAddress(User result, boolean isBTC, AddressCallback callback) {
        String addr = result.getAddress();
        // For a bech32 BTC address fall back to the P2SH-wrapped or the legacy address
        if (isBTC && addr.startsWith("bc1")) {
            MyAddress myAddress = result.getMyAddress(AddressType.P2SHP2WPKH);
            // Each lookup is judged by the type it returns. The P2SH-wrapped entry is kept if its
            // type matches, else the Normal entry is tried, thanks to short-circuit evaluation,
            // else the result is noAddress. Example: a bc1 user with only a legacy entry gets that
            // legacy address.
            if (myAddress.getAddressType() != AddressType.P2SHP2WPKH && (myAddress = result.getMyAddress(AddressType.Normal)).getAddressType() != AddressType.Normal) {
                callback.onError(ImportError.noAddress);
                return;
            }
            addr = myAddress.getAddress();
        }
        callback.onAddress(addr);
    }

    public static void resolveCoinAddress(Coin coin, final AddressCallback callback) {
        // Running CoinRedirectTask on a new thread keeps the blocking lookups off the caller's
        // thread, and the callbacks run on that new thread.
        Thread mThread = new Thread(new CoinRedirectTask(coin, callback));
        mThread.start();
    }

    public interface AddressCallback {
        void onError(ImportError error);

        void onAddress(String address);
    }

    /**
     * toString builds the message shown to the user from app string resources, so it needs the
     * application instance to exist.
     */
    public enum ImportError {
        invalidKey, noAssets, noAddress, notSupported, melrofenError, unKnown;
        /**
         * Stored on the enum constant itself, which is a single instance. A reason set once stays
         * on that constant for later uses until it is set again, and only unKnown's toString reads
         * it.
         */
        private String reason;

        public ImportError setReason(String reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public String toString() {
            Application res = MelrofenApplication_.getInstance();
            switch (this) {
                case invalidKey:
                    return res.getString(R.string.import_key_error_invalid_key);
                case melrofenError:
                    return "";
                case noAssets:
                    return res.getString(R.string.import_key_error_no_money);
                case notSupported:
                    return res.getString(R.string.import_key_error_not_supported);
                case unKnown:
                    if (Utils.isEmpty(reason)) {
                        return res.getString(R.string.import_key_error_unknown);
                    } else {
                        return reason;
                    }
            }
            // noAddress and any case not listed fall through to the generic unknown message.
            return res.getString(R.string.import_key_error_unknown);
        }
    }

    /**
     * Sends the public key in hex instead of an xpub, signed with both the seed key and the key
     * itself. A null or empty server list is reported as notSupported, and any exception as
     * onError(null). The compressed copy is made on the caller's thread before the worker starts.
     */
    public static void fetchKeyListAsync(final Coin coin, DeterministicKey key, final KeyListCallback callback) {
        final ECKey existKey;
        // Use a compressed copy of the key
        if (key.isCompressed()) {
            existKey = key;
        } else {
            // Rebuilt from the same private key with compression on, so getPubKey and signMessage
            // use the compressed form.
            existKey = new ECKey(key.getPrivKey(), null, true);
        }

        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HDSeed hdSeed = HDSeed.getInstance();
                    UserService.NonceResult nr = ApiClient2.getService(UserService.class).getLoginNonce(coin.code, CoinUtils.toHexString(existKey.getPubKey()));

                    byte[] bytes = new byte[16];
                    new SecureRandom().nextBytes(bytes);
                    String nonceHex = CoinUtils.toHexString(Sha256Hash.of(bytes).getBytes());

                    String message = String.format("bitid://wallet.example/password/%s/nonce/%s", nonceHex, nr.getNonce());
                    String pathsig = hdSeed.getSigningKey().signMessage(message);
                    String keysig = existKey.signMessage(message);

                    List<String> result = ApiClient2.getService(UserService.class).importOtherAccounts(coin.code, CoinUtils.toHexString(existKey.getPubKey()), nonceHex, pathsig, keysig);
                    if (result != null && result.size() != 0) {
                        callback.onKeys(result);
                    } else {
                        callback.onError(ImportError.notSupported);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(null);
                }
            }
        });
        mThread.start();
    }

    /**
     * Fetches every account for the coin's path code and keeps those whose non-empty name equals
     * an entry in accounts. It attaches a key record to each kept account and saves the kept list.
     * Success is judged by the fetched list being non-empty, and onKeys then receives null rather
     * than names; any exception gives notSupported.
     */
    public static void loadEosAccountsAsync(final Coin coin, final DeterministicKey key, final String addr, final List<String> accounts, final KeyListCallback callback) {
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EosAccountInfo> eosAccounts = ApiClient2.getService(EOSService.class).getAccounts(coin.getCoinPathCode());
                    List<EosAccountInfo> haveAccounts = new ArrayList<>();
                    for (EosAccountInfo eosAccountInfo : eosAccounts) {
                        // Each fetched account is compared with every requested name, so a name
                        // listed twice adds the same account twice.
                        for (String importAccount : accounts) {
                            if (!Utils.isEmpty(eosAccountInfo.getAccountName()) && eosAccountInfo.getAccountName().equals(importAccount)) {
                                // The record holds the coin code, addr and the hex public key of a
                                // compressed copy, which is rebuilt for each match.
                                ECKey existKey = !key.isCompressed() ? new ECKey(key.getPrivKey(), null, true) : key;
                                eosAccountInfo.setPrivateKey(new EosCoinPrivateKey(coin.code, addr, CoinUtils.toHexString(existKey.getPubKey())));
                                haveAccounts.add(eosAccountInfo);
                            }
                        }
                    }
                    if (eosAccounts.size() > 0) {
                        CoinRegistry.saveAccounts(haveAccounts, coin.code);
                        callback.onKeys(null);
                    } else {
                        callback.onError(ImportError.unKnown);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(ImportError.notSupported);
                }
            }
        });
        mThread.start();
    }


    public interface TokenCallback {
        void onError(ImportError error);

        void success();
    }

    /**
     * password is passed as the first argument of both the nonce call and the import call,
     * together with the address from coinAddressInfo. Only the seed's signing key signs here. A
     * false result reports unKnown with the failed-delete text as its reason, and exceptions other
     * than RetrofitError report null.
     */
    public static void verifyPasswordAsync(final String password, final CoinAddressInfo coinAddressInfo, final TokenCallback tokenCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HDSeed hdSeed = HDSeed.getInstance();
                    UserService.NonceResult nr = ApiClient2.getService(UserService.class).getLoginNonce(password, coinAddressInfo.getAddress());

                    byte[] bytes = new byte[16];
                    new SecureRandom().nextBytes(bytes);
                    String nonceHex = CoinUtils.toHexString(Sha256Hash.of(bytes).getBytes());

                    String message = String.format("bitid://wallet.example/password/%s/nonce/%s", nonceHex, nr.getNonce());
                    String pathsig = hdSeed.getSigningKey().signMessage(message);

                    BooleanResult result = ApiClient2.getService(UserService.class).importKey(password, nonceHex, pathsig, coinAddressInfo.getAddress());
                    if (result.getResult()) {
                        tokenCallback.success();
                    } else {
                        tokenCallback.onError(ImportError.unKnown.setReason(AppContext.context.getString(R.string.expie_token_delete_failed)));
                    }
                } catch (RetrofitError e) {
                    // If no message can be extracted from the error, unKnown is reported as is.
                    if (!Utils.isEmpty(ApiErrorParser.getErrorMessage(e))) {
                        tokenCallback.onError(ImportError.unKnown.setReason(ApiErrorParser.getErrorMessage(e)));
                    } else {
                        tokenCallback.onError(ImportError.unKnown);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tokenCallback.onError(null);
                }
            }
        }).start();
    }

    /**
     * Imports the key under the coin the first argument names (the {coin} of the nonce and import paths).
     * intValue is passed to the server unchanged. Only RetrofitError is caught, so other
     * exceptions end the thread without a callback.
     */
    public static void updateAccountStatusAsync(final String address, DeterministicKey key, final Integer intValue, final FlagCallback callback) {
        final ECKey existKey;
        // Use a compressed copy of the key
        if (key.isCompressed()) {
            existKey = key;
        } else {
            existKey = new ECKey(key.getPrivKey(), null, true);
        }

        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HDSeed hdSeed = HDSeed.getInstance();
                    UserService.NonceResult nr = ApiClient2.getService(UserService.class).getLoginNonce(address, CoinUtils.toHexString(existKey.getPubKey()));

                    byte[] bytes = new byte[16];
                    new SecureRandom().nextBytes(bytes);
                    String nonceHex = CoinUtils.toHexString(Sha256Hash.of(bytes).getBytes());

                    String message = String.format("bitid://wallet.example/password/%s/nonce/%s", nonceHex, nr.getNonce());
                    String pathsig = hdSeed.getSigningKey().signMessage(message);
                    String keysig = existKey.signMessage(message);

                    // intValue is sent as the last argument; a null or false result is reported as
                    // notSupported.
                    BooleanResult booleanResult = ApiClient2.getService(UserService.class).importKeyWithXpub(address, CoinUtils.toHexString(existKey.getPubKey()), nonceHex, pathsig, keysig, intValue);
                    if (booleanResult != null && booleanResult.getResult()) {
                        callback.success();
                    } else {
                        callback.onError(ImportError.notSupported);
                    }
                } catch (RetrofitError e) {
                    if (!Utils.isEmpty(ApiErrorParser.getErrorMessage(e))) {
                        callback.onError(ImportError.unKnown.setReason(ApiErrorParser.getErrorMessage(e)));
                    } else {
                        callback.onError(ImportError.unKnown);
                    }
                }
            }
        });
        mThread.start();
    }

    /**
     * onKeys may receive null from loadEosAccountsAsync, and onError may receive null from
     * fetchKeyListAsync.
     */
    public interface KeyListCallback {
        public void onKeys(List<String> keys);

        public void onError(ImportError error);
    }

    public interface FlagCallback {
        public void onError(ImportError error);

        public void success();
    }

}
