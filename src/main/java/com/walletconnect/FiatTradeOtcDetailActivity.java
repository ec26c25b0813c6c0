/*
 * Shows one escrow trade order, fetched by orderId and orderNumber, and lets the current user act
 * on it. onRefresh loads the order on a background thread and hands it to bindOrder, which stores
 * it in the shared order field, fills every section, restarts the countdown and tags the action
 * buttons with the StatusAction they run. Buttons and the menu feed handleStatusAction, which
 * gates each action behind a confirm, password or receive-check dialog before starting a worker
 * Thread that calls MultisigOrderHelper with this activity as callback. onSuccess and onError then
 * rebind or reload, so the screen always ends on server state.
 */
package com.walletconnect;

import android.content.Intent;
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
import com.melrofen.activity.fiattrade.FiatTradeChatActivity_;
import com.melrofen.activity.piebank.SelectCoinAssetsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.Currency;
import com.melrofen.model.FiatTradeFastOrderStatusButtonInfo;
import com.melrofen.model.KycLevel;
import com.melrofen.model.MultisigCommentAdmin;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.User;
import com.melrofen.model.event.MultisigOrderEvent;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.util.Utils;
import com.rey.material.widget.ProgressView;

import java.text.DateFormat;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the swipe listener so pull-to-refresh and the first automatic load share onRefresh,
 * and the helper callback so order requests finished elsewhere come back to rebind.
 */
@EActivity(R.layout.activity_fiat_trade_otc_detail)
public class FiatTradeOtcDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, MultisigOrderHelper.OrderCallback {

    // ==================== Intent ====================
    @Extra
    public int orderId;

    /**
     * Sent with orderId in every fetch; when empty, bindOrder fills it from the loaded order, and
     * onChatClick does nothing while it stays empty.
     */
    @Extra
    public String orderNumber;

    // ==================== Menu ====================
    public Menu menu;

    // ==================== Views ====================
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public ScrollView scrollView;

    // Status Section
    @ViewById
    public TextView tvStatus;
    @ViewById
    public TextView tvCountdown;
    @ViewById
    public TextView tvSeeDetail;

    // Amount Section
    @ViewById
    public TextView tvTotalAmountLabel;
    @ViewById
    public TextView tvAmount;
    @ViewById
    public TextView tvAmountLabel;
    @ViewById
    public TextView tvPrice;
    @ViewById
    public TextView tvTotalPrice;
    @ViewById
    public TextView tvOrderNumber;
    @ViewById
    public TextView tvOrderAmountCount;
    @ViewById
    public TextView tvCreatedAt;

    // User Section
    @ViewById
    public TextView tvRealNameLabel;
    @ViewById
    public ImageView ivRealNameArrow;
    @ViewById
    public AvatarView userInfoView;
    @ViewById
    public TextView tvNickname;
    @ViewById
    public TextView tvKycLevel;
    @ViewById
    public TextView tvCreditLevel;

    // OKU Account Section
    @ViewById
    public LinearLayout layoutOku;
    @ViewById
    public TextView tvOkuAccount;

    // Payment Section
    @ViewById
    public TextView tvPaymentWayLabel;
    @ViewById
    public LinearLayout layoutPaymentWay;
    @ViewById
    public ImageView ivPaymentIcon;
    @ViewById
    public TextView tvPaymentMethodName;

    // Trade Stats Section
    @ViewById
    public TextView tvTradeStats;
    @ViewById
    public TextView tvAccountName;

    // Bank Account Section
    @ViewById
    public LinearLayout layoutBankName;
    @ViewById
    public TextView tvBankName;
    @ViewById
    public TextView tvPaymentWayNone;
    @ViewById
    public LinearLayout layoutAccountNumber;
    @ViewById
    public TextView tvAccountNumber;
    @ViewById
    public LinearLayout layoutAccountName;
    @ViewById
    public LinearLayout layoutRemark;
    @ViewById
    public TextView tvRemark;
    @ViewById
    public TextView tvPromptText;

    // Action Section
    @ViewById
    public LinearLayout layoutActions;
    @ViewById
    public LinearLayout layoutButtons;
    @ViewById
    public TextView btnPrimaryAction;
    @ViewById
    public TextView btnSecondaryAction;
    @ViewById
    public View viewActions;
    @ViewById
    public ProgressView progressView;
    @ViewById
    public TextView tvChatHint;

