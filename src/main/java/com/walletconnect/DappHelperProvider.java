package com.walletconnect;

/**
 * A screen that opens dapps (DappLauncher) keeps an AccountLoginFlow for them, apart from its own
 * unlock helper (ActivityResultHelperProvider).
 */
public interface DappHelperProvider {
    AccountLoginFlow getDappHelper();
}
