package com.melrofen.bitcoin.crypto.mnemonic;

/** A seed phrase that is not valid BIP-39. */
public class MnemonicException extends Exception {
    public MnemonicException(String message) {
        super(message);
    }

    /** The word count is not a multiple of three, or is zero. */
    public static class MnemonicLengthException extends MnemonicException {
        public MnemonicLengthException(String message) {
            super(message);
        }
    }

    /** A word is not in the word list. */
    public static class MnemonicWordException extends MnemonicException {
        public final String badWord;

        public MnemonicWordException(String badWord) {
            super(badWord);
            this.badWord = badWord;
        }
    }

    /** The checksum bits do not match the entropy. */
    public static class MnemonicChecksumException extends MnemonicException {
        public MnemonicChecksumException() {
            super("Checksum mismatch");
        }
    }
}
