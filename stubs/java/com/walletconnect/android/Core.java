/*
 * Stand-in for the model part of the WalletConnect v2 Android core library
 * (com.walletconnect.android.Core), whose served library can't load in this build (see
 * com.walletconnect.web3.wallet.client.Web3Wallet). Only the members the app
 * uses: a dapp's metadata as it comes in a session proposal, read from its JSON, and the wallet's own.
 */
package com.walletconnect.android;

import java.util.ArrayList;
import java.util.List;

public final class Core {
    private Core() {
    }

    public static final class Model {
        private Model() {
        }

        /** A dapp's name, description, home page and icon URLs (no icons: an empty list). */
        public static final class AppMetaData {
            public String name;
            public String description;
            public String url;
            public List<String> icons = new ArrayList<String>();

            private AppMetaData() {
            }

            public AppMetaData(String name, String description, String url, List<String> icons) {
                this.name = name;
                this.description = description;
                this.url = url;
                this.icons = icons;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getUrl() {
                return url;
            }

            public List<String> getIcons() {
                return icons;
            }
        }
    }
}
