package com.melrofen.model;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;

/**
 * Languages of the seed words. The app ships one BIP-39 word list, English; every code or list
 * it does not know falls back to it.
 */
public enum Language {
    En("en", R.string.language_english, R.raw.mnemonic_wordlist_english);

    private final String code;
    private final int nameRes;
    private final int wordListRes;

    Language(String code, int nameRes, int wordListRes) {
        this.code = code;
        this.nameRes = nameRes;
        this.wordListRes = wordListRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getCode() {
        return code;
    }

    public int getWordListRes() {
        return wordListRes;
    }

    public String displayName() {
        return MelrofenApplication_.getInstance().getString(nameRes);
    }

    public static Language language(String code) {
        for (Language language : values()) {
            if (language.code.equalsIgnoreCase(code)) {
                return language;
            }
        }
        return En;
    }

    public static Language fromMnemonicWordList(int wordListRes) {
        for (Language language : values()) {
            if (language.wordListRes == wordListRes) {
                return language;
            }
        }
        return En;
    }
}
