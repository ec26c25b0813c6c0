package com.melrofen.ethereum.crypto;

import org.bouncycastle.crypto.generators.SCrypt;
import org.web3j.crypto.CipherException;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.WalletFile;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A password-encrypted version-3 keystore of a key pair: scrypt derives the key, aes-128-ctr
 * encrypts the private key and a Keccak MAC over the derived key's second half and the ciphertext
 * checks the password. The private key keeps its own length in whole 32-byte words: 32 bytes for
 * a curve key, 64 for an HD master key with its chain code.
 */
public class Wallet {
    // light scrypt parameters, which a phone can afford
    private static final int N = 1 << 12;
    private static final int P = 6;
    private static final int R = 8;
    private static final int DKLEN = 32;

    public static WalletFile create(String password, ECKeyPair ecKeyPair) throws CipherException {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[32];
        random.nextBytes(salt);
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        byte[] derivedKey = SCrypt.generate(password.getBytes(StandardCharsets.UTF_8), salt, N, R, P, DKLEN);
        BigInteger privateKey = ecKeyPair.getPrivateKey();
        byte[] privateKeyBytes = Numeric.toBytesPadded(privateKey, (privateKey.bitLength() + 255) / 256 * 32);
        byte[] cipherText;
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(derivedKey, 0, 16), "AES"), new IvParameterSpec(iv));
            cipherText = cipher.doFinal(privateKeyBytes);
        } catch (Exception e) {
            throw new CipherException("Error performing cipher operation", e);
        }
        byte[] macBody = new byte[16 + cipherText.length];
        System.arraycopy(derivedKey, 16, macBody, 0, 16);
        System.arraycopy(cipherText, 0, macBody, 16, cipherText.length);

        WalletFile.CipherParams cipherParams = new WalletFile.CipherParams();
        cipherParams.setIv(Numeric.toHexStringNoPrefix(iv));
        WalletFile.ScryptKdfParams kdfParams = new WalletFile.ScryptKdfParams();
        kdfParams.setDklen(DKLEN);
        kdfParams.setN(N);
        kdfParams.setP(P);
        kdfParams.setR(R);
        kdfParams.setSalt(Numeric.toHexStringNoPrefix(salt));
        WalletFile.Crypto crypto = new WalletFile.Crypto();
        crypto.setCipher("aes-128-ctr");
        crypto.setCiphertext(Numeric.toHexStringNoPrefix(cipherText));
        crypto.setCipherparams(cipherParams);
        crypto.setKdf("scrypt");
        crypto.setKdfparams(kdfParams);
        crypto.setMac(Numeric.toHexStringNoPrefix(Hash.sha3(macBody)));

        WalletFile walletFile = new WalletFile();
        walletFile.setAddress(Keys.getAddress(ecKeyPair));
        walletFile.setCrypto(crypto);
        walletFile.setId(UUID.randomUUID().toString());
        walletFile.setVersion(3);
        return walletFile;
    }
}
