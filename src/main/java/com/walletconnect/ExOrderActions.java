package com.walletconnect;

import com.melrofen.model.ex.ExOrder;

/** Actions an exchange order row hands back to its screen (ExOrderAdapter rows). */
public final class ExOrderActions {
    private ExOrderActions() {
    }

    /** The user asked to cancel the order of a row. */
    public interface OnCancelListener {
        void onCancel(ExOrder.ExRecord record);
    }
}
