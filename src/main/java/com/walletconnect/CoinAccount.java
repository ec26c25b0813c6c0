package com.walletconnect;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;

/** A coin's account key (m / purpose' / coin type' / 0') and the address keys below it. */
public class CoinAccount {
    public final Coin coin;
    private final AltDeterministicKey accountKey;
    private final AltDeterministicKey coinTypeKey;

    public CoinAccount(Coin coin, AltDeterministicKey accountKey) {
        this(coin, accountKey, null);
    }

    /** coinTypeKey, the key one level up (m / purpose' / coin type'), lets other accounts be derived. */
    public CoinAccount(Coin coin, AltDeterministicKey accountKey, AltDeterministicKey coinTypeKey) {
        this.coin = coin;
        this.accountKey = accountKey;
        this.coinTypeKey = coinTypeKey;
    }

    /** The key m / purpose' / coin type' / account' / path / index (account 0 is this account). */
    public AltDeterministicKey derive(int account, HDSeed.Path path, int index) {
        if (account == 0 || coinTypeKey == null) {
            if (account != 0) {
                throw new IllegalStateException("No coin-type key to derive account " + account + " from");
            }
            return deriveKey(path, index);
        }
        return coinTypeKey.derive(account | com.melrofen.bitcoin.hd.DeterministicKey.HARDENED_BIT).derive(path.value())
                .derive(index);
    }

    /**
     * The seed of the ed25519 coins' own key trees (Algorand, Solana): this account's 32-byte
     * private key. The account key stands in for the wallet seed so each coin's tree is its own.
     */
    public com.melrofen.bitcoin.utils.Sha256Hash getSeed() {
        return new com.melrofen.bitcoin.utils.Sha256Hash(accountKey.getPrivKeyBytes());
    }

    /** The key of address index on the given chain (account / path / index). */
    public AltDeterministicKey deriveKey(HDSeed.Path path, int index) {
        return accountKey.derive(path.value()).derive(index);
    }

    /** deriveKey, the key marked with the purpose level its address is to take. */
    public AltDeterministicKey deriveKey(HDSeed.Path path, int index, HDSeed.PurposePathLevel level) {
        AltDeterministicKey key = deriveKey(path, index);
        key.purposePathLevel = level;
        return key;
    }

    /** The key of another account of the coin: m / purpose' / coin type' / account'. */
    public AltDeterministicKey deriveAccount(int account) {
        if (coinTypeKey == null) {
            throw new IllegalStateException("No coin-type key to derive account " + account + " from");
        }
        return coinTypeKey.derive(account | com.melrofen.bitcoin.hd.DeterministicKey.HARDENED_BIT);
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

    /**
     * The account's extended public key. The Ed25519 chains' keys come from this account's private key: Bytom's
     * extended key as HdWallet writes it, and the base58 public key of the first external key of Solana, Algorand
     * and Oasis.
     */
    public String getXpub() {
        if (coin.isBytomChain()) {
            return HdWallet.getAddress(new HdWallet(accountKey.getPrivKeyBytes()).getMasterKey());
        }
        if (coin == Coin.SOLANA) {
            return new SolanaWallet(accountKey.getPrivKeyBytes()).getPublicKey();
        }
        if (coin.isAlgoChain()) {
            return Base58.encode(new AlgorandWallet(accountKey.getPrivKeyBytes()).deriveAccount(HDSeed.Path.External, 0).toPublicKey().getPublicKeyBytes());
        }
        if (coin.isOasis()) {
            return Base58.encode(new OasisWallet(accountKey.getPrivKeyBytes()).getExternalKey().toPublicKey().getPublicKeyBytes());
        }
        return accountKey.toXpub();
    }
}