    // ==================== Data ====================
    public MultisigOrder order;
    /**
     * Created in initAfterViews and used to post dialog confirmations and to receive
     * onActivityResult, so it must exist before any dialog or result arrives.
     */
    public ActivityResultHelper activityResultHelper;

    /**
     * Self-reposting tick on the main handler. For an ongoing order with a creation time and a
     * nonzero pay timeout it redraws the status text every second while time remains. Once time
     * runs out it reloads and checks again a minute later. For any other state it redraws once and
     * stops.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable can fire before the first load has stored an order.
            if (order == null) {
                return;
            }

            // Leaving these cases without reposting ends the chain, so finished or untimed orders
            // stop ticking.
            if (order.getEffectiveStatus() != MultisigOrder.Status.Ongoing
                    || order.getCreateAt() == null
                    || order.getPayTimeoutInMinutes() == 0) {
                tvCountdown.setText(order.getStatusDescription());
                return;
            }

            // false is passed here as in every other call in this class, so all places read the
            // remaining time the same way.
            long remaining = order.getTimeoutRemaining(false);
            if (remaining > 0) {
                tvCountdown.setText(order.getStatusDescription());
                MainHandler.getHandler().postDelayed(countdownRunnable, 1000);
                return;
            }

            // Time is up, so the server may have changed the order; the reload happens in the
            // background while the slower one-minute tick keeps polling.
            onRefresh();
            MainHandler.getHandler().postDelayed(countdownRunnable, 60 * 1000);
        }
    };

    // ==================== Initialization ====================

    @AfterViews
    public void initAfterViews() {
        // Built before setupRefresh schedules the first load, so dialogs opened after binding
        // always have a helper to post through.
        activityResultHelper = new ActivityResultHelper(this);
        setupToolbar();
        setupRefresh();
    }

    /**
     * The title is blanked and elevation removed so the toolbar sits flat over the layout;
     * everything is skipped if the layout has no toolbar view.
     */
    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            // Non-null here because setSupportActionBar was just given a toolbar.
            getSupportActionBar().setElevation(0.0F);
            StatusBarUtils.applyToolbar(this, toolbar);
        }
    }

    /**
     * The spinner colours come from a resource array. The 400 ms delay lets the layout attach
     * before the spinner is shown and the first load starts; without this post nothing loads until
     * the user pulls.
     */
    public void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 400);
    }

    // ==================== Toolbar Actions ====================

    @Click
    public void onBackClick() {
        // The main handler outlives this screen, so the pending tick is dropped before finishing;
        // otherwise it would keep touching views and reloading after close.
        MainHandler.getHandler().removeCallbacks(countdownRunnable);
        finish();
    }

    @Override
    public void onDestroy() {
        // Covers every other way the screen ends, such as system back or process-driven
        // destruction.
        MainHandler.getHandler().removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Click
    public void onFeeInfoClick() {
        BrowserUtils.openUrl(this, "http://wallet.example/multiplefee.html", true);
    }

    // ==================== Menu ====================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored in menu so later binds can change item visibility without the menu being rebuilt.
        getMenuInflater().inflate(R.menu.fiat_trade_fast_order_detail_option, menu);
        this.menu = menu;
        updateMenuVisibility();
        return true;
    }

    /**
     * The settings item, and the interfere request item inside it, are shown only when an order is
     * loaded and isActionable(true) holds; otherwise the whole settings item is hidden.
     */
    public final void updateMenuVisibility() {
        boolean canInterfere = order != null && order.isActionable(true);
        MenuItem item = menu.findItem(R.id.action_settings);
        if (canInterfere) {
            item.setVisible(true);
            menu.findItem(R.id.order_interfere_request).setVisible(canInterfere);
        } else {
            item.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu entry shares the same path as the action buttons, so it gets the same confirm
        // dialog and callback handling.
        if (item.getItemId() == R.id.order_interfere_request) {
            handleStatusAction(FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereRequest);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ==================== Action Handling ====================

    public final void handleStatusAction(FiatTradeFastOrderStatusButtonInfo.StatusAction action) {
        // Buttons keep their tags after a rebind clears state, so a missing action or order is
        // ignored rather than dispatched.
        if (action == null || order == null) {
            return;
        }

        switch (action) {
            // Paid needs the wallet password. The Thread is created fresh here because a Thread
            // can only be started once, so each click gets its own.
            case Paid:
                runAfterPasswordCheck(new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.pushOrder(order, FiatTradeOtcDetailActivity.this);
                    }
                });
                break;

            // ReceiveMoney uses the receive-check fragment instead of a password before the
            // request runs.
            case ReceiveMoney:
                runAfterReceiveCheck(new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.refreshOrder(order, FiatTradeOtcDetailActivity.this);
                    }
                });
                break;

            case Cancel:
                // The buyer's message differs depending on whether they own the ad; confirming
                // sends the cancel request.
                if (order.isBuyer()) {
                    String cancelMessageRes = getString(order.isAdOwner() ? R.string.otc_order_ad_cancel
                            : R.string.otc_order_user_cancel);
                    showConfirmDialogWithText(cancelMessageRes,
                            R.string.otc_order_cancel_dialog_ok,
                            R.string.otc_order_cancel_dialog_cancel, new Thread() {
                                @Override
                                public void run() {
                                    MultisigOrderHelper.confirmOrder(order, FiatTradeOtcDetailActivity.this, null);
                                }
                            });
                } else {
                    // For the seller, a negative remaining time means the pay window has passed,
                    // so cancel is offered with a confirm. Otherwise a message shows how long is
                    // left, formatted by TimeFormatter.
                    long countdown = order.getTimeoutRemaining(false);
                    if (countdown < 0) {
                        showConfirmDialog(R.string.order_status_enable_cancel_order, new Thread() {
                            @Override
                            public void run() {
                                MultisigOrderHelper.confirmOrder(order, FiatTradeOtcDetailActivity.this, null);
                            }
                        });
                    } else {
                        String message = String.format(
                                getResources().getString(R.string.multisig_order_state_sell_cancel),
                                TimeFormatter.formatDuration(countdown));
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.setMessage(message);
                        ConfirmDialog dialog = builder.build();
                        dialog.setOnConfirm(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        dialog.show(getSupportFragmentManager());
                    }
                }
                break;

            case ExtensionTime:
                // Extending is only offered once the pay window has run out; before that the user
                // gets a toast.
                if (order.getTimeoutRemaining(false) < 0) {
                    showExtensionDialog();
                } else {
                    ToastUtils.showLong(this, getResources().getString(R.string.otc_order_delay_time));
                }
                break;

            case InterfereRequest:
                // InterfereRequest and InterfereAccept show the same prompt but call different
                // helper methods.
                showConfirmDialog(R.string.order_status_enable_request_platform_interface, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.settleOrder(order, FiatTradeOtcDetailActivity.this);
                    }
                });
                break;

            case InterfereAccept:
                showConfirmDialog(R.string.order_status_enable_request_platform_interface, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.saveOrderDetail(order, FiatTradeOtcDetailActivity.this);
                    }
                });
                break;

            case InterfereReturn:
                // InterfereReturn and InterfereRelease share both prompt text and helper call.
                showConfirmDialog(R.string.order_status_platform_interfere_return_dialog_prompt, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.saveOrder(order, FiatTradeOtcDetailActivity.this);
                    }
                });
                break;

            case InterfereRelease:
                showConfirmDialog(R.string.order_status_platform_interfere_return_dialog_prompt, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.saveOrder(order, FiatTradeOtcDetailActivity.this);
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Uses the standard OK and Cancel labels.
     */
    public final void showConfirmDialog(int messageResId, Thread thread) {
        showConfirmDialogWithText(getString(messageResId), R.string.ok, R.string.cancel, thread);
    }

    /**
     * On confirm, the work goes through activityResultHelper and then shows the progress spinner.
     * The buttons are made invisible rather than gone so the layout keeps its height while the
     * request runs. After that the thread starts. The spinner is hidden again by onSuccess,
     * onError or the next bindOrder.
     */
    public final void showConfirmDialogWithText(String message, int posButton, int negButton, Thread thread) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        builder.setPositiveButton(getString(posButton));
        builder.setNegativeButton(getString(negButton));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                activityResultHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(View.VISIBLE);
                        layoutButtons.setVisibility(View.INVISIBLE);
                        thread.start();
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Hours already added are derived as (payTimeoutInMinutes minus 90) divided by 60 with integer
     * division, capped at 22. For 90 minutes nothing is added and the max is 22. For 690 minutes
     * 10 hours are added and the max is 12. For 1410 minutes 22 hours are added, so only the toast
     * is shown.
     */
    public final void showExtensionDialog() {
        if ((order.getPayTimeoutInMinutes() - 90) / 60 < 22) {
            ExtendTimeDialogBuilder.DialogBuilder options = ExtendTimeDialogBuilder.builder();
            options.maxHours(22 - (order.getPayTimeoutInMinutes() - 90) / 60);
            ExtensionTimeDialogFragment dialogFrag = options.build();
            // The listener is attached right after show; the picked hour count is passed on as the
            // value argument after a second confirm.
            dialogFrag.show(getSupportFragmentManager());
            dialogFrag.setListener(new ExtensionTimeDialogFragment.OnValueSelectedListener() {
                @Override
                public void onValueSelected(final int value) {
                    showConfirmDialog(R.string.order_status_enable_extension_order_payment_time, new Thread() {
                        @Override
                        public void run() {
                            MultisigOrderHelper.saveOrderWithIndex(order, value, FiatTradeOtcDetailActivity.this);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showLong(this, getResources().getString(R.string.order_status_enable_extension_time_full));
        }
    }

    /**
     * The password dialog cannot be cancelled by touching outside, so the user must confirm or
     * dismiss it explicitly; confirm follows the same spinner-then-start path as
     * showConfirmDialog.
     */
    public final void runAfterPasswordCheck(final Thread thread) {
        PasswordDialog dialog = PasswordDialogBuilder.builder().build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                activityResultHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(View.VISIBLE);
                        layoutButtons.setVisibility(View.INVISIBLE);
                        thread.start();
                    }
                });
            }
        });
        dialog.setCancelEnabled(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Same flow as runAfterPasswordCheck but with the receive-check fragment as the gate.
     */
    public final void runAfterReceiveCheck(final Thread thread) {
        BaseCheckFragment fragment = CheckConfirmFragment.builder().build();
        fragment.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                activityResultHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(View.VISIBLE);
                        layoutButtons.setVisibility(View.INVISIBLE);
                        thread.start();
                    }
                });
            }
        });
        fragment.setCancelEnabled(false);
        fragment.show(getSupportFragmentManager());
    }

    // ==================== Data Binding ====================

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void bindOrder(MultisigOrder order) {
        // Hidden first, even for a null order, so a finished request never leaves the spinner
        // running.
        if (progressView.getVisibility() != View.GONE) {
            progressView.setVisibility(View.GONE);
        }

        // A null result keeps the previously bound order and views unchanged.
        if (order == null) {
            return;
        }

        this.order = order;
        // Fallback so later fetches and the chat check have a non-empty orderNumber even when the
        // screen was opened with only an id.
        if (Utils.isEmpty(orderNumber)) {
            this.orderNumber = order.getCoinCode();
        }

        // Shown again on every bind while the order needs a check, including rebinds after actions
        // and countdown reloads.
        if (order.needsCheck()) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessageRes(R.string.fiat_trade_detail_need_check);
            builder.setPositiveButton(getString(R.string.ok));
            ConfirmDialog confirmDialog = builder.build();
            confirmDialog.setCancelEnabled(false);
            confirmDialog.show(getSupportFragmentManager());
        }

        updateMenuVisibility();
        userInfoView.setUser(order.getCounterpartyUser());

        boolean isBuyer = order.isBuyer();
        tvStatus.setText(order.getEffectiveStatus().displayTitle(order.isBuyer(), null));
        tvCountdown.setText(order.getStatusDescription());

        // Clearing any pending tick first keeps only one countdown chain alive across repeated
        // binds. A still-running window ticks in one second, an expired one is checked again in a
        // minute.
        MainHandler.getHandler().removeCallbacks(countdownRunnable);
        if (order.getEffectiveStatus() == MultisigOrder.Status.Ongoing
                && order.getCreateAt() != null
                && order.getPayTimeoutInMinutes() > 0) {
            if (order.getTimeoutRemaining(false) > 0) {
                MainHandler.getHandler().postDelayed(countdownRunnable, 1000);
            } else {
                MainHandler.getHandler().postDelayed(countdownRunnable, 60 * 1000);
            }
        }
        // A detail link appears for completed orders and for canceled orders where this user sold;
        // it is hidden otherwise.
        if (order.getEffectiveStatus() == MultisigOrder.Status.MoneyReceived ||
                order.getEffectiveStatus() == MultisigOrder.Status.InterfereCompleted){
            tvSeeDetail.setText(R.string.fiat_trade_detail_complete_see);
            tvSeeDetail.setVisibility(View.VISIBLE);
        }else if (order.getEffectiveStatus() == MultisigOrder.Status.Canceled && order.isCurrentUserSeller()){
            tvSeeDetail.setText(R.string.fiat_trade_detail_seller_cancel_see);
            tvSeeDetail.setVisibility(View.VISIBLE);
        }else {
            tvSeeDetail.setVisibility(View.GONE);
        }
        tvTotalAmountLabel.setText(isBuyer ? R.string.instant_trade_order_detai_buy_total_amount
                : R.string.instant_trade_order_detai_sell_total_amount);
        tvAmount.setText(order.getFormattedAmountWithSymbol());
        tvAmountLabel.setText(isBuyer ? R.string.fiat_trade_fast_buy_amount_title : R.string.fiat_trade_fast_sell_amount_title);

        tvPrice.setText(order.getVolumeDisplay());
        // Joins the symbol of the payment method's currency and the price value with a space.
        tvTotalPrice.setText(order.getPaymentMethod().currency().faSymbol() + " " + order.getPriceValue());

        tvOrderNumber.setText(order.getEscrowFeeDisplayForUser());
        tvOrderAmountCount.setText(String.valueOf(order.getReferenceNo()));
        // A missing creation time shows as empty text instead of failing the date format.
        tvCreatedAt.setText(order.getCreateAt() == null ? "" : DateFormat.getDateTimeInstance().format(order.getCreateAt()));

        // An ad owner sees a buyer or seller real-name label with no arrow; others see a generic
        // label with an arrow.
        if (order.isAdOwner()) {
            tvRealNameLabel.setText(isBuyer ? R.string.fiat_trade_detail_seller_real_name : R.string.fiat_trade_detail_buyer_real_name);
            ivRealNameArrow.setVisibility(View.GONE);
        } else {
            tvRealNameLabel.setText(R.string.fiat_trade_detail_name_mark);
            ivRealNameArrow.setVisibility(View.VISIBLE);
        }
        User counterpartyUser = order.getCounterpartyUser();
        tvNickname.setText(counterpartyUser.getNickname());

        // The KYC title names the other side: a seller when this user buys, a buyer when this user
        // sells.
        tvKycLevel.setText(getString(R.string.fiat_trade_detail_kyc_level_title, getString(isBuyer ? R.string.fiat_trade_seller : R.string.fiat_trade_buyer)));
        tvCreditLevel.setText(KycLevel.fromValue(counterpartyUser.getKycLevel()).stringName());

        // Depends on order already being stored above, since getStatusComment reads the field.
        updateCustomerServicePrompt();

        // Picks whose card to show as payment details. A buyer who owns the ad, or a seller who
        // does not, sees the order user's card. A buyer who does not own the ad, or a seller who
        // does, sees the ad user's card.
        User paymentUser = (isBuyer && order.isAdOwner()) || (!isBuyer && !order.isAdOwner())
                ? order.getOrderUser() : order.getAdUser();

        // The OKU account row only appears for a seller on an OKU-currency ad. It reads the ad
        // user's card unless this user owns the ad, then the order user's, and hides if no card is
        // set.
        if (!isBuyer && order.getAd().getCurrency() == Currency.OKU){
            User accountUser = !order.isAdOwner() ? order.getAdUser() : order.getOrderUser();
            if (accountUser != null && accountUser.getDefaultBankCard() != null && accountUser.getDefaultBankCard().getBankCard() != null){
                tvOkuAccount.setText(accountUser.getDefaultBankCard().getBankCard().account);
                layoutOku.setVisibility(View.VISIBLE);
            }else {
                layoutOku.setVisibility(View.GONE);
            }
        }else {
            layoutOku.setVisibility(View.GONE);
        }

        User.DefaultBankCard defaultBankCard = null;
        // defaultBankCard stays null unless the whole chain to the bank card exists; the account
        // section below uses that null to decide whether to hide.
        if (paymentUser != null && paymentUser.getDefaultBankCard() != null && paymentUser.getDefaultBankCard().getBankCard() != null) {
            defaultBankCard = paymentUser.getDefaultBankCard();
            // The label reads as a payment method for a buyer and as a collection method for a
            // seller.
            tvPaymentWayLabel.setText(isBuyer ? R.string.advert_create_payment_text : R.string.dc_cash_gathering_type);
            ivPaymentIcon.setImageResource(defaultBankCard.paymentMethod.getFiatTradeFastPaymentWayIconRes());
            tvPaymentMethodName.setText(defaultBankCard.paymentMethod.displayName());
            layoutPaymentWay.setVisibility(View.VISIBLE);
        } else {
            layoutPaymentWay.setVisibility(View.GONE);
        }
