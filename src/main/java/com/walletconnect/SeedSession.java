package com.walletconnect;

import androidx.fragment.app.Fragment;

import com.melrofen.model.Language;

import java.util.List;

/**
 * The screen that hosts the seed step of a registration (RegisterOnChainActivity, base
 * WriteSeedPhraseActivity): it holds the seed being written down and moves on to the next step.
 */
public interface SeedSession {
    /** True once the seed words have been generated or loaded. */
    boolean isSeedReady();

    List<String> getSeedWords();

    /** Code of the language the words are currently in (see Language.language). */
    String getSeedLanguageCode();

    /** Gives the same seed in the words of another language. */
    void setSeedLanguage(Language language);

    /** True when the seed comes from a recovery rather than a new wallet. */
    boolean isRestoreMode();

    /** Leaves the given step for the one after it. */
    void showNextStep(Fragment from);
}
