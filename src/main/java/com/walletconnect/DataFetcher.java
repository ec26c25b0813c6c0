/*
 * Declares a fetcher that can be cancelled and polled for readiness, and the callback through
 * which it reports a result with its cache keys and source, a failure with its exception, or a
 * request to reschedule.
 */
package com.walletconnect;

import com.bumptech.glide.load.DataSource;

public interface DataFetcher {

    public interface FetchCallback {
        void onFetchReady(CacheKey cacheKey, Object obj, DataFetcherSource<?> dataFetcherSource, DataSource dataSource, CacheKey cacheKey2);

        void onFetchFailed(CacheKey cacheKey, Exception exc, DataFetcherSource<?> dataFetcherSource, DataSource dataSource);

        void onReschedule();
    }

    void cancel();

    boolean isReady();
}
