package com.walletconnect;

import androidx.fragment.app.Fragment;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.User;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;

/**
 * Looks up, derives and stores the wallet's own account address for each coin family. The family
 * is picked from the address or coin code passed in, and branches are tried in a fixed order where
 * the first match wins.
 */
public class CoinAddressChecker {

    /**
     * Returns true when the stored address equals the key derived at its index. Also returns true
     * for coins outside the checked families and for imported keys. Returns false for null info,
     * an empty address, a negative index, an unknown coin, or a non-Melrofen account with no default
     * address for the coin.
     */
    public static boolean isOwnAddress(String toAddress, CoinAddressInfo addressInfo) {
        if (addressInfo == null) return false;

        // A non-empty stored coin code overrides the address when deciding the coin family.
        String addressForJudging = toAddress;
        if (!Utils.isEmpty(addressInfo.getCoinCode()))
            addressForJudging = addressInfo.getCoinCode();

        // The ETC family is not listed by isSupportedAddress, so it is let through here to be
        // derived and compared. Any other unlisted coin is accepted without checking.
        if (!isSupportedAddress(addressForJudging) && !CoinUtils2.isEtcFamily(addressForJudging)) {
            return true;
        }

        // Imported private keys have no HD index to derive from, so they are accepted as they are.
        if (addressInfo.isPrivateKeyImported()) return true;

        // A negative index means there is no derivation slot, so the check fails closed.
        if (Utils.isEmpty(addressInfo.getAddress()) || addressInfo.getAddressIndex() < 0) {
            return false;
        }

        Coin coin = CoinUtils2.detectCoin(addressForJudging);
        if (coin == null) {
            return false;
        }
        AltDeterministicKey key;
        // A Melrofen account derives from the HD seed's external chain. Other accounts go through
        // HdKeyDeriver and need a default address for the coin first.
        if (WalletAccountManager.getInstance().isMelrofenCurrent()) {
            key = HDSeed.getInstance().getAccount(coin).getAddressKey(HDSeed.Path.External, addressInfo.getAddressIndex());
        } else {
            if (Utils.isEmpty(WalletAccountManager.getInstance().getDefaultAddress(coin))) {
                return false;
            }
            DeterministicKey deterministicKey = new HdKeyDeriver().deriveNormalChild(HDSeed.Path.External, addressInfo.getAddressIndex(), coin);
            if (deterministicKey == null) {
                return false;
            }
            key = deterministicKey.toAltKey(coin);
        }
        String ownAddress = key.toAddress();
        // The match is an exact, case-sensitive string comparison.
        return !Utils.isEmpty(ownAddress) && !Utils.isEmpty(addressInfo.getAddress())
                && ownAddress.equals(addressInfo.getAddress());
    }

