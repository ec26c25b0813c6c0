package com.walletconnect;

/**
 * Gives access to a LoadingDialog through a single getter.
 */
public interface DialogProvider {
    LoadingDialog getDialog();
}
