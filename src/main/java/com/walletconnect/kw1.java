package com.walletconnect;

import android.os.Bundle;

import com.melrofen.model.swap.Coin;

/** Builds the swap coin dialog (jw1) with its coin and whether it only shows information. */
public class kw1 extends jw1 {
    public static d J() {
        return new d();
    }

    public static class d {
        public final Bundle args = new Bundle();

        public d b(Coin coin) {
            args.putSerializable(ARG_COIN, coin);
            return this;
        }

        public d c(boolean infoOnly) {
            args.putBoolean(ARG_INFO_ONLY, infoOnly);
            return this;
        }

        public jw1 build() {
            kw1 dialog = new kw1();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
