package com.melrofen.bitcoin.hd;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.walletconnect.AppContext;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinAccount;

import org.spongycastle.util.encoders.Hex;

import java.util.ArrayList;
import java.util.List;

/**
 * A wallet's BIP-32 seed: the accounts of each coin, m / purpose' / coin type' / 0', of which the
 * BIP-44 Bitcoin account is the wallet's identity and login key. The wallet's own seed is kept in
 * the preferences as the hex string toString() gives.
 */
public class HDSeed {
    /** The chain below an account: receiving (external) or change (internal) addresses. */
    public enum Path {
        External(0), Internal(1);

        private final int value;

        Path(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static Path fromValue(int value) {
            for (Path path : values()) {
                if (path.value == value) {
                    return path;
                }
            }
            return External;
        }
    }

    /** The purpose level of the path: BIP-44 legacy, BIP-49 nested segwit, BIP-84 segwit, BIP-86 taproot. */
    public enum PurposePathLevel {
        Normal(44), P2SHP2WPKH(49), P2WPKH(84), P2TR(86);

        private final int value;

        PurposePathLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public boolean isSegwit() {
            return this != Normal;
        }
    }

    /** What one signature needs: the hash, where its key sits, and the coin and chain it is for. */
    public static class SigningKeyInfo {
        public final byte[] hash;
        public final Path path;
        public final int index;
        public final PurposePathLevel purposePathLevel;
        public final String coinCode;
        /** BIP-44 coin type of the key's path; -1 takes the coin's own. */
        public final int pathNumber;
        private long chainId;

        public SigningKeyInfo(byte[] hash, Path path, int index, PurposePathLevel purposePathLevel, String coinCode) {
            this(hash, path, index, purposePathLevel, coinCode, -1);
        }

        public SigningKeyInfo(byte[] hash, Path path, int index, PurposePathLevel purposePathLevel, String coinCode,
                              Integer pathNumber) {
            this.hash = hash;
            this.path = path;
            this.index = index;
            this.purposePathLevel = purposePathLevel;
            this.coinCode = coinCode;
            // a signing address without a path number (null) signs under the coin's own
            this.pathNumber = pathNumber == null ? -1 : pathNumber;
        }

        public long getChainId() {
            return chainId;
        }

        public void setChainId(long chainId) {
            this.chainId = chainId;
        }
    }

    /** A key that signs, with the place it came from. */
    public static class SigningKey {
        public final ECKey key;
        public final Path path;
        public final int index;

        public SigningKey(ECKey key, Path path, int index) {
            this.key = key;
            this.path = path;
            this.index = index;
        }
    }

    private static HDSeed instance;

    private final byte[] seed;
    private final PurposePathLevel level;
    private Coin splitCoin;
    /** Set by levelSeed: the coin whose account deriveKey walks (Bitcoin's BIP-44 one when null). */
    private Coin accountCoin;

    /** A seed from its bytes (e.g. the BIP-39 seed of a phrase). */
    public HDSeed(byte[] seed) {
        this(seed, PurposePathLevel.Normal);
    }

    /** A seed from the hex string that toString() gives. */
    public HDSeed(String seedHex) {
        this(Hex.decode(seedHex));
    }

    private HDSeed(byte[] seed, PurposePathLevel level) {
        if (seed == null || seed.length == 0) {
            throw new IllegalArgumentException("Empty seed");
        }
        this.seed = seed;
        this.level = level;
    }

    /** The wallet's own seed, read once from the preferences; null while the wallet has none. */
    public static synchronized HDSeed getInstance() {
        if (instance == null) {
            String stored = new AppPreferences_(AppContext.context).hdSeed().getOr("");
            if (stored == null || stored.length() == 0) {
                return null;
            }
            instance = new HDSeed(stored);
        }
        return instance;
    }

    /** Drops the cached wallet seed, so the next getInstance() reads the preferences again. */
    public static synchronized void clearCache() {
        instance = null;
    }

    /** The wallet seed's accounts at a purpose level. */
    public static HDSeed forLevel(PurposePathLevel level) {
        HDSeed current = getInstance();
        return current == null ? null : new HDSeed(current.seed, level);
    }

    /** The wallet seed's Bitcoin account at a purpose level. */
    public static CoinAccount keyChain(PurposePathLevel level) {
        return getInstance().getPurposeAccount(Coin.BTC, level);
    }

    public static CoinAccount accountForLevel(Coin coin, PurposePathLevel level) {
        return getInstance().getPurposeAccount(coin, level);
    }

    /** A transaction version as the four little-endian bytes it is written with. */
    public static byte[] versionToBytes(int version) {
        return new byte[]{(byte) version, (byte) (version >> 8), (byte) (version >> 16), (byte) (version >> 24)};
    }

    public byte[] getSeedBytes() {
        return seed;
    }

