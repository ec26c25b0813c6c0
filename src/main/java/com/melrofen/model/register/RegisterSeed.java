package com.melrofen.model.register;

import com.melrofen.R;
import com.melrofen.bitcoin.hd.HDSeed;
import com.walletconnect.MnemonicUtils;

import java.io.IOException;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * The seed of a wallet being created: fresh random entropy and its mnemonic (English word list),
 * from which the wallet's HD seed is derived with no passphrase.
 */
public class RegisterSeed implements Serializable {
    /** The length of the mnemonic; value() is its word count. */
    public enum Type {
        Words12(12, 16),
        Words24(24, 32);

        private final int value;
        private final int entropyBytes;

        Type(int value, int entropyBytes) {
            this.value = value;
            this.entropyBytes = entropyBytes;
        }

        public int value() {
            return value;
        }
    }

    private List<String> words;
    private byte[] entropy;
    private Type type;

    public static RegisterSeed create(Type type) throws IOException {
        RegisterSeed seed = new RegisterSeed();
        seed.type = type;
        seed.entropy = new byte[type.entropyBytes];
        new SecureRandom().nextBytes(seed.entropy);
        seed.words = new ArrayList<>(new MnemonicUtils(R.raw.mnemonic_wordlist_english).toMnemonic(seed.entropy));
        return seed;
    }

    public List<String> getWords() {
        return words;
    }

    /** The entropy the words encode. */
    public byte[] getSeedBytes() {
        return entropy;
    }

    public Type getType() {
        return type;
    }

    public HDSeed getHdSeed() {
        return new HDSeed(MnemonicUtils.toSeed(words, ""));
    }
}
