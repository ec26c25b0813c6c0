package com.walletconnect;

import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.eos.chain.EosByteWriter;

import org.spongycastle.crypto.digests.RIPEMD160Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.params.ECPrivateKeyParameters;
import org.spongycastle.crypto.signers.DSAKCalculator;
import org.spongycastle.crypto.signers.ECDSASigner;
import org.spongycastle.crypto.signers.HMacDSAKCalculator;
import org.spongycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An EOS transaction: header (expiration, reference block, limits), actions and the signatures
 * collected for it. Its binary form is what gets packed and signed.
 */
public class EosTransaction {
    /** Seconds since the epoch. */
    public long expiration;
    public int refBlockNum;
    public long refBlockPrefix;
    public long maxNetUsageWords;
    public int maxCpuUsageMs;
    public long delaySec;
    public List<EosAction> contextFreeActions = new ArrayList<>();
    public List<EosAction> actions = new ArrayList<>();
    public List<String> signatures = new ArrayList<>();

    public void setAction(EosAction action) {
        actions.clear();
        actions.add(action);
    }

    public void addAction(EosAction action) {
        actions.add(action);
    }

    public void setActions(List<EosAction> actions) {
        this.actions = actions;
    }

    public List<String> getSignatures() {
        return signatures;
    }

    public void setSignatures(List<String> signatures) {
        this.signatures = signatures;
    }

    public void setContextFreeActions(List<EosAction> contextFreeActions) {
        this.contextFreeActions = contextFreeActions;
    }

    public void setRefBlockNum(int refBlockNum) {
        this.refBlockNum = refBlockNum;
    }

    public void setRefBlockPrefix(long refBlockPrefix) {
        this.refBlockPrefix = refBlockPrefix;
    }

    public void setMaxNetUsageWords(long maxNetUsageWords) {
        this.maxNetUsageWords = maxNetUsageWords;
    }

    public void setMaxCpuUsageMs(int maxCpuUsageMs) {
        this.maxCpuUsageMs = maxCpuUsageMs;
    }

    public void setDelaySec(long delaySec) {
        this.delaySec = delaySec;
    }

    /** The chain's UTC "yyyy-MM-dd'T'HH:mm:ss" time after which the transaction is void. */
    public void setExpiration(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            expiration = format.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    /** References a block by its id: the low 16 bits of its number and 4 bytes of its hash. */
    public void setReferenceBlock(String blockId) {
        byte[] id = Hex.decode(blockId);
        refBlockNum = ((id[2] & 0xff) << 8) | (id[3] & 0xff);
        refBlockPrefix = (id[8] & 0xffL) | (id[9] & 0xffL) << 8 | (id[10] & 0xffL) << 16 | (id[11] & 0xffL) << 24;
    }

    public byte[] toBytes() {
        EosByteWriter writer = new EosByteWriter();
        writer.putInt(expiration).putShort(refBlockNum).putInt(refBlockPrefix)
                .putVarUint(maxNetUsageWords).putByte(maxCpuUsageMs).putVarUint(delaySec);
        writer.putVarUint(contextFreeActions.size());
        for (EosAction action : contextFreeActions) {
            action.writeTo(writer);
        }
        writer.putVarUint(actions.size());
        for (EosAction action : actions) {
            action.writeTo(writer);
        }
        // No transaction extensions.
        writer.putVarUint(0);
        return writer.toBytes();
    }

    /** The digest that is signed: chain id, the packed transaction, and the hash of no context-free data. */
    public byte[] getDigest(ChainContext chain) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(chain.getChainIdBytes());
            sha256.update(toBytes());
            sha256.update(new byte[32]);
            return sha256.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs for the chain with the key and adds the "SIG_K1_" signature. */
    public void sign(ECKey key, ChainContext chain) {
        signatures.add(signDigest(key, getDigest(chain)));
    }

    /**
     * A signature the chain accepts: canonical (r and s each below 2^255 with no needless leading
     * zero byte), found by varying the deterministic nonce; as recovery byte, r, s and checksum in
     * base58.
     */
    public static String signDigest(ECKey key, byte[] digest) {
        for (int nonce = 0; ; nonce++) {
            ECDSASigner signer = new ECDSASigner(new SaltedKCalculator(nonce));
            signer.init(true, new ECPrivateKeyParameters(key.getPrivKey(), ECKey.CURVE));
            BigInteger[] rs = signer.generateSignature(digest);
            ECKey.Signature sig = new ECKey.Signature(rs[0], rs[1]).toCanonicalised();
            byte[] r = org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, sig.r);
            byte[] s = org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, sig.s);
            if (!isCanonical(r) || !isCanonical(s)) {
                continue;
            }
            int recId = recoveryId(key, sig, digest);
            byte[] data = new byte[65];
            data[0] = (byte) (recId + 27 + 4);
            System.arraycopy(r, 0, data, 1, 32);
            System.arraycopy(s, 0, data, 33, 32);
            RIPEMD160Digest ripemd = new RIPEMD160Digest();
            ripemd.update(data, 0, data.length);
            ripemd.update("K1".getBytes(), 0, 2);
            byte[] check = new byte[20];
            ripemd.doFinal(check, 0);
            byte[] out = new byte[69];
            System.arraycopy(data, 0, out, 0, 65);
            System.arraycopy(check, 0, out, 65, 4);
            return "SIG_K1_" + Base58.encode(out);
        }
    }

    /** Which of the four keys a signature yields is this one (compared compressed, as EOS keys are). */
    public static int recoveryId(ECKey key, ECKey.Signature sig, byte[] digest) {
        byte[] own = ECKey.CURVE.getCurve().decodePoint(key.getPubKey()).getEncoded(true);
        for (int i = 0; i < 4; i++) {
            ECKey recovered = ECKey.recoverFromSignature(i, sig, digest, true);
            if (recovered != null && java.util.Arrays.equals(
                    ECKey.CURVE.getCurve().decodePoint(recovered.getPubKey()).getEncoded(true), own)) {
                return i;
            }
        }
        throw new IllegalStateException("Could not construct a recoverable key");
    }

    public static boolean isCanonical(byte[] half) {
        return (half[0] & 0x80) == 0 && !(half[0] == 0 && (half[1] & 0x80) == 0);
    }

    /** RFC 6979 nonces, taken from the digest hashed with a counter once the plain one gave no canonical signature. */
    public static class SaltedKCalculator implements DSAKCalculator {
        public final HMacDSAKCalculator calculator = new HMacDSAKCalculator(new SHA256Digest());
        public final int salt;

        public SaltedKCalculator(int salt) {
            this.salt = salt;
        }

        @Override
        public boolean isDeterministic() {
            return true;
        }

        @Override
        public void init(BigInteger n, SecureRandom random) {
            throw new IllegalStateException("deterministic nonces only");
        }

        @Override
        public void init(BigInteger n, BigInteger d, byte[] message) {
            byte[] input = message;
            if (salt > 0) {
                SHA256Digest sha = new SHA256Digest();
                sha.update(message, 0, message.length);
                sha.update((byte) salt);
                input = new byte[32];
                sha.doFinal(input, 0);
            }
            calculator.init(n, d, input);
        }

        @Override
        public BigInteger nextK() {
            return calculator.nextK();
        }
    }
}
