package com.walletconnect;

import com.melrofen.model.ThegraphQuery;
import com.melrofen.model.markets.DeFiJustswapTxDatas;
import com.melrofen.model.markets.DeFiJustswapVolumeDatas;
import com.melrofen.model.markets.DeFiPancakePairDayDatas;
import com.melrofen.model.markets.DeFiTokenDayDatas;
import com.melrofen.model.markets.DeFiTokenPairDatas;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * DeFi market data: The Graph subgraphs (Uniswap through ApiClientFactory, Pancakeswap through PancakeswapApiClient, Mdex
 * through MdexApiClient) and Justswap (JustswapApiClient). Paths are worked out from the names; they can't be checked
 * against a server here.
 */
public interface DeFiMarketsApi {
    @POST("uniswap/uniswap-v2")
    DeFiTokenDayDatas getTokenDayDatas(@Body ThegraphQuery query);

    @POST("uniswap/uniswap-v2")
    DeFiTokenPairDatas getTokenPairs(@Body ThegraphQuery query);

    @POST("pancakeswap/exchange")
    DeFiPancakePairDayDatas getPancakeDayDatas(@Body ThegraphQuery query);

    @POST("pancakeswap/exchange")
    DeFiTokenPairDatas getPancakePairs(@Body ThegraphQuery query);

    @POST("mdex/swap")
    DeFiTokenDayDatas getMdexTokenDayDatas(@Body ThegraphQuery query);

    @POST("mdex/swap")
    DeFiTokenPairDatas getMdexPairs(@Body ThegraphQuery query);

    @GET("v1/volume")
    DeFiJustswapVolumeDatas getJustswapVolume(@Query("exchange_address") String pairAddress);

    @GET("v1/transactions")
    DeFiJustswapTxDatas getJustswapTxs(@Query("exchange_address") String pairAddress);
}