    /**
     * The seed's account key: its BIP-44 Bitcoin account m / 44' / 0' / 0', the wallet's identity,
     * whose xpub and signatures log the wallet in and which gives its legacy addresses. A new key
     * each call, since callers wipe the one they signed with.
     */
    public DeterministicKey getMasterKey() {
        return getBitcoinKey().getExtendedKey();
    }

    public DeterministicKey getRootKey() {
        return getMasterKey();
    }

    public DeterministicKey getExtendedKey() {
        return getMasterKey();
    }

    public DeterministicKey getAccountKey() {
        return getMasterKey();
    }

    /** The key that signs the wallet's login and BitID messages (the seed's account key). */
    public DeterministicKey getSigningKey() {
        return getMasterKey();
    }

    public DeterministicKey getBitIdKey() {
        return getMasterKey();
    }

    public DeterministicKey getRootSigner() {
        return getMasterKey();
    }

    public DeterministicKey getSigningAccount() {
        return getMasterKey();
    }

    /** The account m / purpose' / coin type' / 0' of a coin. */
    public CoinAccount getPurposeAccount(Coin coin, PurposePathLevel level) {
        return getPurposeAccount(coin, level, coin.getPathNumber());
    }

    private CoinAccount getPurposeAccount(Coin coin, PurposePathLevel level, int coinType) {
        DeterministicKey coinTypeKey = DeterministicKey.fromSeed(seed).deriveHardened(level.getValue()).deriveHardened(coinType);
        coinTypeKey.purposePathLevel = level;
        DeterministicKey account = coinTypeKey.deriveHardened(0);
        account.purposePathLevel = level;
        return new CoinAccount(coin, account.toAltKey(coin), coinTypeKey.toAltKey(coin));
    }

    /** The coin's account at this seed's purpose level (BIP-44 unless taken through forLevel). */
    public CoinAccount forCoin(Coin coin) {
        return getPurposeAccount(coin, level);
    }

    /** The BIP-44 account of a coin. */
    public CoinAccount getAccount(Coin coin) {
        return getPurposeAccount(coin, PurposePathLevel.Normal);
    }

    public CoinAccount getAccount(Coin coin, PurposePathLevel level) {
        return getPurposeAccount(coin, level);
    }

    public CoinAccount getBitcoinKey() {
        return getAccount(Coin.BTC);
    }

    /** The coin's first receiving key (account chains such as EOS sign with it). */
    public AltDeterministicKey getCoinKey(Coin coin) {
        return getAccount(coin).deriveKey(Path.External, 0);
    }

    public AltDeterministicKey getPrivateKey(Coin coin) {
        return getCoinKey(coin);
    }

    /** A Bitcoin key below the BIP-44 account. */
    public AltDeterministicKey deriveKey(Path path, int index) {
        if (accountCoin != null) {
            return getPurposeAccount(accountCoin, level).deriveKey(path, index);
        }
        return getAccount(Coin.BTC).deriveKey(path, index);
    }

    /** This seed's keys of a coin at a purpose level: deriveKey then walks that coin's account. */
    public HDSeed levelSeed(Coin coin, PurposePathLevel level) {
        HDSeed levelSeed = new HDSeed(seed, level);
        levelSeed.accountCoin = coin;
        return levelSeed;
    }

    /**
     * This seed signing for a fork coin: its keys are those of the chain the coin split from
     * (Coin.getSplitCoin), whatever coin a signing request names.
     */
    public HDSeed forSplitCoin(Coin splitCoin) {
        this.splitCoin = splitCoin;
        return this;
    }

    /** The key a signing request names. */
    public AltDeterministicKey keyFor(SigningKeyInfo info) {
        Coin coin = Coin.fromValue(info.coinCode);
        int coinType = splitCoin != null ? splitCoin.getPathNumber()
                : info.pathNumber >= 0 ? info.pathNumber : coin.getPathNumber();
        return getPurposeAccount(coin, info.purposePathLevel, coinType).deriveKey(info.path, info.index);
    }

    /**
     * Signatures of each request's hash by the key it names, in order: DER, or BIP-340 Schnorr by
     * the key's Taproot output key for a Taproot (P2TR) key.
     */
    public List<byte[]> signHashes(List<SigningKeyInfo> infos) {
        List<byte[]> signatures = new ArrayList<>(infos.size());
        for (SigningKeyInfo info : infos) {
            AltDeterministicKey key = keyFor(info);
            signatures.add(info.purposePathLevel == PurposePathLevel.P2TR ? key.signTaproot(info.hash) : key.sign(info.hash).encodeToDER());
            key.wipe();
        }
        return signatures;
    }

    /** The hex form the wallet stores. */
    @Override
    public String toString() {
        return Hex.toHexString(seed);
    }
}
