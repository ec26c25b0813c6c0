package com.walletconnect;

import com.melrofen.R;

import org.spongycastle.crypto.digests.SHA512tDigest;

import java.io.IOException;
import java.util.List;

/**
 * Algorand's 25-word form of a 32-byte private key: the key read as 11-bit numbers (least
 * significant bits first) picks 24 words of the English BIP-39 list, and the first 11 bits of its
 * SHA-512/256 hash pick the 25th, the checksum word.
 */
public class AlgorandMnemonic {

    public static String fromKey(byte[] key) {
        List<String> words;
        try {
            words = new MnemonicUtils(R.raw.mnemonic_wordlist_english).getWords();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        int[] indexes = toUint11(key);
        SHA512tDigest digest = new SHA512tDigest(256);
        digest.update(key, 0, key.length);
        byte[] hash = new byte[32];
        digest.doFinal(hash, 0);
        int checksum = toUint11(new byte[]{hash[0], hash[1]})[0];
        StringBuilder sb = new StringBuilder();
        for (int index : indexes) {
            sb.append(words.get(index)).append(' ');
        }
        return sb.append(words.get(checksum)).toString();
    }

    private static int[] toUint11(byte[] data) {
        int[] out = new int[(data.length * 8 + 10) / 11];
        int count = 0;
        int buffer = 0;
        int bits = 0;
        for (byte b : data) {
            buffer |= (b & 0xff) << bits;
            bits += 8;
            if (bits >= 11) {
                out[count++] = buffer & 0x7ff;
                buffer >>>= 11;
                bits -= 11;
            }
        }
        if (bits > 0) {
            out[count] = buffer & 0x7ff;
        }
        return out;
    }
}
