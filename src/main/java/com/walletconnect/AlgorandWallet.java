/*
 * Holds an Algorand wallet seed and derives Ed25519 keys from it in three steps: a root key from
 * the seed, a child for the path value, then a child for the account index. Addresses are checked
 * and derived by running GoBinaryUtil commands. In both cases the result is read from a callback
 * into a one-element array, so the value returned is whatever the callback has written by the time
 * execute returns. The static instance caches one wallet built from the HD seed. Each sign helper
 * verifies its signature with the matching public key before returning hex.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.util.GoBinaryUtil;
import com.melrofen.util.Utils;

import java.util.List;

public class AlgorandWallet {
    /**
     * Shared wallet; it is set by fromSeed and read by getInstance.
     */
    public static AlgorandWallet instance;

    public Ed25519PrivateKey rootKey;
    public byte[] seed;
    public String address;

    public static boolean isValidAddress(String address) {
        // A one-element array lets the anonymous callback set the result. It stays false unless
        // onSuccess receives a non-empty list.
        final boolean[] valid = {false};
        // Only strings of exactly 58 digits or uppercase letters reach the command; anything else
        // returns false without calling it.
        if (!Utils.isEmpty(address) && address.toString().matches("[0-9A-Z]{58}"))
            GoBinaryUtil.getInstance().execute(GoBinaryUtil.GOCMD.Address2PubKey, new String[]{address}, Coin.ALGORAND.getCode(), new GoBinaryUtil.Callback() {
                @Override
                public void onSuccess(List<String> result) {
                    if (result != null && result.size() > 0) {
                        valid[0] = true;
                    }
                }
                @Override
                public void onError(List<String> result) {
                }
            });
        return valid[0];
    }

    public static AlgorandWallet fromSeed() {
        // Takes the HD seed for the ALGORAND coin; a null or empty seed throws instead of building
        // a wallet.
        byte[] seed = HDSeed.getInstance().forCoin(Coin.ALGORAND).getSeed().getBytes();
        if (seed == null || seed.length == 0) {
            throw new RuntimeException("seed doest not exist!");
        }
        // Replaces any cached wallet, so later getInstance calls use this seed.
        instance = new AlgorandWallet(seed);
        return instance;
    }

    public AlgorandWallet(byte[] seed) {
        this.seed = seed;
    }

    /** The wallet of the current seed, made on first use. */
    public static AlgorandWallet getInstance() {
        return instance != null ? instance : fromSeed();
    }

    /** The private key of the first external account, hex. */
    public String getPrivateKey() {
        return CoinUtils.toHexString(deriveAccount(HDSeed.Path.External, 0).getKeyBytes());
    }

    /**
     * Adds the fixed hex prefix 5458 unless the input already starts with it, then signs the
     * hex-decoded bytes. Empty input, a failed verification or any other exception all end in
     * null.
     */
    public static String signHex(Ed25519PrivateKey rootKey, String hexStr) {
        try {
            if (Utils.isEmpty(hexStr)) {
                return null;
            }

            if (!hexStr.startsWith("5458")) hexStr = "5458" + hexStr;
            byte[] signed = rootKey.sign(CoinUtils.hexToBytes(hexStr));
            String signedStr = CoinUtils.toHexString(signed);

            if (!rootKey.toPublicKey().verify(CoinUtils.hexToBytes(hexStr), signed)) {
                throw new RuntimeException("sign message error!");
            }

            return signedStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike signHex, the string's UTF-8 bytes are signed as they are, with no hex decoding and no
     * prefix.
     */
    public static String signMessage(Ed25519PrivateKey rootKey, String hexStr) {
        try {
            if (Utils.isEmpty(hexStr)) {
                return null;
            }

            byte[] signed = rootKey.sign(hexStr.getBytes("UTF-8"));
            String signedStr = CoinUtils.toHexString(signed);

            if (!rootKey.toPublicKey().verify(hexStr.getBytes("UTF-8"), signed)) {
                throw new RuntimeException("sign message error!");
            }

            return signedStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the cached address if there is one, otherwise derives account 0 on the external
     * path, which also stores it.
     */
    public String getAddress() {
        if (!Utils.isEmpty(address)) {
            return address;
        } else {
            return deriveAddress(HDSeed.Path.External, 0);
        }
    }

    /**
     * The root key is built once from the seed and reused by every later derivation.
     */
    public Ed25519PrivateKey getRootKey() {
        if (rootKey == null)
            rootKey = Ed25519MasterKeyFactory.fromSeed(seed);
        return rootKey;
    }

    public Ed25519PrivateKey deriveKey(HDSeed.Path path) {
        // The path value is passed as big-endian bytes to deriveChild, and the child is converted
        // with toCurveKey.
        return getRootKey().deriveChild(CoinUtils.intToBytesBE(path.value()), false).toCurveKey();
    }

    public Ed25519PrivateKey deriveAccount(HDSeed.Path path, int idx) {
        // Two levels: deriveKey for the path, then the account index, for example 0, as big-endian
        // bytes.
        return deriveKey(path).deriveChild(CoinUtils.intToBytesBE(idx), false).toCurveKey();
    }

    public String getPublicKeyHex() {
        return CoinUtils.toHexString(deriveAccount(HDSeed.Path.External, 0).getExpandedKey());
    }

    public ExpandedKey getKeyPair(HDSeed.Path path, int idx) {
        return deriveAccount(path, idx).toPublicKey();
    }

    public String deriveAddress(HDSeed.Path path, int idx) {
        final String[] ads = new String[]{null};
        String keyStr = CoinUtils.toHexString(getKeyPair(path, idx).getBytes());
        if (!Utils.isEmpty(keyStr))
            GoBinaryUtil.getInstance().execute(GoBinaryUtil.GOCMD.PubKey2Address, new String[]{keyStr}, Coin.ALGORAND.getCode(), new GoBinaryUtil.Callback() {
                @Override
                public void onSuccess(List<String> result) {
                    if (result != null && result.size() > 0) {
                        ads[0] = result.get(0);
                    }
                }
                @Override
                public void onError(List<String> result) {
                }
            });
        // The field is overwritten even when no address came back, so an empty key or a failed
        // command leaves address null.
        address = ads[0];
        return ads[0];
    }
}