// Finished orders hide the whole action area and skip stats, account, remark and buttons; only
// unfinished orders reach the else branch.
if (order.getEffectiveStatus().isFinish()){
    layoutActions.setVisibility(View.GONE);
    viewActions.setVisibility(View.GONE);
}else {
    if (order.getUserStats() != null) {
        MultisigOrder.UserStats userStats = order.getUserStats();
        tvTradeStats.setText(userStats.getCompleteRateText());
    } else {
        // Placeholder when the order carries no trade stats.
        tvTradeStats.setText("--");
    }

    // Non-null here also means paymentUser and its bank card passed the null checks above, so the
    // card is read again safely.
    if (defaultBankCard != null) {
        BankCard bankCard = paymentUser.getDefaultBankCard().getBankCard();
        if (!Utils.isEmpty(bankCard.name)) {
            tvAccountName.setText(bankCard.name);
            layoutAccountName.setVisibility(View.VISIBLE);
        }else {
            layoutAccountName.setVisibility(View.GONE);
        }
        // The empty-payment text depends on whether the method is an OK account.
        if (defaultBankCard.paymentMethod == AdPrice.PaymentMethod.OKAccount){
            tvPaymentWayNone.setText(R.string.oku_trade_no_payment_way_title);
        }else{
            tvPaymentWayNone.setText(R.string.fiat_trade_detail_payment_way_no);
        }
        if (defaultBankCard.paymentMethod.isBank()) {
            tvBankName.setText(bankCard.bankNameFull);
            layoutBankName.setVisibility(View.VISIBLE);
            // Bank-type methods show the account in groups of four on one line. Other methods show
            // the raw account string.
            tvAccountNumber.setText(AddressFormatter.format(bankCard.account, 4, bankCard.account.length()));
        }else {
            layoutBankName.setVisibility(View.GONE);
            tvAccountNumber.setText(bankCard.account);
        }
        layoutAccountNumber.setVisibility(View.VISIBLE);
    } else {
        layoutBankName.setVisibility(View.GONE);
        layoutAccountNumber.setVisibility(View.GONE);
        layoutAccountName.setVisibility(View.GONE);
    }
    // The remark row is shown only when the counterparty has a non-empty remark.
    String remark = order.getCounterpartyUser().getRemark();
    if (!Utils.isEmpty(remark)) {
        tvRemark.setText(remark);
        layoutRemark.setVisibility(View.VISIBLE);
    } else {
        layoutRemark.setVisibility(View.GONE);
    }
    layoutActions.setVisibility(View.VISIBLE);

    // Without button info the divider area is hidden, but layoutActions stays visible for the
    // account details above.
    FiatTradeFastOrderStatusButtonInfo statusButtonInfo = order.getStatusButtonInfo();
    if (statusButtonInfo == null) {
        viewActions.setVisibility(View.GONE);
    } else {
        FiatTradeFastOrderStatusButtonInfo.StatusAction primaryAction =
                statusButtonInfo.getPrimaryAction();
        FiatTradeFastOrderStatusButtonInfo.StatusAction secondaryAction =
                statusButtonInfo.getSecondaryAction();

        if (primaryAction != null) {
            btnPrimaryAction.setText(primaryAction.getRes());
            // The tag carries the StatusAction, and onPrimaryActionClick reads it back, so text
            // and behaviour always match the latest bind.
            btnPrimaryAction.setTag(primaryAction);
            btnPrimaryAction.setVisibility(View.VISIBLE);
        } else {
            btnPrimaryAction.setVisibility(View.GONE);
        }

        if (secondaryAction != null) {
            btnSecondaryAction.setText(secondaryAction.getRes());
            btnSecondaryAction.setTag(secondaryAction);
            btnSecondaryAction.setVisibility(View.VISIBLE);
        } else {
            btnSecondaryAction.setVisibility(View.GONE);
        }

        // Brings the buttons back after a dialog flow made them invisible, once the new state is
        // bound.
        if (layoutButtons.getVisibility() != View.VISIBLE) {
            layoutButtons.setVisibility(View.VISIBLE);
        }

        viewActions.setVisibility(View.VISIBLE);
    }
}
    }

    /**
     * Returns the content of the first admin comment for the current effective status. It returns
     * null when the status has no case here or its list is empty or null. It reads the order
     * field, so it needs an order to be bound.
     */
    public final String getStatusComment() {
        MultisigOrder.Status status = order.getEffectiveStatus();
        List<MultisigCommentAdmin> comments = null;
        switch (status) {
            case Ongoing:
                comments = StatusCommentHelper.getOngoingComments(order);
                break;
            case Paid:
                comments = StatusCommentHelper.getPaidComments(order);
                break;
            case MoneyReceived:
                comments = StatusCommentHelper.getReceivedComments(order);
                break;
            case Canceled:
                comments = StatusCommentHelper.getCanceledComments(order);
                break;
            case InterfereRequested:
                comments = StatusCommentHelper.getInterfereRequestedComments(order);
                break;
            case InterfereAccepted:
                comments = StatusCommentHelper.getInterfereAcceptedComments(order);
                break;
            case InterfereReturned:
                comments = StatusCommentHelper.getInterfereReturnedComments(order);
                break;
            case InterfereCompleted:
                comments = StatusCommentHelper.getInterfereCompletedComments(order);
                break;
            default:
                break;
        }

        if (comments == null || comments.size() == 0) {
            return null;
        } else {
            return comments.get(0).getContent();
        }
    }

    /**
     * Builds the guarantee prompt. The contact is used outside English and the name in English.
     * With comment X and name Y it gives "1.X", a blank line, then "2." plus the Y prompt. With
     * only a name it gives the prompt alone, with only a comment "1.X", and with neither an empty
     * string.
     */
    public final void updateCustomerServicePrompt() {
        String statusComment = getStatusComment();

        String commentOne = Utils.isEmpty(statusComment) ? "" : "1." + statusComment;
        String commentTwo = "";
        String customerName = null;
        boolean isEnglishLocale = WalletTextUtils.isEnglishLocale();

        if (!isEnglishLocale && !Utils.isEmpty(order.getCustomerServiceContact())) {
            customerName = order.getCustomerServiceContact();
        } else if (isEnglishLocale && !Utils.isEmpty(order.getCustomerServiceName())) {
            customerName = order.getCustomerServiceName();
        }

        if (commentOne.length() > 0 && !Utils.isEmpty(customerName)) {
            commentTwo = commentOne + "\n\n2." + getString(R.string.instant_trade_order_detail_ex_customer_service_prompt, customerName);
        } else if (!Utils.isEmpty(customerName)) {
            commentTwo = commentOne + getString(R.string.instant_trade_order_detail_ex_customer_service_prompt, customerName);
        } else {
            commentTwo = commentOne;
        }
        // The composed text and both raw customer-service values go to GuaranteeTipsDialog
        // together with the prompt view.
        GuaranteeTipsDialog.show(this, tvPromptText, commentTwo, order.getCustomerServiceContact(), order.getCustomerServiceName());
    }

    /**
     * REUSE runs at once when already on the UI thread and posts otherwise, so onRefresh can call
     * this from its background thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    // ==================== Event Handlers ====================

    @Click
    public void onCopyOkuAccountClick() {
        // Copies what the view shows; an empty view means no account was bound, so nothing is
        // copied.
        String text = tvOkuAccount.getText().toString();
        if (Utils.isEmpty(text)) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyNicknameClick() {
        String text = tvNickname.getText().toString();
        if (Utils.isEmpty(text)) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyAmountClick() {
        // tvOrderAmountCount holds the reference number, as set in bindOrder.
        String text = tvOrderAmountCount.getText().toString();
        if (Utils.isEmpty(text)) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyOrderNumberClick() {
        if (order == null) {
            return;
        }
        // Copies the transaction hash from the order itself rather than any view text.
        String text = order.getTxHash();
        if (Utils.isEmpty(text)) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyBankNameClick() {
        String text = tvBankName.getText().toString();
        if (Utils.isEmpty(text)) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyAccountClick() {
        // Whitespace is stripped so an account shown in groups, such as "1234 5678", copies as
        // "12345678".
        String text = tvAccountNumber.getText().toString().replaceAll("\\s", "");
        if (Utils.isEmpty(text)) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyAccountNameClick() {
        String text = tvAccountName.getText().toString();
        if (Utils.isEmpty(text)) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onCopyRemarkClick() {
        String text = tvRemark.getText().toString();
        if (Utils.isEmpty(text)) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onChatClick() {
        // Chat opens with orderId, yet this check on orderNumber gates it.
        if (Utils.isEmpty(orderNumber)) {
            return;
        }
        FiatTradeChatActivity_.intentBuilder(this)
                .withOrderId(orderId)
                .start();
        // Resets the chat hint to the plain icon once chat is opened, clearing the marker set by
        // onEventMainThread.
        tvChatHint.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_fiat_trade_news), null, null);
        tvChatHint.setCompoundDrawablePadding(BrowserUtils.dpToPx(10));

    }

    @Click
    public void onSelectAssetsClick() {
        if (order == null) {
            return;
        }
        SelectCoinAssetsActivity_.intent(this).start();
    }

    @Click
    public void onPrimaryActionClick() {
        Object tag = btnPrimaryAction.getTag();
        // The instanceof check also drops clicks before any bind has set a tag.
        if (tag instanceof FiatTradeFastOrderStatusButtonInfo.StatusAction) {
            handleStatusAction((FiatTradeFastOrderStatusButtonInfo.StatusAction) tag);
        }
    }

    @Click
    public void onSecondaryActionClick() {
        Object tag = btnSecondaryAction.getTag();
        if (tag instanceof FiatTradeFastOrderStatusButtonInfo.StatusAction) {
            handleStatusAction((FiatTradeFastOrderStatusButtonInfo.StatusAction) tag);
        }
    }

    /**
     * Runs off the UI thread, so the blocking network call does not freeze the screen; bindOrder
     * and stopRefreshing move back to the UI thread themselves.
     */
    @Override
    @Background
    public void onRefresh() {
        try {
            // Both identifiers are sent; orderNumber may still be null or empty on the first load.
            MultisigOrder newOrder = ApiClient2.getService(OrderApi.class).getOrder(orderId, orderNumber);
            if (newOrder != null) {
                // Applied to the fresh order before binding, so the bind and countdown use it from
                // the start.
                newOrder.updateServerTimeOffset();
                bindOrder(newOrder);
            }
            // The spinner stops even when the server returns no order; only RetrofitError is
            // caught, in which case the spinner also stops.
            stopRefreshing();
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so flows started through activityResultHelper can complete.
        activityResultHelper.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects registering the same subscriber twice, so the check guards against
        // repeated attaches.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering on detach stops chat events from reaching a screen no longer shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // contains is a substring test on the message, so orderId 12 also matches a message
        // holding 123. A match swaps in the icon with the unread marker.
        if (refreshEvent != null && !Utils.isEmpty(refreshEvent.message) && refreshEvent.message.contains(String.valueOf(orderId))) {
            tvChatHint.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_fiat_trade_news_point), null, null);
            tvChatHint.setCompoundDrawablePadding(BrowserUtils.dpToPx(10));
        }
    }

    @Override
    public void onSuccess(MultisigOrder order) {
        // Clears both the inline spinner and any progress dialog, then scrolls to the top so the
        // new status is in view.
        progressView.setVisibility(View.GONE);
        dismissProgressDialog();
        scrollView.scrollTo(0, 0);
        // A null result falls back to a fresh fetch; otherwise the returned order is bound
        // directly without another network call.
        if (order == null) onRefresh();
        else bindOrder(order);
        // A missing order has no status to report
        if (order != null) {
            // Broadcasts the new status so other screens listening for order events can update.
            EventBus.getDefault().post(MultisigOrderEvent.of(order, order.getEffectiveStatus()));
        }
    }

    @Override
    public void onError(RetrofitError error) {
        // Same cleanup as onSuccess; a reload then brings the screen back in line with the server
        // after the failed request.
        progressView.setVisibility(View.GONE);
        dismissProgressDialog();
        scrollView.scrollTo(0, 0);
        onRefresh();
    }
}
