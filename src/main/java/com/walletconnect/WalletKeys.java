package com.walletconnect;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;

/** Keys of the current wallet's seed, located the way the server names a signing key. */
public class WalletKeys {

    /** The key m / 44' / coin type' / accountIndex' / path / addressIndex of the wallet seed. */
    public static AltDeterministicKey deriveKey(int accountIndex, HDSeed.Path path, int addressIndex, Coin coin) {
        return HDSeed.getInstance().getAccount(coin).derive(accountIndex, path, addressIndex);
    }
}
