package com.walletconnect;

/**
 * Builds the empty page of the DApp tab.
 */
public final class EmptyChainFragmentBuilder {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public EmptyChainFragment build() {
            return new EmptyChainFragment();
        }
    }
}
