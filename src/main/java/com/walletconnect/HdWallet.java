/*
 * Holds one wallet seed, read from the BTM account's private key, and derives Ed25519 keys, public
 * keys, addresses and message signatures from it. getInstance builds the shared instance lazily,
 * and reset discards it so the next call re-reads the seed. The master key is likewise derived on
 * first use and cached. Private derivation goes from the master key through a path index and then
 * an address index. The public variant takes the same two steps from the master public key, and
 * exportKey turns the result into a bech32 address or hex.
 */
package com.walletconnect;

import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.spongycastle.util.encoders.Base64;

public class HdWallet {
    public static HdWallet instance;
    public byte[] seed;
    public Ed25519Key masterKey;

    public HdWallet(byte[] seed) {
        this.seed = seed;
    }

    /**
     * Copies the bytes through a buffer, and any IOException is rethrown unchecked.
     */
    public static byte[] bytesToScript(byte[] bytes) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            data.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return data.toByteArray();
    }

    public static HdWallet getInstance() {
        if (instance == null) {
            // Throws when the account yields no key bytes, so the account must exist with a key
            // before first use.
            byte[] seed = HDSeed.getInstance().getAccount(Coin.BTM).getKey().getPrivKeyBytes();
            if (seed == null || seed.length == 0) {
                throw new RuntimeException("seed doest not exist!");
            }
            instance = new HdWallet(seed);
        }

        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public static String getAddress(Ed25519Key key) {
        // keyData must hold at least 64 bytes or arraycopy throws; its first half fills the key
        // slot and its second half the chain-code slot.
        byte[] keyData= key.toPublicKey().getBytes();

        byte[] private_key=new byte[32];
        byte[] chain_code=new byte[32];

        System.arraycopy(keyData,0,private_key,0,32);
        System.arraycopy(keyData,32,chain_code,0,32);

        byte[] extendedKey = serializeExtendedKey(private_key, chain_code);

        // addChecksum appends a checksum to the serialized bytes before Base58 encoding.
        String address = Base58.encode(DeterministicKey.addChecksum(extendedKey));
        return address;
    }

    // BIP32 layout: xpub version, depth 0, parent fingerprint 0, child number 0, chain code, key.
    public static byte[] serializeExtendedKey(byte[] privateKey, byte[] chainCode) {
        // Writes 4+1+4+4+32+32 = 77 bytes; array() returns the whole 78-byte backing array, so the
        // final byte stays zero.
        ByteBuffer buffer = ByteBuffer.allocate(78);
        buffer.putInt(76067358);
        buffer.put((byte) 0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.put(chainCode);
        buffer.put(privateKey);
        return buffer.array();
    }

    public Ed25519Key deriveKey(HDSeed.Path path) {
        // One derivation step from the master key, with path.value() written as big-endian index
        // bytes.
        return getMasterKey()
                .deriveChild(CoinUtils.intToBytesBE(path.value()), false);
    }

    public Ed25519Key deriveChildKey(HDSeed.Path bipPath, int addressIndex) {
        return deriveKey(bipPath).deriveChild(CoinUtils.intToBytesBE(addressIndex), false);
    }

    public ExpandedKey getPublicKey(HDSeed.Path bipPath, int addressIndex) {
        // Starts from the master public key, so the result is what the static overload gives for
        // that key.
        return getPublicKey(getMasterKey().toPublicKey(), bipPath, addressIndex);
    }

    /** The public key at bipPath and addressIndex under a master public key (both normal children). */
    public static ExpandedKey getPublicKey(ExpandedKey masterKey, HDSeed.Path bipPath, int addressIndex) {
        return masterKey.deriveChild(CoinUtils.intToBytesBE(bipPath.value())).deriveChild(CoinUtils.intToBytesBE(addressIndex));
    }

    public String signMessage(String message) {
        byte[] cmd = bytesToScript(CoinUtils.buildSignedMessageBytes(message, Coin.BTM));
        // The signature is checked against the master public key before it is returned, so a
        // signature that fails is never handed out; the Base64 bytes are read as UTF-8 text.
        byte[] sig = getMasterKey().sign(cmd);
        if (getMasterKey().toPublicKey().verify(cmd, sig)) {
            return new String(Base64.encode(sig), Charset.forName("UTF-8"));
        } else {
            throw new RuntimeException("sign message error!");
        }
    }

    public String exportKey(HDSeed.Path bipPath, int addressIndex, String coinCode) {
        return exportKey(getPublicKey(bipPath, addressIndex), coinCode);
    }

    /** A public key as coinCode writes it: a bech32 address for a bech32 coin, else the key's hex. */
    public static String exportKey(ExpandedKey expandedKey, String coinCode) {
        if (CoinHelper.isBech32Coin(coinCode)) {
            // Bech32 coins use the RIPEMD-160 of the public key as a 20-byte version-0 program, and an
            // encoding error yields null. Other coins return the key's hex.
            byte[] program = CoinUtils.ripemd160(expandedKey.getPublicKeyBytes());
            try {
                return Bech32Util.getInstance().encode(Coin.fromValue(coinCode).getHrp().getBytes(), 0, program);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return expandedKey.getHex();
        }
    }

    public Ed25519Key getMasterKey() {
        if (masterKey == null) {
            // Derived once from seed and then cached; reset() drops the whole instance, this cache
            // included.
            masterKey = HdKeyFactory.fromSeed(seed);
        }
        return masterKey;
    }
}
