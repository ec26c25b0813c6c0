/*
 * Retrofit interface declaring GET endpoints for an exchange ticker and for DEX lists, chains,
 * details and token lookups. Each relative path resolves against the base URL of the Retrofit
 * instance that creates it, and @Query arguments become URL query parameters.
 */
package com.walletconnect;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.melrofen.model.markets.MarketDex;
import com.melrofen.model.markets.MarketDexChain;
import com.melrofen.model.markets.MarketDexDetail;
import com.melrofen.model.markets.MarketsResult;

public interface MarketApi {
    @GET("ticker/huobipro")
    MarketsResult getHuobiTicker();

    @GET("v1/dex/query/list")
    MarketDex listDex();

    /**
     * For example, getDexToken(3, "eth", "USDT") requests
     * v1/dex/query/token?dex_info_id=3&chain=eth&token_name=USDT. Retrofit omits a query parameter
     * whose value is null.
     */
    @GET("v1/dex/query/token")
    MarketDex getDexToken(@Query("dex_info_id") long dexId, @Query("chain") String chain, @Query("token_name") String name);

    @GET("v1/dex/chain")
    MarketDexChain listDexChains();

    @GET("v1/dex/detail")
    MarketDexDetail getDexDetail(@Query("dex_info_id") long dexId);

    @GET("v1/dex/list")
    MarketDex listDexByType(@Query("dex_info_id") long dexId, @Query("count") int count, @Query("chain") String chain,
                            @Query("type") String type, @Query("sort") String sort);
}
