/*
 * Shows one fast fiat-trade order and lets the current user act on it. An initial delayed refresh,
 * pull-to-refresh, the payment countdown and the action callbacks all call onRefresh, which
 * fetches the order by orderType and orderNo on a background thread and passes it to bindOrder on
 * the UI thread. bindOrder is where the order's details, the buyer or seller wording, the
 * countdown schedule and the action buttons are set. Action buttons and the interfere menu item go
 * through onStatusAction, which opens a dialog whose confirm starts a new Thread calling a
 * MultisigOrderHelper method with this activity as callback; onSuccess and onError then rebind or
 * reload. The order field is shared state: it stays null until the first bind, and
 * refreshRunnable, updateMenuItems, onStatusAction and the chat, transaction and order-number
 * handlers return early or fall back while it is null.
 */
package com.walletconnect;

import android.content.Intent;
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
import com.melrofen.activity.eos.EosTransactionDetailActivity_;
import com.melrofen.activity.fiattrade.FiatTradeChatActivity_;
import com.melrofen.activity.piebank.SelectCoinAssetsActivity_;
import com.melrofen.activity.tx.EosTransferDetailActivity_;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.activity.tx.EvmChainTxActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.BankCard;
import com.melrofen.model.FiatTradeFastOrderStatusButtonInfo;
import com.melrofen.model.KycLevel;
import com.melrofen.model.FiatTradeFastOrderStatusButtonInfo.StatusAction;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.User;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.event.MultisigOrderEvent;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.util.Utils;
import com.rey.material.widget.ProgressView;

import java.text.DateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_fiat_trade_fast_detail)
public class FiatTradeFastDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, MultisigOrderHelper.OrderCallback {

    /**
     * Last order passed to bindOrder with a non-null value; a null result from the server or a
     * helper never clears it.
     */
    public MultisigOrder order;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public SwipeRefreshLayout swipeRefresh;

    @ViewById
    public ScrollView scrollView;

    @ViewById
    public TextView statusText;
    @ViewById
    public TextView countdownText;
    @ViewById
    public TextView actionHintText;
    @ViewById
    public TextView totalLabel;
    @ViewById
    public TextView totalText;
    @ViewById
    public TextView amountLabel;
    @ViewById
    public TextView amountText;
    @ViewById
    public TextView priceText;
    @ViewById
    public TextView escrowFeeText;
    @ViewById
    public TextView minerFeeText;

    @ViewById
    public TextView chatText;
    @ViewById
    public TextView quantityText;
    @ViewById
    public TextView createdTimeText;
    @ViewById
    public TextView coinTypeLabel;
    @ViewById
    public TextView coinPromptText;

    @ViewById
    public TextView paymentLabelText;
    @ViewById
    public TextView paymentMethodText;
    @ViewById
    public TextView nameLabelText;
    @ViewById
    public TextView nameText;
    @ViewById
    public TextView kycLevelText;
    @ViewById
    public TextView creditLevelText;
    @ViewById
    public TextView bankNameText;
    @ViewById
    public TextView accountText;
    @ViewById
    public TextView promptText;

    @ViewById
    public TextView payeeNameText;
    @ViewById
    public TextView tradeCountText;
    @ViewById
    public TextView tradeRateText;
    @ViewById
    public TextView bankAddressText;

    @ViewById
    public ImageView statusIcon;
    @ViewById
    public ImageView paymentIcon;
    @ViewById
    public ImageView nameMarkIcon;

    @ViewById
    public LinearLayout bankLayout;
    @ViewById
    public LinearLayout accountLayout;
    @ViewById
    public LinearLayout payeeLayout;
    @ViewById
    public LinearLayout payeeNameLayout;
    @ViewById
    public LinearLayout minerFeeLayout;

    @ViewById
    public LinearLayout actionLayout;
    @ViewById
    public LinearLayout tradeCountLayout;
    @ViewById
    public LinearLayout tradeRateLayout;
    @ViewById
    public LinearLayout bankAddressLayout;
    @ViewById
    public View bottomBar;
    @ViewById
    public View payPromptBar;

    @ViewById
    public TextView primaryActionButton;
    @ViewById
    public TextView secondaryActionButton;
    @ViewById
    public TextView payPromptText;

