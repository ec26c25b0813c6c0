package com.walletconnect;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * An Aead implementation that uses an {@link CipherCore} and {@link MessageAuthCode}.
 */
public final class EncryptThenMacAead implements AeadCipher {

    public final CipherCore cipher;
    public final MessageAuthCode mac;
    public final int tagSize;

    /**
     * @param cipher  the underlying cipher implementation to be used
     * @param mac     the message authenticator implementation to be used
     * @param tagSize the length in bytes of the produced tag
     */
    public EncryptThenMacAead(CipherCore cipher, MessageAuthCode mac, int tagSize) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
    }

    /**
     * The output is c || t, where t is the MAC over aad || c || al. A 5-byte AAD gives al = 40
     * bits as eight big-endian bytes.
     */
    @Override
    public byte[] encrypt(final byte[] plaintext, byte[] additionalAuthenticatedData) throws GeneralSecurityException {
        byte[] c = cipher.encrypt(plaintext);
        // Null AAD is treated as empty, so null and new byte[0] give the same tag.
        if (additionalAuthenticatedData == null) {
            additionalAuthenticatedData = new byte[0];
        }
        // encode in big-endian and truncate to least significant 8 bytes.
        byte[] al = Arrays.copyOf(ByteBuffer.allocate(8).putLong(8L * additionalAuthenticatedData.length).array(), 8);
        byte[] t = mac.computeMac(ByteArrayUtil.concat(additionalAuthenticatedData, c, al));
        return ByteArrayUtil.concat(c, t);
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, byte[] additionalAuthenticatedData) throws GeneralSecurityException {
        // Input of exactly tagSize bytes passes, leaving an empty c for the cipher.
        if (ciphertext.length < tagSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] c = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - tagSize);
        byte[] t = Arrays.copyOfRange(ciphertext, ciphertext.length - tagSize, ciphertext.length);
        if (additionalAuthenticatedData == null) {
            additionalAuthenticatedData = new byte[0];
        }
        // encode in big-endian and truncate to least significant 8 bytes.
        byte[] al = Arrays.copyOf(ByteBuffer.allocate(8).putLong(8L * additionalAuthenticatedData.length).array(), 8);
        // The cipher runs only after verifyMac returns, so c is decrypted only once its tag has
        // been checked.
        mac.verifyMac(t, ByteArrayUtil.concat(additionalAuthenticatedData, c, al));
        return cipher.decrypt(c);
    }

}
