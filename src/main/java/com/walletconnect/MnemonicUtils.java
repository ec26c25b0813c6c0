package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.crypto.mnemonic.MnemonicException;

import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** BIP-39 seed phrases over a 2048-word list (the app ships the English list). */
public class MnemonicUtils {
    private static final int PBKDF2_ROUNDS = 2048;

    private final List<String> wordList;
    private final int wordListRes;

    /** The word list in a raw resource, one word a line. */
    public MnemonicUtils(int wordListRes) throws IOException {
        this(AppContext.context.getResources().openRawResource(wordListRes), wordListRes);
    }

    MnemonicUtils(InputStream wordStream, int wordListRes) throws IOException {
        List<String> words = new ArrayList<>(2048);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(wordStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    words.add(line.trim());
                }
            }
        }
        if (words.size() != 2048) {
            throw new IllegalArgumentException("A word list has 2048 words, not " + words.size());
        }
        this.wordList = Collections.unmodifiableList(words);
        this.wordListRes = wordListRes;
    }

    public List<String> getWords() {
        return wordList;
    }

    /** The resource of the word list. */
    public int getMnemonicWordList() {
        return wordListRes;
    }

    /** The coder of the word list that holds word, or null when no list holds it. */
    public static MnemonicUtils findWord(String word) throws IOException {
        MnemonicUtils english = new MnemonicUtils(R.raw.mnemonic_wordlist_english);
        return english.wordList.contains(word.trim()) ? english : null;
    }

    public static MnemonicUtils forWord(String word) {
        try {
            return findWord(word);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static MnemonicUtils fromWord(String word) {
        return forWord(word);
    }

    /** The entropy a phrase encodes, after checking its length, its words and its checksum. */
    public byte[] toEntropy(List<String> words) throws MnemonicException.MnemonicLengthException,
            MnemonicException.MnemonicWordException, MnemonicException.MnemonicChecksumException {
        if (words.size() % 3 > 0 || words.isEmpty()) {
            throw new MnemonicException.MnemonicLengthException("Word list size must be a multiple of three words.");
        }
        int concatLenBits = words.size() * 11;
        boolean[] concatBits = new boolean[concatLenBits];
        int wordIndex = 0;
        for (String word : words) {
            int ndx = Collections.binarySearch(wordList, word);
            if (ndx < 0) {
                throw new MnemonicException.MnemonicWordException(word);
            }
            for (int i = 0; i < 11; i++) {
                concatBits[wordIndex * 11 + i] = (ndx & (1 << (10 - i))) != 0;
            }
            wordIndex++;
        }
        int checksumLengthBits = concatLenBits / 33;
        int entropyLengthBits = concatLenBits - checksumLengthBits;
        byte[] entropy = new byte[entropyLengthBits / 8];
        for (int i = 0; i < entropy.length; i++) {
            for (int j = 0; j < 8; j++) {
                if (concatBits[i * 8 + j]) {
                    entropy[i] |= 1 << (7 - j);
                }
            }
        }
        byte[] hash = sha256(entropy);
        for (int i = 0; i < checksumLengthBits; i++) {
            if (concatBits[entropyLengthBits + i] != ((hash[i / 8] & (1 << (7 - (i % 8)))) != 0)) {
                throw new MnemonicException.MnemonicChecksumException();
            }
        }
        return entropy;
    }

    /**
     * The phrase of an entropy (a multiple of 4 bytes): the entropy bits followed by the first
     * length/32 bits of its SHA-256, read 11 bits a word.
     */
    public List<String> toMnemonic(byte[] entropy) {
        if (entropy.length == 0 || entropy.length % 4 > 0) {
            throw new IllegalArgumentException("Entropy length must be a multiple of 4 bytes.");
        }
        byte[] hash = sha256(entropy);
        int entropyBits = entropy.length * 8;
        int checksumBits = entropyBits / 32;
        boolean[] bits = new boolean[entropyBits + checksumBits];
        for (int i = 0; i < entropyBits; i++) {
            bits[i] = (entropy[i / 8] & (1 << (7 - (i % 8)))) != 0;
        }
        for (int i = 0; i < checksumBits; i++) {
            bits[entropyBits + i] = (hash[i / 8] & (1 << (7 - (i % 8)))) != 0;
        }
        List<String> words = new ArrayList<>(bits.length / 11);
        for (int w = 0; w < bits.length / 11; w++) {
            int index = 0;
            for (int j = 0; j < 11; j++) {
                index = (index << 1) | (bits[w * 11 + j] ? 1 : 0);
            }
            words.add(wordList.get(index));
        }
        return words;
    }

    /** The BIP-39 seed of a phrase: PBKDF2-HMAC-SHA512, 2048 rounds, salt "mnemonic" + passphrase. */
    public static byte[] toSeed(List<String> words, String passphrase) {
        String phrase = Normalizer.normalize(String.join(" ", words), Normalizer.Form.NFKD);
        String salt = Normalizer.normalize("mnemonic" + (passphrase == null ? "" : passphrase), Normalizer.Form.NFKD);
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA512Digest());
        generator.init(phrase.getBytes(StandardCharsets.UTF_8), salt.getBytes(StandardCharsets.UTF_8), PBKDF2_ROUNDS);
        return ((KeyParameter) generator.generateDerivedParameters(512)).getKey();
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
