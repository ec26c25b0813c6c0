/*
 * Builds notification text for guarantee order events, choosing the wording by the
 * Notification.Type passed in. All seven Guarantee entries of NotificationInfoType deserialize
 * into this class, so the same fields serve every event. createObject pairs the user id with the
 * order id. Events with missing fields yield an empty string rather than null.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import com.melrofen.R;
import com.melrofen.model.guarantee.GuaranteeOrder;
import com.melrofen.util.Utils;
import com.walletconnect.AppContext;
import com.walletconnect.CoinHelper;

import java.math.BigDecimal;

public class NotificationGuarantee extends NotificationInfo<GuaranteeOrder> {
    private long otcOrderId;
    private int userId;
    private GuaranteeOrder.Status status;
    private String coinCode;
    /**
     * -1 means no decimals were supplied, in which case CoinHelper.getDecimals(coinCode) is used
     * instead.
     */
    private int unitDecimal = -1;
    @SerializedName("value")
    private String amount;
    @SerializedName("user_name")
    private String oppsiteUid;

    @Override
    public String buildNotificationText(Notification.Type type) {
        switch (type) {
            case GuaranteeOrderCreated:
                // A creation notice needs coin, counterparty and amount. If any is empty, the
                // result is an empty string.
                if (Utils.isEmpty(coinCode) || Utils.isEmpty(oppsiteUid) || Utils.isEmpty(amount)) {
                    return "";
                }

                int decimal = unitDecimal < 0 ?
                        CoinHelper.getDecimals(coinCode) : unitDecimal;
                // amount is a raw integer string scaled by 10^decimal. For example, "150000000"
                // with 8 decimals divides by 1.0E8 and gives "1.5". Dividing by a power of ten
                // always has an exact result, so divide without a rounding mode does not throw
                // here.
                String displayAmount = new BigDecimal(amount).divide(BigDecimal.valueOf(Math.pow(10.0, decimal)))
                        .stripTrailingZeros().toPlainString();

                return AppContext.context.getString(R.string.notification_guarantee_created_order, oppsiteUid,
                        displayAmount + " " + CoinHelper.getSimpleCode(coinCode));

            case GuaranteeOrderCompleted:
                if (Utils.isEmpty(oppsiteUid)) {
                    return "";
                }
                return AppContext.context.getString(R.string.notification_guarantee_order_completed,
                        oppsiteUid);

            case GuaranteeOrderCancel:
                if (Utils.isEmpty(oppsiteUid)) {
                    return "";
                }
                return AppContext.context.getString(R.string.notification_guarantee_order_canceled,
                        oppsiteUid);

            case GuaranteeOrderInterfereRequest:
            // Interfere request and accept share a single text.
            case GuaranteeOrderInterfereAccept:
                if (Utils.isEmpty(oppsiteUid)) {
                    return "";
                }
                return AppContext.context.getString(R.string.notification_guarantee_order_interfere,
                        oppsiteUid);

            case GuaranteeOrderInterfereFinish:
            // Interfere finish and return share a single text.
            case GuaranteeOrderInterfereReturn:
                if (Utils.isEmpty(oppsiteUid)) {
                    return "";
                }
                return AppContext.context.getString(R.string.notification_guarantee_order_interfere_finished,
                        oppsiteUid);
        }
        // Any other notification type yields an empty string.
        return "";
    }

    @Override
    public GuaranteeOrder createObject() {
        return new GuaranteeOrder(userId, otcOrderId);
    }
}
