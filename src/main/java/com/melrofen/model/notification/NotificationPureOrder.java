/*
 * Turns a pure-trade order notification's localization key into the text shown to the user.
 * buildNotificationText resolves the stored key string to a LocKey constant through fromValue,
 * then picks a string resource and fills it with the order reference number. Some keys also add
 * the coin's short code, and the two create keys can add formatted volumes. An empty key yields
 * null, and a key that matches no constant is returned unchanged. createObject returns null, so no
 * model object is built from this notification.
 */
package com.melrofen.model.notification;

import android.content.Context;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.Notice;
import com.melrofen.util.Utils;
import com.walletconnect.CoinHelper;

import java.math.BigInteger;

public class NotificationPureOrder extends NotificationInfo<Notice> {

    /**
     * Each constant carries the exact key string expected in the notification. For every constant
     * that string is also the name of the string resource used to render it, so adding a key means
     * adding a constant, a resource and a switch case.
     */
    public enum LocKey {
        buyerCreate("pure_trade_order_notificaion_buyer_create_txt"),
        sellerCreate("pure_trade_order_notificaion_seller_create_txt"),
        buyerReviewNoPassRetry("pure_trade_order_notificaion_buyer_review_no_pass_retry_txt"),
        buyerReviewNoPass("pure_trade_order_notificaion_buyer_review_no_pass_txt"),
        sellerReviewNoPass("pure_trade_order_notificaion_seller_review_no_pass_txt"),
        buyerReviewPass("pure_trade_order_notificaion_buyer_review_pass_txt"),
        sellerReviewPass("pure_trade_order_notificaion_seller_review_pass_txt"),
        refunded("pure_trade_order_notificaion_refunded_txt"),
        refundedNoConfirm("pure_trade_order_notificaion_refunded_no_confirm_txt"),
        refundReceived("pure_trade_order_notificaion_refund_received_txt"),
        noRefundReceived("pure_trade_order_notificaion_no_refund_received_txt"),
        confirmRefunded("pure_trade_order_notificaion_confirm_refunded_txt"),
        interfereComplete("pure_trade_order_notificaion_interfere_complete_txt");

        public String value;

        LocKey(String value) {
            this.value = value;
        }

        /**
         * Walks a chain of exact, case-sensitive equals checks, so a partial key such as
         * "refunded_txt" matches nothing. For example, "pure_trade_order_notificaion_refunded_txt"
         * returns refunded, while an empty input or no match returns null.
         */
        public static LocKey fromValue(String value) {
            if (Utils.isEmpty(value)) {
                return null;
            } else if (value.equals(NotificationPureOrder.LocKey.buyerCreate.value)) {
                return NotificationPureOrder.LocKey.buyerCreate;
            } else if (value.equals(NotificationPureOrder.LocKey.sellerCreate.value)) {
                return NotificationPureOrder.LocKey.sellerCreate;
            } else if (value.equals(NotificationPureOrder.LocKey.buyerReviewNoPassRetry.value)) {
                return NotificationPureOrder.LocKey.buyerReviewNoPassRetry;
            } else if (value.equals(NotificationPureOrder.LocKey.buyerReviewNoPass.value)) {
                return NotificationPureOrder.LocKey.buyerReviewNoPass;
            } else if (value.equals(NotificationPureOrder.LocKey.sellerReviewNoPass.value)) {
                return NotificationPureOrder.LocKey.sellerReviewNoPass;
            } else if (value.equals(NotificationPureOrder.LocKey.buyerReviewPass.value)) {
                return NotificationPureOrder.LocKey.buyerReviewPass;
            } else if (value.equals(NotificationPureOrder.LocKey.sellerReviewPass.value)) {
                return NotificationPureOrder.LocKey.sellerReviewPass;
            } else if (value.equals(NotificationPureOrder.LocKey.refunded.value)) {
                return NotificationPureOrder.LocKey.refunded;
            } else if (value.equals(NotificationPureOrder.LocKey.refundedNoConfirm.value)) {
                return NotificationPureOrder.LocKey.refundedNoConfirm;
            } else if (value.equals(NotificationPureOrder.LocKey.refundReceived.value)) {
                return NotificationPureOrder.LocKey.refundReceived;
            } else if (value.equals(NotificationPureOrder.LocKey.noRefundReceived.value)) {
                return NotificationPureOrder.LocKey.noRefundReceived;
            } else if (value.equals(NotificationPureOrder.LocKey.confirmRefunded.value)) {
                return NotificationPureOrder.LocKey.confirmRefunded;
            } else if (value.equals(NotificationPureOrder.LocKey.interfereComplete.value)) {
                return NotificationPureOrder.LocKey.interfereComplete;
            } else {
                return null;
            }
        }
    }

