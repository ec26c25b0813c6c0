package com.walletconnect;

import com.melrofen.util.Utils;

/**
 * Whether the wallet's seed is protected by a passphrase (the extra word after the mnemonic).
 * Only the fact is kept, in the isPassphraseProtection preference, never the passphrase itself:
 * checks of the seed ask the user for it again.
 */
public class PassphraseStore {

    public static void savePassphrase(String passphrase) {
        new AppPreferences_(AppContext.context).edit().isPassphraseProtectionEditor()
                .put(!Utils.isEmpty(passphrase)).apply();
    }

    public static boolean hasPassphrase() {
        return new AppPreferences_(AppContext.context).getIsPassphraseProtection().getOr(false);
    }
}
