package com.melrofen.fragment.marketplace;

import com.melrofen.bithd.view.CircleProgressView;

/**
 * Turns completion of the progress view into onFailed, which resets the approve flow and clears the busy
 * state.
 */
public class CoinSwapFragment$SwapSignRunnable$SwapSignCallback$SwapBroadcastCancelCallback
        implements CircleProgressView.CompletionListener {

    public final CoinSwapFragment$SwapSignRunnable$SwapSignCallback parent;

    public CoinSwapFragment$SwapSignRunnable$SwapSignCallback$SwapBroadcastCancelCallback(
            CoinSwapFragment$SwapSignRunnable$SwapSignCallback swapSignCallback) {
        parent = swapSignCallback;
    }

    @Override
    public void onProgressComplete() {
        parent.onFailed();
    }
}
