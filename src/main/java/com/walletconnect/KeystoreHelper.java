package com.walletconnect;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Holds the AndroidKeyStore key that fingerprint authentication unlocks. The key requires user
 * authentication, so a new fingerprint enrollment invalidates it; isKeyChanged reports that.
 */
public class KeystoreHelper {
    public static final String KEYSTORE = "AndroidKeyStore";
    public static final String KEY_ALIAS = "fingerprint_key";
    public static KeystoreHelper instance;

    public static synchronized KeystoreHelper getInstance() {
        if (instance == null) {
            instance = new KeystoreHelper();
        }
        return instance;
    }

    public Cipher createCipher() {
        try {
            return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the key when it is missing; recreate replaces an existing one.
     */
    public void initKey(Context context, boolean recreate) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
            keyStore.load(null);
            if (!recreate && keyStore.containsAlias(KEY_ALIAS)) {
                return;
            }
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inits the cipher with the key. True when the key was permanently invalidated (fingerprints
     * changed); on other failures the cipher stays uninitialized and false is returned.
     */
    public boolean isKeyChanged(Cipher cipher) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
            keyStore.load(null);
            Key key = keyStore.getKey(KEY_ALIAS, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return false;
        } catch (KeyPermanentlyInvalidatedException e) {
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
