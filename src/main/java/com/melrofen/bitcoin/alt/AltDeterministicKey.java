package com.melrofen.bitcoin.alt;

import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;

import org.spongycastle.util.encoders.Hex;

/** A BIP-32 key of one coin: its addresses are the coin's. */
public class AltDeterministicKey extends DeterministicKey {
    public final Coin coin;

    public AltDeterministicKey(DeterministicKey key, Coin coin) {
        super(key.hasPrivKey() ? key.getPrivKey() : null, key.getPubKeyPoint(), key.getChainCode(), key.getDepth(),
                key.getChildNumber(), 0);
        this.coin = coin;
    }

    @Override
    public AltDeterministicKey derive(int index) {
        AltDeterministicKey child = new AltDeterministicKey(super.derive(index), coin);
        child.purposePathLevel = purposePathLevel;
        return child;
    }

    /** The coin's address of this key, in the form its purpose level gives (BIP-44/49/84/86). */
    public String toAddress() {
        if (purposePathLevel == HDSeed.PurposePathLevel.P2TR) {
            return toP2trAddress(coin);
        }
        if (purposePathLevel == HDSeed.PurposePathLevel.P2WPKH) {
            return toP2wpkhAddress(coin);
        }
        if (purposePathLevel == HDSeed.PurposePathLevel.P2SHP2WPKH) {
            return toP2shP2wpkhAddress(coin);
        }
        return toCoinAddress(coin);
    }

    public String getAddress() {
        return toAddress();
    }

    public String getPublicKeyHex() {
        return Hex.toHexString(getPubKey());
    }
}
