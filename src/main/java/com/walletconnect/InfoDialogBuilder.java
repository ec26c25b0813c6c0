package com.walletconnect;

import android.os.Bundle;

/** Makes an InfoDialog with its title, message, button and optional "no longer prompt" box. */
public class InfoDialogBuilder {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final Bundle args = new Bundle();

        public Builder title(String title) {
            args.putString(InfoDialog.ARG_TITLE, title);
            return this;
        }

        public Builder message(String message) {
            args.putString(InfoDialog.ARG_MESSAGE, message);
            return this;
        }

        public Builder showNoLongerPrompt(boolean show) {
            args.putBoolean(InfoDialog.ARG_SHOW_NO_LONGER_PROMPT, show);
            return this;
        }

        public Builder checkboxText(String text) {
            args.putString(InfoDialog.ARG_CHECKBOX_TEXT, text);
            return this;
        }

        public Builder buttonText(String text) {
            args.putString(InfoDialog.ARG_BUTTON_TEXT, text);
            return this;
        }

        public InfoDialog build() {
            InfoDialog dialog = new InfoDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
