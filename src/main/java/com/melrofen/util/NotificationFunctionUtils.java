package com.melrofen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.melrofen.R;
import com.melrofen.activity.MainActivity_;
import com.melrofen.activity.order.OrderDetailActivity_;
import com.melrofen.activity.tx.EvmChainTxActivity_;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.activity.web.BPWebActivity_;
import com.melrofen.activity.tx.CosmosTxDetailActivity_;
import com.melrofen.activity.tx.EosTransferDetailActivity_;
import com.melrofen.activity.order.MyInstantSellOrderDetailActivity_;
import com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_;
import com.melrofen.activity.chat.ChatActivity_;
import com.melrofen.activity.piepurchase.PiePurchaseDetailActivity_;
import com.melrofen.activity.viproom.VipAdDetailActivity_;
import com.melrofen.activity.exchange.ExchangeDetailActivity_;
import com.melrofen.activity.order.MultisigOrderDetailActivity_;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.activity.puretrade.PureTradePaymentWayListActivity_;
import com.melrofen.activity.puretrade.PureTradeOrderListActivity_;
import com.melrofen.activity.piebank.CoinCurrencyWithdrawDetailActivity_;
import com.melrofen.activity.piebank.CoinCurrencyDepositDetailActivity_;
import com.melrofen.activity.guarantee.GuaranteeOrderActivity_;
import com.melrofen.activity.dc.DCAdDetailActivity_;
import com.melrofen.activity.dc.DCOrderDetailActiviity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.notification.Notification;
import com.melrofen.model.notification.NotificationInfo;
import com.melrofen.model.notification.NotificationNotice;
import com.melrofen.model.notification.NotificationOrder;
import com.melrofen.model.notification.NotificationTx;
import com.melrofen.model.notification.NotificationDC;
import com.melrofen.model.notification.NotificationEosTx;
import com.melrofen.model.notification.NotificationExchangeComplete;
import com.melrofen.model.notification.NotificationGuarantee;
import com.melrofen.model.notification.NotificationInstantOrderComment;
import com.melrofen.model.notification.NotificationMessage;
import com.melrofen.model.notification.NotificationMultisigOrder;
import com.melrofen.model.notification.NotificationOrderComment;
import com.melrofen.model.notification.NotificationPieBankDepositCurrencyAdminComment;
import com.melrofen.model.notification.NotificationPieBankWithdrawalCurrencyAdminComment;
import com.melrofen.model.notification.NotificationPiePurchase;
import com.melrofen.model.notification.NotificationPureOrder;
import com.melrofen.model.notification.NotificationPureOrderCancel;
import com.melrofen.model.notification.NotificationVipOtcAdNew;
import com.melrofen.model.DCEnum.DCMessageType;
import com.melrofen.model.Order;
import com.melrofen.bithd.multisig.activity.EosProposalActivity_;
import com.melrofen.bithd.multisig.activity.MultisigSetupStep3Activity_;
import com.melrofen.bithd.multisig.activity.MultisigUnsendTxDetailActivity_;
import com.melrofen.bithd.multisig.notification.MultisigAccountDeployNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigInviteNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigReceivedTxNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigTxSetupNotificationInfo;
import com.walletconnect.AppContext;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinHelper;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;

/**
 * Routes a notification to the screen that shows it: transactions to their detail, orders and comments to
 * their order, notices to their page; a kind whose info names no screen opens the main screen.
 */
public class NotificationFunctionUtils {

