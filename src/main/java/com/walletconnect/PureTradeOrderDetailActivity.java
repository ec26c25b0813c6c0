/*
 * Shows one trade order's details and moves the order through its states from this screen.
 * loadOrder fetches the order in the background. bindOrderDetails then stores it in the shared
 * order field on the UI thread, fills the views, tags the action buttons with StatusAction values
 * and schedules countdownTask. A button tap goes through handleStatusAction, which opens a
 * confirmation dialog holding an unstarted Thread that calls a MultisigOrderHelper check. The
 * helper reports back through onSuccess or onError, and both rebind or reload. onResume and
 * RefreshEvent messages also trigger refreshes, and countdownTask reposts itself on MainHandler,
 * so it is removed on back and on destroy.
 */
package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.activity.puretrade.PureTradeChatActivity_;
import com.melrofen.activity.puretrade.PureTradeUploadVideoActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.BankCard;
import com.melrofen.model.FiatTradeFastOrderStatusButtonInfo;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.User;
import com.melrofen.model.event.MultisigOrderEvent;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.melrofen.util.Utils;
import com.rey.material.widget.ProgressView;

import java.text.DateFormat;
import java.util.ArrayList;

import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_pure_trade_order_detail)
public class PureTradeOrderDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, MultisigOrderHelper.OrderCallback {

    /**
     * Request code for starting the video upload screen. When onActivityResult receives it and
     * resultHandler has not consumed the result, the order is refreshed.
     */
    private static final int REQUEST_CODE_UPLOAD_VIDEO = 7026;
    /**
     * Request code for the storage permission prompt started in downloadWithPermission. It is
     * matched in onRequestPermissionsResult, and on a grant the download begins.
     */
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 7034;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    /**
     * Shows the order id as text. onCopyOrderNumberClicked reads it back from here rather than
     * from the order.
     */
    @ViewById
    public TextView orderNumber;
    /**
     * Its top drawable switches between the plain news icon (set after opening chat) and the point
     * icon (set by a matching RefreshEvent) to flag unread chat.
     */
    @ViewById
    public TextView chatButton;
    /**
     * Holds the order's reference number, converted with String.valueOf, so a null reference shows
     * as the text "null".
     */
    @ViewById
    public TextView orderSerial;
    @ViewById
    public TextView createTime;
    @ViewById
    public TextView paymentMethodLabel;
    @ViewById
    public TextView paymentMethodName;
    @ViewById
    public TextView realNameLabel;
    @ViewById
    public TextView realName;
    @ViewById
    public TextView bankName;
    @ViewById
    public TextView bankAccount;
    @ViewById
    public TextView customerServiceText;
    @ViewById
    public TextView accountName;
    /**
     * Filled with HTML-parsed tip text only for Ongoing or Paid orders that have an account
     * number.
     */
    @ViewById
    public TextView payTipText;
    @ViewById
    public ImageView paymentIcon;
    @ViewById
    public LinearLayout paymentMethodLayout;
    @ViewById
    public LinearLayout detailsLayout;
    @ViewById
    public LinearLayout bankLayout;
    @ViewById
    public LinearLayout bankAccountLayout;
    @ViewById
    public LinearLayout nameLayout;
    @ViewById
    public LinearLayout actionLayout;
    @ViewById
    public AvatarView userView;
    /**
     * Hidden when the order has no status button info or when the order is finished.
     */
    @ViewById
    public View buttonContainer;
    @ViewById
    public View payTipLayout;
    /**
     * Its tag carries the StatusAction set in bindOrderDetails, and onPrimaryActionClicked reads
     * that tag to decide what to do.
     */
    @ViewById
    public TextView primaryActionButton;
    @ViewById
    public TextView secondaryActionButton;
    /**
     * Made visible just before a helper thread starts and hidden again by onSuccess, onError or
     * the next bind.
     */
    @ViewById
    public ProgressView loadingView;

    @ViewById
    public ScrollView scrollView;
    @ViewById
    public TextView statusTitle;
    @ViewById
    public TextView statusText;
    /**
     * Its current text also selects what a click does: the seller-video title starts the video
     * download, and any other text opens the coin assets screen.
     */
    @ViewById
    public TextView seeDetailLink;

    @ViewById
    public TextView totalAmountLabel;
    @ViewById
    public TextView totalAmount;
    @ViewById
    public TextView amountLabel;
    @ViewById
    public TextView amount;
    @ViewById
    public TextView fiatAmount;

    /**
     * Passed in by the caller. It is used to fetch the order, open chat and download videos, and
     * it is matched against RefreshEvent messages.
     */
    @Extra
    public int orderId;
    /**
     * May arrive empty. bindOrderDetails then fills it, and onChatClicked does nothing while it is
     * still empty.
     */
    @Extra
    public String orderNo;

    /**
     * Created in initViews. It gets the first chance at activity results and posts
     * dialog-confirmed work back to the UI thread.
     */
    public ActivityResultHelper resultHandler;
    /**
     * The last order that was bound. It is null until the first successful load, so the click
     * handlers check it first.
     */
    public MultisigOrder order;
    /**
     * Set in onCreateOptionsMenu. While it is null, updateMenuVisibility returns early, and the
     * next bind or menu creation applies the visibility.
     */
    public Menu menu;
    /**
     * Index into order.getVideos() of the next video to download. It advances after each save and
     * goes back to 0 after the last one.
     */
    public int uploadIndex = 0;

