package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.GuaranteeService;
import com.melrofen.model.guarantee.GuaranteeOrder;

/**
 * The steps either side takes on a guarantee (escrow) order. Each call blocks, so callers run it
 * off the main thread. After a step the server accepted, the order is fetched again and handed to
 * onOrderLoaded; a step it refused gives onOrderLoaded(null). A failed request gives
 * onRefreshError. The callback runs on the main thread.
 */
public class GuaranteeOrderApi {

    public interface ApiCallback {
        void onOrderLoaded(GuaranteeOrder order);

        void onRefreshError(RetrofitError error);

        /** Verifies the user's phone before a step that needs it. */
        PhoneVerifyHelper getAuthHelper();
    }

    public static void requestInterfere(GuaranteeOrder order, ApiCallback callback) {
        try {
            GuaranteeService service = ApiClient2.getService(GuaranteeService.class);
            finish(service, service.requestInterfere(order.getOtcOrderId(), order.getOtcOrderId()), order, callback);
        } catch (RetrofitError e) {
            fail(e, callback);
        }
    }

    public static void acceptInterfere(GuaranteeOrder order, ApiCallback callback) {
        try {
            GuaranteeService service = ApiClient2.getService(GuaranteeService.class);
            finish(service, service.acceptInterfere(order.getOtcOrderId(), order.getOtcOrderId()), order, callback);
        } catch (RetrofitError e) {
            fail(e, callback);
        }
    }

    /** Agrees to the platform's decision once it has stepped in. */
    public static void finishInterfere(GuaranteeOrder order, ApiCallback callback) {
        try {
            GuaranteeService service = ApiClient2.getService(GuaranteeService.class);
            finish(service, service.agreeInterfere(order.getOtcOrderId(), order.getOtcOrderId()), order, callback);
        } catch (RetrofitError e) {
            fail(e, callback);
        }
    }

    public static void completeOrder(GuaranteeOrder order, ApiCallback callback) {
        try {
            GuaranteeService service = ApiClient2.getService(GuaranteeService.class);
            finish(service, service.confirmEscrow(order.getOtcOrderId(), order.getOtcOrderId()), order, callback);
        } catch (RetrofitError e) {
            fail(e, callback);
        }
    }

    public static void cancelOrder(GuaranteeOrder order, ApiCallback callback) {
        try {
            GuaranteeService service = ApiClient2.getService(GuaranteeService.class);
            finish(service, service.cancelEscrow(order.getOtcOrderId(), order.getOtcOrderId()), order, callback);
        } catch (RetrofitError e) {
            fail(e, callback);
        }
    }

    private static void finish(GuaranteeService service, BooleanResult result, GuaranteeOrder order, final ApiCallback callback) {
        final GuaranteeOrder loaded = result != null && result.isSuccess() ? service.getEscrowOrderDetail(order.getOtcOrderId()) : null;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onOrderLoaded(loaded);
            }
        });
    }

    private static void fail(final RetrofitError e, final ApiCallback callback) {
        e.printStackTrace();
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRefreshError(e);
            }
        });
    }
}
