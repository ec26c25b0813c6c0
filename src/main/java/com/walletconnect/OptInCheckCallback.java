package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.model.algorand.OpUnsignedTx;

/**
 * Result of an Algorand asset opt-in check (OpTxUtil.checkOptIn): a() when the check starts,
 * b() on a failed request, c() when the account must opt in first (with the unsigned opt-in
 * transaction, which carries the fee), d() when no opt-in is needed.
 */
public interface OptInCheckCallback {
    void a();

    void b(RetrofitError error);

    void c(OpUnsignedTx opUnsignedTx);

    void d();
}
