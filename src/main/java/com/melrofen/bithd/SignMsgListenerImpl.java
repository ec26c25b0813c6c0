/*
 * Passes the outcome of the message-signing step back into the Piebank submission, resubmitting
 * the same transaction with the new signature or reporting the original server error.
 */
package com.melrofen.bithd;

import com.melrofen.api.RetrofitError;
import com.melrofen.model.bithdpiebank.PiebankSignMsgHandle;

public class SignMsgListenerImpl implements PiebankSignMsgHandle.SignMsgListener {
    public final PiebankSubmitter submitter;
    public final RetrofitError error;

    public SignMsgListenerImpl(PiebankSubmitter submitter, RetrofitError error) {
        this.submitter = submitter;
        this.error = error;
    }

    @Override
    public void onSigned(String signature) {
        submitter.manager.submitPiebankSign(submitter.account, signature);
    }

    @Override
    public void onError(String errCode) {
        // errCode is not used; the listener receives the RetrofitError that triggered message
        // signing.
        if (submitter.manager.boolResultListener != null) {
            submitter.manager.boolResultListener.onError(error);
        }
    }
}
