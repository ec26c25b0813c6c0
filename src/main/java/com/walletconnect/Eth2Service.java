package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.eth2.Eth2Gift;
import com.melrofen.model.eth2.Eth2Notice;
import com.melrofen.model.eth2.Eth2StakingOrder;

import java.io.Serializable;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * ETH 2.0 staking in the custodial account: earnings, the notice shown with it, and the gift for
 * stakers.
 */
public interface Eth2Service {
    @GET("ex/eth2/earnings")
    Earnings getEarnings();

    @GET("ex/eth2/notice")
    Eth2Notice getNotice();

    @GET("ex/eth2/gift")
    Eth2Gift getEth2Gift();

    /**
     * The user's queue orders in one status, a page at a time after sinceId (null: the newest): its staking orders when
     * isStaking, else its unstaking ones.
     */
    @GET("ex/eth2/orders")
    List<Eth2StakingOrder> getStakingOrders(@Query("since_id") String sinceId, @Query("status") int status, @Query("is_staking") boolean isStaking);

    /** The user's earnings, a page at a time after sinceId (null: the newest). Path as the other ex/eth2 calls. */
    @GET("ex/eth2/earnings/list")
    List<com.melrofen.model.eth2.Eth2Earnings> getEarningsList(@Query("since_id") String sinceId);

    /** Where the gift is shipped. */
    @POST("ex/eth2/gift/address")
    @FormUrlEncoded
    BooleanResult submitAddress(@Field("shipping_address") String shippingAddress, @Field("phone") String phone);

    /** What the user can unstake from the queue (paths as the other ex/eth2 calls). */
    @GET("ex/eth2/unstaking/info")
    com.melrofen.model.eth2.Eth2StakingInfo getUnstakingInfo();

    /** Queues amount (wei) for unstaking; signMsg authorises it for hardware wallets, else null. */
    @POST("ex/eth2/unstaking")
    @FormUrlEncoded
    BooleanResult unstake(@Field("amount") String amount, @retrofit2.http.Query("sign_msg_bithd") String signMsg);

    /** What the user can stake in the queue of a plan (paths as the other ex/eth2 calls). */
    @GET("ex/eth2/staking/info")
    com.melrofen.model.eth2.Eth2StakingInfo getStakingInfo(@Query("financial_plan_id") int financialPlanId);

    /** Queues amount (wei) for staking in a plan; signMsg authorises it for hardware wallets, else null. */
    @POST("ex/eth2/staking")
    @FormUrlEncoded
    BooleanResult stake(@Field("amount") String amount, @Field("financial_plan_id") int financialPlanId, @retrofit2.http.Query("sign_msg_bithd") String signMsg);

    /** The annualized staking rates by date (path as the other ex/eth2 calls). */
    @GET("ex/eth2/interest_rates")
    com.melrofen.model.eth2.Eth2InterestRates getInterestRates();

    /** The quick (exchange) unstaking: amounts and fee (paths as the other ex/eth2 calls). */
    @GET("ex/eth2/quick/unstaking/ticker")
    com.melrofen.model.eth2.Eth2StakingTicker getQuickUnstakingTicker();

    /** The order book the quick unstaking sells into (ETH2 against ETH). */
    @GET("ex/eth2/quick/depth")
    com.melrofen.model.ex.ExSocketResult.Depth getQuickDepth();

    /** Sells amount (wei) of staked ETH2 for ETH at once; signMsg authorises it for hardware wallets, else null. */
    @POST("ex/eth2/quick/unstaking")
    @FormUrlEncoded
    BooleanResult quickUnstake(@Field("amount") String amount, @Query("sign_msg_bithd") String signMsg);

    /** The quick (exchange) staking: amounts and fee. */
    @GET("ex/eth2/quick/staking/ticker")
    com.melrofen.model.eth2.Eth2StakingTicker getQuickStakingTicker();

    /** Buys amount (wei) of ETH2 for ETH at once; signMsg authorises it for hardware wallets, else null. */
    @POST("ex/eth2/quick/staking")
    @FormUrlEncoded
    BooleanResult quickStake(@Field("amount") String amount, @Query("sign_msg_bithd") String signMsg);

    /** The fiat currency the wealth plans are shown in. */
    @GET("ex/eth2/currency")
    CurrencyInfo getCurrencyInfo();

    class Earnings implements Serializable {
        /** The amount earned so far, as text. */
        private String amount;

        public String getAmount() {
            return amount;
        }
    }

    class CurrencyInfo implements Serializable {
        private String currency;

        public String getCurrency() {
            return currency;
        }
    }
}
