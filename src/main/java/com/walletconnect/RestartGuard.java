package com.walletconnect;

/**
 * Set while the app recreates all its screens (e.g. after a language switch), so that the
 * screens skip their per-resume work during that pass.
 */
public class RestartGuard {
    private static final RestartGuard INSTANCE = new RestartGuard();
    private volatile boolean restarting;

    public static RestartGuard getInstance() {
        return INSTANCE;
    }

    public boolean isRestarting() {
        return restarting;
    }
}
