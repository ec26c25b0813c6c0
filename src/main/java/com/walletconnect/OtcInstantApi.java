package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.Ad;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.puretrade.PureTradeCoins;
import com.melrofen.model.puretrade.PureTradeCreateResult;
import com.melrofen.model.puretrade.PureTradeOrderQueryResult;
import com.melrofen.model.puretrade.PureTradePrice;
import com.melrofen.model.puretrade.PureTradeToDo;

import java.math.BigInteger;
import java.util.List;

import okhttp3.Response;

/**
 * Endpoints for instant OTC orders, to-do orders, ads and prices. Order actions put the order id
 * into the {id} path segment and send coin_code alongside it.
 */
public interface OtcInstantApi {
    @t75("ex/otc/instant/clean/order/{id}")
    MultisigOrder getOrder(@g85("id") int otcOrderId, @h85("coin_code") String coinCode);

    @c85("ex/otc/instant/clean/user/order/to/do/cancel")
    @s75
    BooleanResult cancelOrderToDo(@q75("otc_order_to_do_id") int otcOrderToDoId, @q75("coin_code") String coinCode);

    @c85("ex/otc/instant/clean/order/{id}/confirm")
    @s75
    BooleanResult confirmOrder(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    @c85("ex/otc/instant/clean/order/{id}/cancel")
    @s75
    BooleanResult cancelOrder(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    @c85("ex/otc/instant/clean/order/{id}/interfere/agree")
    @s75
    BooleanResult agreeInterfere(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    /**
     * otcOrderId is an Integer, unlike the int ids elsewhere, so callers may pass null.
     * orderStatus and date are still sent on every call.
     */
    @t75("ex/otc/instant/clean/order")
    List<MultisigOrder> getOrders(@h85("coin_code") String coinCode, @h85("otc_order_id") Integer otcOrderId, @h85("order_status") int orderStatus, @h85("date") String date);

    @c85("ex/otc/instant/clean/order/{id}/pay")
    @s75
    BooleanResult payOrder(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    @c85("ex/otc/instant/clean/order/{id}/check")
    @s75
    BooleanResult checkOrder(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    @c85("ex/otc/instant/clean/order/{id}/interfere/accept")
    @s75
    BooleanResult acceptInterfere(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    /**
     * Returns the raw okhttp Response rather than a parsed model. The caller reads the body and
     * must close the Response.
     */
    @k85
    @t75("v1/clean/order/buy/bank/video")
    Response downloadBankVideo(@h85(value = "video_url", encoded = true) String videoUrl, @h85("otc_order_id") int otcOrderId);

    @c85("ex/otc/instant/clean/ad/{id}/cancel")
    @s75
    BooleanResult cancelAd(@g85("id") int otcAdId, @q75("coin_code") String coinCode);

    @t75("ex/otc/instant/clean/prices")
    PureTradePrice getPrices(@h85("coin_code") String coinCode, @h85("ad_type") int adType, @h85("currency_code") String currencyCode);

    /**
     * vol is a BigInteger, not a decimal, so any scaling to an integer amount happens before this
     * call.
     */
    @c85("ex/otc/instant/clean/order/to/do")
    @s75
    PureTradeCreateResult createToDoOrder(@q75("vol") BigInteger vol, @q75("type") int type, @q75("coin_code") String coinCode, @q75("currency_code") String currencyCode, @q75("bank_card_id") int bankCardId, @q75("order_all") int orderAll);

    @c85("ex/otc/instant/clean/order/{id}/check/refunded")
    @s75
    BooleanResult confirmRefunded(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    /**
     * otcAdId is a nullable Integer, following the same pattern as getOrders.
     */
    @t75("ex/otc/instant/clean/user/ad")
    List<Ad> getUserAds(@h85("coin_code") String coinCode, @h85("otc_ad_id") Integer otcAdId);

    @t75("ex/otc/instant/clean/coins")
    PureTradeCoins getCoins();

    /**
     * This check/interfere path is separate from the order-level interfere/accept path, so the two
     * calls are not interchangeable.
     */
    @c85("ex/otc/instant/clean/order/{id}/check/interfere/accept")
    @s75
    BooleanResult acceptInterfereCheck(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    @c85("ex/otc/instant/clean/order/{id}/check/interfere/request")
    @s75
    BooleanResult requestInterfereCheck(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    @c85("ex/otc/instant/clean/order/{id}/check/received")
    @s75
    BooleanResult confirmReceived(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    @c85("ex/otc/instant/clean/order/{id}/interfere/request")
    @s75
    BooleanResult requestInterfere(@g85("id") int otcOrderId, @q75("coin_code") String coinCode);

    /**
     * The amount goes out under the name vol, the same field name createToDoOrder uses.
     */
    @t75("ex/otc/instant/clean/order/query")
    PureTradeOrderQueryResult queryOrder(@h85("vol") BigInteger amount, @h85("ad_type") int adType, @h85("coin_code") String coinCode, @h85("currency_code") String currencyCode);

    /**
     * otcOrderToDoId is a nullable Integer, following the same pattern as getOrders.
     */
    @t75("ex/otc/instant/clean/user/order/to/do")
    List<PureTradeToDo> getUserToDoOrders(@h85("coin_code") String coinCode, @h85("otc_order_to_do_id") Integer otcOrderToDoId);
}
