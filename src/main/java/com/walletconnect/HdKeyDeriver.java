/*
 * Derives HD keys from serialized key strings that WalletManager holds per address type and coin
 * set. getKeyForType looks up the string and deserializes it into a DeterministicKey. The derive
 * methods then apply a path and, where asked, a child index to that key.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;
import com.melrofen.util.Utils;

public class HdKeyDeriver {
    public static boolean hasAddresses(Coin ... coins) {
        WalletManager walletAccountManager = WalletManager.getInstance();
        // Checks only the Normal address type.
        String xpubKey = walletAccountManager.getAddressByType(AddressType.Normal, coins);
        return (!Utils.isEmpty(xpubKey));
    }
    public DeterministicKey derivePath(HDSeed.Path path, AddressType addressType, Coin ... coins) {
        // Requires a stored key for addressType: getKeyForType returns null when there is none,
        // and its result is used here without a check.
        DeterministicKey xpubKey = getKeyForType(addressType, coins);
        return xpubKey.derive(path.value());
    }

    public DeterministicKey deriveChild(HDSeed.Path path, int childId, AddressType addressType, Coin ... coins) {
        return derivePath(path, addressType, coins).derive(childId);
    }

    /**
     * Shorthand for deriveChild with AddressType.Normal.
     */
    public DeterministicKey deriveNormalChild(HDSeed.Path path, int childId, Coin ... coins) {
        return derivePath(path, AddressType.Normal, coins).derive(childId);
    }

    public DeterministicKey getKeyForType(AddressType addressType, Coin ... coins) {
        WalletManager walletAccountManager = WalletManager.getInstance();
        String xpubKey = walletAccountManager.getAddressByType(addressType, coins);
        if (Utils.isEmpty(xpubKey)) {
            return null;
        }
        DeterministicKey deterministicKey = DeterministicKey.deserialize(xpubKey);
        return deterministicKey;
    }

    public DeterministicKey getNormalKey(Coin ... coins) {
        return getKeyForType(AddressType.Normal, coins);
    }
}
