package com.walletconnect;

import com.melrofen.model.Dc.DCAd;
import com.melrofen.model.Dc.DCBalance;
import com.melrofen.model.Dc.DCCalcPledge;
import com.melrofen.model.Dc.DCCoinList;
import com.melrofen.model.Dc.DCRequestBody;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Ads of the digital-currency lending (DC) service: the coins each side takes, the user's balance,
 * the pledge an ad needs and creating one. Paths of added endpoints can't be checked against a
 * server here.
 */
public interface DCAdApi {
    @GET("dc/coin/pledge")
    ArrayList<DCCoinList> getPledgeCoins();

    @GET("dc/coin/debit")
    ArrayList<DCCoinList> getDebitCoins();

    @GET("dc/coin/credit")
    ArrayList<DCCoinList> getCreditCoins();

    @GET("dc/balance")
    DCBalance getBalance(@Query("coin_code") String coinCode);

    /** dayRate is in 1/10000 of a percent per day, pledgeRate in percent. */
    @GET("dc/pledge/debit")
    DCCalcPledge calcDebitPledge(@Query("coin_code") String coinCode, @Query("amount") String amount,
                                 @Query("day_rate") int dayRate, @Query("days") Integer days,
                                 @Query("pledge_rate") int pledgeRate, @Query("pledge_coin_code") String pledgeCoinCode);

    @GET("dc/pledge/credit")
    DCCalcPledge calcCreditPledge(@Query("coin_code") String coinCode, @Query("amount") String amount,
                                  @Query("day_rate") int dayRate, @Query("days") Integer days);

    @POST("dc/ad")
    DCAd createAd(@Body DCRequestBody.DCCreateAd ad);

    @GET("dc/ad/{ad_id}")
    DCAd getAd(@retrofit2.http.Path("ad_id") Integer adId);

    /** The user's own ads of one side. */
    @GET("dc/ad/mine")
    ArrayList<DCAd> getMyAds(@Query("type") String type);

    /** The user's own orders of one side. */
    @GET("dc/order/mine")
    ArrayList<com.melrofen.model.Dc.DCOrder> getMyOrders(@Query("type") String type);

    @GET("dc/order/{order_id}")
    com.melrofen.model.Dc.DCOrder getOrder(@retrofit2.http.Path("order_id") Integer orderId);

    /** Orders taken on one ad, page by page. */
    @GET("dc/ad/{ad_id}/records")
    ArrayList<com.melrofen.model.Dc.DCAdRecordList> getAdRecords(@retrofit2.http.Path("ad_id") Integer adId,
                                                                @Query("type") String type, @Query("page") int page);

    /** The pledge an order of this amount on the ad needs in the given coin. */
    @GET("dc/order/pledge")
    DCCalcPledge calcOrderPledge(@Query("ad_id") Integer adId, @Query("amount") String amount,
                                 @Query("pledge_coin_code") String pledgeCoinCode);

    @POST("dc/order")
    com.melrofen.model.Dc.DCOrder placeOrder(@Query("ad_id") Integer adId, @Query("amount") String amount,
                                             @Query("pledge_coin_code") String pledgeCoinCode,
                                             @Query("call_margin") boolean callMargin);
}