    /**
     * Addresses outside the supported families pass. Imported keys are checked through the
     * fragment's private-key prompt. HD addresses are derived again and compared with the stored
     * one.
     */
    public static boolean isAddressVerifiedByFragment(String address, Fragment fragment) {
        if (!isSupportedAddress(address)) return true;

        CoinAddressInfo addressInfo = getCoinAddressInfo(address);
        if (addressInfo == null) return false;

        if (addressInfo.isPrivateKeyImported()) {
            return AddressPrivateKeyUtils.verifyPrivateKey(address, fragment);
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
     * Same rules as isAddressVerifiedByFragment, but imported keys are verified inside the given
     * activity.
     */
    public static boolean isAddressVerifiedByCallback(String address, BaseDialogActivity context) {
        if (!isSupportedAddress(address)) return true;

        CoinAddressInfo addressInfo = getCoinAddressInfo(address);
        if (addressInfo == null) return false;

        if (addressInfo.isPrivateKeyImported()) {
            return AddressPrivateKeyUtils.verifyPrivateKeyInActivity(address, context);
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
        if (CoinUtils2.isEthOrEthToken(addressForJudging)) {
            return deriveAddressForCoin(Coin.ETH, addressIndex);
        } else if (CoinUtils2.isVnsFamily(addressForJudging)) {
            if (WalletAccountManager.getInstance().isMelrofenCurrent()) {
                return HDSeed.getInstance().getAccount(Coin.VNS).getAddressKey(HDSeed.Path.External, addressIndex).toAddress();
            } else {
                return null;
            }
        } else if (CoinUtils2.isTrxFamily(addressForJudging)) {
            return deriveAddressForCoin(Coin.TRX, addressIndex);
        } else if (CoinUtils2.isBnbFamily(addressForJudging)) {
            return deriveAddressForCoin(Coin.BNB, addressIndex);
        } else if (CoinUtils2.isHtFamily(addressForJudging)) {
            return deriveAddressForCoin(Coin.HT, addressIndex);
        } else if (CoinUtils2.isOktFamily(addressForJudging)) {
            return deriveAddressForCoin(Coin.OKT, addressIndex);
        } else if (CoinUtils2.isHooFamily(addressForJudging)) {
            return deriveAddressForCoin(Coin.HOO, addressIndex);
        } else if (CoinUtils2.isGoerliCode(addressForJudging)) {
            return deriveAddressForCoin(Coin.ETHGOERLI, addressIndex);
        } else if (CoinUtils2.isSepoliaCode(addressForJudging)) {
            return deriveAddressForCoin(Coin.ETHSEPOLIA, addressIndex);
        } else if (CoinUtils2.isEtcCode(addressForJudging)) {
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
        if (WalletAccountManager.getInstance().isMelrofenCurrent()) {
            if (!User.hasHdSeed()) return null;
            key = HDSeed.getInstance().getAccount(coin).getAddressKey(HDSeed.Path.External, addressIndex);
        } else if (WalletAccountManager.getInstance().isCustomAccount()) {
            if (Utils.isEmpty(WalletAccountManager.getInstance().getDefaultAddress(coin))) {
                return null;
            }
            DeterministicKey key1 = new HdKeyDeriver().deriveNormalChild(HDSeed.Path.External, addressIndex, coin);
            key = key1.toAltKey(coin);
        } else {
            return null;
        }
        return key.toAddress();
    }

    /**
     * A Melrofen account with the Normal type uses the coin account, except Bytom chains, which use
     * their own deriver. P2WPKH and P2TR use purpose accounts. Other accounts need a default
     * address and derive by type through HdKeyDeriver.
     */
    public static String deriveAddressOfType(HDSeed.Path path, AddressType type, int addressIndex, Coin coin) {
        AltDeterministicKey key;
        if (WalletAccountManager.getInstance().isMelrofenCurrent()) {
            if (type == AddressType.Normal) {
                if (coin != null && coin.isBytomChain()) {
                    return BytomAddressDeriver.getInstance().deriveAddress(path, addressIndex, coin.getCode());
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
                ECKey key1 = HDSeed.getCompatInstance().getPurposeAccount(coin, HDSeed.PurposePathLevel.P2SHP2WPKH).deriveKey(path, addressIndex);
                return key1.toP2shP2wpkhAddress(coin);
            }
        } else {
            if (Utils.isEmpty(WalletAccountManager.getInstance().getDefaultAddress(coin))) {
                return null;
            }
            DeterministicKey deterministicKey = new HdKeyDeriver().deriveChild(path, addressIndex, type, coin);
            if (deterministicKey == null) {
                return null;
            }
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
     * Returns null for addresses not supported under the current account, and for families with no
     * store here.
     */
    public static String getStoredAddress(String addressForJudging) {
        if (!isSupportedAddress(addressForJudging)) return null;

        if (CoinUtils2.isEthOrEthToken(addressForJudging)) {
            return AccountManager.getInstance().getAddress();
        } else if (CoinUtils2.isVnsFamily(addressForJudging)) {
            return VnsAddressStore.getInstance().getAddress();
        } else if (CoinUtils2.isTrxFamily(addressForJudging)) {
            return AddressProvider.getInstance().getAddress();
        } else if (CoinUtils2.isBnbFamily(addressForJudging)) {
            return BnbAddressStore.getInstance().getAddress();
        } else if (CoinUtils2.isHtFamily(addressForJudging)) {
            return CoinAddressStore.getInstance().getAddress();
        } else if (CoinUtils2.isOktFamily(addressForJudging)) {
            return OktAddressStore.getInstance().getAddress();
        } else if (CoinUtils2.isHooFamily(addressForJudging)) {
            return HooAddressStore.getInstance().getAddress();
        } else if (CoinUtils2.isGoerliCode(addressForJudging)) {
            return AddressInfoStore.getInstance().getAddress();
        } else if (CoinUtils2.isSepoliaCode(addressForJudging)) {
            return CoinAddressHolder.getInstance().getAddress();
        }
        return null;
    }

    /**
     * ETH and ETH tokens fall into the final else, because they are the only supported family not
     * tested by name. Keep the branch order in step with getAddressIndex and saveAddressInfo so
     * that one address always maps to one store.
     */
    public static CoinAddressInfo getCoinAddressInfo(String address) {
        if (!isSupportedAddress(address)) return null;

        if (CoinUtils2.isVnsFamily(address)) {
            return VnsAddressStore.getInstance().getAddressInfo();
        } else if (CoinUtils2.isTrxFamily(address)) {
            return AddressProvider.getInstance().getAddressInfo();
        } else if (CoinUtils2.isBnbFamily(address)) {
            return BnbAddressStore.getInstance().getAddressInfo();
        } else if (CoinUtils2.isHtFamily(address)) {
            return CoinAddressStore.getInstance().loadInfo();
        } else if (CoinUtils2.isOktFamily(address)) {
            return OktAddressStore.getInstance().getAddressInfo();
        } else if (CoinUtils2.isHooFamily(address)) {
            return HooAddressStore.getInstance().getAddressInfo();
        } else if (CoinUtils2.isGoerliCode(address)) {
            return AddressInfoStore.getInstance().getAddressInfo();
        } else if (CoinUtils2.isSepoliaCode(address)) {
            return CoinAddressHolder.getInstance().getCoinAddressInfo();
        } else {
            return AccountManager.getInstance().getAddressInfo();
        }
    }

    /**
     * Returns null for unsupported addresses, so callers must check before unboxing.
     */
    public static Integer getAddressIndex(String address) {
        if (!isSupportedAddress(address)) return null;

        if (CoinUtils2.isVnsFamily(address)) {
            return VnsAddressStore.getInstance().getAddressIndex();
        } else if (CoinUtils2.isTrxFamily(address)) {
            return AddressProvider.getInstance().getAddressIndex();
        } else if (CoinUtils2.isBnbFamily(address)) {
            return BnbAddressStore.getInstance().getAddressIndex();
        } else if (CoinUtils2.isHtFamily(address)) {
            return CoinAddressStore.getInstance().getAddressId();
        } else if (CoinUtils2.isOktFamily(address)) {
            return OktAddressStore.getInstance().getAddressIndex();
        } else if (CoinUtils2.isHooFamily(address)) {
            return HooAddressStore.getInstance().getAddressIndex();
        } else if (CoinUtils2.isGoerliCode(address)) {
            return AddressInfoStore.getInstance().getAddressId();
        } else if (CoinUtils2.isSepoliaCode(address)) {
            return CoinAddressHolder.getInstance().getAddressId();
        } else {
            return AccountManager.getInstance().getAddressIndex();
        }
    }

    /**
     * Tron addresses use their own formatter. Returns null when nothing is stored.
     */
    public static String formatAddress(String address) {
        String storedAddr = CoinAddressChecker.getStoredAddress(address);
        if (Utils.isEmpty(storedAddr)) return null;

        if (CoinUtils2.isTrxFamily(address))
            return AddressFormatter2.formatTronAddress(storedAddr);
        return AddressFormatter2.formatAddress(storedAddr);
    }

    /**
     * VNS, OKT and HOO are supported only while a Melrofen account is current. The other families
     * are supported under every account except Melrofen cold.
     */
    public static boolean isSupportedAddress(String address) {
        return (CoinUtils2.isEthOrEthToken(address) && !WalletAccountManager.getInstance().isMelrofenColdCurrent())
                || (CoinUtils2.isVnsFamily(address) && WalletAccountManager.getInstance().isMelrofenCurrent())
                || (CoinUtils2.isTrxFamily(address) && !WalletAccountManager.getInstance().isMelrofenColdCurrent())
                || (CoinUtils2.isBnbFamily(address) && !WalletAccountManager.getInstance().isMelrofenColdCurrent())
                || (CoinUtils2.isHtFamily(address) && !WalletAccountManager.getInstance().isMelrofenColdCurrent())
                || (CoinUtils2.isOktFamily(address) && WalletAccountManager.getInstance().isMelrofenCurrent())
                || (CoinUtils2.isHooFamily(address) && WalletAccountManager.getInstance().isMelrofenCurrent())
                || (CoinUtils2.isGoerliCode(address) && !WalletAccountManager.getInstance().isMelrofenColdCurrent())
                || (CoinUtils2.isSepoliaCode(address) && !WalletAccountManager.getInstance().isMelrofenColdCurrent());
    }

    /**
     * Unsupported addresses count as having no stored value. A missing preference reads as an
     * empty string.
     */
    public static boolean hasNoStoredValue(String address) {
        if (!isSupportedAddress(address)) {
            return true;
        }

        AppPreferences preferences = new AppPreferences(AppContext.context);
        String storedValue = CoinUtils2.isVnsFamily(address) ? preferences.vnsAddressInfo().getOr("")
                : CoinUtils2.isTrxFamily(address) ? preferences.trxAddressInfo().getOr("")
                : CoinUtils2.isBnbFamily(address) ? preferences.bnbAddressInfo().getOr("")
                : CoinUtils2.isHtFamily(address) ? preferences.htAddressInfo().getOr("")
                : CoinUtils2.isOktFamily(address) ? preferences.oktAddressInfo().getOr("")
                : CoinUtils2.isHooFamily(address) ? preferences.hooAddressInfo().getOr("")
                : CoinUtils2.isGoerliCode(address) ? preferences.goerliAddressInfo().getOr("")
                : CoinUtils2.isSepoliaCode(address) ? preferences.sepoliaAddressInfo().getOr("")
                : preferences.ethAddressInfo().getOr("");

        return Utils.isEmpty(storedValue);
    }

    /**
     * Writes null to the family's preference entry. Does nothing for unsupported addresses.
     */
    public static void clearStoredValue(String address) {
        if (!isSupportedAddress(address)) {
            return;
        }

        AppPreferences preferences = new AppPreferences(AppContext.context);
        if (CoinUtils2.isVnsFamily(address)) {
            preferences.edit().vnsAddressInfo().put(null).apply();
        } else if (CoinUtils2.isTrxFamily(address)) {
            preferences.edit().trxAddressInfo().put(null).apply();
        } else if (CoinUtils2.isBnbFamily(address)) {
            preferences.edit().bnbAddressInfo().put(null).apply();
        } else if (CoinUtils2.isHtFamily(address)) {
            preferences.edit().htAddressInfo().put(null).apply();
        } else if (CoinUtils2.isOktFamily(address)) {
            preferences.edit().oktAddressInfo().put(null).apply();
        } else if (CoinUtils2.isHooFamily(address)) {
            preferences.edit().hooAddressInfo().put(null).apply();
        } else if (CoinUtils2.isGoerliCode(address)) {
            preferences.edit().goerliAddressInfo().put(null).apply();
        } else if (CoinUtils2.isSepoliaCode(address)) {
            preferences.edit().sepoliaAddressInfo().put(null).apply();
        } else {
            preferences.edit().ethAddressInfo().put(null).apply();
        }
    }

    /**
     * Unsupported addresses are silently ignored.
     */
    public static void saveAddressInfo(String address, CoinAddressInfo info) {
        if (!isSupportedAddress(address))
            return;

        if (CoinUtils2.isVnsFamily(address)) {
            VnsAddressStore.getInstance().saveAddressInfo(info);
        } else if (CoinUtils2.isTrxFamily(address)) {
            AddressProvider.getInstance().saveAddressInfo(info);
        } else if (CoinUtils2.isBnbFamily(address)) {
            BnbAddressStore.getInstance().saveAddressInfo(info);
        } else if (CoinUtils2.isHtFamily(address)) {
            CoinAddressStore.getInstance().saveInfo(info);
        } else if (CoinUtils2.isOktFamily(address)) {
            OktAddressStore.getInstance().saveAddressInfo(info);
        } else if (CoinUtils2.isHooFamily(address)) {
            HooAddressStore.getInstance().saveAddressInfo(info);
        } else if (CoinUtils2.isGoerliCode(address)) {
            AddressInfoStore.getInstance().saveAddressInfo(info);
        } else if (CoinUtils2.isSepoliaCode(address)) {
            CoinAddressHolder.getInstance().saveCoinAddressInfo(info);
        } else {
            AccountManager.getInstance().saveAddressInfo(info);
        }
    }
}
