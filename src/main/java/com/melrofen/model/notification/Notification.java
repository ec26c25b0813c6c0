/*
 * Models one server notification as Gson reads it: an id, a timestamp, a wire type code and a raw
 * text payload. The nested Type enum turns each wire code into a constant and, for each constant,
 * supplies a drawable id, a title string id, a list flag and a NotificationInfo category.
 * buildInfo picks a category with its own switch on the type and hands txt to that category's
 * fromJson. getDisplayText then asks the parsed object for the display string and passes the type
 * back in. buildInfo does not keep its result, so every buildInfo or getDisplayText call parses
 * txt again.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import com.melrofen.R;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization covers id, notifyAt, txt and type, while the transient info field is left out
 * of both Java serialization and Gson by default.
 */
public class Notification implements Serializable {
    /**
     * Gson turns the notification_type value into a constant by matching it against these
     * SerializedName strings, so "157" becomes GuaranteeOrderInterfereReturn. Each constant's int
     * argument repeats that code. Its second argument is the NotificationInfo category that
     * infoType() returns.
     */
    public enum Type {
        // 订单通知
        @SerializedName("10") OrderCreate(10, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("11") OrderAccept(11, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("12") OrderEscrowTxConfirmed(12, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("13") OrderPaid(13, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("14") OrderTxReleased(14, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("18") OrderCanceled(18, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("19") OrderRejected(19, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("20") OrderInterfereRequest(20, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("21") OrderInterfereAccept(21, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("22") OrderInterfereFinish(22, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("23") OrderInterfereReturn(23, NotificationInfo.NotificationInfoType.Order),
        @SerializedName("30") OrderCommentNormal(30, NotificationInfo.NotificationInfoType.OrderComment),
        @SerializedName("31") OrderCommentAdmin(31, NotificationInfo.NotificationInfoType.OrderComment),

        /**
         * Tx, AlgoTx (211), CosmosTx (212) and RosettaTx (213) all carry the Tx category, while
         * EosTx and LightningTx each get a category of their own.
         */
        @SerializedName("40") Tx(40, NotificationInfo.NotificationInfoType.Tx),
        @SerializedName("41") EosTx(41, NotificationInfo.NotificationInfoType.EosTx),
        @SerializedName("42") LightningTx(42, NotificationInfo.NotificationInfoType.LightningTx),

        @SerializedName("60") Message(60, NotificationInfo.NotificationInfoType.Message),
        @SerializedName("70") InstantOrderComment(70, NotificationInfo.NotificationInfoType.InstantOrderComment),
        @SerializedName("80") PiePurchase(80, NotificationInfo.NotificationInfoType.PiePurchase),
        @SerializedName("90") VipOtcAdNew(90, NotificationInfo.NotificationInfoType.VipOtcAdNew),
        @SerializedName("100") ExchangeComplete(100, NotificationInfo.NotificationInfoType.ExchangeComplete),

        @SerializedName("110") MultisigOrderCreate(110, NotificationInfo.NotificationInfoType.MultisigOrder),
        @SerializedName("113") MultisigOrderPaid(113, NotificationInfo.NotificationInfoType.MultisigOrder),
        @SerializedName("114") MultisigOrderCompleted(114, NotificationInfo.NotificationInfoType.MultisigOrder),
        @SerializedName("118") MultisigOrderCanceled(118, NotificationInfo.NotificationInfoType.MultisigOrder),
        @SerializedName("120") MultisigOrderInterfereRequest(120, NotificationInfo.NotificationInfoType.MultisigOrder),
        @SerializedName("121") MultisigOrderInterfereAccept(121, NotificationInfo.NotificationInfoType.MultisigOrder),
        @SerializedName("122") MultisigOrderInterfereFinish(122, NotificationInfo.NotificationInfoType.MultisigOrder),
        @SerializedName("123") MultisigOrderInterfereReturn(123, NotificationInfo.NotificationInfoType.MultisigOrder),
        @SerializedName("124") MultisigOrderBusinessReceived(124, NotificationInfo.NotificationInfoType.MultisigOrder),

        /**
         * Codes 125 to 127 have their own categories, but all three get the default system icon
         * and the system-notice title.
         */
        @SerializedName("125") Kyc(125, NotificationInfo.NotificationInfoType.Kyc),
        @SerializedName("126") PureTradeBankCard(126, NotificationInfo.NotificationInfoType.PureTradeBankCard),
        @SerializedName("127") PureTradeToDo(127, NotificationInfo.NotificationInfoType.PureTradeToDo),

        @SerializedName("130") MultisigReceivedTx(130, NotificationInfo.NotificationInfoType.MultisigTxReceived),
        @SerializedName("131") MultisigInvite(131, NotificationInfo.NotificationInfoType.MultisigInvite),
        @SerializedName("132") MultisigTxSetup(132, NotificationInfo.NotificationInfoType.MultisigTxSetup),
        @SerializedName("133") MultisigTxFinish(133, NotificationInfo.NotificationInfoType.MultisigTxFinish),
        @SerializedName("134") MultisigAccountFinish(134, NotificationInfo.NotificationInfoType.MultisigAccountFinish),
        @SerializedName("135") MultisigAccountWaitingForDeploy(135, NotificationInfo.NotificationInfoType.MultisigAccountWaitingForDeploy),
        @SerializedName("136") MultisigAccountFailure(136, NotificationInfo.NotificationInfoType.MultisigAccountFailure),
        @SerializedName("137") MultisigAccountCanceled(137, NotificationInfo.NotificationInfoType.MultisigAccountCanceled),

        @SerializedName("140") PieBankWithdrawalCurrencyAdminComment(140, NotificationInfo.NotificationInfoType.PieBankWithdrawalCurrencyAdminComment),
        @SerializedName("141") PieBankDepositCurrencyAdminComment(141, NotificationInfo.NotificationInfoType.PieBankDepositCurrencyAdminComment),

        @SerializedName("150") GuaranteeOrderCreated(150, NotificationInfo.NotificationInfoType.GuaranteeOrderCreated),
        @SerializedName("152") GuaranteeOrderCompleted(152, NotificationInfo.NotificationInfoType.GuaranteeOrderCompleted),
        @SerializedName("153") GuaranteeOrderCancel(153, NotificationInfo.NotificationInfoType.GuaranteeOrderCancel),
        @SerializedName("154") GuaranteeOrderInterfereRequest(154, NotificationInfo.NotificationInfoType.GuaranteeOrderInterfereRequest),
        @SerializedName("155") GuaranteeOrderInterfereAccept(155, NotificationInfo.NotificationInfoType.GuaranteeOrderInterfereAccept),
        @SerializedName("156") GuaranteeOrderInterfereFinish(156, NotificationInfo.NotificationInfoType.GuaranteeOrderInterfereFinish),
        @SerializedName("157") GuaranteeOrderInterfereReturn(157, NotificationInfo.NotificationInfoType.GuaranteeOrderInterfereRetrun),

        @SerializedName("160") PureOrder(160, NotificationInfo.NotificationInfoType.PureOrder),
        /**
         * Both pure-order cancel constants, 161 and 162, share the PureOrderCancel category, both
         * here and in buildInfo.
         */
        @SerializedName("161") PureOrderWillCancel(161, NotificationInfo.NotificationInfoType.PureOrderCancel),
        @SerializedName("162") PureOrderCanceled(162, NotificationInfo.NotificationInfoType.PureOrderCancel),

        @SerializedName("170") ETH2Withdrawal(170, NotificationInfo.NotificationInfoType.ETH2Withdrawal),

        @SerializedName("211") AlgoTx(211, NotificationInfo.NotificationInfoType.Tx),
        @SerializedName("212") CosmosTx(212, NotificationInfo.NotificationInfoType.Tx),
        @SerializedName("213") RosettaTx(213, NotificationInfo.NotificationInfoType.Tx),

        // 系统通知
        @SerializedName("0") Notice(0, NotificationInfo.NotificationInfoType.Notice),
        /**
         * Announcement differs from Notice only in its code: both map to the Notice category, both
         * return true from isNewNotificationListType, and both get the system icon and title.
         */
        @SerializedName("1") Announcement(1, NotificationInfo.NotificationInfoType.Notice),

        /**
         * DCNotice gets the default system icon but its own title string, dc_message_notice_title,
         * and it is not in the new-list group.
         */
        @SerializedName("666") DCNotice(666, NotificationInfo.NotificationInfoType.DC);

        /**
         * Repeats the wire code as an int, e.g. 157 for GuaranteeOrderInterfereReturn. Gson
         * matches enum constants by the SerializedName string and not by this field, so editing
         * one leaves the other unchanged.
         */
        private int value;
        private NotificationInfo.NotificationInfoType infoType;

        Type(int value, NotificationInfo.NotificationInfoType infoType) {
            this.value = value;
            this.infoType = infoType;
        }


        /**
         * buildInfo does not call this and keeps its own mapping. The two agree for every constant
         * except the six guarantee-order ones with codes 152 to 157. Those have distinct
         * categories here, but buildInfo parses all of them as GuaranteeOrderCreated. A new or
         * moved constant therefore needs both places updated.
         */
        public NotificationInfo.NotificationInfoType infoType() {
            return infoType;
        }

        /**
         * True for seven constants: OrderCommentNormal, OrderCommentAdmin, InstantOrderComment,
         * the two PieBank admin-comment constants, Notice and Announcement. Every other constant,
         * DCNotice included, falls through to false.
         */
        public boolean isNewNotificationListType() {
            switch (this) {
                case OrderCommentNormal:
                case OrderCommentAdmin:
                case InstantOrderComment:
                case PieBankWithdrawalCurrencyAdminComment:
                case PieBankDepositCurrencyAdminComment:
                case Notice:
                case Announcement:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Maps each constant to a drawable id. Constants without a case take the system icon: Kyc,
         * the two PureTrade constants, MultisigInvite, the four MultisigAccount constants,
         * ETH2Withdrawal, Notice, Announcement and DCNotice.
         */
        public int outlineIconRes() {
            switch (this) {
                case OrderCreate:
                case OrderAccept:
                case OrderEscrowTxConfirmed:
                case OrderPaid:
                case OrderTxReleased:
                case OrderCanceled:
                case OrderRejected:
                case OrderInterfereRequest:
                case OrderInterfereAccept:
                case OrderInterfereReturn:
                case OrderInterfereFinish:
                case MultisigOrderCreate:
                case MultisigOrderPaid:
                case MultisigOrderCompleted:
                case MultisigOrderCanceled:
                case MultisigOrderInterfereRequest:
                case MultisigOrderInterfereAccept:
                case MultisigOrderInterfereFinish:
                case MultisigOrderInterfereReturn:
                case MultisigOrderBusinessReceived:
                // VipOtcAdNew joins the order icon group here, but outlineTxtRes gives it a title
                // string of its own.
                case VipOtcAdNew:
                case PiePurchase:
                case GuaranteeOrderCreated:
                case GuaranteeOrderCancel:
                case GuaranteeOrderCompleted:
                case GuaranteeOrderInterfereFinish:
                case GuaranteeOrderInterfereReturn:
                case GuaranteeOrderInterfereRequest:
                case GuaranteeOrderInterfereAccept:
                case PureOrderWillCancel:
                case PureOrderCanceled:
                case PureOrder:
                    return R.drawable.icon_news_order_g;
                case OrderCommentNormal:
                case OrderCommentAdmin:
                    return R.drawable.icon_news_otc_r;

                case InstantOrderComment:
                    return R.drawable.icon_news_sale_b;

                case Tx:
                case AlgoTx:
                case MultisigReceivedTx:
                case EosTx:
                case LightningTx:
                case CosmosTx:
                case RosettaTx:
                    return R.drawable.icon_news_transaction_b;

                // ExchangeComplete has a drawable of its own, separate from the order-like
                // constants grouped above.
                case ExchangeComplete:
                    return R.drawable.icon_order_otc_o;
                case Message:
                case PieBankWithdrawalCurrencyAdminComment:
                case PieBankDepositCurrencyAdminComment:
                    return R.drawable.icon_news_chat_o;
                case MultisigTxSetup:
                case MultisigTxFinish:
                    return R.drawable.icon_home_sendout_g;
                default:
                    return R.drawable.icon_news_system_g;
            }
        }

        /**
         * Maps each constant to a title string id. The switch has no default, so any constant
         * without a case drops out of it to the fallback return at the end.
         */
        public int outlineTxtRes() {
            switch (this) {
                case OrderCreate:
                case OrderAccept:
                case OrderEscrowTxConfirmed:
                case OrderPaid:
                case OrderTxReleased:
                case OrderCanceled:
                case OrderRejected:
                case OrderInterfereRequest:
                case OrderInterfereAccept:
                case OrderInterfereReturn:
                case OrderInterfereFinish:
                case MultisigOrderCreate:
                case MultisigOrderPaid:
                case MultisigOrderCompleted:
                case MultisigOrderCanceled:
                case MultisigOrderInterfereRequest:
                case MultisigOrderInterfereAccept:
                case MultisigOrderInterfereFinish:
                case MultisigOrderInterfereReturn:
                case MultisigOrderBusinessReceived:
                case PiePurchase:
                case GuaranteeOrderCreated:
                case GuaranteeOrderCancel:
                case GuaranteeOrderCompleted:
                case GuaranteeOrderInterfereFinish:
                case GuaranteeOrderInterfereReturn:
                case GuaranteeOrderInterfereRequest:
                case GuaranteeOrderInterfereAccept:
                case PureOrderWillCancel:
                case PureOrderCanceled:
                case PureOrder:
                // The two PieBank admin-comment constants share the order title here, even though
                // outlineIconRes gives them the chat icon used by Message.
                case PieBankWithdrawalCurrencyAdminComment:
                case PieBankDepositCurrencyAdminComment:
                    return R.string.notification_order;
                case VipOtcAdNew:
                    return R.string.notification_vip_otc_ad_new;
                case OrderCommentNormal:
                case OrderCommentAdmin:
                    return R.string.notification_order_comment;

                case InstantOrderComment:
                    return R.string.notification_instant_order_comment;

                case Tx:
                case AlgoTx:
                case EosTx:
                case LightningTx:
                case CosmosTx:
                case RosettaTx:
                    return R.string.notification_tx;

                case ExchangeComplete:
                    return R.string.notification_exchange_complete;
                case Message:
                    return R.string.notification_chat_message;
                // MultisigReceivedTx takes the multisig-tx title here, while outlineIconRes groups
                // it with the plain transaction icons.
                case MultisigReceivedTx:
                case MultisigTxSetup:
                case MultisigTxFinish:
                    return R.string.bithd_multisig_tx_notification_title;

                case Notice:
                case Announcement:
                case Kyc:
                case PureTradeBankCard:
                case PureTradeToDo:
                    return R.string.notification_system_notice;

                case DCNotice:
                    return R.string.dc_message_notice_title;
                case MultisigInvite:
                    return R.string.bithd_multisig_notification_title;
                case MultisigAccountFinish:
                    return R.string.bithd_multisig_account_finish;
                case MultisigAccountWaitingForDeploy:
                    return R.string.bithd_multisig_account_waiting_for_deploy;
                case MultisigAccountFailure:
                    return R.string.bithd_multisig_account_failure;
                case MultisigAccountCanceled:
                    return R.string.bithd_multisig_account_canceled;
            }

            // Only ETH2Withdrawal reaches this line, because it is the one constant with no case
            // above. A constant added later without a case would land here too.
            return R.string.notification_order_comment_fa;
        }

        public int value() {
            return value;
        }
    }

    /**
     * A missing key leaves this int at 0.
     */
    @SerializedName("notification_id")
    private int id;
    /**
     * Has no SerializedName, so Gson reads it under the field name as transformed by the naming
     * policy of the Gson instance in use.
     */
    private Date notifyAt;
    /**
     * Raw payload that nothing reads directly. buildInfo parses it with the category chosen from
     * type, so how it is interpreted depends on that type.
     */
    @SerializedName("notification_txt")
    private String txt;
    /**
     * Null when the key is missing, or when the code matches no SerializedName value, because
     * Gson's enum adapter yields null for unknown names.
     */
    @SerializedName("notification_type")
    private Type type;

    private transient NotificationInfo info;

    public int getId() {
        return id;
    }

    /**
     * Chooses a NotificationInfo category from the type and returns a freshly parsed object built
     * from txt.
     */
    public NotificationInfo buildInfo() {
        // A null type returns null before the switch, so an unrecognised code is never parsed
        // through the Notice default below.
        if (getType() == null) {
            return null;
        }
        NotificationInfo.NotificationInfoType infoType;
        switch (getType()) {
            case OrderCreate:
            case OrderAccept:
            case OrderEscrowTxConfirmed:
            case OrderPaid:
            case OrderTxReleased:
            case OrderCanceled:
            case OrderRejected:
            case OrderInterfereRequest:
            case OrderInterfereAccept:
            case OrderInterfereFinish:
            case OrderInterfereReturn:
                infoType = NotificationInfo.NotificationInfoType.Order;
                break;

            case OrderCommentNormal:
            case OrderCommentAdmin:
                infoType = NotificationInfo.NotificationInfoType.OrderComment;
                break;

            // Four chain-specific codes share the plain Tx parser, while EosTx and LightningTx
            // below each get their own.
            case Tx:
            case AlgoTx:
            case CosmosTx:
            case RosettaTx:
                infoType = NotificationInfo.NotificationInfoType.Tx;
                break;

            case MultisigReceivedTx:
                infoType = NotificationInfo.NotificationInfoType.MultisigTxReceived;
                break;

            case EosTx:
                infoType = NotificationInfo.NotificationInfoType.EosTx;
                break;

            case LightningTx:
                infoType = NotificationInfo.NotificationInfoType.LightningTx;
                break;
            case ExchangeComplete:
                infoType = NotificationInfo.NotificationInfoType.ExchangeComplete;
                break;
            case Message:
                infoType = NotificationInfo.NotificationInfoType.Message;
                break;
            case PieBankWithdrawalCurrencyAdminComment:
                infoType = NotificationInfo.NotificationInfoType.PieBankWithdrawalCurrencyAdminComment;
                break;
            case PieBankDepositCurrencyAdminComment:
                infoType = NotificationInfo.NotificationInfoType.PieBankDepositCurrencyAdminComment;
                break;
            case MultisigOrderCreate:
            case MultisigOrderPaid:
            case MultisigOrderCompleted:
            case MultisigOrderCanceled:
            case MultisigOrderInterfereRequest:
            case MultisigOrderInterfereAccept:
            case MultisigOrderInterfereFinish:
            case MultisigOrderInterfereReturn:
            case MultisigOrderBusinessReceived:
                infoType = NotificationInfo.NotificationInfoType.MultisigOrder;
                break;
            case MultisigTxSetup:
                infoType = NotificationInfo.NotificationInfoType.MultisigTxSetup;
                break;
            case MultisigTxFinish:
                infoType = NotificationInfo.NotificationInfoType.MultisigTxFinish;
                break;
            case PiePurchase:
                infoType = NotificationInfo.NotificationInfoType.PiePurchase;
                break;
            case InstantOrderComment:
                infoType = NotificationInfo.NotificationInfoType.InstantOrderComment;
                break;
            case DCNotice:
                infoType = NotificationInfo.NotificationInfoType.DC;
                break;
            case VipOtcAdNew:
                infoType = NotificationInfo.NotificationInfoType.VipOtcAdNew;
                break;
            case Kyc:
                infoType = NotificationInfo.NotificationInfoType.Kyc;
                break;
            case PureTradeBankCard:
                infoType = NotificationInfo.NotificationInfoType.PureTradeBankCard;
                break;
            case PureTradeToDo:
                infoType = NotificationInfo.NotificationInfoType.PureTradeToDo;
                break;
            case MultisigInvite:
                infoType = NotificationInfo.NotificationInfoType.MultisigInvite;
                break;
            case MultisigAccountFinish:
                infoType = NotificationInfo.NotificationInfoType.MultisigAccountFinish;
                break;
            case MultisigAccountWaitingForDeploy:
                infoType = NotificationInfo.NotificationInfoType.MultisigAccountWaitingForDeploy;
                break;
            case MultisigAccountFailure:
                infoType = NotificationInfo.NotificationInfoType.MultisigAccountFailure;
                break;
            case MultisigAccountCanceled:
                infoType = NotificationInfo.NotificationInfoType.MultisigAccountCanceled;
                break;
            case ETH2Withdrawal:
                infoType = NotificationInfo.NotificationInfoType.ETH2Withdrawal;
                break;
            // All seven guarantee-order constants, cancel and completion included, parse with
            // GuaranteeOrderCreated. getDisplayText still passes the specific constant to
            // buildNotificationText.
            case GuaranteeOrderCreated:
            case GuaranteeOrderCancel:
            case GuaranteeOrderCompleted:
            case GuaranteeOrderInterfereFinish:
            case GuaranteeOrderInterfereReturn:
            case GuaranteeOrderInterfereRequest:
            case GuaranteeOrderInterfereAccept:
                infoType = NotificationInfo.NotificationInfoType.GuaranteeOrderCreated;
                break;
            case PureOrderCanceled:
            case PureOrderWillCancel:
                infoType = NotificationInfo.NotificationInfoType.PureOrderCancel;
                break;
            case PureOrder:
                infoType = NotificationInfo.NotificationInfoType.PureOrder;
                break;
            // Every constant has an explicit case, so default is reached only by a constant added
            // later without one, which would then be parsed as a Notice.
            case Notice:
            case Announcement:
            default:
                infoType = NotificationInfo.NotificationInfoType.Notice;
                break;
        }
        // For example, code "13" gives OrderPaid, which selects the Order category, and txt is
        // handed to that category's fromJson.
        return infoType.fromJson(txt);
    }


    public Date getNotifyAt() {
        return notifyAt;
    }

    public Type getType() {
        return type == null ? null : type;
    }

    /**
     * Parses txt again through buildInfo and passes the type along, because one category can serve
     * several constants, as Order does for eleven.
     */
    public String getDisplayText() {
        return buildInfo().buildNotificationText(getType());
    }
}
