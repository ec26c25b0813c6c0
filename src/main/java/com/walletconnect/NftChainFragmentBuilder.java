package com.walletconnect;

import android.os.Bundle;

/**
 * Builds the NFT page of the DApp tab.
 */
public final class NftChainFragmentBuilder {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public NftChainFragment build() {
            NftChainFragment fragment = new NftChainFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }
}