    /**
     * Reposts itself on MainHandler: every second while a deadline is still ahead, and every
     * minute (with a reload) once the deadline has passed. It stops reposting when no deadline
     * applies.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (order == null) {
                return;
            }
            // Only Ongoing and the four paid or received statuses have a countdown. Any other
            // status stops the ticking.
            switch (order.getEffectiveStatus()) {
                case Ongoing:
                    // The remaining time needs both a creation time and a nonzero payment timeout.
                    // Without them the status text is set once, and the break ends the ticking.
                    if (order.getCreateAt() != null && order.getPayTimeoutInMinutes() != 0) {
                        if (order.getTimeoutRemaining(false) <= 0) {
                            // 已超时，重新获取订单数据
                            loadOrder();
                            // After expiry the task keeps polling once a minute, so the screen
                            // picks up the server's new status without a tick every second.
                            MainHandler.getInstance().postDelayed(this, 60 * 1000);
                        } else {
                            statusText.setText(order.getDetailedStatusText());
                            // Each second refreshes the text, which includes the time left, from
                            // the stored order.
                            MainHandler.getInstance().postDelayed(this, 1000);
                        }
                    } else {
                        statusText.setText(order.getDetailedStatusText());
                        // Leaves the switch, so an ongoing order with no timeout data gets no
                        // video check either.
                        break;
                    }
                    // 进行中的订单继续检查视频验证倒计时
                case BusinessReceived:
                case InterfereReceived:
                case InterfereAdminReceived:
                case Paid:
                    // A video deadline exists only when verification is Unverified or UnPassReTry
                    // and the order has a last pay time and a positive upload window.
                    MultisigOrder.PureVerifyStatus pureVerifyStatus = order.getPureVerifyStatus();
                    if (pureVerifyStatus != null && (pureVerifyStatus == MultisigOrder.PureVerifyStatus.Unverified
                            || pureVerifyStatus == MultisigOrder.PureVerifyStatus.UnPassReTry)
                            && order.getLastPayAt() != null && order.getPayUploadInMinutes() > 0) {
                        // 已付款、未超时的订单
                        if (order.getPayUploadRemaining() > 0) {
                            // Time is left in the upload window, so the text is refreshed and the
                            // task runs again in one second.
                            statusText.setText(order.getDetailedStatusText());
                            MainHandler.getInstance().postDelayed(this, 1000);
                        } else {
                            // 卖家超时，重新获取订单数据
                            loadOrder();
                            // The upload window has passed, so the order is reloaded and checked
                            // again one minute later.
                            MainHandler.getInstance().postDelayed(this, 60 * 1000);
                        }
                    } else {
                        // With no video deadline, the text is set once and the task is not posted
                        // again.
                        statusText.setText(order.getDetailedStatusText());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears the title so the toolbar shows no default label. The null check covers a layout
     * without a toolbar, and getSupportActionBar is available right after setSupportActionBar.
     */
    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
            StatusBarUtils.applyToolbar(this, toolbar);
        }
    }

    /**
     * Called from the background loadOrder. With REUSE it runs directly when already on the UI
     * thread and is posted there otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Turns the spinner on itself because onResume, RefreshEvent and activity results also call
     * this, not only the swipe gesture.
     */
    @Override
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadOrder();
    }

    public void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        // Uses the material_colors array as the cycling spinner colours.
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
    }

    /**
     * resultHandler has to exist before any dialog confirmation or activity result arrives, so it
     * is created first.
     */
    @AfterViews
    public void initViews() {
        resultHandler = new ActivityResultHelper(this);
        setupToolbar();
        setupRefreshLayout();
    }

    /**
     * Runs in the background after the PureVerfiy action has shown a wait dialog. Both the success
     * and the error path dismiss that dialog. A single info object is wrapped in a list for the
     * upload screen, and a null response only shows an error toast.
     */
    @Background
    public void fetchBankVideoInfo() {
        try {
            PureTradeBankVideoInfo data = ApiClient2.getService(BankVideoApi.class).getBankVideoInfo(order.getId());
            dismissProgressDialog();
            if (data != null) {
                ArrayList<PureTradeBankVideoInfo> list = new ArrayList<>();
                list.add(data);
                openVideoUpload(list);
            } else {
                ToastUtils.showToast(this, R.string.import_hd_key_detect_error);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            // When ApiErrorHandler does not handle the error (returns false), the parsed server
            // message is shown as a toast instead.
            if (!ApiErrorHandler.handle(e, this, null)) {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }
            dismissProgressDialog();
        }
    }

    /**
     * Removes the pending tick before finishing, so countdownTask cannot reload an order for a
     * closing screen.
     */
    @Click
    public void onBackClicked() {
        MainHandler.getInstance().removeCallbacks(countdownTask);
        finish();
    }

    /**
     * The instanceof test also rejects a null tag, so a tap before the first bind does nothing.
     */
    @Click
    public void onPrimaryActionClicked() {
        if (primaryActionButton.getTag() instanceof FiatTradeFastOrderStatusButtonInfo.StatusAction) {
            handleStatusAction((FiatTradeFastOrderStatusButtonInfo.StatusAction) primaryActionButton.getTag());
        }
    }

    @Click
    public void onSecondaryActionClicked() {
        if (secondaryActionButton.getTag() instanceof FiatTradeFastOrderStatusButtonInfo.StatusAction) {
            handleStatusAction((FiatTradeFastOrderStatusButtonInfo.StatusAction) secondaryActionButton.getTag());
        }
    }

    /**
     * Copies the displayed order number. It does nothing when no order is loaded or the value is
     * empty.
     */
    @Click
    public void onCopyOrderNumberClicked() {
        if (order == null) {
            return;
        }
        String value = orderNumber.getText().toString();
        if (Utils.isEmpty(value)) {
            return;
        }
        ClipboardHelper.copy(value);
        ToastUtils.showToast(this, R.string.instant_order_copy_success);
    }

    /**
     * Needs a loaded order with a coin code. It compares the link text with the seller-video title
     * string that bindOrderDetails sets in the Paid video-verification case.
     */
    @Click
    public void onSeeDetailClicked() {
        if (order == null || Utils.isEmpty(order.getCoinCode())) {
            return;
        }
        String linkText = seeDetailLink.getText().toString();
        if (linkText.equals(getString(R.string.pure_trade_order_status_paid_and_upload_video_seller_title))) {
            downloadWithPermission();
        } else {
            CoinAssetsActivity_.intentBuilder(this).coinCode(order.getCoinCode()).start();
        }
    }

    /**
     * Opening chat resets the icon to the plain news drawable, which clears the unread point that
     * onEventMainThread may have set. The padding is 10 dp converted to pixels.
     */
    @Click
    public void onChatClicked() {
        if (Utils.isEmpty(orderNo)) {
            return;
        }
        PureTradeChatActivity_.intent(this).orderId(orderId).start();
        chatButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_fiat_trade_news), null, null);
        chatButton.setCompoundDrawablePadding(BrowserUtils.dpToPx(10.0F));
    }

    @Click
    public void onCopyOrderSerialClicked() {
        String orderSerialText = orderSerial.getText().toString();
        if (Utils.isEmpty(orderSerialText)) {
            return;
        }
        ClipboardHelper.copy(orderSerialText);
        ToastUtils.showToast(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyRealNameClicked() {
        String nameText = realName.getText().toString();
        if (Utils.isEmpty(nameText)) {
            return;
        }
        ClipboardHelper.copy(nameText);
        ToastUtils.showToast(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyBankNameClicked() {
        String bankNameText = bankName.getText().toString();
        if (Utils.isEmpty(bankNameText)) {
            return;
        }
        ClipboardHelper.copy(bankNameText);
        ToastUtils.showToast(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyBankAccountClicked() {
        // All whitespace is removed before copying, so a displayed value such as "1234 5678" is
        // copied as "12345678".
        String bankAccountText = bankAccount.getText().toString().replaceAll("\\s", "");
        if (Utils.isEmpty(bankAccountText)) {
            return;
        }
        ClipboardHelper.copy(bankAccountText);
        ToastUtils.showToast(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyAccountNameClicked() {
        String bankAccountNameText = accountName.getText().toString();
        if (Utils.isEmpty(bankAccountNameText)) {
            return;
        }
        ClipboardHelper.copy(bankAccountNameText);
        ToastUtils.showToast(this, R.string.instant_order_copy_success);
    }

    /**
     * Runs in the background, and bindOrderDetails hops to the UI thread. A null response leaves
     * the screen unchanged, a RetrofitError is only logged, and the spinner is stopped in every
     * case.
     */
    @Background
    public void loadOrder() {
        try {
            MultisigOrder fetchedOrder = ApiClient2.getService(OtcInstantApi.class).getOrder(orderId, orderNo);
            if (fetchedOrder != null) {
                bindOrderDetails(fetchedOrder);
            }
            stopRefreshing();
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    /**
     * Downloads the video at uploadIndex, saves its stream with FileSaver, then calls itself for
     * the next index. With three videos it fetches indices 0, 1 and 2, and at 2 the test 2 < 2
     * fails, so the success dialog appears and the index resets. An empty video list makes get(0)
     * throw, and the generic catch below handles that.
     */
    @Background
    public void uploadImages() {
        try {
            Response response = ApiClient2.getService(OtcInstantApi.class).downloadBankVideo(order.getVideos().get(uploadIndex), orderId);
            if (response.body() != null) {
                FileSaver.save(response.body().byteStream(), this);
                if (uploadIndex < order.getVideos().size() - 1) {
                    uploadIndex = uploadIndex + 1;
                    uploadImages();
                } else {
                    showUploadSuccess();
                    uploadIndex = 0;
                    dismissProgressDialog();
                }
            } else {
                // An empty response body stops the chain at this index. uploadIndex is not reset
                // here, so the next attempt starts from the same video.
                dismissProgressDialog();
                ToastUtils.showToast(this, R.string.import_hd_key_detect_error);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            // The handler gets a no-op callback, and unlike fetchBankVideoInfo no fallback toast
            // is shown when it declines the error.
            ApiErrorHandler.handle(e, this, new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showToast(this, R.string.import_hd_key_detect_error);
        }
    }

    /**
     * A single OK dialog shown after the last video is saved. REUSE lets the background chain call
     * it safely.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showUploadSuccess() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(R.string.pure_trade_order_status_paid_and_upload_video_seller_upload_video_success);
        builder.setPositiveText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Starts the upload screen for a result, so returning from it triggers onRefresh through
     * REQUEST_CODE_UPLOAD_VIDEO.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openVideoUpload(ArrayList<PureTradeBankVideoInfo> list) {
        PureTradeUploadVideoActivity_.intent(this).otcOrderId(order.getId()).infos(list).startForResult(REQUEST_CODE_UPLOAD_VIDEO);
    }

    /**
     * Called both from onCreateOptionsMenu and from bindOrderDetails, because either may happen
     * first. The menu stays hidden until an order exists and isActionable(false) returns true.
     */
    public final void updateMenuVisibility() {
        if (menu == null) {
            return;
        }
        boolean showMenu = order == null ? false : order.isActionable(false);
        MenuItem menuMore = menu.findItem(R.id.action_settings);
        if (showMenu) {
            menuMore.setVisible(true);
            MenuItem interfere = menu.findItem(R.id.order_interfere_request);
            interfere.setVisible(showMenu);
        } else {
            menuMore.setVisible(false);
        }
    }

    /**
     * On API 33 and above the storage permission check is skipped and the download starts at once.
     * Below that it starts only if WRITE_EXTERNAL_STORAGE is already granted, and otherwise the
     * permission is requested and the flow resumes in onRequestPermissionsResult.
     */
    public void downloadWithPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showDefaultWaitDialog();
            uploadImages();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showDefaultWaitDialog();
            uploadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Any single denial shows the permission explanation once and stops the download. An empty
     * result array, as from an interrupted request, shows the same explanation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE) {
            if (grantResults.length > 0) {
                boolean permitted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.setMessage(getResources().getString(R.string.request_permission_read_external_storage));
                        ConfirmDialog dialog = builder.build();
                        dialog.show(getSupportFragmentManager());
                        permitted = false;
                        break;
                    }
                }
                if (permitted) {
                    showDefaultWaitDialog();
                    uploadImages();
                }
            } else {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(getResources().getString(R.string.request_permission_read_external_storage));
                ConfirmDialog dialog = builder.build();
                dialog.show(getSupportFragmentManager());
            }
        }
    }

    /**
     * The positive listener opens the chat with the counterparty. The negative button only closes
     * the dialog.
     */
    public final void showMissingVideoDialog() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(R.string.pure_trade_order_status_paid_no_upload_video_seller_alert);
        builder.setPositiveText(getString(R.string.otc_trade_contact_each_other));
        builder.setNegativeText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setPositiveListener(new Runnable() {
            @Override
            public void run() {
                onChatClicked();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Most cases pair a message with an unstarted Thread. The dialog starts that thread only after
     * the user confirms, and the MultisigOrderHelper call inside it reports through onSuccess or
     * onError. A null action or a missing order does nothing.
     */
    public final void handleStatusAction(final FiatTradeFastOrderStatusButtonInfo.StatusAction action) {
        if (action == null || order == null) {
            return;
        }
        switch (action) {
            case Refunded: {
                String message = getString(R.string.pure_trade_order_refunded_tips);
                Thread task2 = new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.checkOrderConfirmable(order, PureTradeOrderDetailActivity.this);
                    }
                };
                showConfirmDialogWithMessage(message, task2);
                break;
            }
            case RefundedReceived: {
                String message = getString(R.string.pure_trade_order_refund_received_tips);
                Thread task2 = new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.checkOrderExpirable(order, PureTradeOrderDetailActivity.this);
                    }
                };
                showConfirmDialogWithMessage(message, task2);
                break;
            }
            case NoRefundedReceived: {
                String message = getString(R.string.pure_trade_order_no_refund_received_tips);
                Thread task2 = new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.checkOrderReviewable(order, PureTradeOrderDetailActivity.this);
                    }
                };
                showConfirmDialogWithMessage(message, task2);
                break;
            }
            case ConfirmRefunded: {
                String message = getString(R.string.pure_trade_order_confirm_refunded_tips);
                Thread task2 = new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.checkOrderClosable(order, PureTradeOrderDetailActivity.this);
                    }
                };
                showConfirmDialogWithMessage(message, task2);
                break;
            }
            case Cancel: {
                // A buyer is shown the remaining cancel count and may cancel at any time. The
                // confirmation runs on the negative button.
                if (order.isBuyer()) {
                    String message = getString(R.string.pure_trade_order_cancel, order.getUserCanCancelCount()) + "\n\n" + getString(R.string.pure_trade_order_cancel_tips);
                    Thread task2 = new Thread() {
                        @Override
                        public void run() {
                            MultisigOrderHelper.checkOrderCancellable(order, PureTradeOrderDetailActivity.this);
                        }
                    };
                    showConfirmDialog(message, R.string.otc_order_cancel_dialog_cancel,
                            R.string.otc_order_cancel_dialog_ok, true, true, task2);
                } else {
                    // A seller may cancel only after the payment window has run out. A remaining
                    // time of 0 or more shows a wait message with the formatted time left and no
                    // action.
                    long remaining = order.getTimeoutRemaining(false);
                    if (remaining < 0) {
                        String message = getString(R.string.pure_trade_order_cancel_tips);
                        Thread task2 = new Thread() {
                            @Override
                            public void run() {
                                MultisigOrderHelper.checkOrderCancellable(order, PureTradeOrderDetailActivity.this);
                            }
                        };
                        showConfirmDialog(message, R.string.otc_order_cancel_dialog_cancel,
                                R.string.otc_order_cancel_dialog_ok, false, true, task2);
                    } else {
                        String message = String.format(getResources().getString(R.string.multisig_order_state_sell_cancel),
                                TimeFormatter.formatDuration(remaining));
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.setMessage(message);
                        ConfirmDialog dialog = builder.build();
                        dialog.show(getSupportFragmentManager());
                    }
                }
                break;
            }
            case Paid: {
                Thread task2 = new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.checkOrderRefundable(order, PureTradeOrderDetailActivity.this);
                    }
                };
                showPaidConfirmDialog(task2);
                break;
            }
            case ReceiveMoney: {
                // Confirming receipt requires submitted videos. Without them the user is sent to
                // the missing-video dialog, which offers chat instead.
                if (!order.hasSubmittedVideos()) {
                    showMissingVideoDialog();
                } else {
                    Thread task2 = new Thread() {
                        @Override
                        public void run() {
                            MultisigOrderHelper.checkOrderReleasable(order, PureTradeOrderDetailActivity.this);
                        }
                    };
                    showReceiveConfirmDialog(task2);
                }
                break;
            }
            // The wait dialog shown here is closed by fetchBankVideoInfo on both its success and
            // its error path.
            case PureVerfiy: {
                showDefaultWaitDialog();
                fetchBankVideoInfo();
                break;
            }
            case ExtensionTime: {
                // Extension is offered only after the payment timeout has passed (remaining time
                // below 0). Before that only a toast is shown.
                if (order.getTimeoutRemaining(false) < 0) {
                    showExtendTimeDialog();
                } else {
                    ToastUtils.showToast(PureTradeOrderDetailActivity.this, getResources().getString(R.string.otc_order_delay_time));
                }
                break;
            }
            // The options menu item also reaches this case through onOptionsItemSelected.
            case InterfereRequest: {
                Thread task2 = new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.checkOrderPayable(order, PureTradeOrderDetailActivity.this);
                    }
                };
                showResDialog(R.string.order_status_enable_request_platform_interface, task2);
                break;
            }
            case InterfereAccept: {
                Thread task2 = new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.checkOrderDisputable(order, PureTradeOrderDetailActivity.this);
                    }
                };
                showResDialog(R.string.order_status_enable_request_platform_interface, task2);
                break;
            }
            case InterfereReturn: {
                Thread task2 = new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.checkOrderCompletable(order, PureTradeOrderDetailActivity.this);
                    }
                };
                showResDialog(R.string.order_status_platform_interfere_return_dialog_prompt, task2);
                break;
            }
            // Uses the same prompt and the same helper call as InterfereReturn.
            case InterfereRelease: {
                Thread task2 = new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.checkOrderCompletable(order, PureTradeOrderDetailActivity.this);
                    }
                };
                showResDialog(R.string.order_status_platform_interfere_return_dialog_prompt, task2);
                break;
            }
            // The report dialog asks what kind of problem it is. A payment problem runs the
            // payable check, and a flow-video problem first requires submitted videos. Both
            // confirmations bind their task to the positive button and allow cancelling.
            case Problem: {
                ProblemReportDialog dialog = ProblemReportDialogBuilder.newBuilder().build();
                dialog.setListener(new ProblemReportDialog.ProblemReportListener() {
                    @Override
                    public void onResult(boolean isPayProblem) {
                        if (isPayProblem) {
                            String message = getString(R.string.pure_trade_order_receive_problem_alert);
                            Thread task = new Thread() {
                                @Override
                                public void run() {
                                    MultisigOrderHelper.checkOrderPayable(order, PureTradeOrderDetailActivity.this);
                                }
                            };
                            showConfirmDialog(message,
                                    R.string.pure_trade_order_receive_problem,
                                    R.string.pure_trade_order_receive_problem_cancel,
                                    true, false, task);
                        } else {
                            if (!order.hasSubmittedVideos()) {
                                showMissingVideoDialog();
                            } else {
                                String message = getString(R.string.pure_trade_order_flow_video_problem_alert);
                                Thread task = new Thread() {
                                    @Override
                                    public void run() {
                                        MultisigOrderHelper.checkOrderVerified(order, PureTradeOrderDetailActivity.this);
                                    }
                                };
                                showConfirmDialog(message,
                                        R.string.pure_trade_order_flow_video_problem,
                                        R.string.pure_trade_order_flow_video_problem_cancel,
                                        true, false, task);
                            }
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
                // Shown with an empty fragment tag.
                dialog.show(getSupportFragmentManager(), "");
                break;
            }
            default:
                break;
        }
    }

    /**
     * The payment timeout in minutes minus 90, divided by 60 with integer division, gives the
     * hours already used. For 150 minutes, (150 - 90) / 60 = 1, so up to 21 more hours are
     * offered. For 1410 minutes the result is 22, so only the "full" toast appears.
     */
    public final void showExtendTimeDialog() {
        int total = ((order.getPayTimeoutInMinutes() - 90) / 60);
        if (total < 22) {
            ExtendTimeDialogBuilder.DialogBuilder builder = ExtendTimeDialogBuilder.builder();
            builder.maxHours(22 - total);
            ExtensionTimeDialogFragment dialog = builder.build();
            dialog.show(getSupportFragmentManager());
            dialog.setListener(new ExtensionTimeDialogFragment.OnValueSelectedListener() {
                @Override
                public void onValueSelected(final int seletedIndex) {

                    // The chosen index goes unchanged to saveOrderWithIndex, and only after a
                    // second confirmation.
                    showResDialog(R.string.order_status_enable_extension_order_payment_time, new Thread() {
                        @Override
                        public void run() {
                            MultisigOrderHelper.saveOrderWithIndex(order, seletedIndex, PureTradeOrderDetailActivity.this);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showToast(PureTradeOrderDetailActivity.this, getResources().getString(R.string.order_status_enable_extension_time_full));
        }
    }

    /**
     * Non-English locales use only the service contact and English uses only the service name. If
     * the chosen value is empty, nothing is shown. Both raw values still go to the dialog when it
     * is shown.
     */
    public final void showCustomerServicePrompt() {
        String contact = "";
        if (!WalletTextUtils.isEnglishLocale() && !Utils.isEmpty(order.getCustomerServiceContact())) {
            contact = order.getCustomerServiceContact();
        } else {
            if (WalletTextUtils.isEnglishLocale() && !Utils.isEmpty(order.getCustomerServiceName())) {
                contact = order.getCustomerServiceName();
            }
        }
        if (!Utils.isEmpty(contact)) {
            String ex_prompt = getString(R.string.instant_trade_order_detail_ex_customer_service_prompt, contact);
            GuaranteeTipsDialog.showCustomerServiceDialog(this,
                    customerServiceText,
                    ex_prompt,
                    order.getCustomerServiceContact(),
                    order.getCustomerServiceName());
        }
    }

    /**
     * A helper check succeeded. A null result means a full reload, while a returned order is bound
     * directly and posted on EventBus with its effective status.
     */
    @Override
    public void onSuccess(MultisigOrder value) {
        loadingView.setVisibility(View.GONE);
        dismissProgressDialog();
        scrollView.scrollTo(0, 0);
        if (value == null) {
            loadOrder();
        } else {
            bindOrderDetails(value);
        }
        if (value != null) {
            EventBus.getDefault().post(MultisigOrderEvent.create(value, value.getEffectiveStatus()));
        }
    }

    /**
     * The failed check is not reported here. The screen reloads the order so that it shows the
     * server's current state.
     */
    @Override
    public void onError(RetrofitError e) {
        loadingView.setVisibility(View.GONE);
        dismissProgressDialog();
        scrollView.scrollTo(0, 0);
        loadOrder();
    }

    /**
     * resultHandler sees every result first. Only results it does not consume reach the
     * upload-video refresh below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHandler.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_CODE_UPLOAD_VIDEO) {
            onRefresh();
        }
    }

    /**
     * Runs on the UI thread and replaces the stored order, then rebuilds the whole screen from it:
     * warning dialog, menu, status, countdown, amounts, payee data, payment tips and action
     * buttons.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void bindOrderDetails(MultisigOrder value) {
        if (loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }
        if (value == null) {
            return;
        }
        order = value;
        // When the orderNo extra was empty, it is filled from the coin code, which lets
        // onChatClicked pass its empty check.
        if (Utils.isEmpty(orderNo)) {
            orderNo = order.getCoinCode();
        }
        // The warning cannot be dismissed by touching outside. Every bind of an order that needs a
        // check shows it again.
        if (order.needsCheck()) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessageRes(R.string.fiat_trade_detail_need_check);
            builder.setPositiveText(getString(R.string.ok));
            ConfirmDialog dialog = builder.build();
            dialog.setCancelOnTouchOutside(false);
            dialog.show(getSupportFragmentManager());
        }
        updateMenuVisibility();
        userView.setUser(order.getCounterpartyUser());
        boolean isBuyer = order.isBuyer();
        statusTitle.setText(order.getEffectiveStatus().displayTitle(isBuyer, order.getPureVerifyStatus()));
        String detailedStatus = order.getDetailedStatusText();
        String customTips = getString(R.string.fiat_trade_detail_feedback_link);
        // When the status text contains the feedback link text, GuaranteeTipsDialog puts it into
        // statusText instead of a plain setText.
        if (detailedStatus.contains(customTips)) {
            GuaranteeTipsDialog.showTipsDialog(this, statusText, detailedStatus);
        } else {
            statusText.setText(detailedStatus);
        }

        // Clears ticks scheduled by earlier binds before the switch below schedules new ones.
        MainHandler.getInstance().removeCallbacks(countdownTask);
        switch (order.getEffectiveStatus()) {
            case Ongoing:
                if (order.getEffectiveStatus() == MultisigOrder.Status.Ongoing) {
                    // A tick every second while payment time remains, and once a minute after it
                    // has run out. With no creation time or timeout, no tick is posted for this
                    // part.
                    if (order.getCreateAt() != null && order.getPayTimeoutInMinutes() > 0) {
                        if (order.getTimeoutRemaining(false) > 0) {
                            MainHandler.getInstance().postDelayed(countdownTask, 1000);
                        } else {
                            MainHandler.getInstance().postDelayed(countdownTask, 60 * 1000);
                        }
                    }
                }
                // 进行中的订单继续检查视频验证倒计时
            case BusinessReceived:
            case InterfereReceived:
            case InterfereAdminReceived:
            case Paid:
                MultisigOrder.PureVerifyStatus pureVerifyStatus = order.getPureVerifyStatus();
                if (pureVerifyStatus != null && (pureVerifyStatus == MultisigOrder.PureVerifyStatus.Unverified
                        || pureVerifyStatus == MultisigOrder.PureVerifyStatus.UnPassReTry)
                        && order.getLastPayAt() != null && order.getPayUploadInMinutes() > 0) {
                    // 已付款、未验证的订单
                    if (order.getPayUploadRemaining() > 0) {
                        MainHandler.getInstance().postDelayed(countdownTask, 1000);
                    } else {
                        MainHandler.getInstance().postDelayed(countdownTask, 60 * 1000);
                    }
                }
                break;
            default:
                break;
        }

        // The link appears for completed orders, for seller-side cancellations, and for a seller
        // whose Paid order is in video verification. The last case's text is what
        // onSeeDetailClicked tests for.
        if (order.getEffectiveStatus() == MultisigOrder.Status.MoneyReceived
                || order.getEffectiveStatus() == MultisigOrder.Status.InterfereCompleted) {
            seeDetailLink.setText(R.string.fiat_trade_detail_complete_see);
            seeDetailLink.setVisibility(View.VISIBLE);
        } else if (order.getEffectiveStatus() == MultisigOrder.Status.Canceled && order.isCurrentUserSeller()) {
            seeDetailLink.setText(R.string.fiat_trade_detail_seller_cancel_see);
            seeDetailLink.setVisibility(View.VISIBLE);
        } else if (order.getEffectiveStatus() == MultisigOrder.Status.Paid && order.isVerifyingWithVideos() && order.isCurrentUserSeller()) {
            seeDetailLink.setText(R.string.pure_trade_order_status_paid_and_upload_video_seller_title);
            seeDetailLink.setVisibility(View.VISIBLE);
        } else {
            seeDetailLink.setVisibility(View.GONE);
        }

        totalAmountLabel.setText(isBuyer ?
                R.string.instant_trade_order_detai_buy_total_amount :
                R.string.instant_trade_order_detai_sell_total_amount);
        totalAmount.setText(order.getFormattedAmountWithSymbol());
        amountLabel.setText(isBuyer ?
                R.string.fiat_trade_fast_buy_amount_title :
                R.string.fiat_trade_fast_sell_amount_title);
        amount.setText(order.getVolumeDisplay());

        // Shows the payment currency's symbol, a space, then the raw price value.
        fiatAmount.setText(order.getPaymentMethod().currency().faSymbol() + " " + String.valueOf(order.getPriceValue()));
        orderNumber.setText(String.valueOf(order.getId()));
        orderSerial.setText(String.valueOf(order.getReferenceNo()));
        // Uses the device's default date-time format, or an empty string when there is no creation
        // time.
        createTime.setText(order.getCreateAt() == null ? "" : DateFormat.getDateTimeInstance().format(order.getCreateAt()));
        realNameLabel.setText(isBuyer ?
                R.string.fiat_trade_detail_seller_real_name :
                R.string.fiat_trade_detail_buyer_real_name);
        User user = order.getCounterpartyUser();
        realName.setText(user.getDisplayName());
        showCustomerServicePrompt();

        User bankUser = null;
        // The order user is chosen when isBuyer equals isAdOwner, and the ad user otherwise. For
        // example, a buyer who owns the ad sees the order user's card.
        if ((isBuyer && order.isAdOwner()) || (!isBuyer && !order.isAdOwner())) {
            bankUser = order.getOrderUser();
        } else {
            bankUser = order.getAdUser();
        }
        User.DefaultBankCard defaultBankCard = null;
        // The payment method row appears only when the chosen user has a default card with a bank
        // card inside it.
        if (bankUser != null && bankUser.getDefaultBankCard() != null) {
            if (bankUser.getDefaultBankCard().getBankCard() != null) {
                defaultBankCard = bankUser.getDefaultBankCard();
                paymentMethodLabel.setText(isBuyer ? R.string.advert_create_payment_text : R.string.dc_cash_gathering_type);
                paymentIcon.setImageResource(defaultBankCard.paymentMethod.getFiatTradeFastPaymentWayIconRes());
                paymentMethodName.setText(defaultBankCard.paymentMethod.displayName());
                paymentMethodLayout.setVisibility(View.VISIBLE);
            } else {
                paymentMethodLayout.setVisibility(View.GONE);
            }
        } else {
            paymentMethodLayout.setVisibility(View.GONE);
        }

        // Tips appear for Ongoing or Paid orders unless verification is UnPass. With an empty
        // account number the layout is still shown, but its text keeps whatever it held before.
        if (order.getEffectiveStatus() == MultisigOrder.Status.Ongoing ||
                order.getEffectiveStatus() == MultisigOrder.Status.Paid) {
            if (order.getPureVerifyStatus() == null || order.getPureVerifyStatus() != MultisigOrder.PureVerifyStatus.UnPass) {
                String accountNumber = order.getAccountNumber();
                if (!Utils.isEmpty(accountNumber)) {
                    if (isBuyer) {
                        payTipText.setText(Html.fromHtml(getString(R.string.pure_trade_order_pay_tip, AddressFormatter.format(accountNumber, 4, accountNumber.length()))));
                    } else {
                        payTipText.setText(Html.fromHtml(getString(R.string.pure_trade_order_receive_tip, AddressFormatter.format(accountNumber, 4, accountNumber.length()))));
                    }
                }
                payTipLayout.setVisibility(View.VISIBLE);
            } else {
                payTipLayout.setVisibility(View.GONE);
            }
        } else {
            payTipLayout.setVisibility(View.GONE);
        }

        // Each button shows and tags its action only when the action is present. Showing
        // actionLayout here undoes the INVISIBLE set while a helper thread was running.
        FiatTradeFastOrderStatusButtonInfo statusInfo = order.getStatusButtonInfo();
        if (statusInfo == null) {
            buttonContainer.setVisibility(View.GONE);
        } else {
            FiatTradeFastOrderStatusButtonInfo.StatusAction primaryAction = statusInfo.getPrimaryAction();
            FiatTradeFastOrderStatusButtonInfo.StatusAction secondaryAction = statusInfo.getSecondaryAction();
            if (primaryAction != null) {
                primaryActionButton.setText(primaryAction.getRes());
                primaryActionButton.setTag(primaryAction);
                primaryActionButton.setVisibility(View.VISIBLE);
            } else {
                primaryActionButton.setVisibility(View.GONE);
            }
            if (secondaryAction != null) {
                secondaryActionButton.setText(secondaryAction.getRes());
                secondaryActionButton.setTag(secondaryAction);
                secondaryActionButton.setVisibility(View.VISIBLE);
            } else {
                secondaryActionButton.setVisibility(View.GONE);
            }
            if (actionLayout.getVisibility() != View.VISIBLE) {
                actionLayout.setVisibility(View.VISIBLE);
            }
            buttonContainer.setVisibility(View.VISIBLE);
        }
        // A finished order hides the details and the buttons and overrides the button visibility
        // set above.
        if (order.getEffectiveStatus().isFinish()) {
            detailsLayout.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
        } else {
            // defaultBankCard is non-null only when the chosen user's card was found above. Bank
            // methods show the full bank name and a formatted account, and other methods show the
            // raw account.
            if (defaultBankCard != null) {
                BankCard card = bankUser.getDefaultBankCard().getBankCard();
                if (!Utils.isEmpty(card.name)) {
                    accountName.setText(card.name);
                    nameLayout.setVisibility(View.VISIBLE);
                } else {
                    nameLayout.setVisibility(View.GONE);
                }
                if (defaultBankCard.paymentMethod.isBank()) {
                    bankName.setText(card.bankNameFull);
                    bankLayout.setVisibility(View.VISIBLE);
                    bankAccount.setText(AddressFormatter.format(card.account, 4, card.account.length()));
                } else {
                    bankLayout.setVisibility(View.GONE);
                    bankAccount.setText(card.account);
                }
                bankAccountLayout.setVisibility(View.VISIBLE);
            } else {
                bankLayout.setVisibility(View.GONE);
                bankAccountLayout.setVisibility(View.GONE);
                nameLayout.setVisibility(View.GONE);
            }
            detailsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fiat_trade_fast_order_detail_option, menu);
        // The menu is kept so that later binds can change item visibility.
        this.menu = menu;
        updateMenuVisibility();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The interfere item runs the same path as an InterfereRequest button tap.
        if (id == R.id.order_interfere_request) {
            handleStatusAction(FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereRequest);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order reloads every time the screen comes back, for example after the chat or upload
        // screens.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // Removes the self-reposting tick so that it does not keep running for a destroyed
        // activity.
        MainHandler.getInstance().removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered guard avoids registering twice, which EventBus rejects.
        // onDetachedFromWindow unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onEventMainThread(RefreshEvent e) {
        // An event whose message contains the order id as text marks unread chat on the chat
        // button. A null event, an empty message or a message without the id triggers a full
        // refresh.
        if (e != null && !Utils.isEmpty(e.message) && e.message.contains(String.valueOf(orderId))) {
            chatButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_fiat_trade_news_point), null, null);
            chatButton.setCompoundDrawablePadding(BrowserUtils.dpToPx(10.0F));
        } else {
            onRefresh();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * The password dialog cannot be cancelled. On confirm, the UI is switched to loading and the
     * refund check thread starts through resultHandler.
     */
    public final void showPaidConfirmDialog(final Thread thread) {
        final PasswordDialog dialog = PasswordDialogBuilder.builder().build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                resultHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.INVISIBLE);
                        thread.start();
                    }
                });
            }
        });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Two-step confirmation: a summary of payee, account and amount, then a check-pass alert.
     * Nothing is shown if any of the three is empty. The task runs from the alert's positive
     * listener.
     */
    public final void showReceiveConfirmDialog(final Thread thread) {
        if (order == null) {
            return;
        }
        // The payee's display name, the order's account number and the formatted amount fill the
        // summary. The account number is passed as the bank card field.
        String payee = order.getCounterpartyUser().getDisplayName();
        final String payeeAddress = order.getAccountNumber();
        String payeeAmount = order.getFormattedAmountWithSymbol();
        if (Utils.isEmpty(payee) || Utils.isEmpty(payeeAddress) || Utils.isEmpty(payeeAmount)) {
            return;
        }

        ConfirmInfoFragment.Builder builder = ConfirmInfoFragment.builder();
        builder.setName(payee);
        builder.setBankCard(payeeAddress);
        builder.setAmount(payeeAmount);
        BaseConfirmFragment fragment = builder.build();
        fragment.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessageRes(R.string.pure_trade_order_receive_confirm_check_pass_alert);
                builder.setPositiveText(getString(R.string.ok));
                builder.setNegativeText(getString(R.string.cancel));
                ConfirmDialog dialog = builder.build();
                dialog.setPositiveListener(new Runnable() {
                    @Override
                    public void run() {
                        resultHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.setVisibility(View.VISIBLE);
                                actionLayout.setVisibility(View.INVISIBLE);
                                thread.start();
                            }
                        });
                    }
                });
                // The check-pass alert cannot be dismissed by an outside touch, so only its
                // buttons decide whether the task runs.
                dialog.setCancelOnTouchOutside(false);
                dialog.show(getSupportFragmentManager());
            }
        });

        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager());
    }

    /**
     * positive selects which button's listener receives task. When it is true, the task is bound
     * to the negative listener. cancelable is passed to the builder, and touching outside never
     * dismisses the dialog.
     */
    public final void showConfirmDialog(String message, int positiveRes, int negativeRes, boolean cancelable, final boolean positive, final
    Thread task) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        builder.setPositiveText(getString(positiveRes));
        builder.setNegativeText(getString(negativeRes));
        builder.setCancelable(cancelable);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelOnTouchOutside(false);
        if (!positive) {
            dialog.setPositiveListener(new Runnable() {
                @Override
                public void run() {
                    // Posting through resultHandler shows the loading view and hides the actions
                    // on the UI thread before the thread starts. INVISIBLE keeps the layout space
                    // until a later bind shows the actions again.
                    resultHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.VISIBLE);
                            actionLayout.setVisibility(View.INVISIBLE);
                            task.start();
                        }
                    });
                }
            });
        } else {
            dialog.setNegativeListener(new Runnable() {
                @Override
                public void run() {
                    resultHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.VISIBLE);
                            actionLayout.setVisibility(View.INVISIBLE);
                            task.start();
                        }
                    });
                }
            });
        }
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Always passes positive = false, so the task is bound to the positive listener.
     */
    public final void showResDialog(int message, Thread task) {
        showConfirmDialog(getString(message), R.string.ok, R.string.cancel, false, false, task);
    }

    /**
     * Same dialog as showResDialog, but it takes text that is already built instead of a string
     * resource. The dialog is not cancelable, and the task runs from the positive button.
     */
    public final void showConfirmDialogWithMessage(String message, Thread task) {
        showConfirmDialog(message, R.string.ok, R.string.cancel, false, false, task);
    }

}
