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
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.notification.Notification;
import com.melrofen.model.notification.NotificationInfo;
import com.melrofen.model.notification.NotificationNotice;
import com.melrofen.model.notification.NotificationOrder;
import com.melrofen.model.notification.NotificationTx;
import com.walletconnect.AppContext;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;

/**
 * Routes a notification to the screen that shows it: transactions to their detail, orders to the
 * order, notices to their page; anything else opens the main screen.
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
            activity.startActivity(intent);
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
            case Tx:
            case AlgoTx:
            case CosmosTx:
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
