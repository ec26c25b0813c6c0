package com.melrofen.bitcoin.crypto;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.walletconnect.CoinUtils;

import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.DERSequenceGenerator;
import org.spongycastle.asn1.DLSequence;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.ec.CustomNamedCurves;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.crypto.params.ECPrivateKeyParameters;
import org.spongycastle.crypto.params.ECPublicKeyParameters;
import org.spongycastle.crypto.signers.ECDSASigner;
import org.spongycastle.crypto.signers.HMacDSAKCalculator;
import org.spongycastle.math.ec.ECAlgorithms;
import org.spongycastle.math.ec.ECPoint;
import org.spongycastle.math.ec.FixedPointCombMultiplier;
import org.spongycastle.math.ec.custom.sec.SecP256K1Curve;
import org.spongycastle.util.encoders.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * A secp256k1 key pair (or public key alone): Bitcoin-family addresses, ECDSA signatures with
 * RFC 6979 nonces and low S, and Bitcoin signed messages.
 */
public class ECKey {
    public static final X9ECParameters CURVE_PARAMS = CustomNamedCurves.getByName("secp256k1");
    public static final ECDomainParameters CURVE = new ECDomainParameters(CURVE_PARAMS.getCurve(), CURVE_PARAMS.getG(),
            CURVE_PARAMS.getN(), CURVE_PARAMS.getH());
    public static final BigInteger HALF_CURVE_ORDER = CURVE_PARAMS.getN().shiftRight(1);

    /** OP_DUP OP_HASH160 <20 bytes>: the head of a P2PKH output script. */
    public static final byte[] SCRIPT_PREFIX = {0x76, (byte) 0xa9, 0x14};
    /** OP_EQUALVERIFY OP_CHECKSIG: the tail of a P2PKH output script. */
    public static final byte[] SCRIPT_SUFFIX = {(byte) 0x88, (byte) 0xac};

    private static final String MESSAGE_MAGIC = "Bitcoin Signed Message:\n";

    protected final BigInteger priv;
    protected final ECPoint pub;
    protected final boolean compressed;
    protected long creationTimeSeconds;

    public ECKey() {
        this(new BigInteger(1, randomBytes()).mod(CURVE.getN().subtract(BigInteger.ONE)).add(BigInteger.ONE));
    }

    public ECKey(BigInteger priv) {
        this(priv, publicPointFromPrivate(priv), true);
    }

    /** A key of priv and pub; a null pub is worked out from priv. */
    public ECKey(BigInteger priv, ECPoint pub, boolean compressed) {
        this.priv = priv;
        this.pub = (pub != null ? pub : publicPointFromPrivate(priv)).normalize();
        this.compressed = compressed;
        this.creationTimeSeconds = System.currentTimeMillis() / 1000;
    }

    /** A key from its private bytes (may be null) and its encoded public key. */
    public ECKey(byte[] privKeyBytes, byte[] pubKey) {
        this(privKeyBytes == null ? null : new BigInteger(1, privKeyBytes), CURVE.getCurve().decodePoint(pubKey),
                pubKey.length == 33);
    }

    private static byte[] randomBytes() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    public static ECPoint publicPointFromPrivate(BigInteger priv) {
        if (priv.bitLength() > CURVE.getN().bitLength()) {
            priv = priv.mod(CURVE.getN());
        }
        return new FixedPointCombMultiplier().multiply(CURVE.getG(), priv);
    }

    public static ECKey fromPrivate(byte[] privKeyBytes) {
        return new ECKey(new BigInteger(1, privKeyBytes));
    }

    public static ECKey fromPrivate(byte[] privKeyBytes, boolean compressed) {
        BigInteger priv = new BigInteger(1, privKeyBytes);
        return new ECKey(priv, publicPointFromPrivate(priv), compressed);
    }

