/*
 * An Android IntentService that pulls new notifications from the server, posts each one as a
 * system notification, and then broadcasts one refresh event over EventBus. The static running
 * flag lets only one sync run at a time. syncNotifications checks wallet lock and login, then
 * fetches from the stored latestServerId and advances that marker. On the very first sync it only
 * records the marker and shows the newest notice dialog. On later syncs it builds a notification
 * per item, choosing sound and tap target by type, and shows alert dialogs over the foreground
 * activity through handleNoticeDialog and showDialog. A 403 fetch error is turned into a fixed
 * notification that opens the wallet guide screen.
 */
package com.walletconnect;

import androidx.core.app.NotificationCompat;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.melrofen.R;
import com.melrofen.activity.dc.DCAdDetailActivity_;
import com.melrofen.activity.dc.DCOrderDetailActiviity_;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.activity.puretrade.PureTradeOrderListActivity_;
import com.melrofen.activity.puretrade.PureTradePaymentWayListActivity_;
import com.melrofen.activity.tx.EvmChainTxActivity_;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.activity.walletguide.WalletGuideActivity;
import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bithd.multisig.activity.EosProposalActivity_;
import com.melrofen.bithd.multisig.activity.MultisigSetupStep3Activity_;
import com.melrofen.bithd.multisig.activity.MultisigUnsendTxDetailActivity_;
import com.melrofen.bithd.multisig.notification.MultisigAccountDeployNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigInviteNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigReceivedTxNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigTxFinishNotificationInfo;
import com.melrofen.bithd.multisig.notification.MultisigTxSetupNotificationInfo;
import com.melrofen.model.DCEnum.DCMessageType;
import com.melrofen.model.User;
import com.melrofen.model.event.RefreshChatEvent;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.notification.Notification;
import com.melrofen.model.notification.NotificationDC;
import com.melrofen.model.notification.NotificationKycNotice;
import com.melrofen.model.notification.NotificationMessage;
import com.melrofen.model.notification.NotificationNotice;
import com.melrofen.model.notification.NotificationOrderComment;
import com.melrofen.util.NotificationFunctionUtils;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EService
public class NotificationSyncService extends IntentService {

    /**
     * Injected preferences that hold the sync state: latestServerId, notifiedId and
     * lastNotifiedId, noticeDialogId, noticeShown, and pendingReset.
     */
    @Pref
    public AppPreferences_ prefs;

    /**
     * Injected system service used to create channels and post every notification in this class.
     */
    @SystemService
    public NotificationManager notificationManager;

    public NotificationSyncService() {
        // IntentService uses this name for its worker thread.
        super(NotificationSyncService.class.getSimpleName());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // getAndSet claims the flag atomically; if another call already holds it, this intent
        // returns without syncing. The finally block clears the flag even when the sync throws
        // something other than RetrofitError, so later intents can run.
        if (!running.getAndSet(true)) {
            try {
                syncNotifications();
            } finally {
                running.set(false);
            }
        }
    }

