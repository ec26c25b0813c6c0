package com.walletconnect;

import com.melrofen.model.ex.ExFlow;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;
import com.melrofen.model.ex.ExOrderDetail;
import com.melrofen.model.ex.MarketType;

import java.util.ArrayList;

/**
 * Exchange endpoints. Market names and order ids go in the path. In the list calls, offset is a
 * boxed Integer and limit a primitive int, so only offset can be passed as null.
 */
public interface ExchangeApi {
    @GetRequest("x/markets")
    ArrayList<ExMarket> getMarkets();

    @GetRequest("x/{market}/order/pending")
    ExOrder getPendingOrders(@PathParam("market") String market, @QueryParam("offset") Integer offset, @QueryParam("limit") int limit);

    /**
     * The order id appears twice, as a path segment and as a form field. sign_msg_bithd is sent as
     * a query parameter even though this is a POST.
     */
    @PostRequest("x/{market}/order/{orderId}/cancel")
    @FormEncoded
    ExOrder.ExRecord cancelOrder(@PathParam("market") String market, @PathParam("orderId") int orderId, @FormField("orderId") int formOrderId, @QueryParam("sign_msg_bithd") String signMsgBithd);

    /**
     * Amount and price are passed as strings. side, double_checked and use_unconfirmed are sent as
     * int form fields.
     */
    @PostRequest("x/{market}/order/create")
    @FormEncoded
    ExOrder.ExRecord createOrder(@PathParam("market") String market, @FormField("side") int side, @FormField("amount") String amount, @FormField("price") String price, @FormField("double_checked") int doubleChecked, @FormField("use_unconfirmed") int useUnconfirmed, @QueryParam("sign_msg_bithd") String signMsgBithd);

    @GetRequest("x/{market}/order/finished")
    ExOrder getFinishedOrders(@PathParam("market") String market, @QueryParam("offset") Integer offset, @QueryParam("limit") int limit);

    @GetRequest("x/{market}/order/{orderId}/details")
    ExOrderDetail getOrderDetails(@PathParam("market") String market, @PathParam("orderId") int orderId, @QueryParam("offset") Integer offset, @QueryParam("limit") int limit);

    @GetRequest("x/type/{type_name}/markets")
    ArrayList<ExMarket> getMarketsByType(@PathParam("type_name") String typeName);

    @GetRequest("x/types")
    ArrayList<MarketType> getMarketTypes();

    @GetRequest("x/balance/history")
    ExFlow getBalanceHistory(@QueryParam("coin_code") String coinCode, @QueryParam("offset") Integer offset, @QueryParam("limit") int limit);
}
