package com.walletconnect;

import com.melrofen.model.trx.TronUnfrozen;

import java.util.List;

/** Sets up an UnfrozenDialog: its stakes and whether their withdraw times show. */
public class UnfrozenDialogBuilder {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public final UnfrozenDialog dialog = new UnfrozenDialog();

        public Builder setItems(List<TronUnfrozen> items) {
            dialog.items.clear();
            dialog.items.addAll(items);
            return this;
        }

        public Builder setShowExpireTime(boolean showExpireTime) {
            dialog.showExpireTime = showExpireTime;
            return this;
        }

        public UnfrozenDialog build() {
            return dialog;
        }
    }
}