    public void syncNotifications(){
        // While the wallet is locked the intent is consumed without any network call or state
        // change.
        if (WalletManager.getInstance().isLocked()) {
            return;
        }

        // pendingReset is cleared on every sync that passes the lock check, before the login
        // check.
        if (prefs.pendingReset().exists()) {
            prefs.edit().pendingReset().remove().apply();
        }

        if (!User.isLoggedIn()) {
            return;
        }

        try {
            // The fetch starts from the stored latestServerId, or 0 before any sync. Later code
            // treats the last element of the result as the newest and stores its id as the new
            // marker.
            List<Notification> notifications = ApiClient2.getService(NotificationApi.class).fetchNotifications(prefs.latestServerId().getOr(0));
            if (notifications == null) {
                return;
            }
            if (notifications != null && notifications.size() > 0){
                // Works on a reversed copy so the original list order is kept for the marker and
                // the main loop below.
                List<Notification> reverseNotices = new ArrayList<>();
                reverseNotices.addAll(notifications);
                Collections.reverse(reverseNotices);
                for (Notification notice : reverseNotices){
                    if (notice.getType() != null && notice.getType().isNewNotificationListType()){
                        // Each qualifying put overwrites the previous one, so the id kept is that
                        // of the qualifying notification earliest in the fetched list. For
                        // example, fetched ids 5, 6, 7 with lastNotifiedId 4 are written as 7,
                        // then 6, then 5, and 5 remains.
                        if(prefs.lastNotifiedId().getOr(0) < notice.getId()){
                            prefs.edit().notifiedId().put(notice.getId()).apply();
                        }
                    }
                }
            }

            // First sync, when no marker is stored: record the marker, post an empty RefreshEvent
            // if anything arrived, and only offer the latest notice dialog. No system
            // notifications are posted on this path. A stored 0 counts as existing, so even an
            // empty first fetch ends first-sync mode.
            if (!prefs.latestServerId().exists()){
                if (notifications.size()>0){
                    prefs.edit().latestServerId().put(notifications.get(notifications.size()-1).getId()).apply();
                    EventBus.getDefault().post(new RefreshEvent(""));
                }else{
                    prefs.edit().latestServerId().put(0).apply();
                }
                // handleLatestNotice reverses this list in place; nothing reads it afterwards
                // because the method returns immediately.
                handleLatestNotice(notifications);
                return;
            } else if(notifications.size()>0){
                // The marker moves to the last id before any notification is built. If building
                // throws below, the next fetch still starts after this batch.
                prefs.edit().latestServerId().put(notifications.get(notifications.size()-1).getId()).apply();
            }

            if (notifications.size() <= 0){
                return;
            }

            // State gathered across the batch: whether any chat message arrived, and a
            // comma-joined list of order ids from order-comment notifications. Together they
            // decide the single refresh event posted after the loop.
            boolean shouldDispatchChatUpdate = false;
            String displayText = "";
            PendingIntent pendingIntent;

            for (Notification notification : notifications) {

                // 检测notification 是否合理
                if (notification.getType() == null || Utils.isBlank(notification.getDisplayText())) {
                    // Skipped items still count as fetched, because the marker was already
                    // advanced past them.
                    continue;
                }

                // When current() returns null there is no foreground activity: chat suppression
                // and dialogs are skipped, and alert notices are saved to noticeShown instead.
                AppContextProvider.ConnectionEvent event = AppContextProvider.current();

                // 如果当前是当前与某人的聊天界面,通知消息不打断
                boolean showNotification = true;
                if (event != null && notification.getType() == Notification.Type.Message && event.getActivity() instanceof ChatActivity) {
                    // For Message types buildInfo must return a NotificationMessage, or this cast
                    // throws ClassCastException.
                    String userName = ((NotificationMessage)notification.buildInfo()).userName;
                    if (((ChatActivity)event.getActivity()).getUserName().equals(userName)) {
                        showNotification = false;
                    }
                }

                if (showNotification) {
                    // Fields shared by all types: the display text is used as title and ticker,
                    // the body shows the app name, the time comes from notifyAt, and a tap
                    // dismisses the notification.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                    builder.setSmallIcon(R.drawable.ic_notification_small_icon);
                    builder.setContentText(getString(R.string.app_name));
                    builder.setContentTitle(notification.getDisplayText());
                    builder.setTicker(notification.getDisplayText());
                    builder.setWhen(notification.getNotifyAt().getTime());
                    builder.setShowWhen(true);
                    builder.setAutoCancel(true);
                    builder.setOnlyAlertOnce(true);

                    // From Android O a notification needs a channel. Creating one with an existing
                    // id does not reset user-changed settings, so repeating this for every
                    // notification keeps one shared channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String CHANNEL_ID = "Notification_melrofen_channel_id";
                        String CHANNEL_NAME = "Notification_acme_channel_name";
                        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                        builder.setChannelId(CHANNEL_ID);
                        notificationManager.createNotificationChannel(channel);
                    }
                    // 设置不同消息通知的声音与震动效果
                    if (notification.getType() == Notification.Type.Tx
                            || notification.getType() == Notification.Type.EosTx
                            || notification.getType() == Notification.Type.LightningTx
                            || notification.getType() == Notification.Type.AlgoTx
                            || notification.getType() == Notification.Type.CosmosTx) {
                        // Transaction types use default lights and vibration with a bundled sound
                        // resource. A tap target is built only for positive ids, and buildIntent
                        // may return null, which leaves no content intent.
                        builder.setDefaults(android.app.Notification.DEFAULT_LIGHTS | android.app.Notification.DEFAULT_VIBRATE);
                        builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131755008"));
                        if (notification.getId() > 0) {
                            Intent noticeIntent = NotificationFunctionUtils.buildIntent(notification, this);
                            if (noticeIntent != null) {
                                // The notification id doubles as the request code, so
                                // FLAG_UPDATE_CURRENT replaces extras only on this notification's
                                // own PendingIntent, not another's.
                                pendingIntent = PendingIntent.getActivity(this, notification.getId(),
                                        noticeIntent, flags());
                                builder.setContentIntent(pendingIntent);
                            }
                        }
                    } else if (notification.getType()== Notification.Type.Notice || notification.getType()== Notification.Type.Announcement
                            || notification.getType() == Notification.Type.ETH2Withdrawal) {
                        // Unlike the transaction branch, buildIntent is called here whatever the
                        // sign of the id.
                        builder.setDefaults(android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_VIBRATE);

                        Intent noticeIntent = NotificationFunctionUtils.buildIntent(notification, this);
                        if (noticeIntent != null) {
                            pendingIntent = PendingIntent.getActivity(this, notification.getId(),
                                    noticeIntent, flags());
                            builder.setContentIntent(pendingIntent);
                        }
                    } else if (notification.getType() == Notification.Type.MultisigInvite) {
                        // Invite and account-state types open the multisig setup screen for the
                        // account id in the info. The cast requires buildInfo to return the
                        // matching info class for each type.
                        MultisigInviteNotificationInfo notificationInfo = (MultisigInviteNotificationInfo) notification.buildInfo();
                        builder.setDefaults(android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_VIBRATE);
                        Intent intent = MultisigSetupStep3Activity_.intentBuilderFromContext(this).setMultisigAccountId(notificationInfo.multisigAccountId).get();
                        PendingIntent contentIntent = PendingIntent.getActivity(this, notification.getId(), intent, flags());
                        builder.setContentIntent(contentIntent);
                    } else if (notification.getType() == Notification.Type.MultisigAccountFinish
                            || notification.getType() == Notification.Type.MultisigAccountWaitingForDeploy
                            || notification.getType() == Notification.Type.MultisigAccountFailure
                            || notification.getType() == Notification.Type.MultisigAccountCanceled) {
                        MultisigAccountDeployNotificationInfo notificationInfo = (MultisigAccountDeployNotificationInfo) notification.buildInfo();
                        builder.setDefaults(android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_VIBRATE);
                        Intent intent = MultisigSetupStep3Activity_.intentBuilderFromContext(this).setMultisigAccountId(notificationInfo.multisigAccountId).get();
                        PendingIntent contentIntent = PendingIntent.getActivity(this, notification.getId(), intent, flags());
                        builder.setContentIntent(contentIntent);
                    } else if (notification.getType() == Notification.Type.MultisigTxSetup) {
                        MultisigTxSetupNotificationInfo notificationInfo = (MultisigTxSetupNotificationInfo) notification.buildInfo();
                        builder.setDefaults(android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_VIBRATE);

                        PendingIntent contentIntent;
                        // When CoinHelper.isEosm is true, the proposal screen opens by unsigned tx
                        // id. Other coins open the unsent tx detail with the unsigned id, the
                        // account tx id and the coin code.
                        if (CoinHelper.isEosm(notificationInfo.getCoinCode())) {
                            Intent intent = EosProposalActivity_.intentBuilder(this).multisigUnsignedTxId(notificationInfo.multisigUnsignedTxId).get();
                            contentIntent = PendingIntent.getActivity(this, notification.getId(), intent, flags());
                        } else {
                            Intent intent = MultisigUnsendTxDetailActivity_.newIntentBuilder(this)
                                    .setUnsignedTxId(notificationInfo.multisigUnsignedTxId)
                                    .setMultisigTxId(notificationInfo.multisigAccountTxId)
                                    .setCoin(notificationInfo.getCoinCode())
                                    .get();
                            contentIntent = PendingIntent.getActivity(this, notification.getId(), intent, flags());
                        }

                        builder.setContentIntent(contentIntent);
                    } else if (notification.getType() == Notification.Type.MultisigTxFinish) {
                        MultisigTxFinishNotificationInfo notificationInfo = (MultisigTxFinishNotificationInfo) notification.buildInfo();
                        builder.setDefaults(android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_VIBRATE);

                        PendingIntent contentIntent;
                        // Same routing as MultisigTxSetup, using the finish info class.
                        if (CoinHelper.isEosm(notificationInfo.getCoinCode())) {
                            Intent intent = EosProposalActivity_.intentBuilder(this).multisigUnsignedTxId(notificationInfo.multisigUnsignedTxId).get();
                            contentIntent = PendingIntent.getActivity(this, notification.getId(), intent, flags());
                        } else {
                            Intent intent = MultisigUnsendTxDetailActivity_.newIntentBuilder(this)
                                    .setUnsignedTxId(notificationInfo.multisigUnsignedTxId)
                                    .setMultisigTxId(notificationInfo.multisigAccountTxId)
                                    .setCoin(notificationInfo.getCoinCode())
                                    .get();
                            contentIntent = PendingIntent.getActivity(this, notification.getId(), intent, flags());
                        }

                        builder.setContentIntent(contentIntent);
                    } else if (notification.getType() == Notification.Type.MultisigReceivedTx
                            && notification.buildInfo() instanceof MultisigReceivedTxNotificationInfo) {
                        // Reached only when buildInfo returned a
                        // MultisigReceivedTxNotificationInfo; other payloads of this type fall
                        // through to the final default branch.
                        builder.setDefaults(android.app.Notification.DEFAULT_LIGHTS | android.app.Notification.DEFAULT_VIBRATE);
                        builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131755008"));
                        Intent intent;
                        if (notification.buildInfo() instanceof MultisigReceivedTxNotificationInfo) {
                            MultisigReceivedTxNotificationInfo messageInfo = (MultisigReceivedTxNotificationInfo) notification.buildInfo();
                            // Coins flagged isToEthereumTx open the EVM transaction screen; others
                            // open the generic tx detail. Both get the hash, the coin code and the
                            // multisig account id.
                            if (messageInfo.getCoin().isToEthereumTx()) {
                                intent = EvmChainTxActivity_.createIntentBuilder(this).txHash(messageInfo.txHash).coinCode(messageInfo.getCoin().code).multisigAccountId(messageInfo.multisigAccountId).get();
                            } else {
                                intent = TxDetailActivity_.createIntentBuilder(this).setTxHash(messageInfo.txHash).setCoinCode(messageInfo.getCoin().code).setMultisigAccountId(messageInfo.multisigAccountId).get();
                            }
                        } else {
                            intent = NotificationFunctionUtils.buildIntent(notification, this);
                        }
                        if (intent != null) {
                            PendingIntent contentIntent = PendingIntent.getActivity(this, notification.getId(), intent, flags());
                            builder.setContentIntent(contentIntent);
                        }
                    } else if (notification.getType() == Notification.Type.DCNotice) {
                        // Ad messages open the ad detail and Order messages open the order detail,
                        // both keyed by the DC item's own id. Any other DC message type gets no
                        // tap action.
                        NotificationDC notificationDC = (NotificationDC)notification.buildInfo();
                        builder.setDefaults(android.app.Notification.DEFAULT_LIGHTS | android.app.Notification.DEFAULT_VIBRATE);
                        builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131755008"));
                        if (notificationDC.getMessageType() == DCMessageType.Ad) {
                            Intent noticeIntent = DCAdDetailActivity_.intentBuilderFor(this).withId(notificationDC.getId()).get();
                            pendingIntent = PendingIntent.getActivity(this, notification.getId(),
                                    noticeIntent, flags());
                            builder.setContentIntent(pendingIntent);
                        } else if (notificationDC.getMessageType() == DCMessageType.Order) {
                            Intent noticeIntent = DCOrderDetailActiviity_.intentBuilder(this).setId(notificationDC.getId()).get();
                            pendingIntent = PendingIntent.getActivity(this, notification.getId(),
                                    noticeIntent, flags());
                            builder.setContentIntent(pendingIntent);
                        }
                    } else if (notification.getType() == Notification.Type.MultisigOrderCreate) {
                        // New multisig orders get a separate channel with its own sound, lights
                        // and vibration pattern, given in milliseconds. From O the channel's sound
                        // overrides the builder's, so setSound is used only below O. The earlier
                        // setChannelId call is overridden here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/2131755014");
                            String CHANNEL_ID = "melrofen_new_order";
                            String CHANNEL_NAME = "acme_new_order";
                            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                            channel.setSound(soundUri, android.app.Notification.AUDIO_ATTRIBUTES_DEFAULT);
                            channel.enableLights(true);
                            channel.enableVibration(true);
                            channel.setVibrationPattern(new long[]{100, 200, 300});
                            builder.setChannelId(CHANNEL_ID);
                            notificationManager.createNotificationChannel(channel);
                        } else {
                            builder.setDefaults(android.app.Notification.DEFAULT_LIGHTS | android.app.Notification.DEFAULT_VIBRATE);
                            builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131755014"));
                        }

                        if (notification.getId() > 0) {
                            Intent noticeIntent = NotificationFunctionUtils.buildIntent(notification, this);
                            if (noticeIntent != null) {
                                // Uses request code 0 and one-shot immutable flags instead of
                                // flags(), so this PendingIntent is good for a single launch.
                                pendingIntent = PendingIntent.getActivity(this, 0, noticeIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                builder.setContentIntent(pendingIntent);
                            }
                        }
                    } else if (notification.getType() == Notification.Type.Kyc) {
                        // Kyc, bank-card and to-do types open fixed screens that carry no data
                        // from the notification.
                        builder.setDefaults(android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_VIBRATE);
                        Intent intent = KycLimitActivity_.intentBuilder(this).get();
                        PendingIntent contentIntent = PendingIntent.getActivity(this, notification.getId(), intent, flags());
                        builder.setContentIntent(contentIntent);
                    } else if (notification.getType() == Notification.Type.PureTradeBankCard) {
                        builder.setDefaults(android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_VIBRATE);
                        Intent intent = PureTradePaymentWayListActivity_.intentBuilder(this).get();
                        PendingIntent contentIntent = PendingIntent.getActivity(this, notification.getId(), intent, flags());
                        builder.setContentIntent(contentIntent);
                    } else if (notification.getType() == Notification.Type.PureTradeToDo) {
                        builder.setDefaults(android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_VIBRATE);
                        Intent intent = PureTradeOrderListActivity_.createIntentBuilder(this).get();
                        PendingIntent contentIntent = PendingIntent.getActivity(this, notification.getId(), intent, flags());
                        builder.setContentIntent(contentIntent);
                    } else {
                        // Any other type uses every system default and the generic buildIntent
                        // target, and only for positive ids.
                        builder.setDefaults(android.app.Notification.DEFAULT_ALL);

                        if (notification.getId() > 0) {
                            Intent noticeIntent = NotificationFunctionUtils.buildIntent(notification, this);
                            if (noticeIntent != null) {
                                pendingIntent = PendingIntent.getActivity(this, notification.getId(),
                                        NotificationFunctionUtils.buildIntent(notification, this), flags());
                                builder.setContentIntent(pendingIntent);
                            }
                        }

                    }
                    // Posting under the server id means a notification with a repeated id replaces
                    // the earlier one instead of stacking.
                    notificationManager.notify(notification.getId(), builder.build());
                }

                // Set by any Message notification, whether or not it was shown because of chat
                // suppression.
                if (!shouldDispatchChatUpdate && notification.getType() == Notification.Type.Message) {
                    shouldDispatchChatUpdate = true;
                }

                // 收集有评论的挂单ID,随刷新事件发送
                if (notification.getType() == Notification.Type.OrderCommentNormal){
                    try {
                        // A failed cast or lookup is caught, so a bad payload only leaves out its
                        // id. For example, comment notifications for orders 12 and then 15 give
                        // "12,15".
                        NotificationOrderComment notificationOrderComment = (NotificationOrderComment)notification.buildInfo();
                        if (displayText.length() == 0){
                            displayText =  String.valueOf(notificationOrderComment.getOtcOrderId());
                        } else {
                            displayText += ",";
                            displayText += String.valueOf(notificationOrderComment.getOtcOrderId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 系统通知,如果有alert则把该消息显示在弹框中
                if (event != null) {
                    // With a foreground activity this runs for every type; handleNoticeDialog
                    // itself filters out types that need no dialog.
                    handleNoticeDialog(event, notification);
                } else if (notification != null &&
                        (notification.getType() == Notification.Type.Notice || notification.getType() == Notification.Type.Announcement)) {
                    try {
                        NotificationNotice notice = (NotificationNotice) notification.buildInfo();
                        // Only notices whose alert equals 1 are stored. Each stored notice
                        // overwrites the last, so only the last alert notice in the batch remains.
                        if (notice != null && notice.getAlert() == 1){
                            prefs.edit().noticeShown().put(ApiClient2.gson.toJson(notification)).apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // One event is posted per non-empty sync: a chat refresh takes precedence over order
            // ids. Otherwise a RefreshEvent carries the comma list, or an empty string when there
            // is none.
            if (shouldDispatchChatUpdate) {
                EventBus.getDefault().post(new RefreshChatEvent());
            } else if (displayText.length() > 0) {
                EventBus.getDefault().post(new RefreshEvent(displayText));
            } else {
                EventBus.getDefault().post(new RefreshEvent(""));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();

            // Only a 403 response produces a user-facing notification; any other RetrofitError is
            // only printed.
            if (e.getResponse() != null && (e.getResponse().code() == 403)) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                builder.setSmallIcon(R.drawable.ic_notification_small_icon);
                builder.setContentText(getString(R.string.app_name));
                builder.setContentTitle(getString(R.string.other_device_login_notication_error));
                builder.setTicker(getString(R.string.other_device_login_notication_error));
                builder.setWhen(new Date().getTime());
                builder.setShowWhen(true);
                builder.setAutoCancel(true);
                builder.setOnlyAlertOnce(true);

                // Uses the same channel id and name as the per-notification path, so it lands in
                // the same channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String CHANNEL_ID = "Notification_melrofen_channel_id";
                    String CHANNEL_NAME = "Notification_acme_channel_name";
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                    builder.setChannelId(CHANNEL_ID);
                    notificationManager.createNotificationChannel(channel);
                }

                builder.setDefaults(android.app.Notification.DEFAULT_ALL);
                Intent intent = WalletGuideActivity_.intentFromContext(this).get();
                intent.putExtra(WalletGuideActivity.otherDeviceLoginKey, true);
                // Both the request code and the notification id are fixed at 403, so repeated 403
                // errors update one notification instead of stacking.
                PendingIntent contentIntent = PendingIntent.getActivity(this, 403, intent, flags());
                builder.setContentIntent(contentIntent);
                notificationManager.notify(403, builder.build());
            }
        }
    }

    /**
     * Notices and announcements are passed to NotificationFunctionUtils.handleNotice when their
     * info is present. DC notices and KYC notices instead show a confirm dialog when their alert
     * flag is set. noticeDialogId limits those dialogs: when absent, it is set to this id and the
     * dialog shows. When present, only larger ids show a dialog, and the stored value is left
     * unchanged. A null event does nothing.
     */
    public final void handleNoticeDialog(AppContextProvider.ConnectionEvent event, Notification notification){
        if (event != null && (notification.getType() == Notification.Type.Notice || notification.getType() == Notification.Type.Announcement)) {
            if (notification.buildInfo() != null) {
                NotificationFunctionUtils.handleNotice(notification, event.getActivity());
            }
        } else if (event != null && notification.getType() == Notification.Type.DCNotice) {
            if (notification.buildInfo() != null) {
                NotificationDC notificationDC = (NotificationDC)notification.buildInfo();
                String message = notification.getDisplayText();
                // getAlert is unboxed here, so a null alert on a DC notice throws a
                // NullPointerException.
                if (notificationDC.getAlert().intValue() == 1) {
                    if (prefs.noticeDialogId().exists()) {
                        if (notification.getId() > prefs.noticeDialogId().getOr(0)) {
                            showDialog(event, message);
                        }
                    } else {
                        prefs.edit().noticeDialogId().put(notification.getId()).apply();
                        showDialog(event, message);
                    }
                }
            }
        } else if (event != null && notification.buildInfo() instanceof NotificationKycNotice) {
            NotificationKycNotice noticeKyc = (NotificationKycNotice) notification.buildInfo();
            String message = notification.getDisplayText();
            if (noticeKyc.isAlert()) {
                if (prefs.noticeDialogId().exists()) {
                    if (notification.getId() > prefs.noticeDialogId().getOr(0)) {
                        showDialog(event, message);
                    }
                } else {
                    prefs.edit().noticeDialogId().put(notification.getId()).apply();
                    showDialog(event, message);
                }
            }
        }
    }

    public final void handleLatestNotice(List<Notification> notifications){
        AppContextProvider.ConnectionEvent event = AppContextProvider.current();
        // After reversing in place, the search starts from the last element, the one stored as
        // latestServerId. It stops at the first Notice or Announcement, so at most one dialog is
        // attempted.
        Collections.reverse(notifications);
        for(Notification notification : notifications){
            if (notification.getType() == Notification.Type.Notice || notification.getType() == Notification.Type.Announcement){
                handleNoticeDialog(event, notification);
                break;
            }
        }
    }

    /**
     * Needs a non-null event whose activity provides getSupportFragmentManager. The dialog is
     * tagged with the ConfirmDialog class name.
     */
    public final void showDialog(AppContextProvider.ConnectionEvent event, String message){
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        builder.build().show(event.getActivity().getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
    }

    /**
     * FLAG_UPDATE_CURRENT refreshes extras on an existing PendingIntent with the same request
     * code. FLAG_IMMUTABLE gives the explicit mutability that newer Android versions require for
     * PendingIntents.
     */
    public final int flags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * Static, so it is shared by every instance of the service in the process, not just one.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);
}
