package com.walletconnect;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;

/** A coin's account key (m / purpose' / coin type' / 0') and the address keys below it. */
public class CoinAccount {
    public final Coin coin;
    private final AltDeterministicKey accountKey;

    public CoinAccount(Coin coin, AltDeterministicKey accountKey) {
        this.coin = coin;
        this.accountKey = accountKey;
    }

    /** The key of address index on the given chain (account / path / index). */
    public AltDeterministicKey deriveKey(HDSeed.Path path, int index) {
        return accountKey.derive(path.value()).derive(index);
    }

    public AltDeterministicKey getKey(HDSeed.Path path, int index) {
        return deriveKey(path, index);
    }

    public AltDeterministicKey getAddressKey(HDSeed.Path path, int index) {
        return deriveKey(path, index);
    }

    /** The account key itself; it signs the account's login messages. */
    public AltDeterministicKey getKey() {
        return accountKey;
    }

    public AltDeterministicKey getExtendedKey() {
        return accountKey;
    }

    public AltDeterministicKey getSigner() {
        return accountKey;
    }

    /** The account key; its address names the account when it logs in. */
    public AltDeterministicKey getPublicKey() {
        return accountKey;
    }

    /** The account's extended public key. */
    public String getXpub() {
        return accountKey.toXpub();
    }
}
