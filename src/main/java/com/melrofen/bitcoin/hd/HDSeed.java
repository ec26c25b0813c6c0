package com.melrofen.bitcoin.hd;

import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.CoinAccount;

/**
 * A wallet's BIP-32 seed: the master key and the BIP-44 style accounts of each coin
 * (m / purpose' / coin type' / 0').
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

    private final byte[] seed;
    private DeterministicKey masterKey;

    /** A seed from its bytes (e.g. the BIP-39 seed of a phrase). */
    public HDSeed(byte[] seed) {
        this.seed = seed;
    }

    public byte[] getSeedBytes() {
        return seed;
    }

    public DeterministicKey getMasterKey() {
        if (masterKey == null) {
            masterKey = DeterministicKey.fromSeed(seed);
        }
        return masterKey;
    }

    /** The account m / purpose' / coin type' / 0' of a coin. */
    public CoinAccount getPurposeAccount(Coin coin, PurposePathLevel level) {
        DeterministicKey account = getMasterKey().deriveHardened(level.getValue()).deriveHardened(coin.getPathNumber())
                .deriveHardened(0);
        account.purposePathLevel = level;
        return new CoinAccount(coin, account.toAltKey(coin));
    }

    /** The BIP-44 account of a coin. */
    public CoinAccount getAccount(Coin coin) {
        return getPurposeAccount(coin, PurposePathLevel.Normal);
    }

    public CoinAccount getCoinAccount(Coin coin) {
        return getAccount(coin);
    }

    /** A transaction version as the four little-endian bytes it is written with. */
    public static byte[] versionToBytes(int version) {
        return new byte[]{(byte) version, (byte) (version >> 8), (byte) (version >> 16), (byte) (version >> 24)};
    }
}
