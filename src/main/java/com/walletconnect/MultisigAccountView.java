package com.walletconnect;

import com.melrofen.bithd.multisig.model.MultisigAccount;

/**
 * Screen for one multisig account, also receiving TrezorCallbacks2 events.
 */
public interface MultisigAccountView extends TrezorCallbacks2 {
    void showAccount(MultisigAccount account);
    void showError(String message);
}
