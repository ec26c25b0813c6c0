package com.melrofen.bitcoin.crypto;

import java.io.ByteArrayOutputStream;

/** An ECDSA signature of a transaction input with its signature-hash flags. */
public class TransactionSignature extends ECKey.Signature {
    /**
     * Signature-hash modes. ALL, NONE and SINGLE come first (ordinal + 1 is their value). The fork
     * entries are SIGHASH_ALL with SIGHASH_FORKID (0x40) and the chain's fork id in the second byte;
     * TAPROOT is BIP-341's SIGHASH_DEFAULT.
     */
    public enum SigHash {
        ALL(0x01),
        NONE(0x02),
        SINGLE(0x03),
        ANYONECANPAY(0x80),
        ANYONECANPAY_ALL(0x81),
        ANYONECANPAY_NONE(0x82),
        ANYONECANPAY_SINGLE(0x83),
        TAPROOT(0x00),
        BCC(0x41),
        SBTC(0x41),
        BTG(0x41 | 79 << 8),
        BTW(0x41 | 87 << 8),
        BTF(0x41 | 70 << 8),
        BTP(0x41 | 80 << 8),
        BTNOLD(0x41 | 88 << 8),
        BTV(0x41 | 50 << 8),
        BTVOLD(0x41 | 50 << 8),
        BPA(0x41 | 47 << 8),
        CDY(0x41 | 111 << 8),
        LCH(0x41 | 193 << 8),
        BBC(0x41 | 66 << 8),
        BCX(0x11),
        GOD(0x41 | 107 << 8);

        private final int value;

        SigHash(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public final int sighashFlags;

    public TransactionSignature(ECKey.Signature signature, SigHash mode, boolean anyoneCanPay) {
        super(signature.r, signature.s);
        this.sighashFlags = calcSigHashValue(mode, anyoneCanPay);
    }

    /** The flags word of a mode: its value, with the ANYONECANPAY bit when asked. */
    public static int calcSigHashValue(SigHash mode, boolean anyoneCanPay) {
        int flags = mode.getValue();
        if (anyoneCanPay) {
            flags |= SigHash.ANYONECANPAY.getValue();
        }
        return flags;
    }

    public boolean anyoneCanPay() {
        return (sighashFlags & SigHash.ANYONECANPAY.getValue()) != 0;
    }

    /** DER signature followed by the low byte of the flags, as script signatures carry it. */
    public byte[] encodeToBitcoin() {
        byte[] der = encodeToDER();
        ByteArrayOutputStream bos = new ByteArrayOutputStream(der.length + 1);
        bos.write(der, 0, der.length);
        bos.write(sighashFlags & 0xff);
        return bos.toByteArray();
    }
}
