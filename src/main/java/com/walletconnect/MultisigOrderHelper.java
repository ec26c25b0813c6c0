/*
 * Provides static helpers that each send one order action to the server, using the order's id and
 * coin code. On success, a helper refetches the order and reports it to an OrderCallback through
 * MainHandler.post. A non-success answer reports onError(null), and a RetrofitError reports
 * onError with that error. Actions through OrderApi or OrderCheckApi refresh with
 * OrderApi.getOrder and call updateServerTimeOffset on the result; actions through OtcInstantApi
 * refresh with fetchOrderStatus, which does not. Every API call returns its result directly, so
 * each helper runs its requests one after another on the calling thread, and only RetrofitError is
 * caught.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.model.MultisigOrder;

public class MultisigOrderHelper {
    /**
     * onError receives null when the server answered without success, and the RetrofitError when
     * the request itself failed.
     */
    public interface OrderCallback {
        void onSuccess(MultisigOrder multisigOrder);

        void onError(RetrofitError error);
    }

    /**
     * Sends OrderCheckApi.payOrder and, on success, reloads through loadOrder. With a null
     * callback the request is still sent, but nothing is reloaded or reported.
     */
    public static void checkOrderPaid(MultisigOrder order, OrderCallback callback) {
        try {
            OrderCheckApi checkApi = ApiClient2.getService(OrderCheckApi.class);
            String coinCode = order.getCoinCode();
            // isSuccess on the returned response decides between reloading and onError(null). The
            // call has already finished by the time it is checked.
            if (checkApi.payOrder(order.getId(), coinCode).isSuccess()) {
                loadOrder(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Same flow as checkOrderPaid, cancelling the order.
     */
    public static void checkOrderShipped(MultisigOrder order, OrderCallback callback) {
        try {
            OrderCheckApi checkApi = ApiClient2.getService(OrderCheckApi.class);
            String coinCode = order.getCoinCode();
            // This cancelOrder takes only the id and coin code. The static confirmOrder below
            // instead uses OrderApi.cancelOrder, which also passes a reason.
            if (checkApi.cancelOrder(order.getId(), coinCode).isSuccess()) {
                loadOrder(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Sends OrderCheckApi.confirmReceived and reloads through loadOrder. It follows the same
     * outcome rules as checkOrderPaid.
     */
    public static void checkOrderReceived(MultisigOrder order, OrderCallback callback) {
        try {
            OrderCheckApi checkApi = ApiClient2.getService(OrderCheckApi.class);
            String coinCode = order.getCoinCode();
            if (checkApi.confirmReceived(order.getId(), coinCode).isSuccess()) {
                loadOrder(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Hands onError to MainHandler.post instead of calling it directly. It does nothing for a null
     * callback, so callers may pass null freely, and e may be null to mark a non-success answer.
     */
    public static void notifyError(final OrderCallback callback, final RetrofitError e) {
        if (callback != null) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }

    /**
     * Counterpart of notifyError for onSuccess, with the same rule for a null callback.
     */
    public static void notifySuccess(final OrderCallback callback, final MultisigOrder order) {
        if (callback != null) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(order);
                }
            });
        }
    }

    /**
     * Fetches the latest copy of the order from OrderApi, updates its server time offset and
     * reports it. It catches its own RetrofitError, so callers never receive one from here.
     */
    public static void loadOrder(MultisigOrder order, OrderCallback callback) {
        // With no callback the fetch is skipped entirely, since nobody would receive the result.
        if (callback != null) {
            try {
                OrderApi orderApi = ApiClient2.getService(OrderApi.class);
                String coinCode = order.getCoinCode();
                MultisigOrder o = orderApi.getOrder(order.getId(), coinCode);
                o.updateServerTimeOffset();
                notifySuccess(callback, o);
            } catch (RetrofitError e) {
                e.printStackTrace();
                notifyError(callback, e);
            }
        }
    }

    /**
     * Refetches through OtcInstantApi instead of OrderApi and, unlike loadOrder, does not call
     * updateServerTimeOffset. Every OtcInstantApi action below refreshes through this method.
     */
    public static void fetchOrderStatus(MultisigOrder order, OrderCallback callback) {
        if (callback != null) {
            try {
                OtcInstantApi statusApi = ApiClient2.getService(OtcInstantApi.class);
                String coinCode = order.getCoinCode();
                MultisigOrder o = statusApi.getOrder(order.getId(), coinCode);
                notifySuccess(callback, o);
            } catch (RetrofitError e) {
                e.printStackTrace();
                notifyError(callback, e);
            }
        }
    }

    /**
     * Saves with authIndex and refreshes inline instead of through loadOrder. The order id goes in
     * as both the first and the last argument. With a null callback the save is still sent, but
     * the refetch and all reporting are skipped.
     */
    public static void saveOrderWithIndex(MultisigOrder order, int authIndex, OrderCallback callback) {
        // getService runs outside the try, so anything it throws goes to the caller instead of to
        // onError.
        OrderApi orderApi = ApiClient2.getService(OrderApi.class);
        try {
            String coinCode = order.getCoinCode();
            if (orderApi.saveOrderWithIndex(order.getId(), coinCode, authIndex, order.getId()).isSuccess()) {
                if (callback != null) {
                    // If this refetch throws, the catch below reports onError even though the save
                    // already succeeded.
                    MultisigOrder o = orderApi.getOrder(order.getId(), coinCode);
                    o.updateServerTimeOffset();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(o);
                        }
                    });
                }
            } else {
                if (callback != null) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(null);
                        }
                    });
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (callback != null) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Sends content with submitOrder. Success refetches and reports the order, and a non-success
     * answer reports onError(null). A RetrofitError reports onError(e) without printing a stack
     * trace.
     */
    public static void submitOrder(MultisigOrder order, OrderCallback callback, String content) {
        OrderApi orderApi = ApiClient2.getService(OrderApi.class);
        try {
            String coinCode = order.getCoinCode();
            if (orderApi.submitOrder(order.getId(), coinCode, content).isSuccess()) {
                if (callback != null) {
                    MultisigOrder o = orderApi.getOrder(order.getId(), coinCode);
                    o.updateServerTimeOffset();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(o);
                        }
                    });
                }
            } else if (callback != null) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null);
                    }
                });
            }
        } catch (RetrofitError e) {
            if (callback != null) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Sends OtcInstantApi.checkOrder and refreshes through fetchOrderStatus. The catch here covers
     * only checkOrder, since fetchOrderStatus handles its own errors.
     */
    public static void checkOrderVerified(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.checkOrder(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * The result of saveOrderDetail is never checked. Whenever the call throws no RetrofitError,
     * the order is refetched and reported as a success.
     */
    public static void saveOrderDetail(MultisigOrder order, OrderCallback callback) {
        OrderApi orderApi = ApiClient2.getService(OrderApi.class);
        try {
            String coinCode = order.getCoinCode();
            orderApi.saveOrderDetail(order.getId(), coinCode, order.getId());
            if (callback != null) {
                MultisigOrder o = orderApi.getOrder(order.getId(), coinCode);
                o.updateServerTimeOffset();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(o);
                    }
                });
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (callback != null) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Same pattern as saveOrderDetail, using saveOrderNote. pushOrder routes here.
     */
    public static void saveOrderNote(MultisigOrder order, OrderCallback callback) {
        OrderApi orderApi = ApiClient2.getService(OrderApi.class);
        try {
            String coinCode = order.getCoinCode();
            orderApi.saveOrderNote(order.getId(), coinCode, order.getId());
            if (callback != null) {
                MultisigOrder o = orderApi.getOrder(order.getId(), coinCode);
                o.updateServerTimeOffset();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(o);
                    }
                });
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (callback != null) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Sends agreeInterfere and refreshes through fetchOrderStatus. A non-success answer gives
     * onError(null).
     */
    public static void checkOrderCompletable(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.agreeInterfere(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Sends OtcInstantApi.cancelOrder with only the id and coin code, then refreshes through
     * fetchOrderStatus.
     */
    public static void checkOrderCancellable(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.cancelOrder(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Sends OtcInstantApi.confirmOrder. The static confirmOrder in this class is different: it
     * cancels through OrderApi.
     */
    public static void checkOrderReleasable(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.confirmOrder(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Sends acceptInterfere. acceptInterfereCheck is a separate call, used by checkOrderClosable.
     */
    public static void checkOrderDisputable(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.acceptInterfere(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Sends requestInterfere. requestInterfereCheck is a separate call, used by
     * checkOrderReviewable.
     */
    public static void checkOrderPayable(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.requestInterfere(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Sends OtcInstantApi.payOrder, which differs from the OrderCheckApi.payOrder used by
     * checkOrderPaid, and refreshes through fetchOrderStatus rather than loadOrder.
     */
    public static void checkOrderRefundable(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.payOrder(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Sends confirmRefunded, under the same success, refresh and error rules as the rest of the
     * OtcInstantApi family.
     */
    public static void checkOrderConfirmable(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.confirmRefunded(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Sends acceptInterfereCheck and refreshes through fetchOrderStatus.
     */
    public static void checkOrderClosable(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.acceptInterfereCheck(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Sends requestInterfereCheck and refreshes through fetchOrderStatus.
     */
    public static void checkOrderReviewable(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.requestInterfereCheck(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }
    /**
     * Sends OtcInstantApi.confirmReceived. checkOrderReceived sends the OrderCheckApi call of the
     * same name and refreshes through loadOrder instead.
     */
    public static void checkOrderExpirable(MultisigOrder order, OrderCallback callback) {
        try {
            OtcInstantApi otcInstantApi = ApiClient2.getService(OtcInstantApi.class);
            String coinCode = order.getCoinCode();
            if (otcInstantApi.confirmReceived(order.getId(), coinCode).isSuccess()) {
                fetchOrderStatus(order, callback);
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Like saveOrderDetail, but with saveOrder: its result is not checked, and the refetch runs
     * only when a callback is given.
     */
    public static void saveOrder(MultisigOrder order, OrderCallback callback) {
        OrderApi orderApi = ApiClient2.getService(OrderApi.class);
        try {
            String coinCode = order.getCoinCode();
            orderApi.saveOrder(order.getId(), coinCode, order.getId());
            if (callback != null) {
                MultisigOrder o = orderApi.getOrder(order.getId(), coinCode);
                o.updateServerTimeOffset();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(o);
                    }
                });
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (callback != null) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Cancels the order (reason may be null), with the same outcome rules as submitOrder.
     */
    public static void confirmOrder(MultisigOrder order, OrderCallback callback, String reason) {
        OrderApi orderApi = ApiClient2.getService(OrderApi.class);
        try {
            String coinCode = order.getCoinCode();
            if (orderApi.cancelOrder(order.getId(), coinCode, reason).isSuccess()) {
                // notifySuccess and notifyError already ignore a null callback. This check only
                // avoids the refetch when nobody is listening.
                if (callback != null) {
                    MultisigOrder o = orderApi.getOrder(order.getId(), coinCode);
                    o.updateServerTimeOffset();
                    notifySuccess(callback, o);
                }
            } else {
                notifyError(callback, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            notifyError(callback, e);
        }
    }

    /**
     * Same pattern, using saveOrderState and ignoring its result. refreshOrder delegates here.
     */
    public static void saveOrderState(MultisigOrder order, OrderCallback callback) {
        OrderApi orderApi = ApiClient2.getService(OrderApi.class);
        try {
            String coinCode = order.getCoinCode();
            orderApi.saveOrderState(order.getId(), coinCode, order.getId());
            if (callback != null) {
                MultisigOrder o = orderApi.getOrder(order.getId(), coinCode);
                o.updateServerTimeOffset();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(o);
                    }
                });
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (callback != null) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }



    /**
     * Same pattern, using settleOrder. The order is refetched and reported whenever no
     * RetrofitError is thrown.
     */
    public static void settleOrder(MultisigOrder order, OrderCallback callback) {
        OrderApi orderApi = ApiClient2.getService(OrderApi.class);
        try {
            String coinCode = order.getCoinCode();
            orderApi.settleOrder(order.getId(), coinCode, order.getId());
            if (callback != null) {
                MultisigOrder o = orderApi.getOrder(order.getId(), coinCode);
                o.updateServerTimeOffset();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(o);
                    }
                });
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (callback != null) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Alias that runs saveOrderNote with the same arguments.
     */
    public static void pushOrder(MultisigOrder order, OrderCallback callback) {
        MultisigOrderHelper.saveOrderNote(order, callback);
    }

    /**
     * Alias that runs saveOrderState with the same arguments.
     */
    public static void refreshOrder(MultisigOrder order, OrderCallback callback) {
        saveOrderState(order, callback);
    }
}