    @ViewById
    public ProgressView loadingView;
    /**
     * Order key sent to the order API; bindOrder fills it from the order's coin code when the
     * extra arrives empty.
     */
    @Extra
    public String orderNo;
    /**
     * Sent to the order API alongside orderNo, and also used by onEventMainThread to decide which
     * RefreshEvent messages mark the chat as unread.
     */
    @Extra
    public int orderType;
    /**
     * Set in onCreateOptionsMenu; updateMenuItems reads its items directly.
     */
    public Menu optionsMenu;

    /**
     * Created in init; every dialog confirm runs its work through it, and onActivityResult
     * forwards results to it.
     */
    public ActivityResultHelper activityResultHelper;

    // Ticks the payment countdown every second; once it has run out, reloads the order every minute.
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable can be posted before the first bind, so it returns when there is no
            // order yet.
            if (order == null) {
                return;
            }
            // These are the same three conditions bindOrder checks before posting; when any fails
            // the status text is set once and the runnable is not posted again.
            if (order.getEffectiveStatus() != MultisigOrder.Status.Ongoing || order.getConfirmAt() == null || order.getPayTimeoutInMinutes() == 0) {
                countdownText.setText(order.getStatusMessage());
            } else {
                // While time is left the text is refreshed and the runnable re-posts itself one
                // second later, giving a one-second tick.
                if (order.getTimeoutRemaining(true) > 0) {
                    countdownText.setText(order.getStatusMessage());
                    MainHandler.getHandler().postDelayed(refreshRunnable, 1000);
                } else {
                    // onRefresh runs in the background, so the one-minute post below is made right
                    // away; if the reload returns an order, bindOrder removes that post and
                    // schedules again from the new status.
                    onRefresh();
                    MainHandler.getHandler().postDelayed(refreshRunnable, 60000);
                }
            }
        }
    };

    /**
     * With REUSE propagation the call runs directly when already on the UI thread and is posted to
     * it otherwise, so the background onRefresh can call it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * The 400 ms delayed post shows the spinner and makes the first load; nothing else fetches the
     * order when the screen opens.
     */
    public void setupRefresh() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));

        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        }, 400);
    }

    /**
     * Clears the title and uses the toolbar as the action bar with no elevation; nothing happens
     * when the layout has no toolbar view.
     */
    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);

            StatusBarUtils.applyToolbar(this, toolbar);
        }
    }

    /**
     * Runs after the views are bound, so the helper, toolbar and refresh setup can use them.
     */
    @AfterViews
    public void init() {
        activityResultHelper = new ActivityResultHelper(this);
        setupToolbar();
        setupRefresh();
    }

    @Click
    public void onBackClick() {
        // Removes the pending countdown post so it does not keep running for a finishing activity.
        MainHandler.getHandler().removeCallbacks(refreshRunnable);
        finish();
    }

    /**
     * Shortcut for the generic confirm dialog with OK and Cancel buttons.
     */
    public final void showConfirm(int promptStringRes, final Thread thread) {
        showConfirmDialog(getString(promptStringRes),
                R.string.ok, R.string.cancel,
                thread);
    }

    /**
     * The thread only starts when the user confirms; cancelling starts nothing. A Java Thread can
     * only be started once, which is why onStatusAction builds a new one for each dialog.
     */
    public final void showConfirmDialog(String promptString, int positiveStringRes, int negativeStringRes,
                                        final Thread thread) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(promptString);
        builder.positiveText(getString(positiveStringRes));
        builder.negativeText(getString(negativeStringRes));
        ConfirmDialog dialog = builder.build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                // The spinner stays up and the buttons stay INVISIBLE (still taking up space)
                // until onSuccess, onError or bindOrder hides the spinner; bindOrder makes
                // actionLayout visible again only when the order has action buttons.
                activityResultHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.INVISIBLE);
                        thread.start();
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Cancel confirmation for buyers; cancelCount comes from the order's getUserCanCancelCount and
     * is handed to the dialog builder.
     */
    public final void showSimpleDialog(int cancelCount, final Thread thread) {
        CancelDialogFragment.Builder builder = CancelDialogFragment.builder();
        builder.setCancelCount(cancelCount);
        BaseCancelDialogFragment dialog = builder.build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                activityResultHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.INVISIBLE);
                        thread.start();
                    }
                });
            }
        });
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must use its own
        // buttons.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Needs optionsMenu from onCreateOptionsMenu. With no order loaded, canInterfere is false and
     * the settings item is hidden.
     */
    public final void updateMenuItems() {
        boolean canInterfere = order == null ? false : order.isActionable(true);

        MenuItem orderBillItem = optionsMenu.findItem(R.id.action_settings);
        if (canInterfere) {
            orderBillItem.setVisible(true);

            // The interfere-request item is only made visible here when isActionable(true) holds;
            // the else branch changes only the settings item.
            MenuItem orderInterfereRequestItem = optionsMenu.findItem(R.id.order_interfere_request);
            orderInterfereRequestItem.setVisible(canInterfere);

        } else {
            orderBillItem.setVisible(false);
        }
    }

    /**
     * Runs on the UI thread (REUSE), so onRefresh can call it from its background thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void bindOrder(MultisigOrder order) {
        // The spinner is hidden even when the order is null, so a finished action or reload always
        // stops the loading state.
        if (loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }

        // A null order leaves the views and the order field as they were.
        if (order == null) {
            return;
        }

        this.order = order;
        // When the screen opened without an order number, later reloads and openChat use the coin
        // code instead.
        if (Utils.isEmpty(orderNo)) {
            orderNo = order.getCoinCode();
        }

        // The check dialog can only be closed with OK and appears on every bind for which
        // needsCheck is true, including each reload.
        if (order.needsCheck()) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.messageRes(R.string.fiat_trade_detail_need_check);
            builder.positiveText(getString(R.string.ok));
            ConfirmDialog dialog = builder.build();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager());
        }

        updateMenuItems();

        boolean isBuyer = order.isBuyer();

        statusText.setText(order.getStatusTitleRes());
        statusText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(order.getStatusIconRes()), null, null, null);
        countdownText.setText(order.getStatusMessage());

        // Removing first keeps repeated binds from stacking several ticking runnables on the
        // shared handler.
        MainHandler.getHandler().removeCallbacks(refreshRunnable);
        // Example: an Ongoing order with a confirm time, a 15-minute pay timeout and time
        // remaining gets its first tick after one second; once the time has run out, it gets a
        // reload after one minute.
        if (order.getEffectiveStatus() == MultisigOrder.Status.Ongoing && order.getConfirmAt() != null && order.getPayTimeoutInMinutes() > 0) {
            if (order.getTimeoutRemaining(true) > 0) {
                MainHandler.getHandler().postDelayed(refreshRunnable, 1000);
            } else {
                MainHandler.getHandler().postDelayed(refreshRunnable, 60000);
            }
        }
        // The hint is picked in order: ongoing with an instant transaction, then received or
        // interfere-completed, then a cancelled order seen by the seller; any other status hides
        // it.
        if (order.getEffectiveStatus() == MultisigOrder.Status.Ongoing && order.isInstantTxAt()) {
            actionHintText.setText(R.string.fiat_trade_detail_complete_see);
            actionHintText.setVisibility(View.VISIBLE);
        } else if (order.getEffectiveStatus() == MultisigOrder.Status.MoneyReceived || order.getEffectiveStatus() == MultisigOrder.Status.InterfereCompleted) {
            // For received or settled orders the hint appears only when there is something to
            // open: a bank order or a transaction hash, the same cases onTxClick handles.
            if (order.isBankOrder() || !Utils.isEmpty(order.getTxHash())) {
                actionHintText.setText(R.string.fiat_trade_detail_complete_see);
                actionHintText.setVisibility(View.VISIBLE);
            } else {
                actionHintText.setVisibility(View.GONE);
            }
        } else if (order.getEffectiveStatus() == MultisigOrder.Status.Canceled && order.isCurrentUserSeller()) {
            actionHintText.setText(R.string.fiat_trade_detail_seller_cancel_see);
            actionHintText.setVisibility(View.VISIBLE);
        } else {
            actionHintText.setVisibility(View.GONE);
        }

        totalLabel.setText(isBuyer ? R.string.instant_trade_order_detai_buy_total_amount : R.string.instant_trade_order_detai_sell_total_amount);
        totalText.setText(order.getFormattedAmountWithSymbol());
        amountLabel.setText(isBuyer ? R.string.fiat_trade_fast_buy_amount_title : R.string.fiat_trade_fast_sell_amount_title);
        amountText.setText(order.getVolumeDisplay());
        // The price row is the payment method's currency symbol, one space, then the raw price
        // value.
        priceText.setText(order.getPaymentMethod().currency().faSymbol() + " " + order.getPriceValue());

        escrowFeeText.setText(order.getEscrowFeeDisplayForUser());

        // The miner-fee row is removed entirely when the order has no miner-fee text.
        String minerFeeDisplay = order.getMinerFeeDisplay();
        if (Utils.isEmpty(minerFeeDisplay)) {
            minerFeeLayout.setVisibility(View.GONE);
        } else {
            minerFeeText.setText(minerFeeDisplay);
            minerFeeLayout.setVisibility(View.VISIBLE);
        }

        quantityText.setText(String.valueOf(order.getReferenceNo()));
        // Uses the device's default date-time format; a missing creation time shows as blank.
        createdTimeText.setText(order.getCreateAt() == null ? "" : DateFormat.getDateTimeInstance().format(order.getCreateAt()));
        coinTypeLabel.setText(isBuyer ? R.string.fiat_trade_receive_coin_type : R.string.fiat_trade_send_coin_type);

        statusIcon.setImageResource(order.isBankOrder() ? R.drawable.icon_fiat_trade_pie_bank : R.drawable.icon_fiat_trade_wallet);
        coinPromptText.setText(order.isBankOrder() ? R.string.coin_pie_bank_prompt : R.string.tab_bar_home_title);

        // The ad owner sees a real-name label chosen by role; the other side sees the name-mark
        // label with its icon.
        boolean isNameToShow = order.isAdOwner();
        if (isNameToShow) {
            nameLabelText.setText(isBuyer ? R.string.fiat_trade_detail_seller_real_name : R.string.fiat_trade_detail_buyer_real_name);
            nameMarkIcon.setVisibility(View.GONE);
        } else {
            nameLabelText.setText(R.string.fiat_trade_detail_name_mark);
            nameMarkIcon.setVisibility(View.VISIBLE);
        }

        // The counterparty user is dereferenced right away, so the order must always carry one.
        User user = order.getCounterpartyUser();
        nameText.setText(user.getNickName());
        // The role word names the other side: a buyer sees the seller title and a seller sees the
        // buyer title.
        kycLevelText.setText(getString(R.string.fiat_trade_detail_kyc_level_title, getString(!isBuyer ? R.string.fiat_trade_buyer : R.string.fiat_trade_seller)));
        creditLevelText.setText(KycLevel.fromValue(user.getKycLevel()).stringName());

        showCustomerServiceTip();

        // Finished orders end binding here, so the stats, payment, pay prompt and action sections
        // below apply only to unfinished orders.
        if (order.getEffectiveStatus().isFinish()) {
            bankAddressLayout.setVisibility(View.GONE);
            tradeCountLayout.setVisibility(View.GONE);
            tradeRateLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            payeeLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            payPromptBar.setVisibility(View.GONE);
            return;
        }

        // Trade count, completion rate and the orderUser date row are shown only to the ad owner,
        // and each row only when its data is present.
        if (order.isAdOwner()) {
            if (order.getUserStats() != null) {
                MultisigOrder.UserStats userStats = order.getUserStats();
                tradeCountText.setText(String.valueOf(userStats.getCompleteCount()));
                tradeRateText.setText(userStats.getCompleteRateText());
                tradeCountLayout.setVisibility(View.VISIBLE);
                tradeRateLayout.setVisibility(View.VISIBLE);
            } else {
                tradeCountLayout.setVisibility(View.GONE);
                tradeRateLayout.setVisibility(View.GONE);
            }

            // bankAddressText gets the order user's createAt formatted by TimeFormatter.
            if (order.getOrderUser() != null && order.getOrderUser().getCreateAt() != null) {
                bankAddressText.setText(TimeFormatter.format(order.getOrderUser().getCreateAt()));
                bankAddressLayout.setVisibility(View.VISIBLE);
            } else {
                bankAddressLayout.setVisibility(View.GONE);
            }
        } else {
            bankAddressLayout.setVisibility(View.GONE);
            tradeCountLayout.setVisibility(View.GONE);
            tradeRateLayout.setVisibility(View.GONE);
        }

        User bankUser;
        // orderUser is used when the current user is the buyer and ad owner, or the seller and not
        // the ad owner; adUser is used in the other two cases.
        if ((isBuyer && order.isAdOwner()) || (!isBuyer && !order.isAdOwner())) {
            bankUser = order.getOrderUser();
        } else {
            bankUser = order.getAdUser();
        }
        String payTypeName = "";
        // All three levels (user, default card, nested card) must be present; otherwise the
        // payment, account, payee and payee-name rows are all hidden and payTypeName stays empty.
        if (bankUser != null && bankUser.getDefaultBankCard() != null && bankUser.getDefaultBankCard().getBankCard() != null) {
            User.DefaultBankCard defaultCard = bankUser.getDefaultBankCard();
            BankCard bankCard = bankUser.getDefaultBankCard().getBankCard();
            if (!Utils.isEmpty(bankCard.name)) {
                payeeNameText.setText(bankCard.name);
                payeeNameLayout.setVisibility(View.VISIBLE);
            } else {
                payeeNameLayout.setVisibility(View.GONE);
            }

            payTypeName = defaultCard.paymentMethod.displayName();
            paymentLabelText.setText(isBuyer ? R.string.advert_create_payment_text : R.string.dc_cash_gathering_type);
            paymentIcon.setImageResource(defaultCard.paymentMethod.getFiatTradeFastPaymentWayIconRes());
            paymentMethodText.setText(payTypeName);
            bankLayout.setVisibility(View.VISIBLE);
            // Only bank methods show the bank name and account row; account must be non-null
            // because its length is read.
            if (defaultCard.paymentMethod.isBank()) {
                bankNameText.setText(bankCard.bankNameFull);
                accountLayout.setVisibility(View.VISIBLE);
                accountText.setText(AddressFormatter.format(bankCard.account, 4, bankCard.account.length()));
            } else {
                // For non-bank methods the account text is still filled in, though its row is
                // hidden.
                accountLayout.setVisibility(View.GONE);
                accountText.setText(bankCard.account);
            }
            payeeLayout.setVisibility(View.VISIBLE);
        } else {
            accountLayout.setVisibility(View.GONE);
            payeeLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            payeeNameLayout.setVisibility(View.GONE);
        }


        // An empty payTypeName, meaning no default card was found above, hides the pay prompt for
        // buyers as well as sellers.
        if (isBuyer && !Utils.isEmpty(payTypeName)) {
            // For a buyer this picks the opposite user from bankUser: as ad owner the payment
            // details come from orderUser and the prompt names adUser, and the reverse when not
            // the ad owner.
            User payUser;
            if (order.isAdOwner()) {
                payUser = order.getAdUser();
            } else {
                payUser = order.getOrderUser();
            }
            if (payUser == null || Utils.isEmpty(payUser.getRealName())) {
                payPromptBar.setVisibility(View.GONE);
            } else {
                // The string resource is formatted with the real name and the payment method name,
                // then parsed as HTML so its markup is rendered.
                payPromptText.setText(Html.fromHtml(getString(R.string.fiat_trade_detail_pay_user_alert,
                        payUser.getRealName(), payTypeName)));
                payPromptBar.setVisibility(View.VISIBLE);
            }
        } else {
            payPromptBar.setVisibility(View.GONE);
        }

        FiatTradeFastOrderStatusButtonInfo buttonInfo = order.getActionButtonInfo();
        if (buttonInfo == null) {
            bottomBar.setVisibility(View.GONE);
        } else {
            StatusAction primaryAction = buttonInfo.getPrimaryAction();
            StatusAction secondaryAction = buttonInfo.getSecondaryAction();
            if (primaryAction != null) {
                primaryActionButton.setText(primaryAction.getRes());
                // Each button stores its StatusAction as a tag; the click handlers read the tag
                // back, so a button that was never tagged does nothing.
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
            // Restores the action row that the dialog confirms set to INVISIBLE while an action
            // was running.
            if (actionLayout.getVisibility() != View.VISIBLE) {
                actionLayout.setVisibility(View.VISIBLE);
            }
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirm dialog for the Paid action; not cancelable, and its confirm starts the thread
     * through activityResultHelper like the other dialogs.
     */
    public final void showPaidDialog(final Thread thread) {
        PasswordDialog dialog = PasswordDialogBuilder.builder().build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                activityResultHelper.execute(new Runnable() {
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
     * Confirm dialog for the ReceiveMoney action, built from CheckConfirmFragment; not cancelable.
     */
    public final void showReceiveDialog(final Thread thread) {
        BaseCheckFragment dialog = CheckConfirmFragment.builder().build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                activityResultHelper.execute(new Runnable() {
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
     * The local promptText string hides the promptText TextView field; the call at the end reaches
     * the view through this.promptText.
     */
    public final void showCustomerServiceTip() {
        String promptText = getString(order.isBuyer() ? R.string.fiat_trade_detail_prompt :
                order.isAdOwner() ? R.string.fiat_trade_detail_sell_ad_tip : R.string.fiat_trade_detail_sell_user_tip);
        String contact;

        // Non-English locales use the contact value and English uses the name; when the chosen
        // value is empty the contact is an empty string.
        boolean isEnglish = WalletTextUtils.isEnglishLocale();
        if (!isEnglish && !Utils.isEmpty(order.getCustomerServiceContact())) {
            contact = order.getCustomerServiceContact();
        } else if (isEnglish && !Utils.isEmpty(order.getCustomerServiceName())) {
            contact = order.getCustomerServiceName();
        } else {
            contact = "";
        }
        // The customer service line is appended as the next numbered item of the tip list.
        if (promptText.length() > 0) {
            promptText = promptText + (order.isBuyer() ? "\n\n6." : order.isAdOwner() ? "\n\n2." : "\n\n5.");
        }
        // The customer-service line is added even when the contact is empty; the buyer's list
        // continues at 6, the ad owner seller's at 2 and the other seller's at 5.
        promptText += getString(R.string.instant_trade_order_detail_ex_customer_service_prompt, contact);

        GuaranteeTipsDialog.bindPrompt(FiatTradeFastDetailActivity.this, this.promptText,
                promptText, order.getCustomerServiceContact(), order.getCustomerServiceName());
    }

    /**
     * Picks a detail screen by chain: EOS chain, token or plain EOS code first, then Ethereum
     * chain or token, then the generic transaction screen. coinCode must be non-null because it is
     * upper-cased.
     */
    public final void openTransaction(String txHash, String coinCode) {
        ActivityIntentBuilder intent;
        // The EOS account used is the order's from-account for a buyer and its to-account for a
        // seller.
        if (CoinHelper.isEosChain(coinCode) || CoinHelper.isEosToken(coinCode)
                || coinCode.toUpperCase().equals(Coin.EOS.code)) {
            String accountName;
            if (order.isBuyer()) {
                accountName = order.getFromAccountName();
            } else {
                accountName = order.getToAccountName();
            }

            // If either account name is missing, the transfer screen is opened by account name, or
            // nothing opens when the chosen name is empty too.
            if (Utils.isEmpty(order.getFromAccountName()) || Utils.isEmpty(order.getToAccountName())) {
                if (Utils.isEmpty(accountName)) {
                    return;
                }
                intent = EosTransferDetailActivity_.createIntentBuilder(this)
                        .setCoinCode(coinCode)
                        .setOwnerAccountName(accountName)
                        .setDisplayCode(CoinHelper.getSimpleCode(coinCode))
                        .setTrxId(txHash);
            } else {
                // With both account names known, a transaction record is built from the order's
                // own fields and passed straight to the EOS detail screen.
                EosParkTransaction transaction = new EosParkTransaction(txHash,
                        order.getCreateAt(), order.getToAccountName(),
                        order.getFromAccountName(), order.getVolumeText(),
                        CoinHelper.getSimpleCode(coinCode), null);
                intent = EosTransactionDetailActivity_.intentBuilder(this)
                        .coin(Coin.fromValue(CoinHelper.getChainCode(coinCode)))
                        .ownAccountName(accountName)
                        .transaction(transaction);
            }
        } else if (CoinHelper.isEthChain(coinCode) || CoinHelper.isEthToken(coinCode)) {
            // Ethereum chains and tokens need only the hash and coin code.
            intent = EvmChainTxActivity_.createIntentBuilder(this)
                    .txHash(txHash)
                    .coinCode(coinCode);
        } else {
            intent = TxDetailActivity_.createIntentBuilder(this)
                    .setTxHash(txHash)
                    .setCoinCode(coinCode);
        }
        intent.start();
    }

    @Click
    public void copyBankName() {
        String bankName = bankNameText.getText().toString();
        if (Utils.isEmpty(bankName))
            return;
        ClipboardHelper.copy(bankName);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void copyAccount() {
        // All whitespace is removed, so any spacing in the displayed account is not copied.
        String account = accountText.getText().toString().replaceAll("\\s", "");
        if (Utils.isEmpty(account))
            return;
        ClipboardHelper.copy(account);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    /**
     * Needs both an order number and a loaded order; the chat opens by the order's id and coin
     * code.
     */
    @Click
    public void openChat() {
        if (Utils.isEmpty(orderNo) || order == null)
            return;
        FiatTradeChatActivity_.intentBuilder(this).withOrderId(order.getId()).withCoinCode(order.getCoinCode()).start();
        // Switches the chat icon back to the plain one, clearing the unread mark that
        // onEventMainThread sets.
        chatText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_fiat_trade_news), null, null);
        chatText.setCompoundDrawablePadding(BrowserUtils.dpToPx(10.0F));
    }

    /**
     * Does nothing until an order is loaded.
     */
    @Click
    public void onTxClick() {
        if (order == null) {
            return;
        }

        // Cancelled and bank orders go to the asset selection screen; other orders open
        // transaction details only when a hash exists.
        if (order.getEffectiveStatus() == MultisigOrder.Status.Canceled || order.isBankOrder()) {
            SelectCoinAssetsActivity_.intent(this).start();
        } else {
            if (!Utils.isEmpty(order.getTxHash())) {
                openTransaction(order.getTxHash(), order.getCoinCode());
            }
        }
    }

    /**
     * Callback passed to MultisigOrderHelper by each action thread; it hides the loading state and
     * scrolls back to the top before showing the result.
     */
    @Override
    public void onSuccess(MultisigOrder order) {
        loadingView.setVisibility(View.GONE);
        dismissProgressDialog();

        scrollView.scrollTo(0, 0);

        // A null result reloads from the server instead of leaving the old data on screen.
        if (order == null) {
            onRefresh();
        } else {
            bindOrder(order);
        }

        // Only a non-null order is broadcast on EventBus with its effective status.
        if (order != null) {
            EventBus.getDefault().post(MultisigOrderEvent.of(order, order.getEffectiveStatus()));
        }
    }

    @Click
    public void onPrimaryActionClick() {
        // The instanceof check also covers a tag that is null because the button was never bound.
        if (primaryActionButton.getTag() instanceof StatusAction) {
            onStatusAction((StatusAction) primaryActionButton.getTag());
        }
    }

    @Click
    public void copyName() {
        String name = nameText.getText().toString();
        if (Utils.isEmpty(name))
            return;
        ClipboardHelper.copy(name);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void copyQuantity() {
        String quantity = quantityText.getText().toString();
        if (Utils.isEmpty(quantity))
            return;
        ClipboardHelper.copy(quantity);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void copyPayee() {
        String account = payeeNameText.getText().toString();
        if (Utils.isEmpty(account))
            return;
        ClipboardHelper.copy(account);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Click
    public void onSecondaryActionClick() {
        if (secondaryActionButton.getTag() instanceof StatusAction) {
            onStatusAction((StatusAction) secondaryActionButton.getTag());
        }
    }

    /**
     * The order must be loaded because the number comes from the order, not from the displayed
     * text.
     */
    @Click
    public void copyOrderNo() {
        if (order == null) {
            return;
        }
        String orderNo = String.valueOf(order.getReferenceNo());
        if (Utils.isEmpty(orderNo))
            return;
        ClipboardHelper.copy(orderNo);
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    /**
     * After a failed action the order is reloaded, so the screen shows the server's current state.
     */
    @Override
    public void onError(RetrofitError error) {
        loadingView.setVisibility(View.GONE);
        dismissProgressDialog();

        scrollView.scrollTo(0, 0);

        // The reload also runs bindOrder, which shows the action row again when the order still
        // has buttons.
        onRefresh();
    }

    /**
     * Runs on a background thread; it is called from the swipe gesture, the startup post, the
     * countdown and both callbacks.
     */
    @Override
    @Background
    public void onRefresh() {
        try {
            OrderApi api = ApiClient2.getService(OrderApi.class);
            MultisigOrder multisigOrder = api.getOrder(orderType, orderNo);
            if (multisigOrder != null) {
                // Called before bindOrder, so the countdown checks in bindOrder run with the
                // updated offset.
                multisigOrder.updateServerTimeOffset();
                bindOrder(multisigOrder);
            }
            hideRefreshing();
        } catch (RetrofitError error) {
            error.printStackTrace();
            hideRefreshing();
        }
    }

    /**
     * Results are passed on to the helper that the dialog confirms run through.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fiat_trade_fast_order_detail_option, menu);
        // Keeps the menu for updateMenuItems and updates it at once, so it reflects an order that
        // was bound before the menu existed.
        optionsMenu = menu;
        updateMenuItems();
        return true;
    }

    /**
     * Unregisters so EventBus stops delivering RefreshEvent to a detached activity.
     */
    @Override
    public void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        // The handler is shared, so a pending countdown post would otherwise still run after
        // destruction.
        MainHandler.getHandler().removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @Subscribe
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onEventMainThread(RefreshEvent event) {
        // Matches by substring: with orderType 3, any event message containing the character 3
        // marks the chat as unread.
        if (event == null || Utils.isEmpty(event.message) || !event.message.contains(String.valueOf(orderType))) {
            return;
        }
        // Shows the chat icon with the unread point; openChat resets it.
        chatText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_fiat_trade_news_point), null, null);
        chatText.setCompoundDrawablePadding(BrowserUtils.dpToPx(10.0F));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The interfere menu item goes through the same path as the action buttons.
        if (item.getItemId() == R.id.order_interfere_request) {
            onStatusAction(StatusAction.InterfereRequest);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each case builds a new Thread and hands it to a dialog; the thread calls a
     * MultisigOrderHelper method with this activity as the callback for onSuccess or onError.
     */
    public final void onStatusAction(StatusAction action) {
        if (action == null || order == null) {
            return;
        }
        switch (action) {
            case Paid:
                showPaidDialog(
                        new Thread() {
                            @Override
                            public void run() {
                                MultisigOrderHelper.pushOrder(order,
                                        FiatTradeFastDetailActivity.this);
                            }
                        });
                break;
            case Cancel:
                if (order.isBuyer()) {
                    // Buyers cancel through the dialog that shows the remaining cancel count and
                    // return here; sellers get the generic confirm below.
                    showSimpleDialog(order.getUserCanCancelCount(), new Thread() {
                        @Override
                        public void run() {
                            MultisigOrderHelper.checkOrderShipped(order, FiatTradeFastDetailActivity.this);
                        }
                    });
                    return;
                }
                showConfirm(R.string.order_status_enable_cancel_order,
                        new Thread() {
                            @Override
                            public void run() {
                                MultisigOrderHelper.checkOrderShipped(order,
                                        FiatTradeFastDetailActivity.this);
                            }
                        });
                break;
            case ReceiveMoney:
                showReceiveDialog(
                        new Thread() {
                            @Override
                            public void run() {
                                MultisigOrderHelper.checkOrderReceived(order,
                                        FiatTradeFastDetailActivity.this);
                            }
                        });
                break;
            // InterfereRequest and InterfereAccept share one prompt but call different helper
            // methods.
            case InterfereRequest:
                showConfirm(R.string.order_status_enable_request_platform_interface, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.settleOrder(order, FiatTradeFastDetailActivity.this);
                    }
                });
                break;
            case InterfereAccept:
                showConfirm(R.string.order_status_enable_request_platform_interface, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper
                                .saveOrderDetail(order, FiatTradeFastDetailActivity.this);
                    }
                });
                break;
            // InterfereReturn and InterfereRelease share the same prompt and the same
            // checkOrderPaid call.
            case InterfereReturn:
                showConfirm(R.string.order_status_platform_interfere_return_dialog_prompt, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper
                                .checkOrderPaid(order, FiatTradeFastDetailActivity.this);
                    }
                });
                break;
            case InterfereRelease:
                showConfirm(R.string.order_status_platform_interfere_return_dialog_prompt, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper
                                .checkOrderPaid(order, FiatTradeFastDetailActivity.this);
                    }
                });
                break;
        }
    }
}