    public static ECKey fromPublicOnly(byte[] pubKey) {
        ECPoint point = CURVE.getCurve().decodePoint(pubKey);
        return new ECKey(null, point, pubKey.length == 33);
    }

    public boolean hasPrivKey() {
        return priv != null;
    }

    public BigInteger getPrivKey() {
        if (priv == null) {
            throw new IllegalStateException("No private key");
        }
        return priv;
    }

    /** The private key as 32 big-endian bytes. */
    public byte[] getPrivKeyBytes() {
        byte[] bytes = getPrivKey().toByteArray();
        byte[] out = new byte[32];
        if (bytes.length > 32) {
            System.arraycopy(bytes, bytes.length - 32, out, 0, 32);
        } else {
            System.arraycopy(bytes, 0, out, 32 - bytes.length, bytes.length);
        }
        return out;
    }

    public byte[] getPrivateKeyBytes() {
        return getPrivKeyBytes();
    }

    public byte[] getPubKey() {
        return pub.getEncoded(compressed);
    }

    public byte[] getPublicKeyBytes() {
        return getPubKey();
    }

    public byte[] getUncompressedPubKey() {
        return pub.getEncoded(false);
    }

    /** The public key in uncompressed form (0x04, x, y). */
    public byte[] getPubKeyUncompressed() {
        return getPubKeyPoint().getEncoded(false);
    }

