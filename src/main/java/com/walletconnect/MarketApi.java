package com.walletconnect;

import com.melrofen.model.markets.MarketDex;
import com.melrofen.model.markets.MarketDexChain;
import com.melrofen.model.markets.MarketDexDetail;
import com.melrofen.model.markets.MarketsResult;

/**
 * Market and DEX lookups. Every method that takes dexId sends it as dex_info_id.
 */
public interface MarketApi {
    @t75("ticker/huobipro")
    MarketsResult getHuobiTicker();

    @t75("v1/dex/query/list")
    MarketDex listDex();

    @t75("v1/dex/query/token")
    MarketDex getDexToken(@h85("dex_info_id") long dexId, @h85("chain") String chain, @h85("token_name") String name);

    @t75("v1/dex/chain")
    MarketDexChain listDexChains();

    @t75("v1/dex/detail")
    MarketDexDetail getDexDetail(@h85("dex_info_id") long dexId);

    @t75("v1/dex/list")
    MarketDex listDexByType(@h85("dex_info_id") long dexId, @h85("count") int count, @h85("chain") String chain,
                            @h85("type") String type, @h85("sort") String sort);
}
