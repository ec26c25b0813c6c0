package com.walletconnect;

import android.content.Context;

/**
 * The built form of GuaranteeOrderItemView that lists create.
 */
public final class GuaranteeOrderItemViewImpl extends GuaranteeOrderItemView {

    public GuaranteeOrderItemViewImpl(Context context) {
        super(context);
    }

    public static GuaranteeOrderItemView build(Context context) {
        return new GuaranteeOrderItemViewImpl(context);
    }
}
