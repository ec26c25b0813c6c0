package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.model.algorand.OpUnsignedTx;

/**
 * Result of an Algorand asset opt-in check (OpTxUtil.checkOptIn): onCheckStart() when the check starts,
 * onError() on a failed request, onOptInNeeded() when the account must opt in first (with the unsigned opt-in
 * transaction, which carries the fee), onNoOptInNeeded() when no opt-in is needed.
 */
public interface OptInCheckCallback {
    void onCheckStart();

    void onError(RetrofitError error);

    void onOptInNeeded(OpUnsignedTx opUnsignedTx);

    void onNoOptInNeeded();
}
