/*
 * Declares Retrofit endpoints of the instant OTC trade service. The read calls fetch orders,
 * prices, coins, ads, order status and to-do orders. The action calls move an order through pay,
 * confirm, cancel, check, refund and interfere steps. Action calls put the order or ad id in the
 * URL path and send coin_code as a form field, which is why each @POST is paired with
 * @FormUrlEncoded. Reads use @GET with query parameters. Most calls carry a coin_code, except
 * getCoins, getOrdersStatus and downloadBankVideo.
 */
package com.walletconnect;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.Ad;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.Order;
import com.melrofen.model.puretrade.PureTradeCoins;
import com.melrofen.model.puretrade.PureTradeCreateResult;
import com.melrofen.model.puretrade.PureTradeOrderQueryResult;
import com.melrofen.model.puretrade.PureTradeOrdersStatus;
import com.melrofen.model.puretrade.PureTradePrice;
import com.melrofen.model.puretrade.PureTradeToDo;

import java.math.BigInteger;
import java.util.List;

import okhttp3.Response;

public interface OtcInstantApi {
    /**
     * The order id fills {id} in the path, and coin_code goes in the query string.
     */
    @GET("ex/otc/instant/clean/order/{id}")
    MultisigOrder getOrder(@Path("id") int otcOrderId, @Query("coin_code") String coinCode);

    /**
     * Unlike the order actions, the to-do id travels as a form field, not in the path.
     */
    @POST("ex/otc/instant/clean/user/order/to/do/cancel")
    @FormUrlEncoded
    BooleanResult cancelOrderToDo(@Field("otc_order_to_do_id") int otcOrderToDoId, @Field("coin_code") String coinCode);

    @POST("ex/otc/instant/clean/order/{id}/confirm")
    @FormUrlEncoded
    BooleanResult confirmOrder(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    @POST("ex/otc/instant/clean/order/{id}/cancel")
    @FormUrlEncoded
    BooleanResult cancelOrder(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    @POST("ex/otc/instant/clean/order/{id}/interfere/agree")
    @FormUrlEncoded
    BooleanResult agreeInterfere(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    /**
     * otcOrderId and date are objects, and Retrofit omits a query parameter whose value is null.
     * orderStatus is a primitive int, so it is always sent.
     */
    @GET("ex/otc/instant/clean/order")
    List<MultisigOrder> getOrders(@Query("coin_code") String coinCode, @Query("otc_order_id") Integer otcOrderId, @Query("order_status") int orderStatus, @Query("date") String date);

    /** The user's OTC (ad) orders of a coin, paged and filtered like getOrders. */
    @GET("ex/otc/order")
    List<Order> getOtcOrders(@Query("coin_code") String coinCode, @Query("otc_order_id") Integer otcOrderId, @Query("order_status") int orderStatus, @Query("date") String date);

    /**
     * Each of these order actions returns a BooleanResult, and they differ only by the path suffix
     * after order/{id}.
     */
    @POST("ex/otc/instant/clean/order/{id}/pay")
    @FormUrlEncoded
    BooleanResult payOrder(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    @POST("ex/otc/instant/clean/order/{id}/check")
    @FormUrlEncoded
    BooleanResult checkOrder(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    @POST("ex/otc/instant/clean/order/{id}/interfere/accept")
    @FormUrlEncoded
    BooleanResult acceptInterfere(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    @Streaming
    @GET("v1/clean/order/buy/bank/video")
    Response downloadBankVideo(@Query(value = "video_url", encoded = true) String videoUrl, @Query("otc_order_id") int otcOrderId);

    @POST("ex/otc/instant/clean/ad/{id}/cancel")
    @FormUrlEncoded
    BooleanResult cancelAd(@Path("id") int otcAdId, @Field("coin_code") String coinCode);

    @GET("ex/otc/instant/clean/prices")
    PureTradePrice getPrices(@Query("coin_code") String coinCode, @Query("ad_type") int adType, @Query("currency_code") String currencyCode);

    /**
     * vol is a BigInteger and is written into the form body as its decimal string. order_all and
     * bank_card_id are sent as plain ints.
     */
    @POST("ex/otc/instant/clean/order/to/do")
    @FormUrlEncoded
    PureTradeCreateResult createToDoOrder(@Field("vol") BigInteger vol, @Field("type") int type, @Field("coin_code") String coinCode, @Field("currency_code") String currencyCode, @Field("bank_card_id") int bankCardId, @Field("order_all") int orderAll);

    /**
     * Shares the order/{id}/check prefix with checkOrder, confirmReceived and the check interfere
     * calls.
     */
    @POST("ex/otc/instant/clean/order/{id}/check/refunded")
    @FormUrlEncoded
    BooleanResult confirmRefunded(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    /**
     * A null otcAdId drops the otc_ad_id filter from the query.
     */
    @GET("ex/otc/instant/clean/user/ad")
    List<Ad> getUserAds(@Query("coin_code") String coinCode, @Query("otc_ad_id") Integer otcAdId);

    @GET("ex/otc/instant/clean/coins")
    PureTradeCoins getCoins();

    /** The red points of the order list tabs. */
    @GET("ex/otc/instant/clean/user/order/status")
    PureTradeOrdersStatus getOrdersStatus();

    /**
     * The path includes /check/ before interfere, which separates it from acceptInterfere on
     * order/{id}/interfere/accept.
     */
    @POST("ex/otc/instant/clean/order/{id}/check/interfere/accept")
    @FormUrlEncoded
    BooleanResult acceptInterfereCheck(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    /**
     * Counterpart of requestInterfere, under the check path.
     */
    @POST("ex/otc/instant/clean/order/{id}/check/interfere/request")
    @FormUrlEncoded
    BooleanResult requestInterfereCheck(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    @POST("ex/otc/instant/clean/order/{id}/check/received")
    @FormUrlEncoded
    BooleanResult confirmReceived(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    @POST("ex/otc/instant/clean/order/{id}/interfere/request")
    @FormUrlEncoded
    BooleanResult requestInterfere(@Path("id") int otcOrderId, @Field("coin_code") String coinCode);

    /**
     * The Java parameter amount is sent under the query name vol.
     */
    @GET("ex/otc/instant/clean/order/query")
    PureTradeOrderQueryResult queryOrder(@Query("vol") BigInteger amount, @Query("ad_type") int adType, @Query("coin_code") String coinCode, @Query("currency_code") String currencyCode);

    /**
     * A null otcOrderToDoId drops the otc_order_to_do_id filter from the query.
     */
    @GET("ex/otc/instant/clean/user/order/to/do")
    List<PureTradeToDo> getUserToDoOrders(@Query("coin_code") String coinCode, @Query("otc_order_to_do_id") Integer otcOrderToDoId);
}
