/*
 * Checks that stored per-chain address records match addresses derived from the wallet's HD keys.
 * It also routes reads, writes and clears of those records to a separate store or preference for
 * each chain family. isSupportedAddress gates most entry points on the current account kind.
 * Derivation branches on whether a Melrofen account is current, which uses HDSeed accounts, or
 * not, which uses HdKeyDeriver and requires a default address for the coin. The file also starts
 * background threads that request transaction signing info and fetch fees for a confirmation
 * dialog.
 */
package com.walletconnect;

import androidx.fragment.app.Fragment;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitExchangeService;
import com.melrofen.api.service.TxService;
import com.melrofen.model.AddressType;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.User;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;

public class CoinAddressChecker {

    /**
     * Returns true when the stored address equals the key derived at its index. Also returns true
     * for coins outside the checked families and for imported keys. Returns false for null info,
     * an empty address, a negative index, an unknown coin, or a non-Melrofen account with no default
     * address for the coin.
     */
    public static boolean isOwnAddress(String toAddress, CoinAddressInfo addressInfo) {
        if (addressInfo == null) return false;

        // When a coin code is set, it replaces the passed address as the string used for family
        // checks and Coin lookup. For example, a token record with a code is judged by that code
        // and not by toAddress.
        String addressForJudging = toAddress;
        if (!Utils.isEmpty(addressInfo.getCoinCode()))
            addressForJudging = addressInfo.getCoinCode();

        // ETC is absent from isSupportedAddress but is still verified here. Any other unsupported
        // string passes as the user's own address.
        if (!isSupportedAddress(addressForJudging) && !CoinHelper.isEtcChain(addressForJudging)) {
            return true;
        }

        // An imported key has no derivation index to check against, so it is accepted as is.
        if (addressInfo.isPrivateKeyImported()) return true;

        // Derivation needs both a stored address to compare with and a non-negative index.
        if (Utils.isEmpty(addressInfo.getAddress()) || addressInfo.getAddressIndex() < 0) {
            return false;
        }

        Coin coin = Coin.fromValue(addressForJudging);
        if (coin == null) {
            return false;
        }
        AltDeterministicKey key;
        // A Melrofen account derives from the HD seed's external chain. Other accounts go through
        // HdKeyDeriver and need a default address for the coin first.
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            key = HDSeed.getInstance().getAccount(coin).getAddressKey(HDSeed.Path.External, addressInfo.getAddressIndex());
        } else {
            if (Utils.isEmpty(WalletManager.getInstance().getDefaultAddress(coin))) {
                return false;
            }
            DeterministicKey deterministicKey = new HdKeyDeriver().deriveNormalChild(HDSeed.Path.External, addressInfo.getAddressIndex(), coin);
            if (deterministicKey == null) {
                return false;
            }
            key = deterministicKey.toAltKey(coin);
        }
        // The result is true only when both strings are non-empty and equal.
        String ownAddress = key.toAddress();
        return !Utils.isEmpty(ownAddress) && !Utils.isEmpty(addressInfo.getAddress())
                && ownAddress.equals(addressInfo.getAddress());
    }

    /**
     * Unlike isOwnAddress, an imported key is checked through AddressPrivateKeyUtils with the
     * fragment, and derivation goes through deriveAddress by family instead of Coin.fromValue. An
     * unsupported address returns true, and a missing record returns false.
     */
    public static boolean isAddressVerifiedByFragment(String address, Fragment fragment) {
        if (!isSupportedAddress(address)) return true;

        CoinAddressInfo addressInfo = getCoinAddressInfo(address);
        if (addressInfo == null) return false;

        if (addressInfo.isPrivateKeyImported()) {
            return AddressPrivateKeyUtils.checkPrivateKey(address, fragment);
        } else {
            if (Utils.isEmpty(addressInfo.getAddress()) || addressInfo.getAddressIndex() < 0) {
                return false;
            }

            String addressForJudging = address;
            if (!Utils.isEmpty(addressInfo.getCoinCode()))
                addressForJudging = addressInfo.getCoinCode();

            String ownAddress = deriveAddress(addressInfo.getAddressIndex(), addressForJudging);
            return !Utils.isEmpty(ownAddress) && ownAddress.equals(addressInfo.getAddress());
        }
    }

    /**
     * Same rules as isAddressVerifiedByFragment, except the private key check receives the
     * activity instead of a fragment.
     */
    public static boolean isAddressVerifiedByCallback(String address, BaseDialogActivity context) {
        if (!isSupportedAddress(address)) return true;

        CoinAddressInfo addressInfo = getCoinAddressInfo(address);
        if (addressInfo == null) return false;

        if (addressInfo.isPrivateKeyImported()) {
            return AddressPrivateKeyUtils.checkPrivateKey(address, context);
        } else {
            if (Utils.isEmpty(addressInfo.getAddress()) || addressInfo.getAddressIndex() < 0) {
                return false;
            }

            String addressForJudging = address;
            if (!Utils.isEmpty(addressInfo.getCoinCode()))
                addressForJudging = addressInfo.getCoinCode();

            String ownAddress = deriveAddress(addressInfo.getAddressIndex(), addressForJudging);
            return !Utils.isEmpty(ownAddress) && ownAddress.equals(addressInfo.getAddress());
        }
    }

    /**
     * Tokens share their base chain's address; for example, any ETH token derives from Coin.ETH at
     * the same index. VNS derives only under a Melrofen account. Returns null when no family
     * matches.
     */
    public static String deriveAddress(int addressIndex, String addressForJudging) {
        // The first matching branch wins. A string that matches more than one family is derived by
        // whichever family is tested first in this order.
        if (CoinHelper.isEthChain(addressForJudging)) {
            return deriveAddressForCoin(Coin.ETH, addressIndex);
        } else if (CoinHelper.isVnsChain(addressForJudging)) {
            if (WalletManager.getInstance().isMelrofenCurrent()) {
                return HDSeed.getInstance().getAccount(Coin.VNS).getAddressKey(HDSeed.Path.External, addressIndex).toAddress();
            } else {
                return null;
            }
        } else if (CoinHelper.isTrxChain(addressForJudging)) {
            return deriveAddressForCoin(Coin.TRX, addressIndex);
        } else if (CoinHelper.isBnbChain(addressForJudging)) {
            return deriveAddressForCoin(Coin.BNB, addressIndex);
        } else if (CoinHelper.isHtChain(addressForJudging)) {
            return deriveAddressForCoin(Coin.HT, addressIndex);
        } else if (CoinHelper.isOktChain(addressForJudging)) {
            return deriveAddressForCoin(Coin.OKT, addressIndex);
        } else if (CoinHelper.isHooChain(addressForJudging)) {
            return deriveAddressForCoin(Coin.HOO, addressIndex);
        } else if (CoinHelper.isEthGoerli(addressForJudging)) {
            return deriveAddressForCoin(Coin.ETHGOERLI, addressIndex);
        } else if (CoinHelper.isEthSepolia(addressForJudging)) {
            return deriveAddressForCoin(Coin.ETHSEPOLIA, addressIndex);
        } else if (CoinHelper.isEtc(addressForJudging)) {
            return deriveAddressForCoin(Coin.ETC, addressIndex);
        }
        return null;
    }

    /**
     * Returns null when a Melrofen account has no HD seed, when a custom account has no default
     * address for the coin, or for any other account kind.
     */
    public static String deriveAddressForCoin(Coin coin, int addressIndex) {
        AltDeterministicKey key;
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            // Without an HD seed there is nothing to derive from, so the result is null.
            if (!User.hasHdSeed()) return null;
            key = HDSeed.getInstance().getAccount(coin).getAddressKey(HDSeed.Path.External, addressIndex);
        } else if (WalletManager.getInstance().isCustomAccount()) {
            if (Utils.isEmpty(WalletManager.getInstance().getDefaultAddress(coin))) {
                return null;
            }
            // Custom accounts always derive on the external path with a normal child. A null key
            // means the coin cannot be derived here.
            DeterministicKey key1 = new HdKeyDeriver().deriveNormalChild(HDSeed.Path.External, addressIndex, coin);
            if (key1 == null) {
                return null;
            }
            key = key1.toAltKey(coin);
        } else {
            return null;
        }
        return key.toAddress();
    }

    /**
     * The sending address for an Ethereum-family coin or token code: the first external address of
     * its main chain coin. The one caller passes it as the "from" of an Ethereum
     * signing request; null as for deriveAddressForCoin.
     */
    public static String getContractAddress(String coinCode) {
        Coin coin = CoinHelper.getMainCoin(coinCode);
        return coin == null ? null : deriveAddressForCoin(coin, 0);
    }

    /**
     * A Melrofen account with the Normal type uses the coin account, except Bytom chains, which use
     * their own deriver. P2WPKH and P2TR use purpose accounts. Other accounts need a default
     * address and derive by type through HdKeyDeriver.
     */
    public static String deriveAddressOfType(HDSeed.Path path, AddressType type, int addressIndex, Coin coin) {
        AltDeterministicKey key;
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            if (type == AddressType.Normal) {
                if (coin != null && coin.isBytomChain()) {
                    // Bytom chains return exportKey's string directly and skip the toAddress call
                    // at the end.
                    return HdWallet.getInstance().exportKey(path, addressIndex, coin.getCode());
                }
                key = HDSeed.getInstance().getAccount(coin).deriveKey(path, addressIndex);
            } else if (type == AddressType.P2WPKH) {
                ECKey key2 = HDSeed.getInstance().getPurposeAccount(coin, HDSeed.PurposePathLevel.P2WPKH).deriveKey(path, addressIndex);
                return key2.toP2wpkhAddress(coin);
            } else if (type == AddressType.P2TR) {
                key = HDSeed.getInstance().getPurposeAccount(coin, HDSeed.PurposePathLevel.P2TR).deriveKey(path, addressIndex);
                return key.toP2trAddress(coin);
            } else {
                // Every other non-normal type is derived as P2SH-P2WPKH
                ECKey key1 = HDSeed.getInstance().getPurposeAccount(coin, HDSeed.PurposePathLevel.P2SHP2WPKH).deriveKey(path, addressIndex);
                return key1.toP2shP2wpkhAddress(coin);
            }
        } else {
            // Every account that is not Melrofen takes this branch and needs a default address for
            // the coin before anything is derived.
            if (Utils.isEmpty(WalletManager.getInstance().getDefaultAddress(coin))) {
                return null;
            }
            DeterministicKey deterministicKey = new HdKeyDeriver().deriveChild(path, addressIndex, type, coin);
            if (deterministicKey == null) {
                return null;
            }
            // Each script type converts the derived key to an alt key and formats it. Unlike the
            // Melrofen branch, any type other than these three ends at the plain toAddress below.
            if (type == AddressType.P2SHP2WPKH) {
                key = deterministicKey.toAltKey(coin);
                return key.toP2shP2wpkhAddress(coin);
            } else if (type == AddressType.P2WPKH) {
                key = deterministicKey.toAltKey(coin);
                return key.toP2wpkhAddress(coin);
            } else if (type == AddressType.P2TR) {
                key = deterministicKey.toAltKey(coin);
                return key.toP2trAddress(coin);
            } else {
                key = deterministicKey.toAltKey(coin);
            }
        }
        return key.toAddress();
    }

    /**
     * Returns the address held by the family's store, or null when the address is unsupported or
     * matches no family. Ethereum is tested first here, while getCoinAddressInfo and the other
     * routers test it last as their fallback. A string matching both ETH and another family
     * therefore resolves to different stores.
     */
    public static String getStoredAddress(String addressForJudging) {
        if (!isSupportedAddress(addressForJudging)) return null;

        if (CoinHelper.isEthChain(addressForJudging)) {
            return AccountManager.getInstance().getAddress();
        } else if (CoinHelper.isVnsChain(addressForJudging)) {
            return VnsAddressStore.getInstance().getAddress();
        } else if (CoinHelper.isTrxChain(addressForJudging)) {
            return AddressProvider.getInstance().getAddress();
        } else if (CoinHelper.isBnbChain(addressForJudging)) {
            return BnbAddressStore.getInstance().getAddress();
        } else if (CoinHelper.isHtChain(addressForJudging)) {
            return CoinAddressStore.getInstance().getAddress();
        } else if (CoinHelper.isOktChain(addressForJudging)) {
            return OktAddressStore.getInstance().getAddress();
        } else if (CoinHelper.isHooChain(addressForJudging)) {
            return HooAddressStore.getInstance().getAddress();
        } else if (CoinHelper.isEthGoerli(addressForJudging)) {
            return AddressInfoStore.getInstance().getAddress();
        } else if (CoinHelper.isEthSepolia(addressForJudging)) {
            return CoinAddressHolder.getInstance().getAddress();
        }
        return null;
    }

    /**
     * Supported strings that match none of the listed families, including plain ETH, read the
     * AccountManager record. Unsupported strings return null.
     */
    public static CoinAddressInfo getCoinAddressInfo(String address) {
        if (!isSupportedAddress(address)) return null;

        if (CoinHelper.isVnsChain(address)) {
            return VnsAddressStore.getInstance().getAddressInfo();
        } else if (CoinHelper.isTrxChain(address)) {
            return AddressProvider.getInstance().getAddressInfo();
        } else if (CoinHelper.isBnbChain(address)) {
            return BnbAddressStore.getInstance().getAddressInfo();
        } else if (CoinHelper.isHtChain(address)) {
            return CoinAddressStore.getInstance().loadInfo();
        } else if (CoinHelper.isOktChain(address)) {
            return OktAddressStore.getInstance().getAddressInfo();
        } else if (CoinHelper.isHooChain(address)) {
            return HooAddressStore.getInstance().getAddressInfo();
        } else if (CoinHelper.isEthGoerli(address)) {
            return AddressInfoStore.getInstance().getAddressInfo();
        } else if (CoinHelper.isEthSepolia(address)) {
            return CoinAddressHolder.getInstance().getCoinAddressInfo();
        } else {
            return AccountManager.getInstance().getAddressInfo();
        }
    }

    /**
     * Returns a boxed index so that null can mean an unsupported address. Family routing matches
     * getCoinAddressInfo.
     */
    public static Integer getAddressIndex(String address) {
        if (!isSupportedAddress(address)) return null;

        if (CoinHelper.isVnsChain(address)) {
            return VnsAddressStore.getInstance().getAddressIndex();
        } else if (CoinHelper.isTrxChain(address)) {
            return AddressProvider.getInstance().getAddressIndex();
        } else if (CoinHelper.isBnbChain(address)) {
            return BnbAddressStore.getInstance().getAddressIndex();
        } else if (CoinHelper.isHtChain(address)) {
            return CoinAddressStore.getInstance().getAddressId();
        } else if (CoinHelper.isOktChain(address)) {
            return OktAddressStore.getInstance().getAddressIndex();
        } else if (CoinHelper.isHooChain(address)) {
            return HooAddressStore.getInstance().getAddressIndex();
        } else if (CoinHelper.isEthGoerli(address)) {
            return AddressInfoStore.getInstance().getAddressId();
        } else if (CoinHelper.isEthSepolia(address)) {
            return CoinAddressHolder.getInstance().getAddressId();
        } else {
            return AccountManager.getInstance().getAddressIndex();
        }
    }

    /**
     * Formats the stored address, not the passed one. TRX uses the alternate format, and every
     * other family uses the default. Null when nothing is stored.
     */
    public static String formatAddress(String address) {
        String storedAddr = CoinAddressChecker.getStoredAddress(address);
        if (Utils.isEmpty(storedAddr)) return null;

        if (CoinHelper.isTrxChain(address))
            return AddressFormatter.formatAlternate(storedAddr);
        return AddressFormatter.format(storedAddr);
    }

    /**
     * VNS, OKT and HOO are supported only while a Melrofen account is current. The other families
     * are supported under every account except Melrofen cold.
     */
    public static boolean isSupportedAddress(String address) {
        return (CoinHelper.isEthChain(address) && !WalletManager.getInstance().isMelrofenColdCurrent())
                || (CoinHelper.isVnsChain(address) && WalletManager.getInstance().isMelrofenCurrent())
                || (CoinHelper.isTrxChain(address) && !WalletManager.getInstance().isMelrofenColdCurrent())
                || (CoinHelper.isBnbChain(address) && !WalletManager.getInstance().isMelrofenColdCurrent())
                || (CoinHelper.isHtChain(address) && !WalletManager.getInstance().isMelrofenColdCurrent())
                || (CoinHelper.isOktChain(address) && WalletManager.getInstance().isMelrofenCurrent())
                || (CoinHelper.isHooChain(address) && WalletManager.getInstance().isMelrofenCurrent())
                || (CoinHelper.isEthGoerli(address) && !WalletManager.getInstance().isMelrofenColdCurrent())
                || (CoinHelper.isEthSepolia(address) && !WalletManager.getInstance().isMelrofenColdCurrent());
    }

    /**
     * Reads the raw preference string for each family directly instead of going through the
     * stores. An absent preference reads as "". Unsupported addresses count as having no stored
     * value and return true.
     */
    public static boolean hasNoStoredValue(String address) {
        if (!isSupportedAddress(address)) {
            return true;
        }

        AppPreferences_ preferences = new AppPreferences_(AppContext.context);
        String storedValue = CoinHelper.isVnsChain(address) ? preferences.vnsAddressInfo().getOr("")
                : CoinHelper.isTrxChain(address) ? preferences.trxAddressInfo().getOr("")
                : CoinHelper.isBnbChain(address) ? preferences.bnbAddressInfo().getOr("")
                : CoinHelper.isHtChain(address) ? preferences.htAddressInfo().getOr("")
                : CoinHelper.isOktChain(address) ? preferences.oktAddressInfo().getOr("")
                : CoinHelper.isHooChain(address) ? preferences.hooAddressInfo().getOr("")
                : CoinHelper.isEthGoerli(address) ? preferences.goerliAddressInfo().getOr("")
                : CoinHelper.isEthSepolia(address) ? preferences.sepoliaAddressInfo().getOr("")
                : preferences.ethAddressInfo().getOr("");

        return Utils.isEmpty(storedValue);
    }

    /**
     * Writes null into the family's preference, falling back to the Ethereum key as
     * hasNoStoredValue does. Unsupported addresses leave preferences untouched.
     */
    public static void clearStoredValue(String address) {
        if (!isSupportedAddress(address)) {
            return;
        }

        AppPreferences_ preferences = new AppPreferences_(AppContext.context);
        if (CoinHelper.isVnsChain(address)) {
            preferences.edit().vnsAddressInfo().put(null).apply();
        } else if (CoinHelper.isTrxChain(address)) {
            preferences.edit().trxAddressInfo().put(null).apply();
        } else if (CoinHelper.isBnbChain(address)) {
            preferences.edit().bnbAddressInfo().put(null).apply();
        } else if (CoinHelper.isHtChain(address)) {
            preferences.edit().htAddressInfo().put(null).apply();
        } else if (CoinHelper.isOktChain(address)) {
            preferences.edit().oktAddressInfo().put(null).apply();
        } else if (CoinHelper.isHooChain(address)) {
            preferences.edit().hooAddressInfo().put(null).apply();
        } else if (CoinHelper.isEthGoerli(address)) {
            preferences.edit().goerliAddressInfo().put(null).apply();
        } else if (CoinHelper.isEthSepolia(address)) {
            preferences.edit().sepoliaAddressInfo().put(null).apply();
        } else {
            preferences.edit().ethAddressInfo().put(null).apply();
        }
    }

    /**
     * Delegates to the same per-family stores the getters read from. Unsupported addresses are
     * ignored without any signal.
     */
    public static void saveAddressInfo(String address, CoinAddressInfo info) {
        if (!isSupportedAddress(address))
            return;

        if (CoinHelper.isVnsChain(address)) {
            VnsAddressStore.getInstance().saveAddressInfo(info);
        } else if (CoinHelper.isTrxChain(address)) {
            AddressProvider.getInstance().saveAddressInfo(info);
        } else if (CoinHelper.isBnbChain(address)) {
            BnbAddressStore.getInstance().saveAddressInfo(info);
        } else if (CoinHelper.isHtChain(address)) {
            CoinAddressStore.getInstance().saveInfo(info);
        } else if (CoinHelper.isOktChain(address)) {
            OktAddressStore.getInstance().saveAddressInfo(info);
        } else if (CoinHelper.isHooChain(address)) {
            HooAddressStore.getInstance().saveAddressInfo(info);
        } else if (CoinHelper.isEthGoerli(address)) {
            AddressInfoStore.getInstance().saveAddressInfo(info);
        } else if (CoinHelper.isEthSepolia(address)) {
            CoinAddressHolder.getInstance().saveCoinAddressInfo(info);
        } else {
            AccountManager.getInstance().saveAddressInfo(info);
        }
    }


    /**
     * fetchSigningInfo invokes these methods on its own background thread, so UI work inside them
     * must be moved to the main thread. onError's two strings carry either the nested error code
     * and message, or the amount and tas that were sent.
     */
    public interface TxSigningCallback {
        void onSuccess(TxService.TxSigningInfo signingInfo);
        void onFailure(RetrofitError error);
        void onError(String gasLimit, String gasPrice);
    }

    /**
     * Requests the transaction signing info on a background thread.
     * On a known create error the callback's onError is used, otherwise onFailure.
     */
    public static void fetchSigningInfo(String coinCode, String to, String memo,
                                       String amount, String tas, String to2,
                                       Boolean showDialog, Boolean confirmSend,
                                       TxSigningCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The amount and tas are sent only when non-empty and not "0". The flag after
                    // to2 is true when either one is empty or "0", and the last flag is true only
                    // when showDialog is set and both are non-empty. Example: amount "0" and tas
                    // "5" send amount null, tas "5", flag true and last flag false.
                    TxService.TxSigningInfo signingInfo =
                        ApiClient2.getService(TxService.class)
                            .createSigningInfo(
                                CoinHelper.getCodePrefix(coinCode),
                                CoinAddressChecker.getStoredAddress(coinCode),
                                to, memo,
                                !Utils.isEmpty(tas) && !tas.equals("0") ? tas : null,
                                !Utils.isEmpty(amount) && !amount.equals("0") ? amount : null,
                                to2, Utils.isEmpty(amount) || amount.equals("0") ||
                                     Utils.isEmpty(tas) || tas.equals("0"),
                                Boolean.valueOf(true),
                                Boolean.valueOf(showDialog && !Utils.isEmpty(tas) && !Utils.isEmpty(amount)));
                    callback.onSuccess(signingInfo);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // Try to parse the error body as CreateError
                    try {
                        // The error body is parsed only for a confirmed send. Otherwise every
                        // RetrofitError goes to onFailure.
                        if (confirmSend) {
                            RenRenBitExchangeService.CreateError err =
                                e.getBodyAs(RenRenBitExchangeService.CreateError.class);
                            if (err != null) {
                                int code = err.getCode().intValue();
                                String errMsg = err.getMessage();
                                // For this code, the message field is itself JSON for
                                // CreateExtraError, and its code and message go to onError. Any
                                // other code reports the request's amount and tas.
                                if (code == 10568 && errMsg != null) {
                                    // Parse the nested error
                                    RenRenBitExchangeService.CreateExtraError extraError =
                                        ApiClient2.gson.fromJson(
                                            errMsg, RenRenBitExchangeService.CreateExtraError.class);
                                    callback.onError(extraError.getErrorCode(), extraError.getErrorMessage());
                                } else {
                                    callback.onError(amount, tas);
                                }
                            } else {
                                callback.onFailure(e);
                            }
                        } else {
                            callback.onFailure(e);
                        }
                    } catch (Exception ex) {
                        // If parsing the body or the nested JSON throws, the original network
                        // error is still reported through onFailure.
                        ex.printStackTrace();
                        callback.onFailure(e);
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches miner fee and price on a background thread, then builds and shows
     * the fee confirmation dialog with its callbacks wired.
     */
    public static void showTransactionConfirm(
            TxService.TxSigningInfo existingSigningInfo,
            BaseDialogActivity activity, String coinCode, String simpleSymbol,
            String sender, long fromAddress, String gasLimit, String fee,
            TxSigningCallback callback) {

        // This method only starts FeeFetchTask on a new thread, so the call returns before any fee
        // data arrives.
        FeeFetchTask task = new FeeFetchTask(
            coinCode, activity, existingSigningInfo,
            fromAddress, gasLimit, fee, simpleSymbol, sender, callback);
        new Thread(task).start();
    }
}