    /**
     * Opens the notification's screen and drops it from the pending preference, so it is handled
     * once.
     */
    public static void handleNotification(Notification notification, Activity activity) {
        new AppPreferences_(AppContext.context).pendingNotification().remove();
        if (notification == null || activity == null) {
            return;
        }
        Intent intent = buildIntent(notification, activity);
        if (intent != null) {
            try {
                activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The screen for the notification; null when it carries nothing to show.
     */
    public static Intent buildIntent(Notification notification, Context context) {
        Notification.Type type = notification.getType();
        NotificationInfo info = type == null ? null : notification.buildInfo();
        if (type == null || info == null) {
            return MainActivity_.intentFor(context).get();
        }
        switch (type) {
            case CosmosTx: {
                NotificationTx tx = (NotificationTx) info;
                return CosmosTxDetailActivity_.createIntentBuilder(context).setCoinCode(tx.getCoinCode())
                        .setDisplayCode(tx.getDisplayCode()).setTxHash(tx.getHash()).get();
            }
            case Tx:
            case AlgoTx:
            case RosettaTx: {
                NotificationTx tx = (NotificationTx) info;
                Coin coin = Coin.fromValue(tx.getCoinCode());
                if (coin.isToEthereumTx()) {
                    return EvmChainTxActivity_.createIntentBuilder(context).coinCode(tx.getCoinCode())
                            .txHash(tx.getHash()).txIndex(tx.getTxIndex()).get();
                }
                return TxDetailActivity_.createIntentBuilder(context).setCoinCode(tx.getCoinCode())
                        .setTxHash(tx.getHash()).get();
            }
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
                return OrderDetailActivity_.intentBuilder(context).order(((NotificationOrder) info).getObject()).get();
            case Notice:
            case Announcement: {
                NotificationNotice notice = (NotificationNotice) info;
                String link = !Utils.isEmpty(notice.getWebpage()) ? notice.getWebpage() : notice.getUrl();
                if (!Utils.isEmpty(link)) {
                    return linkIntent(link, context);
                }
                return MainActivity_.intentFor(context).get();
            }
            case EosTx: {
                NotificationEosTx eosTx = (NotificationEosTx) info;
                return EosTransferDetailActivity_.createIntentBuilder(context).setCoinCode(eosTx.coin)
                        .setDisplayCode(eosTx.displayCoinCode).setOwnerAccountName(eosTx.ownName)
                        .setTrxId(eosTx.getFeedTrxId()).get();
            }
            case OrderCommentNormal:
            case OrderCommentAdmin: {
                NotificationOrderComment comment = (NotificationOrderComment) info;
                if (comment.hasInstantOrder()) {
                    return new Intent(context, MyInstantSellOrderDetailActivity_.class)
                            .putExtra("instantOrderId", comment.getOrderId()).putExtra("coinCode", comment.getCoinCode());
                }
                if (comment.isPure()) {
                    return PureTradeOrderDetailActivity_.intent(context).coinCode(comment.getCoinCode())
                            .orderId(comment.getOtcOrderId()).get();
                }
                return OrderDetailActivity_.intentBuilder(context).order(new Order(comment.getOrderId(), null, comment.getCoinCode(), null)).get();
            }
            case Message:
                return ChatActivity_.intentBuilder(context).chat(((NotificationMessage) info).chat).get();
            case InstantOrderComment: {
                NotificationInstantOrderComment comment = (NotificationInstantOrderComment) info;
                return new Intent(context, MyInstantSellOrderDetailActivity_.class).putExtra("instantOrderId", comment.getOrderId())
                        .putExtra("coinCode", comment.getCoinCode()).putExtra("isInstantBank", comment.hasInstantBankOrderId());
            }
            case PiePurchase:
                return PiePurchaseDetailActivity_.newIntentBuilder(context)
                        .setPurchase(((NotificationPiePurchase) info).getObject()).get();
            case VipOtcAdNew:
                return VipAdDetailActivity_.intent(context).setAdId(((NotificationVipOtcAdNew) info).getAdId()).get();
            case ExchangeComplete:
                return new Intent(context, ExchangeDetailActivity_.class)
                        .putExtra("exchangeOrderId", ((NotificationExchangeComplete) info).getObject().getOrderId());
            case MultisigOrderCreate:
            case MultisigOrderPaid:
            case MultisigOrderCompleted:
            case MultisigOrderCanceled:
            case MultisigOrderInterfereRequest:
            case MultisigOrderInterfereAccept:
            case MultisigOrderInterfereFinish:
            case MultisigOrderInterfereReturn:
            case MultisigOrderBusinessReceived: {
                NotificationMultisigOrder order = (NotificationMultisigOrder) info;
                return new Intent(context, MultisigOrderDetailActivity_.class).putExtra("order", order.getObject())
                        .putExtra("coin", order.getCoin());
            }
            case Kyc:
                return KycLimitActivity_.intentBuilder(context).get();
            case PureTradeBankCard:
                return PureTradePaymentWayListActivity_.intentBuilder(context).get();
            case PureTradeToDo:
                return PureTradeOrderListActivity_.createIntentBuilder(context).get();
            case MultisigReceivedTx: {
                MultisigReceivedTxNotificationInfo tx = (MultisigReceivedTxNotificationInfo) info;
                if (tx.getCoin().isToEthereumTx()) {
                    return EvmChainTxActivity_.createIntentBuilder(context).txHash(tx.txHash).coinCode(tx.getCoin().code)
                            .multisigAccountId(tx.multisigAccountId).get();
                }
                return TxDetailActivity_.createIntentBuilder(context).setTxHash(tx.txHash).setCoinCode(tx.getCoin().code)
                        .setMultisigAccountId(tx.multisigAccountId).get();
            }
            case MultisigInvite:
                return MultisigSetupStep3Activity_.intentBuilderFromContext(context)
                        .setMultisigAccountId(((MultisigInviteNotificationInfo) info).multisigAccountId).get();
            case MultisigAccountFinish:
            case MultisigAccountWaitingForDeploy:
            case MultisigAccountFailure:
            case MultisigAccountCanceled:
                return MultisigSetupStep3Activity_.intentBuilderFromContext(context)
                        .setMultisigAccountId(((MultisigAccountDeployNotificationInfo) info).multisigAccountId).get();
            case MultisigTxSetup:
            case MultisigTxFinish: {
                MultisigTxSetupNotificationInfo tx = (MultisigTxSetupNotificationInfo) info;
                if (CoinHelper.isEosm(tx.getCoinCode())) {
                    return EosProposalActivity_.intentBuilder(context).multisigUnsignedTxId(tx.multisigUnsignedTxId).get();
                }
                return MultisigUnsendTxDetailActivity_.newIntentBuilder(context).setUnsignedTxId(tx.multisigUnsignedTxId)
                        .setMultisigTxId(tx.multisigAccountTxId).setCoin(tx.getCoinCode()).get();
            }
            case PieBankWithdrawalCurrencyAdminComment: {
                NotificationPieBankWithdrawalCurrencyAdminComment comment = (NotificationPieBankWithdrawalCurrencyAdminComment) info;
                return CoinCurrencyWithdrawDetailActivity_.intentBuilder(context).currencyCode(comment.getCurrencyCode())
                        .withdrawId(comment.getWithdrawCurrencyId()).get();
            }
            case PieBankDepositCurrencyAdminComment: {
                NotificationPieBankDepositCurrencyAdminComment comment = (NotificationPieBankDepositCurrencyAdminComment) info;
                return CoinCurrencyDepositDetailActivity_.builder(context).withCurrencyCode(comment.getCurrencyCode())
                        .withOrderId(comment.getDepositCurrencyId()).get();
            }
            case GuaranteeOrderCreated:
            case GuaranteeOrderCompleted:
            case GuaranteeOrderCancel:
            case GuaranteeOrderInterfereRequest:
            case GuaranteeOrderInterfereAccept:
            case GuaranteeOrderInterfereFinish:
            case GuaranteeOrderInterfereReturn:
                return GuaranteeOrderActivity_.intent(context)
                        .setOrderNo(((NotificationGuarantee) info).getObject().getOtcOrderId()).get();
            case PureOrder:
                return PureTradeOrderDetailActivity_.intent(context).coinCode(((NotificationPureOrder) info).getCoinCode())
                        .orderId(((NotificationPureOrder) info).getOtcOrderId()).get();
            case PureOrderWillCancel:
            case PureOrderCanceled:
                return PureTradeOrderDetailActivity_.intent(context).coinCode(((NotificationPureOrderCancel) info).getCoinCode())
                        .orderId(((NotificationPureOrderCancel) info).getOtcOrderId()).get();
            case DCNotice: {
                NotificationDC dc = (NotificationDC) info;
                if (dc.getMessageType() == DCMessageType.Ad) {
                    return DCAdDetailActivity_.intentBuilderFor(context).withId(dc.getId()).get();
                } else if (dc.getMessageType() == DCMessageType.Order) {
                    return DCOrderDetailActiviity_.intentBuilder(context).setId(dc.getId()).get();
                }
                return MainActivity_.intentFor(context).get();
            }
            default:
                return MainActivity_.intentFor(context).get();
        }
    }

    /**
     * A notice that arrives while the app is open: one marked alert is shown in a dialog whose
     * confirm opens its link; others wait in the notification list.
     */
    public static void handleNotice(Notification notification, Activity activity) {
        if (!(notification.buildInfo() instanceof NotificationNotice) || !(activity instanceof FragmentActivity)) {
            return;
        }
        final NotificationNotice notice = (NotificationNotice) notification.buildInfo();
        if (notice.getAlert() != 1 || notice.getNotice() == null) {
            return;
        }
        final String link = !Utils.isEmpty(notice.getWebpage()) ? notice.getWebpage() : notice.getUrl();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        if (notice.getTitle() != null) {
            builder.title(notice.getTitle());
        }
        builder.message(notice.getNotice());
        if (Utils.isEmpty(link)) {
            builder.singleButton(true);
        } else {
            builder.confirmText(activity.getString(R.string.go_see));
            builder.cancelText(activity.getString(R.string.cancel));
        }
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isEmpty(link)) {
                    open(link, activity);
                }
            }
        });
        dialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * Web links open in the app's web screen; other schemes go to whatever app handles them.
     */
    public static void open(String link, Activity activity) {
        if (activity == null || Utils.isEmpty(link)) {
            return;
        }
        try {
            activity.startActivity(linkIntent(link, activity));
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static Intent linkIntent(String link, Context context) {
        String scheme = Uri.parse(link).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return BPWebActivity_.intentBuilder(context).webUrl(link).get();
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }
}
