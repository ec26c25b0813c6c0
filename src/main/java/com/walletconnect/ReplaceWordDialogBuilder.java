package com.walletconnect;

import android.os.Bundle;

/**
 * Builds a ReplaceWordDialog for the word at an index.
 */
public class ReplaceWordDialogBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final Bundle args = new Bundle();

        public Builder setIndex(int index) {
            args.putInt(ReplaceWordDialog.ARG_INDEX, index);
            return this;
        }

        public ReplaceWordDialog build() {
            ReplaceWordDialog dialog = new ReplaceWordDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