    public ECPoint getPubKeyPoint() {
        return pub;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public long getCreationTime() {
        return creationTimeSeconds;
    }

    /** RIPEMD160(SHA256(public key)). */
    public byte[] getPubKeyHash() {
        return CoinUtils.hash160(getPubKey());
    }

    // Addresses

    /** The P2PKH address on Bitcoin. */
    public String toAddress() {
        return toAddress(Coin.BTC);
    }

    /** The P2PKH address on a Bitcoin-family chain (Tron keeps its own encoding). */
    public String toAddress(Coin coin) {
        return CoinUtils.encodeAddressForCoin(coin == Coin.TRX ? getUncompressedPubKey() : getPubKeyHash(), coin);
    }

    public String getAddress(Coin coin) {
        return toCoinAddress(coin);
    }

    /**
     * The address under which the coin holds this key: Ethereum-style chains use the Keccak
     * address, Tron its base58 address, the Bitcoin family P2PKH.
     */
    public String toCoinAddress(Coin coin) {
        if (coin.isTrxChain()) {
            return CoinUtils.encodeTronAddress(getUncompressedPubKey());
        }
        if (coin.isEthereumOrForkChain()) {
            return toEthereumAddress();
        }
        return toAddress(coin);
    }

    /** The 20-byte Ethereum address: the last 20 bytes of Keccak-256 of the uncompressed key. */
    public byte[] ethereumAddressBytes() {
        byte[] uncompressed = getUncompressedPubKey();
        byte[] hash = org.web3j.crypto.Hash.sha3(Arrays.copyOfRange(uncompressed, 1, uncompressed.length));
        return Arrays.copyOfRange(hash, 12, 32);
    }

    /** The EIP-55 checksummed Ethereum address. */
    public String toEthereumAddress() {
        return org.web3j.crypto.Keys.toChecksumAddress(org.spongycastle.util.encoders.Hex.toHexString(ethereumAddressBytes()));
    }

    /** Native segwit (P2WPKH, bech32) address, or null where the coin has none. */
    public String toP2wpkhAddress(Coin coin) {
        if (coin.getHrp() == null) {
            return null;
        }
        return com.melrofen.bitcoin.bech32.Bech32Util.getInstance().encode(coin.getHrp().getBytes(), 0, CoinUtils.hash160(pub.getEncoded(true)));
    }

    /** Nested segwit (P2SH-P2WPKH) address. */
    public String toP2shP2wpkhAddress(Coin coin) {
        byte[] redeemScript = new byte[22];
        redeemScript[0] = 0x00;
        redeemScript[1] = 0x14;
        System.arraycopy(CoinUtils.hash160(pub.getEncoded(true)), 0, redeemScript, 2, 20);
        return CoinUtils.encodeVersionedBase58(CoinUtils.hash160(redeemScript), coin.getPayToScriptPrefix());
    }

    // Signatures

    /** An ECDSA signature (r, s). */
    public static class Signature {
        public final BigInteger r;
        public final BigInteger s;

        public Signature(BigInteger r, BigInteger s) {
            this.r = r;
            this.s = s;
        }

        public boolean isCanonical() {
            return s.compareTo(HALF_CURVE_ORDER) <= 0;
        }

        /** The same signature with S in the lower half of the order (BIP 62). */
        public Signature toCanonicalised() {
            return isCanonical() ? this : new Signature(r, CURVE.getN().subtract(s));
        }

        public byte[] encodeToDER() {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(72);
                DERSequenceGenerator seq = new DERSequenceGenerator(bos);
                seq.addObject(new ASN1Integer(r));
                seq.addObject(new ASN1Integer(s));
                seq.close();
                return bos.toByteArray();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        public static Signature decodeFromDER(byte[] bytes) {
            try (ASN1InputStream decoder = new ASN1InputStream(bytes)) {
                DLSequence seq = (DLSequence) decoder.readObject();
                if (seq == null) {
                    throw new IllegalArgumentException("Not a DER signature");
                }
                return new Signature(((ASN1Integer) seq.getObjectAt(0)).getPositiveValue(),
                        ((ASN1Integer) seq.getObjectAt(1)).getPositiveValue());
            } catch (IOException | ClassCastException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** Signs a 32-byte hash (deterministic nonce, low S). */
    public Signature sign(byte[] hash) {
        ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
        signer.init(true, new ECPrivateKeyParameters(getPrivKey(), CURVE));
        BigInteger[] components = signer.generateSignature(hash);
        return new Signature(components[0], components[1]).toCanonicalised();
    }

    /**
     * Signs a 32-byte hash: with recoveryId set, the 65 bytes r || s || v that Ethereum uses
     * (v = 27 + recovery id of the uncompressed key); otherwise the DER encoding.
     */
    public byte[] sign(byte[] hash, boolean recoveryId) {
        Signature sig = sign(hash);
        if (!recoveryId) {
            return sig.encodeToDER();
        }
        int recId = new ECKey(priv, pub, false).findRecoveryId(sig, hash);
        byte[] out = new byte[65];
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, sig.r), 0, out, 0, 32);
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, sig.s), 0, out, 32, 32);
        out[64] = (byte) (27 + recId);
        return out;
    }

    public Signature sign(Sha256Hash hash) {
        return sign(hash.getBytes());
    }

    public static boolean verify(byte[] hash, Signature signature, byte[] pubKey) {
        ECDSASigner signer = new ECDSASigner();
        signer.init(false, new ECPublicKeyParameters(CURVE.getCurve().decodePoint(pubKey), CURVE));
        return signer.verifySignature(hash, signature.r, signature.s);
    }

    public boolean verify(byte[] hash, Signature signature) {
        return verify(hash, signature, getPubKey());
    }

    /** The public key that made a signature, for recovery id 0..3, or null. (SEC 1, 4.1.6) */
    public static ECKey recoverFromSignature(int recId, Signature sig, byte[] hash, boolean compressed) {
        BigInteger n = CURVE.getN();
        BigInteger x = sig.r.add(BigInteger.valueOf(recId / 2).multiply(n));
        BigInteger prime = SecP256K1Curve.q;
        if (x.compareTo(prime) >= 0) {
            return null;
        }
        byte[] xBytes = org.spongycastle.util.BigIntegers.asUnsignedByteArray(33, x);
        xBytes[0] = (byte) ((recId & 1) == 1 ? 0x03 : 0x02);
        ECPoint R = CURVE.getCurve().decodePoint(xBytes);
        if (!R.multiply(n).isInfinity()) {
            return null;
        }
        BigInteger e = new BigInteger(1, hash);
        BigInteger eInv = BigInteger.ZERO.subtract(e).mod(n);
        BigInteger rInv = sig.r.modInverse(n);
        BigInteger srInv = rInv.multiply(sig.s).mod(n);
        BigInteger eInvrInv = rInv.multiply(eInv).mod(n);
        ECPoint q = ECAlgorithms.sumOfTwoMultiplies(CURVE.getG(), eInvrInv, R, srInv);
        return new ECKey(null, q, compressed);
    }

    /** The double SHA-256 of a message in the Bitcoin signed-message envelope. */
    public static byte[] formatMessageForSigning(String message) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] magic = MESSAGE_MAGIC.getBytes(StandardCharsets.UTF_8);
        byte[] body = message.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bos, magic.length);
        bos.write(magic, 0, magic.length);
        writeVarInt(bos, body.length);
        bos.write(body, 0, body.length);
        return Sha256Hash.hashTwice(bos.toByteArray());
    }

    private static void writeVarInt(ByteArrayOutputStream bos, long value) {
        if (value < 0xfd) {
            bos.write((int) value);
        } else if (value <= 0xffff) {
            bos.write(0xfd);
            bos.write((int) value);
            bos.write((int) (value >> 8));
        } else {
            bos.write(0xfe);
            for (int i = 0; i < 4; i++) {
                bos.write((int) (value >> (8 * i)));
            }
        }
    }

    /** A Bitcoin signed message: base64 of header byte, r and s (65 bytes). */
    public String signMessage(String message) {
        byte[] hash = formatMessageForSigning(message);
        Signature sig = sign(hash);
        int recId = findRecoveryId(sig, hash);
        byte[] sigData = new byte[65];
        sigData[0] = (byte) (27 + recId + (compressed ? 4 : 0));
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, sig.r), 0, sigData, 1, 32);
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, sig.s), 0, sigData, 33, 32);
        return Base64.toBase64String(sigData);
    }

    /** The key that signed a Bitcoin signed message. */
    public static ECKey signedMessageToKey(String message, String signatureBase64) {
        byte[] sigData = Base64.decode(signatureBase64);
        if (sigData.length < 65) {
            throw new IllegalArgumentException("Signature truncated");
        }
        int header = sigData[0] & 0xFF;
        if (header < 27 || header > 34) {
            throw new IllegalArgumentException("Header byte out of range: " + header);
        }
        Signature sig = new Signature(new BigInteger(1, Arrays.copyOfRange(sigData, 1, 33)),
                new BigInteger(1, Arrays.copyOfRange(sigData, 33, 65)));
        boolean compressed = header >= 31;
        int recId = (header - 27) & 3;
        ECKey key = recoverFromSignature(recId, sig, formatMessageForSigning(message), compressed);
        if (key == null) {
            throw new IllegalArgumentException("Could not recover public key from signature");
        }
        return key;
    }

    /** The recovery id (0..3) that gives this key back from a signature of hash. */
    private int findRecoveryId(Signature sig, byte[] hash) {
        byte[] pubKey = getPubKey();
        for (int i = 0; i < 4; i++) {
            ECKey k = recoverFromSignature(i, sig, hash, compressed);
            if (k != null && Arrays.equals(k.getPubKey(), pubKey)) {
                return i;
            }
        }
        throw new IllegalStateException("Could not construct a recoverable key");
    }

    /**
     * A signed message in the coin's envelope (CoinUtils.buildSignedMessageBytes): Ethereum-style
     * coins sign its Keccak-256 and give hex r || s || v; the others sign its double SHA-256 and
     * give base64 header || r || s.
     */
    public String signMessage(String message, Coin coin) {
        if (coin.isEthereum()) {
            return signEthereumMessage(message, coin);
        }
        byte[] hash = Sha256Hash.hashTwice(CoinUtils.buildSignedMessageBytes(message, coin));
        Signature sig = sign(hash);
        int recId = findRecoveryId(sig, hash);
        byte[] sigData = new byte[65];
        sigData[0] = (byte) (27 + recId + (compressed ? 4 : 0));
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, sig.r), 0, sigData, 1, 32);
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, sig.s), 0, sigData, 33, 32);
        return Base64.toBase64String(sigData);
    }

    /** An EIP-191 personal message signature: "0x" + hex of r, s and v (27 or 28). */
    public String signEthereumMessage(String message, Coin coin) {
        byte[] hash = org.web3j.crypto.Hash.sha3(CoinUtils.buildSignedMessageBytes(message, Coin.ETH));
        Signature sig = sign(hash);
        ECKey uncompressedSelf = new ECKey(priv, pub, false);
        int recId = uncompressedSelf.findRecoveryId(sig, hash);
        byte[] sigData = new byte[65];
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, sig.r), 0, sigData, 0, 32);
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, sig.s), 0, sigData, 32, 32);
        sigData[64] = (byte) (27 + recId);
        return "0x" + org.spongycastle.util.encoders.Hex.toHexString(sigData);
    }

    // Wallet import format

    /** The private key in wallet import format (version 0x80, compressed flag as the key has it). */
    public String getPrivateKeyWif() {
        return CoinUtils.encodeWif(org.spongycastle.util.encoders.Hex.toHexString(getPrivKeyBytes()), compressed);
    }

    /** A key from a WIF string (either version byte; the trailing 0x01 marks a compressed key). */
    public static ECKey fromWifString(String wif) {
        byte[] payload = com.walletconnect.Base58.decodeChecked(wif);
        if (payload.length != 33 && !(payload.length == 34 && payload[33] == 1)) {
            throw new com.melrofen.bitcoin.exception.AddressFormatException("Not a private key");
        }
        return fromPrivate(Arrays.copyOfRange(payload, 1, 33), payload.length == 34);
    }

    // Taproot (BIP-340 / BIP-341 / BIP-86)

    static byte[] taggedHash(String tag, byte[]... parts) {
        byte[] tagHash = Sha256Hash.hash(tag.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(tagHash, 0, 32);
        bos.write(tagHash, 0, 32);
        for (byte[] part : parts) {
            bos.write(part, 0, part.length);
        }
        return Sha256Hash.hash(bos.toByteArray());
    }

    /** The BIP-86 output key: the x-only internal key tweaked by its own TapTweak hash. */
    public byte[] getTaprootOutputKey() {
        ECPoint p = pub;
        byte[] px = org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, p.getAffineXCoord().toBigInteger());
        if (p.getAffineYCoord().toBigInteger().testBit(0)) {
            p = p.negate();
        }
        BigInteger t = new BigInteger(1, taggedHash("TapTweak", px));
        if (t.compareTo(CURVE.getN()) >= 0) {
            throw new IllegalStateException("Tweak out of range");
        }
        ECPoint q = p.add(CURVE.getG().multiply(t)).normalize();
        return org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, q.getAffineXCoord().toBigInteger());
    }

    private static byte[] xBytes(ECPoint p) {
        return org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, p.normalize().getAffineXCoord().toBigInteger());
    }

    private static boolean hasOddY(ECPoint p) {
        return p.normalize().getAffineYCoord().toBigInteger().testBit(0);
    }

    /** The private key of the BIP-86 output key (the internal key tweaked by its TapTweak hash). */
    BigInteger taprootTweakedPrivKey() {
        BigInteger n = CURVE.getN();
        BigInteger d0 = hasOddY(pub) ? n.subtract(getPrivKey()) : getPrivKey();
        BigInteger t = new BigInteger(1, taggedHash("TapTweak", xBytes(pub)));
        return d0.add(t).mod(n);
    }

    /** A BIP-340 Schnorr signature (64 bytes) of a 32-byte message by the private key d. */
    static byte[] schnorrSign(BigInteger d, byte[] msg, byte[] aux) {
        BigInteger n = CURVE.getN();
        ECPoint p = CURVE.getG().multiply(d).normalize();
        if (hasOddY(p)) {
            d = n.subtract(d);
        }
        byte[] px = xBytes(p);
        byte[] auxHash = taggedHash("BIP0340/aux", aux);
        byte[] dBytes = org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, d);
        byte[] t = new byte[32];
        for (int i = 0; i < 32; i++) {
            t[i] = (byte) (dBytes[i] ^ auxHash[i]);
        }
        BigInteger k = new BigInteger(1, taggedHash("BIP0340/nonce", t, px, msg)).mod(n);
        if (k.signum() == 0) {
            throw new IllegalStateException("Zero nonce");
        }
        ECPoint r = CURVE.getG().multiply(k).normalize();
        if (hasOddY(r)) {
            k = n.subtract(k);
        }
        byte[] rx = xBytes(r);
        BigInteger e = new BigInteger(1, taggedHash("BIP0340/challenge", rx, px, msg)).mod(n);
        byte[] sig = new byte[64];
        System.arraycopy(rx, 0, sig, 0, 32);
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, k.add(e.multiply(d)).mod(n)), 0, sig, 32, 32);
        return sig;
    }

    /** Checks a BIP-340 signature of a 32-byte message against an x-only public key. */
    public static boolean schnorrVerify(byte[] px, byte[] msg, byte[] sig) {
        BigInteger n = CURVE.getN();
        byte[] compressed = new byte[33];
        compressed[0] = 0x02;
        System.arraycopy(px, 0, compressed, 1, 32);
        ECPoint p = CURVE.getCurve().decodePoint(compressed);
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(sig, 0, 32));
        BigInteger sv = new BigInteger(1, Arrays.copyOfRange(sig, 32, 64));
        if (r.compareTo(SecP256K1Curve.q) >= 0 || sv.compareTo(n) >= 0) {
            return false;
        }
        BigInteger e = new BigInteger(1, taggedHash("BIP0340/challenge", Arrays.copyOfRange(sig, 0, 32), px, msg)).mod(n);
        ECPoint rr = CURVE.getG().multiply(sv).add(p.multiply(n.subtract(e))).normalize();
        return !rr.isInfinity() && !hasOddY(rr) && rr.getAffineXCoord().toBigInteger().equals(r);
    }

    /**
     * A message signed by this key's Taproot output key (BIP-86): the BIP-340 Schnorr signature
     * of the Bitcoin signed-message hash, base64.
     */
    public String signTaprootMessage(String message) {
        return Base64.toBase64String(signTaproot(formatMessageForSigning(message)));
    }

    /** The BIP-340 Schnorr signature (64 bytes) of a 32-byte hash by this key's Taproot output key (BIP-86). */
    public byte[] signTaproot(byte[] hash) {
        byte[] aux = new byte[32];
        new SecureRandom().nextBytes(aux);
        return schnorrSign(taprootTweakedPrivKey(), hash, aux);
    }

    /** Whether a signTaprootMessage signature of message is this key's. */
    public boolean verifyTaprootMessage(String message, String signatureBase64) {
        return schnorrVerify(getTaprootOutputKey(), formatMessageForSigning(message), Base64.decode(signatureBase64));
    }

    /** The BIP-86 single-key Taproot (P2TR, bech32m) address, or null where the coin has none. */
    public String toP2trAddress(Coin coin) {
        if (coin.getHrp() == null) {
            return null;
        }
        return com.melrofen.bitcoin.bech32.Bech32Util.getInstance().encode(coin.getHrp().getBytes(), 1, getTaprootOutputKey());
    }
}
