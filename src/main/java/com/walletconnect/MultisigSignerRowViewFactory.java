package com.walletconnect;

import android.content.Context;

/** Creates the member rows of a multisig transaction detail. */
public final class MultisigSignerRowViewFactory {

    private MultisigSignerRowViewFactory() {
    }

    public static MultisigSignerRowView create(Context context) {
        return new MultisigSignerRowView(context);
    }
}
