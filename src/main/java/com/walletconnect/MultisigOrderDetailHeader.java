/*
 * Renders the header of a multisig order detail screen and runs the actions a user can take on
 * that order. bindOrder is the entry point: it stores the order, stops pending countdowns, then
 * refreshes the info rows, fee, phone, verified info, bank card, buttons and status text. The
 * order of these steps matters, because later steps read fields (defaultBankCard, statusButtons)
 * that earlier ones set. A button click maps its status to a confirmation dialog; on confirm the
 * activity helper's verify step runs, a spinner replaces the button row, and a background Thread
 * calls a MultisigOrderHelper method with this view as its OrderCallback. onSuccess rebinds the
 * returned order and onError restores the buttons, while a shared Handler drives a per-minute
 * countdown whose remainingMinutes the cancel and extension actions read.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.BankCard;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.Currency;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.MultisigOrderStatusButton;
import com.melrofen.model.User;
import com.melrofen.model.VerifiedInfo;
import com.melrofen.model.event.MultisigOrderEvent;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;
import com.google.gson.Gson;
import com.rey.material.widget.ProgressView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.layout_multisig_order_detail_header)
public class MultisigOrderDetailHeader extends FrameLayout implements MultisigOrderHelper.OrderCallback {

    @ViewById
    public TextView titleText;

    @ViewById
    public AvatarView avatar;

    @ViewById
    public TextView typeText;

    @ViewById
    public TextView amountText;

    @ViewById
    public TextView fiatAmountText;

    @ViewById
    public TextView actualLabelText;

    @ViewById
    public TextView fiatValueText;

    @ViewById
    public TextView phoneText;

    @ViewById
    public TextView orderStateText;

    @ViewById
    public TextView orderCountText;

    @ViewById
    public TextView dateText;

    @ViewById
    public ImageView paymentIcon;

    @ViewById
    public LinearLayout feeLayout;

    @ViewById
    public TextView feeLabelText;

    @ViewById
    public TextView feeValueText;

    @ViewById
    public TextView escrowAmountText;

    @ViewById
    public TextView cancelDesText;

    @ViewById
    public LinearLayout actionLayout;

    @ViewById
    public FrameLayout buttonContainer;

    @ViewById
    public Button actionButton;

    @ViewById
    public TextView statusText;

    @ViewById
    public TextView sellCancelText;

    @ViewById
    public LinearLayout verifiedInfoLayout;

    @ViewById
    public TextView verifiedHintText;

    @ViewById
    public LinearLayout verifyPromptLayout;

    @ViewById
    public TextView toggleText;

    @ViewById
    public ListView verifiedInfoList;

    @ViewById
    public Button primaryButton;

    @ViewById
    public Button secondaryButton;

    @ViewById
    public ProgressView progressView;

    @ViewById
    public LinearLayout bankCardLayout;

    @ViewById
    public TextView bankLabelText;

    @ViewById
    public TextView accountText;

    @ViewById
    public TextView nameText;

    @ViewById
    public LinearLayout bankNameLayout;

    @ViewById
    public TextView bankNameText;

    @Pref
    public AppPreferences_ preferences;

    public MultisigOrder order;
    /**
     * Twice the satoshi count of one BTC. It is only read by onFeeInfoClick, which formats it back
     * into BTC units for the fee explanation dialog.
     */
    public long feeSatoshis = BitcoinUnit.BTC.satoshis * 2L;

    /**
     * Created in onViewsReady only when the context is an Activity. The three dialog helpers and
     * handleActivityResult dereference it, so the view must be hosted by an Activity for those
     * paths to work.
     */
    public ActivityResultHelper activityResultHandler;

    /**
     * Taken from the order in updateVerifiedInfo. setVerifiedInfo sizes the list from it, so it
     * must be assigned before the verified-info row can be clicked.
     */
    public List<VerifiedInfo> verifiedInfos;
    /**
     * True while the collapsed hint is shown and the list is hidden. setVerifiedInfo stores the
     * inverse of its flag here, and updateVerifiedInfo reapplies it on every rebind.
     */
    public boolean verifiedInfoShown = true;
    /**
     * Built lazily on the first expand and then reused. It keeps the verifiedInfos list that
     * existed when it was built.
     */
    public VerifiedInfoAdapter verifiedInfoAdapter;

    /**
     * Whole minutes left before the payment timeout. countdownRunnable writes it;
     * handleStatusAction and updateStatusDisplay read it, so it stays 0 until the countdown has
     * run at least once.
     */
    public long remainingMinutes;
    /**
     * Set by updateOrderInfo from the counterparty (when the current user buys) or from the ad's
     * owner; updateBankCard and onCopyAccountClick read it.
     */
    public User.DefaultBankCard defaultBankCard;
    /**
     * Parsed from defaultBankCard's JSON in updateBankCard. The copy handlers read it, so they
     * assume the bank card row has been filled.
     */
    public BankCard bankCard;

    /**
     * Button descriptors for the current order, replaced in updateButtons. Index 0 drives
     * primaryButton and index 1 drives secondaryButton.
     */
    public List<MultisigOrderStatusButton> statusButtons;

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * view. Both countdown runnables are scheduled on it.
     */
    public Handler handler = new Handler();

    /**
     * Host callback: onConfirm fires after a successful order action, and onDismiss fires when the
     * bank card action is clicked.
     */
    public interface OrderActionListener {
        void onConfirm();

        void onDismiss();
    }

    /**
     * Single-method callback, used here for the close action of the payment method panel.
     */
    public interface ActionListener {
        void onAction();
    }

    public OrderActionListener orderActionListener;
    public ActionListener paymentMethodListener;

    public MultisigOrderDetailHeader(Context context) {
        super(context);
    }

    /**
     * Runs after the annotated views are injected. The auto-refresh toggle starts in the state
     * stored by UserUtil, so the CNY conversion in updatePriceDisplay and updateOrderInfo matches
     * what the toggle shows.
     */
    @AfterViews
    public void onViewsReady() {
        Context context = getContext();

        if (context instanceof Activity) {
            activityResultHandler = new ActivityResultHelper((Activity) context);
        }

        toggleText.setSelected(UserUtil.getInstance().isAutoRefreshEnabled());
    }

    /**
     * Removes any pending posts of both countdown runnables. bindOrder calls this first so that
     * rebinding a new order does not leave an older countdown chain scheduled next to a new one.
     */
    public void stopCountdowns() {
        handler.removeCallbacks(countdownRunnable);
        handler.removeCallbacks(cancelCountdownRunnable);
    }

    /**
     * Shared by the countdown for both the timeout text and the remaining-minutes text. It also
     * resets the colour to white.
     */
    @UiThread
    public void setStatusDes(String statusDes) {
        statusText.setText(statusDes);
        statusText.setTextColor(getResources().getColor(R.color.white));
    }

    @UiThread
    public void setCancelDes(String cancelDes) {
        cancelDesText.setText(cancelDes);
    }

    /**
     * Does not toggle directly; it passes onToggleClick to UserUtil.runWithRates with the host
     * Activity. The context must therefore be an Activity.
     */
    @Click
    public void onRequireLoginClick() {
        UserUtil.getInstance().runWithRates((Activity) getContext(), new Runnable() {
            @Override
            public void run() {
                onToggleClick();
            }
        });
    }

    /**
     * The click is ignored when no listener has been set through setPaymentMethodListener.
     */
    @Click
    public void onCloseClick() {
        if (null != paymentMethodListener) {
            paymentMethodListener.onAction();
        }
    }

    /**
     * Expands the verified-info list. A row click inside the list collapses it again through the
     * adapter's listener.
     */
    @Click
    public void onVerifiedInfoClick() {
        setVerifiedInfo(true);
    }

    /**
     * Flips the toggle, saves the new state as the global auto-refresh flag, then redraws only the
     * two fiat amount rows from the current order.
     */
    @UiThread
    public void onToggleClick() {
        toggleText.setSelected(!toggleText.isSelected());

        UserUtil.getInstance().setAutoRefreshEnabled(toggleText.isSelected());

        updatePriceDisplay();
    }

    /**
     * Shows amounts either converted to CNY or in the order's own payment currency. It repeats the
     * price branch of updateOrderInfo and needs order to be bound.
     */
    public final void updatePriceDisplay() {
        double amount = order.getPriceValue();

        // Conversion applies only when auto-refresh is on and the order currency is not already
        // CNY. A CNY order always takes the else branch, whatever the toggle says.
        if (UserUtil.getInstance().isAutoRefreshEnabled() && order.getPaymentMethod().currency() != Currency.CNY) {
            // The rate stored on the order wins when it is positive; otherwise UserUtil supplies
            // one. For example, a price of 10 with a stored rate of 7.2 is formatted as 72 with
            // the CNY symbol.
            double rate = order.getCurrencyRateCny() > 0.0
                    ? order.getCurrencyRateCny()
                    : UserUtil.getInstance().getCnyRate(order.getPaymentMethod().currency());

            fiatAmountText.setText(Currency.CNY.faSymbol() + " " + BrowserUtils.formatAmount(amount * rate));

            // order.getAmountText receives the same rate, so the actual-paid row and the price row
            // use one conversion.
            String amountText = order.getAmountText(rate);

            if (!Utils.isEmpty(amountText)) {
                fiatValueText.setText(Currency.CNY.faSymbol() + " " + amountText);
            } else {
                // An empty or missing formatted amount shows the currency symbol followed by "--"
                // instead of a number.
                fiatValueText.setText(Currency.CNY.faSymbol() + " --");
            }
        } else {
            fiatAmountText.setText(order.getPaymentMethod().currency().faSymbol() + " " + BrowserUtils.formatAmount(amount));

            String amountText = order.getFormattedAmount();
            if (!Utils.isEmpty(amountText)) {
                fiatValueText.setText(order.getPaymentMethod().currency().faSymbol() + " " + amountText);
            } else {
                fiatValueText.setText(order.getPaymentMethod().currency().faSymbol() + " --");
            }
        }
    }

    /**
     * Shows a confirm dialog with the counterparty's number. Nothing happens when no order is
     * bound or the counterparty has no phone.
     */
    @Click
    public void onPhoneClick() {
        if (null == order) {
            return;
        }

        // The phone is read once and captured as final. The dial action uses this value even if
        // the order is rebound while the dialog is open.
        final String phone = order.getCounterpartyUser().getPhone();

        if (null == phone) {
            return;
        }

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(String.format(getResources().getString(R.string.phone_dial_confirm), phone));

        builder.cancelText(getContext().getResources().getString(R.string.cancel));

        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.showDialog(((BaseDialogActivity) getContext()).getSupportFragmentManager());

        // The listener is attached after showDialog; the dialog runs it only when the user
        // confirms.
        confirmDialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. NEW_TASK lets startActivity work from the view's context.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(callIntent);
            }
        });
    }

    /**
     * Handles statusButtons.get(0). updateButtons hides the whole container when the list is
     * empty, so this click needs at least one button.
     */
    @Click
    public void onPrimaryButtonClick() {
        handleStatusAction(statusButtons.get(0).getStatus());
    }

    /**
     * Handles statusButtons.get(1). The secondary button is visible only when updateButtons found
     * two or more entries.
     */
    @Click
    public void onSecondaryButtonClick() {
        handleStatusAction(statusButtons.get(1).getStatus());
    }

    /**
     * Puts the fee amount into the p2p_order_detail_fee0_desc template and shows it in a dialog
     * with no confirm action.
     */
    @Click
    public void onFeeInfoClick() {
        String message = String.format(getResources().getString(R.string.p2p_order_detail_fee0_desc), UnitUtil.format(feeSatoshis, BitcoinUnit.BTC));

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);

        builder.build().showDialog(((BaseDialogActivity) getContext()).getSupportFragmentManager());
    }

    /**
     * true expands the list and hides the hint; false collapses it again. Each row gets 48 dp (the
     * height of a list_item_verified_info_item line), so 3 entries make the list 144 dp tall. The
     * adapter is built once, and a click on a row outside its value collapses the list.
     */
    private void setVerifiedInfo(boolean verifiedInfoFlag) {
        // The flag is inverted here: expanding (true) sets verifiedInfoShown to false, which hides
        // the hint and shows the list layout.
        this.verifiedInfoShown = !verifiedInfoFlag;

        verifiedHintText.setVisibility(verifiedInfoShown ? View.VISIBLE : View.GONE);
        verifyPromptLayout.setVisibility(verifiedInfoShown ? View.GONE : View.VISIBLE);

        if (verifiedInfoFlag) {
            // This is a dp value; dpToPx converts it to pixels before it becomes the layout
            // height.
            float listViewHeight = verifiedInfos.size() * 48;
            ViewGroup.LayoutParams params = verifiedInfoList.getLayoutParams();

            params.height = BrowserUtils.dpToPx(listViewHeight);
            verifiedInfoList.setLayoutParams(params);

            // Built once and reused on later expands, so an adapter created for an earlier
            // verifiedInfos list stays in place.
            if (verifiedInfoAdapter == null) {
                verifiedInfoAdapter = new VerifiedInfoAdapter(verifiedInfos, order.getCounterpartyUser(), new VerifiedInfoItemView.OnVerifiedInfoClickedListener() {
                    @Override
                    public void onClicked() {
                        setVerifiedInfo(false);
                    }
                });
            }

            verifiedInfoList.setAdapter(verifiedInfoAdapter);
        }
    }

    /**
     * Hands the result to the verification helper and returns whether it consumed it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return activityResultHandler.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reuses orderActionListener.onDismiss as the bank card action; nothing happens when no
     * listener is set.
     */
    @Click
    public void onBankCardActionClick() {
        if (null != orderActionListener) {
            orderActionListener.onDismiss();
        }
    }

    /**
     * The toast names the payment method of defaultBankCard. This relies on updateBankCard having
     * parsed bankCard for that same card.
     */
    @Click
    public void onCopyAccountClick() {
        ClipboardHelper.copy(bankCard.account);
        ToastUtils.showToast((BaseDialogActivity) getContext(), getResources().getString(R.string.order_detail_copied, getResources().getString(defaultBankCard.paymentMethod.nameRes())));
    }

    @Click
    public void onCopyNameClick() {
        ClipboardHelper.copy(bankCard.name);
        ToastUtils.showToast((BaseDialogActivity) getContext(), getResources().getString(R.string.order_detail_copied, getResources().getString(R.string.payment_method_information_name)));
    }

    @Click
    public void onCopyBranchClick() {
        ClipboardHelper.copy(bankCard.bankNameFull);
        ToastUtils.showToast((BaseDialogActivity) getContext(), getResources().getString(R.string.order_detail_copied, getResources().getString(R.string.payment_method_info_branch)));
    }

    /**
     * Maps the clicked button's status to a dialog. Each confirmed path starts a new Thread that
     * calls one MultisigOrderHelper method with this view as its callback. Statuses not listed
     * fall to default and do nothing, and a missing order returns at once.
     */
    public final void handleStatusAction(MultisigOrderStatusButton.Status status) {
        if (order == null) {
            return;
        }

        switch (status) {
            case Canceled:
                // A buyer can always confirm a cancel. The message depends on whether the buyer
                // also owns the ad.
                if (order.isBuyer()) {
                    int message = order.isAdOwner() ? R.string.otc_order_ad_cancel : R.string.otc_order_user_cancel;
                    showDialogWithButtons(message, R.string.otc_order_cancel_dialog_ok, R.string.otc_order_cancel_dialog_cancel, new Thread() {
                        @Override
                        public void run() {
                            MultisigOrderHelper.confirmOrder(order, MultisigOrderDetailHeader.this, null);
                        }
                    });
                } else if (remainingMinutes < 0) {
                    // Reached by a seller once the payment countdown has gone negative, which
                    // means at least a full minute past the timeout because remainingMinutes
                    // truncates toward zero.
                    showSimpleDialog(R.string.order_status_enable_cancel_order, new Thread() {
                        @Override
                        public void run() {
                            MultisigOrderHelper.confirmOrder(order, MultisigOrderDetailHeader.this, null);
                        }
                    });
                } else {
                    // A seller before the timeout only gets an information dialog that shows the
                    // remaining minutes. Its confirm runnable is empty, so confirming starts no
                    // request.
                    String prompt = String.format(getResources().getString(R.string.multisig_order_state_sell_cancel), String.valueOf(remainingMinutes));
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(prompt);
                    ConfirmDialog dialog = builder.build();

                    dialog.setOnConfirmListener(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                    dialog.showDialog(((BaseDialogActivity) getContext()).getSupportFragmentManager());
                }
                break;
            // Marking an order paid goes through the simple dialog and then
            // MultisigOrderHelper.pushOrder.
            case Paid:
                showSimpleDialog(R.string.otc_order_click_paid, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.pushOrder(order, MultisigOrderDetailHeader.this);
                    }
                });

                break;
            case MoneyReceived:
                // The release prompt shows price × volume, times the order's stored CNY rate when
                // auto-refresh is on, rounded down to 2 decimals. For example, price 6.5, rate 1.2
                // and volume "2" give 15.60 CNY. Here the stored rate is used as it is, with no
                // UserUtil fallback.
                String prompt = UserUtil.getInstance().isAutoRefreshEnabled()
                        ? getContext().getString(R.string.multisig_order_detail_comment_release_text_dialog_prompt,
                        BigDecimal.valueOf(order.getPriceValue())
                                .multiply(BigDecimal.valueOf(order.getCurrencyRateCny()))
                                .multiply(new BigDecimal(order.getCoin().getBalanceFormat(order.getVol())))
                                .setScale(2, BigDecimal.ROUND_DOWN).toString(), Currency.CNY.currencyCode(), order.getCoin().getSimpleCoincode())
                        : getContext().getString(R.string.multisig_order_detail_comment_release_text_dialog_prompt,
                        BigDecimal.valueOf(order.getPriceValue())
                                .multiply(new BigDecimal(order.getCoin().getBalanceFormat(order.getVol())))
                                .setScale(2, BigDecimal.ROUND_DOWN).toString(), order.getPaymentMethod().currency().currencyCode(), order.getCoin().getSimpleCoincode());

                showConfirmDialog(prompt, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.refreshOrder(order, MultisigOrderDetailHeader.this);
                    }
                });
                break;
            // InterfereCompleted and InterfereRerurned share the same prompt and both call
            // saveOrder.
            case InterfereCompleted:
                showSimpleDialog(R.string.order_status_platform_interfere_return_dialog_prompt, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.saveOrder(order, MultisigOrderDetailHeader.this);
                    }
                });
                break;
            case InterfereAccepted:
                showSimpleDialog(R.string.order_status_enable_request_platform_interface, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.saveOrderDetail(order, MultisigOrderDetailHeader.this);
                    }
                });
                break;
            case InterfereRerurned:
                showSimpleDialog(R.string.order_status_platform_interfere_return_dialog_prompt, new Thread() {
                    @Override
                    public void run() {
                        MultisigOrderHelper.saveOrder(order, MultisigOrderDetailHeader.this);
                    }
                });
                break;
            // A new payment time is offered only after the countdown has run out; before that, a
            // toast explains the delay.
            case ExtensionTime:
                if (remainingMinutes < 0) {
                    showExtensionDialog();
                } else {
                    ToastUtils.showToast((BaseDialogActivity) getContext(), getResources().getString(R.string.otc_order_delay_time));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Offers extra hours for the payment window, capped so that (payTimeout − 90) / 60 plus the
     * chosen hours stays at most 22. It is reached from the ExtensionTime case.
     */
    public final void showExtensionDialog() {
        // Integer division: a timeout of 210 gives (210 − 90) / 60 = 2, so up to 20 more hours can
        // be chosen. A timeout of 1410 gives 22, which falls to the "already full" toast.
        if ((order.getPayTimeoutInMinutes() - 90) / 60 < 22) {
            ExtendTimeDialogBuilder.DialogBuilder builder = ExtendTimeDialogBuilder.builder();
            builder.maxHours(22 - (order.getPayTimeoutInMinutes() - 90) / 60);
            ExtensionTimeDialogFragment dialog = builder.build();
            dialog.show(((BaseDialogActivity) getContext()).getSupportFragmentManager());
            // The picked index is passed as it is to saveOrderWithIndex after a second
            // confirmation dialog.
            dialog.setListener(new ExtensionTimeDialogFragment.OnValueSelectedListener() {
                @Override
                public void onValueSelected(final int index) {
                    showSimpleDialog(R.string.order_status_enable_extension_order_payment_time, new Thread() {
                        @Override
                        public void run() {
                            MultisigOrderHelper.saveOrderWithIndex(order, index, MultisigOrderDetailHeader.this);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showToast((Activity) getContext(), getResources().getString(R.string.order_status_enable_extension_time_full));
        }
    }

    /**
     * Like showSimpleDialog, but with custom confirm and cancel labels. The Thread passed in is
     * started at most once, and a Java Thread cannot be started twice, so every call needs a fresh
     * Thread.
     */
    public final void showDialogWithButtons(int message, int confirmButton, int leftButton, final Thread action) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(message);
        builder.confirmText(getContext().getString(confirmButton));
        builder.cancelText(getContext().getString(leftButton));

        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                // The request runs only if the activity helper's verify step calls back. Until
                // onSuccess or onError runs, the spinner replaces the action row so the buttons
                // cannot be pressed again.
                activityResultHandler.verify(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);

                        action.start();
                    }
                });
            }
        });

        dialog.showDialog(((BaseDialogActivity) getContext()).getSupportFragmentManager());
    }

    /**
     * Confirm dialog with a string-resource message and a generic cancel label; the confirm path
     * is the same as in showDialogWithButtons.
     */
    public final void showSimpleDialog(int message, final Thread action) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(message);
        builder.cancelText(getContext().getString(R.string.cancel));

        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                activityResultHandler.verify(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);

                        action.start();
                    }
                });
            }
        });

        dialog.showDialog(((BaseDialogActivity) getContext()).getSupportFragmentManager());
    }

    /**
     * Same flow as showSimpleDialog, but it takes a ready-made message string, as the computed
     * release prompt needs.
     */
    public final void showConfirmDialog(String prompt, final Thread action) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(prompt);
        builder.cancelText(getContext().getString(R.string.cancel));

        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                activityResultHandler.verify(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);

                        action.start();
                    }
                });
            }
        });

        dialog.showDialog(((BaseDialogActivity) getContext()).getSupportFragmentManager());
    }

    /**
     * Hiding returns early, so the fee texts keep whatever they last showed.
     */
    public final void updateFee(MultisigOrder order, boolean visible) {
        feeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            return;
        }

        // The ad owner sees the real escrow fee; the other party sees a fixed "0.00". The label
        // changes to match.
        feeLabelText.setText(order.isAdOwner() ? getResources().getString(R.string.otc_trade_escrow_fee) : getResources().getString(R.string.otc_trade_not_advert_user_escrow_fee));
        feeValueText.setText(order.getCoin().getIconfont() + " " + (order.isAdOwner() ? order.getCoin().getBalanceFormat(order.getEscrowFee()) : "0.00"));

        // Despite its name, escrowAmountText shows the order's miner fee.
        escrowAmountText.setText(order.getCoin().getIconfont() + " " + order.getCoin().getBalanceFormat(order.getMinerFee()));
    }

    /**
     * REUSE runs the body directly when already on the UI thread and posts it there otherwise.
     * This lets onSuccess call it from inside its own UI-thread body.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void bindOrder(MultisigOrder order) {
        // Must be assigned before updateOrderInfo, which reads this.order rather than its
        // parameter to find the default bank card.
        this.order = order;

        stopCountdowns();

        // Sets defaultBankCard, which updateStatusVisibility then passes on to updateBankCard.
        updateOrderInfo(order);

        updateSellCancel(order);

        updateStatusVisibility(order);

        // Must run before updateStatusText, because countdownRunnable indexes statusButtons.
        updateButtons(order);

        updateStatusText(order);
    }

    /**
     * The seller-cancel notice is shown only while the order is Ongoing and the current user is
     * the seller.
     */
    public final void updateSellCancel(MultisigOrder order) {
        boolean visible = order.getEffectiveStatus() == MultisigOrder.Status.Ongoing &&
                order.isCurrentUserSeller();

        sellCancelText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the status text's drawables and colour, then lets the countdown fill the text for
     * ongoing orders; the status text is hidden for all other orders.
     */
    public final void updateStatusText(MultisigOrder order) {
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        statusText.setTextColor(getResources().getColor(R.color.white));

        // Runs the first tick synchronously; the runnable then reschedules itself through handler.
        if (order.isOngoing()) {
            countdownRunnable.run();
        } else {
            updateStatusDisplay();
        }
        statusText.setVisibility(order.isOngoing() ? View.VISIBLE : View.GONE);
    }

    /**
     * A 400 response is parsed into an ApiError, and only codes 10421 and 10309 show anything. Any
     * other response, or a missing one, produces a toast with the parsed message.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(RetrofitError error) {
        if (null != error && null != error.getResponse() && error.getResponse().code() == 400) {
            ApiError apiError = error.getBodyAs(ApiError.class);

            // Any other 400 code matches neither branch, so no message is shown.
            if (apiError.getCode() == 10421) {
                ApiErrorDialogUtil.show(apiError.getMessage(), (BaseDialogActivity) getContext());
            } else if (apiError.getCode() == 10309) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.messageRes(R.string.dialog_verification_kyc_level_12_alert);
                builder.cancelText(getResources().getString(R.string.cancel));

                ConfirmDialog confirmDialog = builder.build();
                confirmDialog.setOnConfirmListener(new Runnable() {
                    @Override
                    public void run() {
                        KycLimitActivity_.intentBuilder(getContext()).start();
                    }
                });

                // Cannot be dismissed without a choice; confirming opens the KYC limit screen.
                confirmDialog.setDismissible(false);
                confirmDialog.showDialog(((BaseDialogActivity) getContext()).getSupportFragmentManager());
            }
        } else {
            ToastUtils.showToast((BaseDialogActivity) getContext(), ApiErrorParser.getErrorMessage(error));
        }
    }

    /**
     * Restores the action row and hides the spinner before the error is shown. A null error only
     * restores the layout.
     */
    @Override
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onError(RetrofitError error) {
        actionLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);

        if (null != error) {
            showError(error);
        }
    }

    /**
     * Keeps the returned order, rebinds every row from it, then tells the host and posts a
     * MultisigOrderEvent with the order's effective status so other screens can refresh.
     */
    @Override
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSuccess(MultisigOrder order) {
        this.order = order;

        progressView.setVisibility(View.GONE);

        // bindOrder calls updateButtons, which shows actionLayout again when the new order still
        // has buttons.
        bindOrder(this.order);

        if (null != orderActionListener) {
            orderActionListener.onConfirm();
        }

        EventBus.getDefault().post(MultisigOrderEvent.create(this.order, this.order.getEffectiveStatus()));
    }

    /**
     * The row appears only when authorized and the order has at least one verified-info entry. An
     * expand or collapse state kept from earlier is reapplied.
     */
    public final void updateVerifiedInfo(MultisigOrder order, boolean isVerifiedInfoAuthorized) {
        verifiedInfos = order.getVerifiedInfos();

        boolean visible = isVerifiedInfoAuthorized && verifiedInfos.size() > 0;

        verifiedInfoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            verifiedHintText.setVisibility(verifiedInfoShown ? View.VISIBLE : View.GONE);
            verifyPromptLayout.setVisibility(verifiedInfoShown ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only the Canceled status differs: it hides the fee row and the phone. Every other status
     * shows the fee and shows the phone when the counterparty has one.
     */
    public final void updateStatusVisibility(MultisigOrder order) {

        MultisigOrder.Status status = order.getEffectiveStatus();

        switch (status) {
            // Inside this case the status is Canceled, so the Ongoing test below is false and the
            // phone is hidden.
            case Canceled:
                updateFee(order, false);
                if (status == MultisigOrder.Status.Ongoing && order.isAdOwner()) {
                    updatePhoneVisibility(true);
                } else {
                    updatePhoneVisibility(false);
                }

                break;
            default:
                updateFee(order, true);
                updatePhoneVisibility(true);
                break;
        }

        // Both calls pass true, so visibility then depends only on the order's verified-info list
        // and on defaultBankCard being present.
        updateVerifiedInfo(order, true);

        updateBankCard(true);
    }

    /**
     * A request to show the phone is downgraded to hidden when the counterparty has no phone
     * number.
     */
    public final void updatePhoneVisibility(boolean visible) {
        if (visible) {
            visible = order.getCounterpartyUser().getPhone() != null;
        }

        phoneText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows up to two action buttons from the order's descriptors. The primary button is always
     * re-enabled here; the secondary is enabled here only for a Canceled action.
     */
    public final void updateButtons(MultisigOrder order) {

        statusButtons = order.getStatusButtons();

        // With no buttons the container is hidden and countdownRunnable stops on its first tick.
        if (statusButtons.size() == 0) {
            buttonContainer.setVisibility(View.GONE);
            return;
        }

        buttonContainer.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.VISIBLE);
        MultisigOrderStatusButton firstButton = statusButtons.get(0);
        primaryButton.setText(firstButton.getTitle());
        primaryButton.setEnabled(true);

        boolean secondButtonFlag = statusButtons.size() > 1;

        secondaryButton.setVisibility(secondButtonFlag ? View.VISIBLE : View.GONE);

        if (secondButtonFlag) {
            secondaryButton.setText(statusButtons.get(1).getTitle());
            // For other statuses the secondary keeps its earlier enabled state, which
            // cancelCountdownRunnable may also set.
            if (statusButtons.get(1).getStatus() == MultisigOrderStatusButton.Status.Canceled) {
                secondaryButton.setEnabled(true);
            }
        }
    }

    /**
     * Per-minute tick that converts the milliseconds to timeout into whole minutes, gates the
     * buyer's primary button and updates the status and state texts.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // No buttons means no tick is posted again.
            if (statusButtons.size() == 0) {
                handler.removeCallbacks(countdownRunnable);
                return;
            }

            // Truncating division: 125000 ms gives 2, and −30000 ms gives 0, so the value only
            // goes negative after a full minute past the timeout.
            remainingMinutes = order.getTimeoutRemaining(false) / 1000 / 60;

            // A buyer's Ongoing primary button is disabled once the minutes reach 0.
            if (statusButtons.get(0).getStatus() == MultisigOrderStatusButton.Status.Ongoing && order.isBuyer()) {
                primaryButton.setEnabled(remainingMinutes > 0);
            }

            if (remainingMinutes < 0L) {
                String statusDes = MelrofenApplication_.getInstance().getString(R.string.order_status_timeout);
                setStatusDes(statusDes);
                handler.removeCallbacks(countdownRunnable);
            } else {
                String statusDes = getResources().getString(R.string.order_detail_time) + ":" + remainingMinutes + getResources().getString(R.string.order_detail_minute);
                setStatusDes(statusDes);
            }

            // Posted again 60 s later; updateStatusDisplay then reads the just-updated
            // remainingMinutes.
            handler.postDelayed(this, 60000);
            updateStatusDisplay();
        }
    };

    /**
     * One-second tick that keeps the secondary button disabled and shows a cancel countdown until
     * the allowed cancel time has passed.
     */
    public Runnable cancelCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Seconds since the order was created, corrected by the stored time offset
            long nowTime = (new Date().getTime() + preferences.serverTimeOffset().getOr(0L) - order.getCreateAt().getTime()) / 1000;
            // getCanCancelTime is compared in seconds: with 900 and 600 s elapsed, 300 s remain,
            // formatted from 300000 ms.
            long remainingTime = order.getCanCancelTime() - nowTime;

            // While time remains, the secondary button stays disabled and the message is
            // refreshed; at zero or below it is re-enabled and the hint hidden.
            if (remainingTime > 0) {
                String message = MelrofenApplication_.getInstance().getApplicationContext().getString(R.string.p2p_order_cancel_alert, TimeFormatter.formatDuration(remainingTime * 1000));

                cancelDesText.setVisibility(View.VISIBLE);
                secondaryButton.setEnabled(false);
                setCancelDes(message);
            } else {
                cancelDesText.setVisibility(View.GONE);
                secondaryButton.setEnabled(true);
                handler.removeCallbacks(cancelCountdownRunnable);
            }

            // Posted again after each tick, so it keeps running until stopCountdowns removes it.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Fills the static rows: title, avatar, buy or sell type, volume, actual-paid label, payment
     * icon, reference number, creation time and the two fiat amounts.
     */
    public final void updateOrderInfo(MultisigOrder order) {

        // The buyer looks at the counterparty's card and the seller at the ad owner's card. A null
        // card later hides the bank card row.
        defaultBankCard = (this.order.isBuyer() ? this.order.getCounterpartyUser() : this.order.getAd().getUser()).getDefaultBankCard();

        // The toggle is only ever made visible here, for non-CNY orders.
        if (order.getPaymentMethod().currency() != Currency.CNY) {
            toggleText.setVisibility(View.VISIBLE);
        }

        titleText.setText(order.getEffectiveStatus().displayTitle(order.isBuyer(), null));

        avatar.setUser(order.getCounterpartyUser());
        typeText.setText(order.isCurrentUserSeller() ? R.string.ads_sell : R.string.ads_buy);

        double amount = order.getPriceValue();
        amountText.setText(order.getCoin().getIconfont() + " " + order.getCoin().getBalanceFormat(order.getVol()));

        actualLabelText.setText(order.isCurrentUserSeller() ? R.string.instant_order_actually_received
                : R.string.instant_order_actually_paid);

        paymentIcon.setImageResource(order.getPaymentMethod().getPaymentWayIconRes());

        orderCountText.setText(String.valueOf(order.getReferenceNo()));
        dateText.setText(order.getCreateAt() == null ? "" : DateFormat.getDateTimeInstance().format(order.getCreateAt()));

        // Same currency choice as updatePriceDisplay: CNY conversion only when auto-refresh is on
        // and the order is not priced in CNY.
        if (UserUtil.getInstance().isAutoRefreshEnabled() && order.getPaymentMethod().currency() != Currency.CNY) {

            double rate = order.getCurrencyRateCny() > 0.0
                    ? order.getCurrencyRateCny()
                    : UserUtil.getInstance().getCnyRate(order.getPaymentMethod().currency());

            fiatAmountText.setText(Currency.CNY.faSymbol() + " " + BrowserUtils.formatAmount(amount * rate));

            String amountText = order.getAmountText(rate);

            if (!Utils.isEmpty(amountText)) {
                fiatValueText.setText(Currency.CNY.faSymbol() + " " + amountText);
            } else {
                fiatValueText.setText(Currency.CNY.faSymbol() + " --");
            }
        } else {
            fiatAmountText.setText(order.getPaymentMethod().currency().faSymbol() + " " + BrowserUtils.formatAmount(amount));

            String amountText = order.getFormattedAmount();
            if (!Utils.isEmpty(amountText)) {
                fiatValueText.setText(order.getPaymentMethod().currency().faSymbol() + " " + amountText);
            } else {
                fiatValueText.setText(order.getPaymentMethod().currency().faSymbol() + " --");
            }
        }
    }

    /**
     * Shows the card from defaultBankCard; a missing card or a false argument hides the whole row.
     */
    public void updateBankCard(boolean visible) {

        if (defaultBankCard == null || !visible) {
            bankCardLayout.setVisibility(View.GONE);
            return;
        }

        bankCardLayout.setVisibility(View.VISIBLE);

        // The card fields come from the JSON stored on defaultBankCard, parsed with Gson into
        // BankCard.
        bankCard = new Gson().fromJson(defaultBankCard.getCardJson(), BankCard.class);

        bankLabelText.setText(getResources().getString(defaultBankCard.paymentMethod.nameRes()) + ":");
        // The account is passed to AddressFormatter with 4 and its full length, so it must be
        // non-null.
        accountText.setText(AddressFormatter.format(bankCard.account, 4, bankCard.account.length()));
        nameText.setText(bankCard.name);

        // The branch name row is kept only when the name is non-empty and the payment method's
        // display name equals the euro bank transfer label; otherwise it is hidden.
        if (bankCard.bankNameFull != null && !bankCard.bankNameFull.isEmpty() &&
                getResources().getString(defaultBankCard.paymentMethod.nameRes()).equals(getResources().getString(R.string.payment_banktransfer_euro))) {
            bankNameText.setText(bankCard.bankNameFull);
        } else {
            bankNameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the one-line order state: ongoing hints for seller or buyer, a finished note for a
     * buyer, or hidden otherwise.
     */
    public final void updateStatusDisplay() {
        if (order.getEffectiveStatus() == MultisigOrder.Status.Ongoing) {
            orderStateText.setVisibility(View.VISIBLE);
            if (order.isCurrentUserSeller()) {
                orderStateText.setText(R.string.multisig_order_state_ongoing_sell_cancel);
            } else {
                // Recomputed locally to detect timeout, but the text below shows the
                // remainingMinutes field from the countdown.
                long remainTime = order.getTimeoutRemaining(false) / 1000 / 60;
                if (remainTime < 0) {
                    orderStateText.setText(getResources().getString(R.string.otc_order_timeout));
                } else {
                    String state = String.format(getResources().getString(R.string.multisig_order_state_ongoing_buy_cancel), String.valueOf(remainingMinutes));
                    orderStateText.setText(state);
                }
            }
        } else if ((order.isBuyer() && (order.getEffectiveStatus() == MultisigOrder.Status.MoneyReceived || order.getInterfereWinUserId() == User.getCurrentUser().getUserId()))) {
            // Reached by a buyer when money is received or when the interference winner's ID
            // equals the current user's ID.
            orderStateText.setVisibility(View.VISIBLE);
            orderStateText.setText(getResources().getString(R.string.multisig_order_state_finish, order.getCoin().getSimpleCoincode()));
        } else {
            orderStateText.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the callback fired by onCloseClick; pass null to ignore the click.
     */
    public void setPaymentMethodListener(ActionListener listener) {
        paymentMethodListener = listener;
    }
}
