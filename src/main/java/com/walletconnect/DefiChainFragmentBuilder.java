package com.walletconnect;

import android.os.Bundle;

/**
 * Builds a DefiChainFragment with its arguments (chain code, DeFi page flag).
 */
public final class DefiChainFragmentBuilder {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final Bundle args = new Bundle();

        public Builder setCoinCode(String coinCode) {
            args.putString(DefiChainFragment.ARG_COIN_CODE, coinCode);
            return this;
        }

        public Builder setTitle(String title) {
            args.putString(DefiChainFragment.ARG_TITLE, title);
            return this;
        }

        public Builder setDefi(boolean defi) {
            args.putBoolean(DefiChainFragment.ARG_DEFI, defi);
            return this;
        }

        public DefiChainFragment build() {
            DefiChainFragment fragment = new DefiChainFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
