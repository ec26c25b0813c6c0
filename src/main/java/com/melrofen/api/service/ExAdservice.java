/*
 * Declares Retrofit endpoints for OTC ads on an exchange: price lookup, creating and updating ads
 * from an AdPost body, listing and deleting ads, placing orders against them and reading volume
 * limits. Every call except getExchangeList returns the parsed reply directly; getExchangeList
 * returns a Call, which the caller must execute or enqueue. MarketExchange and OrderVolLimit hold
 * replies, and OrderVolLimit keeps its amounts as unparsed strings.
 */
package com.melrofen.api.service;

import com.google.gson.annotations.SerializedName;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.api.result.AdPost;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.Ad;
import com.melrofen.model.Currency;
import com.melrofen.model.ExOtcCurrencyCode;
import com.melrofen.model.MultisigOrder;

import java.io.Serializable;
import java.util.List;

public interface ExAdservice {
    @GET("ex/exchange/{exchange_id}/price")
    PriceService.PriceResult getExchangePrice(@Path("exchange_id") int exchangeId, @Query("coin_code") String coinCode, @Query("currency_code") String currencyCode);

    @POST("ex/otc/ad/unified")
    AdService.CreateResult createOtcAd(@Body AdPost adPost);

    @POST("ex/otc/ad/unified/{ad_id}")
    BooleanResult updateOtcAd(@Path("ad_id") int adId, @Body AdPost adPost);

    @GET("ex/otc/order/vol/limit")
    OrderVolLimit getOrderVolLimit(@Query("coin_code") String coinCode);

    /**
     * The ad id goes both in the path and in the ad_id form field; the two come from separate
     * arguments, and nothing here ties them together.
     */
    @POST("ex/otc/ad/delete/{id}")
    @FormUrlEncoded
    BooleanResult delete(@Path("id") int id, @Field("ad_id") int adId);

    @GET("ex/otc/currencies")
    ExOtcCurrencyCode getOtcCurrencies();

    @GET("ex/otc/user/ad")
    List<Ad> getUserAds(@Query("coin_code") String coinCode);

    /**
     * A null adId leaves otc_ad_id out of the URL, while adType and currency are always sent to
     * filter the listed ads.
     */
    @GET("ex/otc/ad")
    List<Ad> getAds(@Query("coin_code") String coinCode, @Query("ad_type") int adType, @Query("currency") String currency, @Query("otc_ad_id") Integer adId);

    /**
     * The path id and the form id come from separate arguments, and vol is sent as text.
     */
    @POST("ex/otc/ad/{id}/order")
    @FormUrlEncoded
    MultisigOrder createOtcOrder(@Path("id") int adId, @Field("id") int id, @Field("vol") String vol, @Field("otc_ad_price_id") int otcAdPriceId);

    /**
     * The list comes wrapped in Call rather than returned directly.
     */
    @GET("ex/exchange/list")
    Call<List<MarketExchange>> getExchangeList(@Query("coin_code") String coinCode, @Query("currency") String currency);

    /**
     * One exchange in a market list; the server's currency_code, otc_order_exchange_id and
     * exchange_name fill currency, id and name, and neither constructor sets coinCode.
     */
    class MarketExchange implements Serializable {
        private String coinCode;
        @SerializedName("currency_code")
        private Currency currency;
        @SerializedName("otc_order_exchange_id")
        private int id;
        @SerializedName("exchange_name")
        private String name;

        public MarketExchange(int id) {
            this.id = id;
        }

        public MarketExchange(Currency currency, int id, String name) {
            this.currency = currency;
            this.id = id;
            this.name = name;
        }

        public String getCoinCode() {
            return coinCode;
        }

        public Currency getCurrency() {
            return currency;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Order volume bounds kept as the server's strings, so callers must parse them before
     * comparing.
     */
    class OrderVolLimit implements Serializable {
        private String availableVol;
        private String orderVolMax;
        private String orderVolMaxAbove;
        private String orderVolMin;

        public String getAvailableVol() {
            return availableVol;
        }

        public String getOrderVolMax() {
            return orderVolMax;
        }

        public String getOrderVolMaxAbove() {
            return orderVolMaxAbove;
        }

        public String getOrderVolMin() {
            return orderVolMin;
        }

        /**
         * Returns the same field as getOrderVolMin.
         */
        public String getMinVol() {
            return orderVolMin;
        }

        // A seller is capped by the volume available to sell, a buyer by the order maximum.
        public String getSellMaxVol() {
            return availableVol;
        }

        public String getBuyMaxVol() {
            return orderVolMax;
        }

        // The maximum amount of an ad must be at least this.
        public String getMaxVolFloor() {
            return orderVolMaxAbove;
        }
    }
}
