/*
 * Finds the signing key for a wallet address from the address's recorded info, and returns null
 * for an unknown address. An address imported from a private key takes its key from the stored
 * private keys. Any other address takes the key at its recorded index on the external path of an
 * HD seed account.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.util.AddressPrivateKeyUtils;

/**
 * 根据指定的地址推导私钥。
 */
public class AddressKeyDeriver {

    public static DeterministicKey deriveKey(String address) throws AddressInvalidPrivateKeyException {
        CoinAddressInfo info = CoinAddressChecker.getCoinAddressInfo(address);
        if (info == null) {
            return null;
        }

        Coin coin = Coin.fromValue(address);
        // Presence is checked before the fetch, and a null fetch also counts as invalid, so this
        // branch either returns a key or throws.
        if (info.isPrivateKeyImported()) {
            // 由私钥导入
            if (!AddressPrivateKeyUtils.getInstance().hasPrivateKey(info.getAddress())) {
                throw new AddressInvalidPrivateKeyException();
            }

            DeterministicKey detKey = AddressPrivateKeyUtils.getInstance().getKey(address, info.getAddress());
            if (detKey == null) {
                throw new AddressInvalidPrivateKeyException();
            }
            return detKey;
        } else {
            // The recorded index selects which external key of the account belongs to this
            // address.
            int index = info.getIndex();

            // A token's info names its chain coin; its keys are the chain account's keys.
            if (info.hasCoinValue()) {
                // 合约地址
                Coin parentCoin = Coin.fromValue(info.getCoinValue());
                // A chain coin value that maps to no Coin has no account to derive from, so it is
                // reported as an invalid key.
                if (parentCoin == null) {
                    throw new AddressInvalidPrivateKeyException();
                }

                AltDeterministicKey detKey = HDSeed.getInstance().getAccount(parentCoin)
                        .getKey(HDSeed.Path.External, index);

                return detKey;
            } else {
                AltDeterministicKey detKey = HDSeed.getInstance().getAccount(coin)
                        .getKey(HDSeed.Path.External, index);

                return detKey;
            }
        }
    }
}
