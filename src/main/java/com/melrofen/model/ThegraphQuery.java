package com.melrofen.model;

import java.io.Serializable;

/** Body of a The Graph request: {"query": "..."}; the builders make the queries the DeFi market screen sends. */
public class ThegraphQuery implements Serializable {
    private String query;

    public ThegraphQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static String pairDayDatasQuery(String pairAddress) {
        return "{pairDayDatas(first: 30, orderBy: date, orderDirection: desc, where: {pairAddress: \""
                + lower(pairAddress) + "\"}) {date dailyVolumeUSD reserveUSD token0 {symbol} token1 {symbol}"
                + " reserve0 reserve1}}";
    }

    public static String tokenDayDatasQuery(String tokenAddress) {
        return "{tokenDayDatas(first: 30, orderBy: date, orderDirection: desc, where: {token: \""
                + lower(tokenAddress) + "\"}) {date priceUSD dailyVolumeUSD totalLiquidityUSD}}";
    }

    public static String swapsQuery(String pairAddress, int count) {
        return "{swaps(first: " + count + ", orderBy: timestamp, orderDirection: desc, where: {pair: \""
                + lower(pairAddress) + "\"}) {transaction {id} timestamp amount0In amount0Out amount1In amount1Out"
                + " amountUSD to pair {token0 {symbol} token1 {symbol}}}}";
    }

    private static String lower(String address) {
        return address == null ? "" : address.toLowerCase();
    }
}
