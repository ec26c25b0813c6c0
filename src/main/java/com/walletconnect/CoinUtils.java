/*
 * Byte-level helpers for a crypto wallet: reading and writing integers in little- and big-endian
 * order, hex conversion, hashing (SHA-256, double SHA-256, SHA-512, RIPEMD-160, Keccak), and
 * address and key encodings built on these. Most address encoders follow one pattern. They prepend
 * a version prefix, append the first four bytes of a double hash of prefix plus payload as a
 * checksum, and Base58-encode the result. The static sha256Digest instance is shared by sha256 and
 * doubleSha256Range, which lock on it and reset it before use; the other hashing methods create
 * their own digest objects. The signed-message builders concatenate a coin-specific prefix from
 * messagePrefixBytes, a length field and the message bytes.
 */
package com.walletconnect;

import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.alt.Coin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

import org.spongycastle.crypto.digests.RIPEMD160Digest;
import org.spongycastle.util.encoders.Hex;

public class CoinUtils {
    /**
     * Lowercase hex alphabet, indexed by nibble value in toHexString.
     */
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    /**
     * One shared SHA-256 instance; MessageDigest keeps internal state, so every user synchronizes
     * on it and resets it before hashing.
     */
    public static final MessageDigest sha256Digest;

    static {
        "Bitcoin Signed Message:\n".getBytes(Charset.forName("UTF-8"));
        // A missing SHA-256 provider fails class initialization; the RuntimeException surfaces as
        // ExceptionInInitializerError on first use of the class.
        try {
            sha256Digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * OutputStream.write(int) keeps only the low 8 bits, so each shifted cast emits one byte,
     * least significant first, and bits above 32 are dropped. For example, 0x01020304 writes 04 03
     * 02 01.
     */
    public static void writeInt32LE(long val, OutputStream stream) throws IOException {
        stream.write((int) val);
        stream.write((int) (val >> 8));
        stream.write((int) (val >> 16));
        stream.write((int) (val >> 24));
    }

    /**
     * Big-endian counterpart: 0x01020304 gives {01,02,03,04}, and negative ints keep their
     * two's-complement bytes.
     */
    public static byte[] intToBytesBE(int val) {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) (val >> 24);
        buffer[1] = (byte) (val >> 16);
        buffer[2] = (byte) (val >> 8);
        buffer[3] = (byte) val;
        return buffer;
    }

    /**
     * Adding Long.MIN_VALUE flips the sign bit, which maps unsigned order onto signed order. For
     * example, n1 = -1 (all bits set) becomes Long.MAX_VALUE and n2 = 1 becomes MIN_VALUE + 1, so
     * the result is false: -1 is the largest unsigned value.
     */
    public static boolean lessThanUnsigned(long n1, long n2) {
        return (n1 + Long.MIN_VALUE) < (n2 + Long.MIN_VALUE);
    }

    /**
     * Hashes publicKey exactly as passed; the result is "0x" plus 40 hex characters from the last
     * 20 bytes of its Keccak-256.
     */
    public static String toEthereumHexAddress(byte[] publicKey) {
        return "0x" + Hex.toHexString(keccakAddressBytes(publicKey));
    }

    /**
     * Appends the first 4 bytes of the double SHA-256 of the whole input before Base58; the input
     * must already carry its version byte or bytes.
     */
    public static String base58CheckEncode(byte[] versionedBytes) {
        byte[] checksum = doubleSha256Range(versionedBytes, 0, versionedBytes.length);
        byte[] addressBytes = new byte[versionedBytes.length + 4];
        System.arraycopy(versionedBytes, 0, addressBytes, 0, versionedBytes.length);
        System.arraycopy(checksum, 0, addressBytes, versionedBytes.length, 4);
        return Base58.encode(addressBytes);
    }

    /**
     * Each byte is masked with 0xFFL so it is read unsigned and widened to long before shifting,
     * with the first byte least significant. Needs 8 bytes from offset; bytes 01 00 00 00 00 00 00
     * 00 read as 1.
     */
    public static long readUint64LE(byte[] bytes, int offset) {
        return (bytes[offset++] & 0xFFL) | ((bytes[offset++] & 0xFFL) << 8) | ((bytes[offset++] & 0xFFL) << 16) | ((bytes[offset++] & 0xFFL) << 24) |
                ((bytes[offset++] & 0xFFL) << 32) | ((bytes[offset++] & 0xFFL) << 40) |
                ((bytes[offset++] & 0xFFL) << 48) | ((bytes[offset] & 0xFFL) << 56);
    }

    /**
     * Reads 4 bytes, least significant first, into a long, so the result stays in 0..2^32-1; FF FF
     * FF FF gives 4294967295, not -1.
     */
    public static long readUint32LE(byte[] bytes, int offset) {
        return (bytes[offset++] & 0xFFL) | ((bytes[offset++] & 0xFFL) << 8) |
                ((bytes[offset++] & 0xFFL) << 16) | ((bytes[offset] & 0xFFL) << 24);
    }

    /**
     * First byte is most significant: 00 00 01 00 gives 256.
     */
    public static long readUint32BE(byte[] data, int offset) {
        return ((data[offset++] & 0xFFL) << 24) | ((data[offset++] & 0xFFL) << 16)
                | ((data[offset++] & 0xFFL) << 8) | (data[offset++] & 0xFFL);
    }

    /**
     * Returns a new array and leaves the input unchanged.
     */
    public static byte[] reverseBytes(byte[] original) {
        byte[] dup = new byte[original.length];
        for (int i = 0; i < original.length; i++) {
            dup[i] = original[original.length - 1 - i];
        }
        return dup;
    }

    /** SHA-256 of the bytes the hex text stands for. */
    public static byte[] hash(String hex) throws NoSuchAlgorithmException {
        // Creates its own digest per call instead of using the shared one; the hex text goes
        // through hexToBytes, so an odd-length string throws.
        return MessageDigest.getInstance("SHA-256").digest(hexToBytes(hex));
    }

    public static byte[] sha256(byte[] input) {
        // Holds the lock across reset and digest so concurrent callers cannot interleave updates
        // on the shared instance.
        MessageDigest digest = sha256Digest;
        synchronized (digest) {
            digest.reset();
            return digest.digest(input);
        }
    }

    /**
     * HASH160: SHA-256 then RIPEMD-160, always 20 bytes; a fresh SHA-256 instance avoids the
     * shared lock.
     */
    public static byte[] hash160(byte[] input) {
        byte[] sha256;
        try {
            sha256 = MessageDigest.getInstance("SHA-256").digest(input);
            RIPEMD160Digest digest = new RIPEMD160Digest();
            digest.update(sha256, 0, sha256.length);
            byte[] out = new byte[20];
            digest.doFinal(out, 0);
            return out;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] keccak256(byte[] input) {
        HashDigest digest = new Keccak256Digest();
        digest.update(input);
        return digest.digest();
    }

    /**
     * Keeps bytes 12..31 of the 32-byte hash, that is, the last 20 bytes.
     */
    public static byte[] keccakAddressBytes(byte[] input) {
        byte[] keccak = keccak256(input);
        byte[] keccakBytes = Arrays.copyOfRange(keccak, 12, keccak.length);
        return keccakBytes;
    }

    /**
     * Keeps the last 21 bytes and overwrites the first with 0x41, giving the 0x41 tag followed by
     * the same 20 bytes keccakAddressBytes returns.
     */
    public static byte[] tronAddressBytes(byte[] input) {
        byte[] keccak = keccak256(input);
        byte[] keccakBytes = Arrays.copyOfRange(keccak, 11, keccak.length);
        keccakBytes[0] = 0x41;
        return keccakBytes;
    }

    /**
     * Any failure, including a missing algorithm, is rethrown unchecked.
     */
    public static byte[] sha512(byte[] dataToSign) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            md.update(dataToSign, 0, dataToSign.length);
            return md.digest();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Version 0x00 layout of 1 + n + 4 bytes; the checksum is computed over the first n + 1 bytes
     * and then written into the trailing 4. A 20-byte hash gives 25 bytes before Base58.
     */
    public static String encodeBitcoinAddress(byte[] address) {
        byte[] addressWithVersion = new byte[1 + address.length + 4];
        addressWithVersion[0] = (byte) 0x00;
        System.arraycopy(address, 0, addressWithVersion, 1, address.length);
        byte[] hash = doubleSha256Range(addressWithVersion, 0, address.length + 1);
        System.arraycopy(hash, 0, addressWithVersion, address.length + 1, 4);
        return Base58.encode(addressWithVersion);
    }

    /**
     * TRX goes to the Tron encoder, HC to the checksum built with doubleDigestRange, and every
     * other coin to the double-SHA-256 checksum with the coin's hex address prefix.
     */
    public static String encodeAddressForCoin(byte[] publicKey, Coin coin) {
        if (coin == Coin.TRX) {
            return encodeTronAddress(publicKey);
        }
        if (coin == Coin.HC) {
            return encodeVersionedBase58DoubleDigest(publicKey, coin.getAddressPrefix());
        }
        return encodeVersionedBase58(publicKey, coin.getAddressPrefix());
    }

    /**
     * The checksum covers publicKey.length + 1 bytes and is written right after them, so the
     * layout matches only when the decoded prefix is one byte long.
     */
    public static String encodeLitecoinMultisigAddress(byte[] publicKey) {
        byte[] prefix = hexToBytes(Coin.LiteCoinMultSigAddressPrefix);
        byte[] values = new byte[prefix.length + publicKey.length + 4];
        System.arraycopy(prefix, 0, values, 0, prefix.length);
        System.arraycopy(publicKey, 0, values, prefix.length, publicKey.length);
        byte[] hash = doubleSha256Range(values, 0, publicKey.length + 1);
        System.arraycopy(hash, 0, values, publicKey.length + 1, 4);
        return Base58.encode(values);
    }

    /**
     * Same layout as encodeBitcoinAddress, with version byte 0x05.
     */
    public static String encodeScriptHashAddress(byte[] address) {
        byte[] addressWithVersion = new byte[1 + address.length + 4];
        addressWithVersion[0] = (byte) 0x05;
        System.arraycopy(address, 0, addressWithVersion, 1, address.length);
        byte[] hash = doubleSha256Range(addressWithVersion, 0, address.length + 1);
        System.arraycopy(hash, 0, addressWithVersion, address.length + 1, 4);
        return Base58.encode(addressWithVersion);
    }

    /**
     * Uses the coin's pay-to-script prefix instead of its address prefix; the input is encoded as
     * given, not hashed here.
     */
    public static String encodeScriptAddress(byte[] publicKey, Coin coin) {
        return encodeVersionedBase58(publicKey, coin.getPayToScriptPrefix());
    }

    /**
     * The prefix string is parsed as hex, so "05" becomes 5, and only its low 8 bits are used as
     * the version byte.
     */
    public static String encodeP2shHashAddress(byte[] publicKey, Coin coin) {
        int scriptHashVersion = Integer.parseInt(coin.getPayToScriptPrefix(), 16);
        // The script is 0x00, a one-byte length, then the input; 20 input bytes make a 22-byte
        // script. Its HASH160 is what gets versioned and checksummed.
        byte[] bytes = new byte[2 + publicKey.length];
        bytes[0] = 0x00;
        bytes[1] = (byte) publicKey.length;
        System.arraycopy(publicKey, 0, bytes, 2, publicKey.length);
        byte[] scriptPubkey = bytes;
        byte[] scriptPubKeyHash = hash160(scriptPubkey);
        byte[] addressBytes = new byte[1 + scriptPubKeyHash.length + 4];
        addressBytes[0] = (byte) scriptHashVersion;
        System.arraycopy(scriptPubKeyHash, 0, addressBytes, 1, scriptPubKeyHash.length);
        byte[] hash = doubleSha256Range(addressBytes, 0, scriptPubKeyHash.length + 1);
        System.arraycopy(hash, 0, addressBytes, scriptPubKeyHash.length + 1, 4);
        return Base58.encode(addressBytes);
    }

    /**
     * Uses witness version 0, the HASH160 of the key and the coin's HRP. Any exception is printed
     * and null is returned, so callers must handle null.
     */
    public static String encodeBech32Address(byte[] publicKey, Coin coin) {
        try {
            return Bech32Util.getInstance().encode(coin.getHrp().getBytes(), 0, hash160(publicKey));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the low 16 bits, low byte first; higher bits are ignored.
     */
    public static void writeUint16LE(long add, OutputStream to) throws IOException {
        to.write((int) (add & 0xFF));
        to.write((int) ((add >> 8) & 0xFF));
    }

    /**
     * toByteArray is big-endian two's complement and adds a sign byte when the top bit is set, so
     * values from 2^255 up give 33 bytes and throw. The bytes are reversed to little-endian and
     * zero-padded to 32: 256 gives [01,00], written as 00 01 followed by 30 zeros.
     */
    public static void writeUint256(BigInteger add, OutputStream to) throws IOException {
        byte[] addBytes = add.toByteArray();
        if (addBytes.length > 32) {
            throw new RuntimeException("Input too large to encode into a uint256");
        }
        addBytes = CoinUtils.reverseBytes(addBytes);
        to.write(addBytes);
        if (addBytes.length < 32) {
            for (int i = 0; i < 32 - addBytes.length; i++) {
                to.write(0);
            }
        }
    }

    /**
     * The caller must leave room for 4 bytes at offset; 0x0A0B0C0D stores 0A 0B 0C 0D.
     */
    public static void writeUint32BEInto(long i, byte[] to, int offset) {
        to[offset++] = (byte) (i >> 24 & 0xFF);
        to[offset++] = (byte) (i >> 16 & 0xFF);
        to[offset++] = (byte) (i >> 8 & 0xFF);
        to[offset++] = (byte) (i & 0xFF);
    }

    /**
     * Little-endian counterpart: 0x0A0B0C0D stores 0D 0C 0B 0A.
     */
    public static void writeUint32LEInto(long i, byte[] to, int offset) {
        to[offset++] = (byte) (i & 0xFF);
        to[offset++] = (byte) (i >> 8 & 0xFF);
        to[offset++] = (byte) (i >> 16 & 0xFF);
        to[offset++] = (byte) (i >> 24 & 0xFF);
    }

    /**
     * Convert a BigInteger to a big-endian byte array of the given length.
     */
    public static byte[] bigIntegerToFixedBytes(BigInteger sigSegment, int len) {
        if (sigSegment == null)
            return null;

        // Values are right-aligned: 1 with len 4 gives [00,00,00,01]. With the sign byte, 255 with
        // len 1 gives src [00,FF], offset 1 and size 1, so the result is [FF].
        byte[] result = new byte[len];
        byte[] src = sigSegment.toByteArray();
        int offset = src.length == len + 1 ? 1 : 0;    // this is due to BigInteger sign handling
        int size = Math.min(src.length, len);
        System.arraycopy(src, offset, result, result.length - size, size);
        return result;
    }

    /**
     * Same byte order as writeInt32LE, with explicit masking.
     */
    public static void writeUint32LE(long val, OutputStream to) throws IOException {
        to.write((int) (val & 0xFF));
        to.write((int) ((val >> 8) & 0xFF));
        to.write((int) ((val >> 16) & 0xFF));
        to.write((int) ((val >> 24) & 0xFF));
    }

    public static byte[] digestSha3(byte[] input) {
        ByteDigest digest = new Sha256Digest();
        digest.update(input);
        return digest.digest();
    }

    /**
     * Same decoding as readUint32LE.
     */
    public static long readUint32LEAt(byte[] bytes, int offset) {
        return (bytes[offset++] & 0xFFL) | ((bytes[offset++] & 0xFFL) << 8) |
                ((bytes[offset++] & 0xFFL) << 16) | ((bytes[offset] & 0xFFL) << 24);
    }

    /**
     * Applies RIPEMD-160 to the digestSha3 output; the result is 20 bytes.
     */
    public static byte[] hashSha3Ripemd160(byte[] input) {
        byte[] sha3 = digestSha3(input);
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(sha3, 0, sha3.length);
        byte[] out = new byte[20];
        digest.doFinal(out, 0);
        return out;
    }

    /**
     * Eight bytes, least significant first; -1 writes eight FF bytes.
     */
    public static void writeUint64LE(long add, OutputStream to) throws IOException {
        to.write((int) (add & 0xFF));
        to.write((int) ((add >> 8) & 0xFF));
        to.write((int) ((add >> 16) & 0xFF));
        to.write((int) ((add >> 24) & 0xFF));
        to.write((int) ((add >> 32) & 0xFF));
        to.write((int) ((add >> 40) & 0xFF));
        to.write((int) ((add >> 48) & 0xFF));
        to.write((int) ((add >> 56) & 0xFF));
    }

    /**
     * Each byte becomes two characters, high nibble first. Masking with 0xFF keeps negative bytes
     * in 0..255, so >>> 4 indexes 0..15; {0x0A, 0xFF} gives "0aff".
     */
    public static String toHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];

        int ix = 0;
        for (byte b : bytes) {
            int abyte = 0xFF & b;

            chars[ix++] = HEX_DIGITS[abyte >>> 4];
            chars[ix++] = HEX_DIGITS[abyte & 0xF];
        }
        return new String(chars).toLowerCase(Locale.US);
    }

    /**
     * Like writeUint256 but for 8 bytes: 2^63 - 1 fits, while 2^63 needs a sign byte, gives 9
     * bytes and throws.
     */
    public static void writeUint64BigInteger(BigInteger add, OutputStream to) throws IOException {
        byte[] addBytes = add.toByteArray();
        if (addBytes.length > 8) {
            throw new RuntimeException("Input too large to encode into a uint64");
        }
        addBytes = CoinUtils.reverseBytes(addBytes);
        to.write(addBytes);
        if (addBytes.length < 8) {
            for (int i = 0; i < 8 - addBytes.length; i++) {
                to.write(0);
            }
        }
    }

    public static char[] bytesToChars(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int n = 0; n < bytes.length; ++n) {
            chars[n] = (char) bytes[n];
        }
        return chars;
    }

    /**
     * Securely clear the memory which holds this data's bytes.
     */
    public static void secureWipe(byte[] holder) {
        // Null is ignored. Otherwise the array is zeroed, overwritten with random bytes, then
        // zeroed again, so it always ends all-zero in place.
        if (holder == null) {
            return;
        }
        int size = holder.length;
        for (int n = 0; n < size; ++n) {
            holder[n] = 0;
        }
        SecureRandom random = new SecureRandom();
        random.nextBytes(holder);
        for (int n = 0; n < size; ++n) {
            holder[n] = 0;
        }
    }

    /**
     * Copies the leading bytes and zero-pads on the right: [1,2,3] with length 2 gives [1,2], and
     * with length 5 gives [1,2,3,0,0].
     */
    public static byte[] padOrTruncate(byte[] bytes, int length) {
        byte[] of = new byte[length];
        System.arraycopy(bytes, 0, of, 0, Math.min(length, bytes.length));
        return of;
    }

    public static BigInteger decodeBigInteger(byte[] bytes, boolean safeMode) {
        // With safeMode the first 4 bytes are a big-endian length and the value follows from
        // offset 4; the copy needs len ≤ bytes.length - 4.
        if (safeMode) {
            int len = (int) CoinUtils.readUint32BE(bytes, 0);
            byte[] of = new byte[len];
            System.arraycopy(bytes, 4, of, 0, len);
            bytes = of;
        }

        // An empty payload means zero, matching what encodeBigInteger writes for zero.
        if (bytes.length == 0)
            return BigInteger.ZERO;

        // Sign-magnitude: the top bit of the first byte is the sign. Without safeMode this clears
        // that bit in the caller's own array. For example, [0x81] becomes [0x01], read as 1 and
        // returned as -1.
        boolean isNegative = (bytes[0] & 0x80) == 0x80;
        if (isNegative)
            bytes[0] &= 0x7f;
        BigInteger result = new BigInteger(bytes);
        return isNegative ? result.negate() : result;
    }

    /**
     * Same as encodeWif but with version byte 158 (0x9E).
     */
    public static String encodeAltWif(String encodeWifKey, boolean encodeWifCompressedKey) {
        return encodeWifWithVersion(encodeWifKey, encodeWifCompressedKey, 158);
    }

    public static String encodeCompressedAltWif(String encodeWifKey) {
        return encodeAltWif(encodeWifKey, true);
    }

    public static byte[] doubleDigest(byte[] input) {
        return doubleDigestRange(input, 0, input.length);
    }

    /**
     * Feeds the first digest back into the same object and digests again, giving a double hash
     * with Sha256Digest instead of MessageDigest.
     */
    public static byte[] doubleDigestRange(byte[] input, int offset, int length) {
        ByteDigest digest = new Sha256Digest();
        digest.update(input, offset, length);
        digest.update(digest.digest());
        return digest.digest();
    }

    /**
     * Calculates the SHA-256 hash of the given bytes, and then hashes the
     * resulting hash again.
     */
    public static byte[] doubleSha256(byte[] input) {
        return doubleSha256Range(input, 0, input.length);
    }

    /**
     * digest() resets MessageDigest after finishing, so the second digest(first) hashes only the
     * 32-byte first result.
     */
    public static byte[] doubleSha256Range(byte[] input, int offset, int length) {
        MessageDigest digest = sha256Digest;
        synchronized (digest) {
            digest.reset();
            digest.update(input, offset, length);
            byte[] first = digest.digest();
            return digest.digest(first);
        }
    }

    /**
     * Counterpart of decodeBigInteger: magnitude bytes with the sign in the top bit of the first
     * byte. Zero becomes [], or four zero bytes when the length is included.
     */
    public static byte[] encodeBigInteger(BigInteger i, boolean includeLength) {
        if (i.equals(BigInteger.ZERO)) {
            return (includeLength) ? new byte[4] : new byte[0];
        }

        boolean isNegative = i.compareTo(BigInteger.ZERO) < 0;
        if (isNegative)
            i = i.negate();
        byte[] magnitude = i.toByteArray();
        int length = magnitude.length;
        if ((magnitude[0] & 0x80) == 0x80) {
            length++;
        }
        // With the length included, the output is a 4-byte big-endian length, then the magnitude
        // right-aligned. For -1: magnitude [01], length 1, buffer 00 00 00 01 81.
        if (includeLength) {
            byte[] buffer = new byte[length + 4];
            System.arraycopy(magnitude, 0, buffer, 4 + length - magnitude.length, magnitude.length);
            CoinUtils.writeUint32BEInto(length, buffer, 0);
            if (isNegative) {
                buffer[4] |= 0x80;
            }
            return buffer;
        }
        // Without the length, the toByteArray magnitude is returned directly, with the sign bit
        // set when negative; -1 gives [0x81].
        byte[] asMPI;
        if (length == magnitude.length) {
            asMPI = magnitude;
        } else {
            byte[] buffer = new byte[length];
            System.arraycopy(magnitude, 0, buffer, 1, magnitude.length);
            asMPI = buffer;
        }
        if (isNegative) {
            asMPI[0] |= 0x80;
        }
        return asMPI;
    }

    /**
     * Layout: prefix length as one byte, then the prefix, the message length and the UTF-8
     * message. The Bitcoin prefix is 24 bytes, so the output starts with 24; write(int) keeps only
     * the low byte of that length.
     */
    public static byte[] buildSignedMessageBytes(String message, Coin coin) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte[] prefixBytes = messagePrefixBytes(coin);
            stream.write(prefixBytes.length);
            stream.write(prefixBytes);
            byte[] messageBytes = message.getBytes(StandardCharsets.UTF_8);
            // For Ethereum the length is decimal ASCII text, so "hi" gives "2" then "hi"; other
            // coins use the VarInt encoding.
            if (coin.isEthereum()) {
                stream.write(String.valueOf(messageBytes.length).getBytes());
            } else {
                VarInt size = new VarInt(messageBytes.length);
                stream.write(size.encode());
            }
            stream.write(messageBytes);
            return stream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The leading byte is the constant 25 and no message length is written; the message text is
     * decoded as hex, not UTF-8.
     */
    public static byte[] buildHexMessageBytes(String message, Coin coin) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte[] prefixBytes = messagePrefixBytes(coin);
            stream.write(25);
            stream.write(prefixBytes);
            stream.write(hexToBytes(message));
            return stream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prefix and message use the platform default charset. The length is written as decimal text,
     * so "abc" gives "3abc" after the prefix.
     */
    public static byte[] buildTronMessageBytes(String message) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte[] prefixBytes = "TRON Signed Message:\n".getBytes();
            stream.write(25);
            stream.write(prefixBytes);
            byte[] messageBytes = message.getBytes();
            stream.write(String.valueOf(messageBytes.length).getBytes());
            stream.write(messageBytes);
            return stream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The prefix may be any number of hex-decoded bytes; because the checksum covers everything
     * but the last 4 slots, the layout holds for any prefix length. Prefix "00" with a 20-byte
     * hash gives 25 bytes.
     */
    public static String encodeVersionedBase58(byte[] bytes, String addressPrefix) {
        byte[] prefix = hexToBytes(addressPrefix);
        byte[] values = new byte[prefix.length + bytes.length + 4];
        System.arraycopy(prefix, 0, values, 0, prefix.length);
        System.arraycopy(bytes, 0, values, prefix.length, bytes.length);
        byte[] hash = doubleSha256Range(values, 0, values.length - 4);
        System.arraycopy(hash, 0, values, values.length - 4, 4);
        return Base58.encode(values);
    }

    /**
     * Same layout, but the checksum comes from doubleDigestRange.
     */
    public static String encodeVersionedBase58DoubleDigest(byte[] bytes, String addressPrefix) {
        byte[] prefix = hexToBytes(addressPrefix);
        byte[] values = new byte[prefix.length + bytes.length + 4];
        System.arraycopy(prefix, 0, values, 0, prefix.length);
        System.arraycopy(bytes, 0, values, prefix.length, bytes.length);
        byte[] hash = doubleDigestRange(values, 0, values.length - 4);
        System.arraycopy(hash, 0, values, values.length - 4, 4);
        return Base58.encode(values);
    }

    /**
     * The Ethereum prefix is 25 bytes and the Bitcoin one 24. All four TRON variants share one
     * prefix whose text ends in the literal "32".
     */
    public static byte[] messagePrefixBytes(Coin coin) {
        String prefix;
        switch (coin) {
            case LTC:
                prefix = "Litecoin Signed Message:\n";
                break;
            case HC:
                prefix = "Hc Signed Message:\n";
                break;
            case ETH:
                prefix = "Ethereum Signed Message:\n";
                break;
            case HSR:
                prefix = "HShare Signed Message:\n";
                break;
            case DASH:
                prefix = "DarkCoin Signed Message:\n";
                break;
            case TRX:
            case TRXTRC10:
            case TRXTRC20:
            case TRXUSDT:
                prefix = "TRON Signed Message:\n32";
                break;
            default:
                prefix = "Bitcoin Signed Message:\n";
                break;
        }
        return prefix.getBytes(StandardCharsets.UTF_8);
    }

    /** A Tron address given as hex (41...) in its Base58 form; any other text is returned as is. */
    public static String tronHexToBase58(String address) {
        // Accepts an optional 0x, then 41 and 40 hex digits (21 bytes); null and anything else
        // pass through unchanged.
        if (address == null || !address.matches("(0x)?41[0-9a-fA-F]{40}")) {
            return address;
        }
        return base58CheckEncode(hexToBytes(address.startsWith("0x") ? address.substring(2) : address));
    }

    /**
     * Drops the first byte of publicKey before hashing; the 21-byte tagged payload plus a 4-byte
     * double SHA-256 checksum gives 25 bytes for Base58.
     */
    public static String encodeTronAddress(byte[] publicKey) {
        byte[] address = CoinUtils.tronAddressBytes(Arrays.copyOfRange(publicKey, 1, publicKey.length));
        byte[] hash = doubleSha256Range(address, 0, address.length);
        byte[] base58 = new byte[address.length + 4];
        System.arraycopy(address, 0, base58, 0, address.length);
        System.arraycopy(hash, 0, base58, address.length, 4);
        return Base58.encode(base58);
    }

    /**
     * Hashes whatever bytes are passed and always returns 20 bytes.
     */
    public static byte[] ripemd160(byte[] sha256) {
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(sha256, 0, sha256.length);
        byte[] out = new byte[20];
        digest.doFinal(out, 0);
        return out;
    }

    /**
     * Uses version byte 128 (0x80).
     */
    public static String encodeWif(String encodeWifKey, boolean encodeWifCompressedKey) {
        return encodeWifWithVersion(encodeWifKey, encodeWifCompressedKey, 128);
    }

    /**
     * The "01" suffix is appended to the hex text before decoding, so a 32-byte key becomes 33
     * bytes; with the version byte that makes 34 bytes before Base58.encodeChecked.
     */
    public static String encodeWifWithVersion(String encodeWifKey, boolean encodeWifCompressedKey, int version) {
        String key = encodeWifKey;
        if (encodeWifCompressedKey) {
            key = encodeWifKey + "01";
        }
        byte[] an = hexToBytes(key);
        byte[] data = new byte[an.length + 1];
        data[0] = (byte) version;
        System.arraycopy(an, 0, data, 1, an.length);
        return Base58.encodeChecked(data).toString();
    }

    public static String encodeCompressedWif(String encodeWifKey) {
        return encodeWif(encodeWifKey, true);
    }

    /**
     * Two hex digits per byte, high digit first; "0aff" gives {0x0A, (byte) 0xFF}. An odd-length
     * string throws StringIndexOutOfBoundsException on the last charAt.
     */
    public static byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
