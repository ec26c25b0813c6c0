/*
 * Receives rate quotes for a swap. A quote goes straight to onRateResult, while an error decides
 * between disabling the swap, scheduling a retry or ending the refresh. Retries are chained
 * through SwapRateRetryRunnable, which reissues the same request.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.melrofen.model.swap.SwapRateQuery;
import com.melrofen.model.swap.SwapRateResult;
import com.walletconnect.MainHandler;
import com.walletconnect.SwapQuoteLoader;

public class CoinSwapFragment$SwapRateCallback implements SwapQuoteLoader.Callback {
    public final CoinSwapFragment host;
    /**
     * Kept only so that a retry repeats the request unchanged.
     */
    public final boolean forward;
    public final String source;

    public CoinSwapFragment$SwapRateCallback(CoinSwapFragment fragment, boolean f, String source) {
        host = fragment;
        forward = f;
        this.source = source;
    }

    @Override
    public void onError(String msg, int code) {
        // The message is shown for every error code before the code-specific handling.
        host.showError(msg);

        // 10008: not enough liquidity for this swap
        if (code == 10008) {
            host.setSubmitText(host.getString(R.string.swap_insufficient_liquidity));
            host.setSubmitEnabled(false);
            host.stopRefresh();
        } else {
            host.setSubmitText(host.getString(R.string.marketplace_swap));
            host.stopRefresh();
            // Counted before the checks below, so shouldRefreshRate and isMaxRetriesReached
            // already see this failure.
            CoinSwapFragment.incrementRetryCount(host);
            if (host.shouldRefreshRate()) {
                // Retries after 12000 ms, which is 12 seconds, and returns without clearing the
                // refreshing flag, since another request is still coming.
                MainHandler.getHandler().postDelayed(new CoinSwapFragment$SwapRateCallback$SwapRateRetryRunnable(this), 12000L);
                return;
            } else if (!host.isMaxRetriesReached()) {
                // Not yet at the limit, so the refreshing flag stays set without a new retry
                // scheduled.
                return;
            }
        }

        // Reached for code 10008, or once no refresh is wanted and the retry limit is hit.
        CoinSwapFragment.setRateRefreshing(host, false);
    }

    @Override
    public void onQuote(SwapRateResult result, SwapRateQuery query) {
        host.onRateResult(result, query);
    }
}
