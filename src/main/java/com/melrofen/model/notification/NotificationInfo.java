/*
 * Base type for notification payloads. Each subclass renders display text for a given notification
 * type and builds a domain object on demand. getObject caches that object in a transient field.
 * NotificationInfoType maps each notification kind to the class Gson deserializes its JSON into,
 * and fromJson replaces certain results after parsing.
 */
package com.melrofen.model.notification;

import com.melrofen.R;
import com.melrofen.bithd.multisig.notification.MultisigAccountCanceledNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigAccountFailureNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigAccountFinishNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigAccountWaitingForDeployNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigInviteNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigReceivedTxNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigTxFinishNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigTxSetupNotificationInfo;
import com.google.gson.JsonSyntaxException;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppContext;
import com.walletconnect.CoinHelper;

import java.io.Serializable;

public abstract class NotificationInfo<T> implements Serializable {

    /**
     * transient keeps the cached object out of Java serialization, and Gson skips transient fields
     * by default. After either, it is null and getObject rebuilds it.
     */
    private transient T object;

    /**
     * Lazy cache over createObject. A subclass that returns null, as NotificationLightningTx does,
     * is asked again on every call.
     */
    public T getObject() {
        if (object == null) {
            object = createObject();
        }

        return object;
    }

    public abstract T createObject();

    public abstract String buildNotificationText(Notification.Type type);

    /**
     * Several constants share a class: all Guarantee kinds use NotificationGuarantee, and Kyc and
     * both PureTrade kinds use NotificationKycNotice. The class alone therefore does not identify
     * the kind, which is why buildNotificationText receives the type.
     */
    public enum NotificationInfoType {
        DC(NotificationDC.class),
        Tx(NotificationTx.class),
        Order(NotificationOrder.class),
        OrderComment(NotificationOrderComment.class),
        Message(NotificationMessage.class),
        InstantOrderComment(NotificationInstantOrderComment.class),
        PiePurchase(NotificationPiePurchase.class),
        VipOtcAdNew(NotificationVipOtcAdNew.class),
        ExchangeComplete(NotificationExchangeComplete.class),
        MultisigOrder(NotificationMultisigOrder.class),
        PureOrderCancel(NotificationPureOrderCancel.class),
        PureOrder(NotificationPureOrder.class),
        EosTx(NotificationEosTx.class),
        LightningTx(NotificationLightningTx.class),
        Notice(NotificationNotice.class),
        MultisigInvite(MultisigInviteNotificationInfo.class),
        MultisigTxSetup(MultisigTxSetupNotificationInfo.class),
        MultisigTxFinish(MultisigTxFinishNotificationInfo.class),
        MultisigAccountFinish(MultisigAccountFinishNotificationInfo.class),
        MultisigAccountWaitingForDeploy(MultisigAccountWaitingForDeployNotificationInfo.class),
        MultisigAccountFailure(MultisigAccountFailureNotificationInfo.class),
        MultisigAccountCanceled(MultisigAccountCanceledNotificationInfo.class),
        MultisigTxReceived(MultisigReceivedTxNotificationInfo.class),
        PieBankWithdrawalCurrencyAdminComment(NotificationPieBankWithdrawalCurrencyAdminComment.class),
        PieBankDepositCurrencyAdminComment(NotificationPieBankDepositCurrencyAdminComment.class),
        GuaranteeOrderCreated(NotificationGuarantee.class),
        GuaranteeOrderCompleted(NotificationGuarantee.class),
        GuaranteeOrderCancel(NotificationGuarantee.class),
        GuaranteeOrderInterfereRequest(NotificationGuarantee.class),
        GuaranteeOrderInterfereAccept(NotificationGuarantee.class),
        GuaranteeOrderInterfereFinish(NotificationGuarantee.class),
        GuaranteeOrderInterfereRetrun(NotificationGuarantee.class),
        Kyc(NotificationKycNotice.class),
        PureTradeBankCard(NotificationKycNotice.class),
        PureTradeToDo(NotificationKycNotice.class),
        ETH2Withdrawal(NotificationETH2Withdrawal.class);

        private Class<? extends NotificationInfo> type;

        NotificationInfoType(Class<? extends NotificationInfo> type) {
            this.type = type;
        }

        /**
         * Parses data into this constant's class. Gson returns null for null input, in which case
         * neither substitution applies and null is returned.
         */
        public NotificationInfo fromJson(String data) {
            NotificationInfo info;
            try {
                info = ApiClient2.gson.fromJson(data, type);
                if (info instanceof MultisigReceivedTxNotificationInfo) {
                    // Multisig transactions of EOS-family coins are parsed as EOS transaction notifications
                    if (CoinHelper.isEosToken(((MultisigReceivedTxNotificationInfo) info).coinCode)) {
                        // The same JSON string is parsed again, so the EOS fields such as
                        // transaction_id and owner_name come from the multisig payload.
                        info = ApiClient2.gson.fromJson(data, NotificationEosTx.class);
                    }
                } else if (info instanceof NotificationNotice && ((NotificationNotice) info).getNotice() == null) {
                    // A notice with no usable text is replaced by the generic upgrade notice.
                    info = new NotificationNotice(AppContext.context.getString(R.string.feed_notice_upgrade));
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                info = new NotificationNotice(AppContext.context.getString(R.string.feed_notice_upgrade));
            }

            return info;
        }
    }
}
