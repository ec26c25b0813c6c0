package com.walletconnect;

import com.melrofen.model.defi.DeFiChain;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.dapp.Dapp;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * DApps: the one offered for a coin, the hot searches, the user's history of opened DApps, and the
 * checks and records of what a DApp asks the wallet to sign.
 *
 */
public interface DappService {
    @GET("{coin_code}/dapp")
    Dapp getDapp(@Path("coin_code") String coinCode);

    /** The chains the DApp browser can run on. */
    @GET("dapp/chains")
    ArrayList<DeFiChain> getDeFiChains();

    /** The DApps offered on a chain's tab (chain_code), or in a category such as "defi" or "nft". */
    @GET("dapp/list")
    ArrayList<Dapp> getChainDapps(@Query("chain_code") String chainCode, @Query("category") String category);

    /** The banners above the DApp tab. */
    @GET("dapp/banners")
    ArrayList<com.melrofen.model.AdvertiseModel> getDappBanners();

    /** The DApp at that address. */
    @GET("dapp/find")
    Dapp findDapp(@Query("url") String url);

    @GET("dapp/search/hot")
    ArrayList<Dapp> getHotSearchDapps();

    /** The dapps whose name or address matches keyword. */
    @GET("dapp/search")
    ArrayList<Dapp> searchDapps(@Query("keyword") String keyword);

    /** A page of the opened DApps, older than since_id (null for the newest). */
    @GET("dapp/history")
    ArrayList<Dapp> getHistory(@Query("since_id") Integer sinceId);

    @DELETE("dapp/history/{dapp_id}")
    BooleanResult deleteHistory(@Path("dapp_id") Integer dappId);

    /** Clears the history up to since_id (null: all of it). */
    @DELETE("dapp/history")
    BooleanResult clearHistory(@Query("since_id") Integer sinceId);

    /** Whether the DApp at url is flagged as risky, and why. */
    @GET("dapp/risk")
    DappRisk checkDappRisk(@Query("url") String url);

    /** Whether spender is a known contract for a permit asked by the DApp at dapp_url. */
    @GET("dapp/permit/check")
    BooleanResult checkPermit(@Query("chain_id") long chainId, @Query("spender") String spender, @Query("dapp_url") String dappUrl);

    /** Records a signing request a DApp made (the request as JSON). */
    @POST("dapp/request")
    @FormUrlEncoded
    BooleanResult recordRequest(@Field("name") String name, @Field("request") String request);

    class DappRisk implements Serializable {
        public boolean risky;
        public String riskType;
    }
}
