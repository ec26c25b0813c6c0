package com.walletconnect;

/**
 * Builds the DApp browser's menu (MenuDialog) from the page's state.
 */
public class MenuDialogBuilder {

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private final MenuDialog dialog = new MenuDialog();

        public void setUrl(String url) {
            dialog.url = url;
        }

        public void setCoinCode(String coinCode) {
            dialog.coinCode = coinCode;
        }

        public void setCloseConfirm(boolean closeConfirm) {
            dialog.closeConfirm = closeConfirm;
        }

        public void setCollected(Boolean collected) {
            dialog.collected = collected != null && collected;
        }

        public void setTranslated(Boolean translated) {
            dialog.translated = translated != null && translated;
        }

        public void setLandscape(boolean landscape) {
            dialog.landscape = landscape;
        }

        public MenuDialog build() {
            return dialog;
        }
    }
}
