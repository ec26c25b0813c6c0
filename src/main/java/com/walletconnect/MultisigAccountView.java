package com.walletconnect;

import com.melrofen.bithd.multisig.model.MultisigAccount;

/**
 * Screen for one multisig account, also receiving TrezorReplyCallbacks events.
 */
public interface MultisigAccountView extends TrezorReplyCallbacks {
    void showAccount(MultisigAccount account);
    void showError(String message);
}
