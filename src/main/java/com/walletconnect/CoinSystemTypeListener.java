package com.walletconnect;

/**
 * A screen that hands its ActivityResultHelper to the dialogs and fragments it hosts, so they can
 * gate an action (unlock, permission) on it.
 */
public interface CoinSystemTypeListener {
    ActivityResultHelper getActivityResultHelper();
}
