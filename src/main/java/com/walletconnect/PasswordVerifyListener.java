package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.model.Tx;
import com.melrofen.model.algorand.OpUnsignedTx;

/**
 * Hears the steps of an operation-chain transfer (OpTxUtil): the server's unsigned transaction to
 * verify and confirm, the sent transaction, and the end of a failed or finished attempt.
 */
public interface PasswordVerifyListener {
    /**
     * The attempt ended. failed is true when signing failed; error is the server's answer when
     * there is one; canReauth tells whether an authorisation error may be retried after login.
     */
    void onComplete(boolean failed, RetrofitError error, boolean canReauth);

    void onTxCreated(Tx tx);

    void onUnsignedTx(OpUnsignedTx tx);
}