    private int otcOrderId;
    private String referenceNo;
    /**
     * Kept as the raw string, not a LocKey, so an unrecognized key can still be returned as the
     * notification text.
     */
    private String locKey;
    /**
     * Raw integer amounts that UnitUtil.format renders using the coin's unit; they are only read
     * in the two create cases.
     */
    private BigInteger vol;
    /**
     * Used both to find the main Coin and to get the short display code passed into several
     * templates.
     */
    private String coinCode;
    private BigInteger minVol;

    @Override
    public String buildNotificationText(Notification.Type type) {
        // Returning here keeps an empty key from reaching fromValue or the final fallback, so the
        // caller gets null rather than an empty text.
        if (Utils.isEmpty(locKey)) {
            return null;
        }
        LocKey locKey1 = LocKey.fromValue(locKey);
        // The coin is looked up for every key, but only the create cases read it, and a null coin
        // there selects the shorter template.
        Coin coin = CoinHelper.getMainCoin(coinCode);

        if (locKey1 != null) {
            Context context = MelrofenApplication_.getInstance();
            switch (locKey1) {
                case buyerCreate:
                    // Falls back to the reference-only template when any of coin, vol or minVol is
                    // missing, because the detailed template needs all three. Its arguments go in
                    // the order reference, volume, code, minimum volume.
                    if (coin == null || vol == null || minVol == null) {
                        return context.getString(R.string.pure_trade_order_notificaion_buyer_create_txt, referenceNo);
                    }
                    String volAmount = UnitUtil.format(vol, coin.getBitcoinUnit());
                    String displayCode = CoinHelper.getSimpleCode(coinCode);
                    String minVolAmount = UnitUtil.format(minVol, coin.getBitcoinUnit());
                    return context.getString(R.string.pure_trade_order_notificaion_buyer_create_exist_coin_txt, referenceNo, volAmount, displayCode, minVolAmount);
                case sellerCreate:
                    // Same fallback rule and argument order as the buyer case, with the seller
                    // templates.
                    if (coin == null || vol == null || minVol == null) {
                        return context.getString(R.string.pure_trade_order_notificaion_seller_create_txt, referenceNo);
                    }
                    String volAmount2 = UnitUtil.format(vol, coin.getBitcoinUnit());
                    String displayCode2 = CoinHelper.getSimpleCode(coinCode);
                    String minVolAmount2 = UnitUtil.format(minVol, coin.getBitcoinUnit());
                    return context.getString(R.string.pure_trade_order_notificaion_seller_create_exist_coin_txt, referenceNo, volAmount2, displayCode2, minVolAmount2);
                case buyerReviewNoPassRetry:
                    return context.getString(R.string.pure_trade_order_notificaion_buyer_review_no_pass_retry_txt, referenceNo);
                case buyerReviewNoPass:
                    return context.getString(R.string.pure_trade_order_notificaion_buyer_review_no_pass_txt, referenceNo);
                case sellerReviewNoPass:
                    return context.getString(R.string.pure_trade_order_notificaion_seller_review_no_pass_txt, referenceNo);
                case buyerReviewPass:
                    // Review-pass templates take the short coin code as a second argument after
                    // the reference number.
                    return context.getString(R.string.pure_trade_order_notificaion_buyer_review_pass_txt, referenceNo, CoinHelper.getSimpleCode(coinCode));
                case sellerReviewPass:
                    return context.getString(R.string.pure_trade_order_notificaion_seller_review_pass_txt, referenceNo, CoinHelper.getSimpleCode(coinCode));
                case refunded:
                    return context.getString(R.string.pure_trade_order_notificaion_refunded_txt, referenceNo);
                case refundReceived:
                    // Of the refund messages, only refund-received adds the coin code.
                    return context.getString(R.string.pure_trade_order_notificaion_refund_received_txt, referenceNo, CoinHelper.getSimpleCode(coinCode));
                case noRefundReceived:
                    return context.getString(R.string.pure_trade_order_notificaion_no_refund_received_txt, referenceNo);
                case confirmRefunded:
                    return context.getString(R.string.pure_trade_order_notificaion_confirm_refunded_txt, referenceNo);
                case interfereComplete:
                    return context.getString(R.string.pure_trade_order_notificaion_interfere_complete_txt, referenceNo);
                case refundedNoConfirm:
                    return context.getString(R.string.pure_trade_order_notificaion_refunded_no_confirm_txt, referenceNo);
            }
        }

        // Unknown keys are shown as they came in
        return locKey;
    }

    @Override
    public Notice createObject() {
        // No model object is associated with this notification.
        return null;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public int getOtcOrderId() {
        return otcOrderId;
    }
}
