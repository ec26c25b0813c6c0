/*
 * Shows one escrow order, fetched by the id passed in the launching intent, and runs the actions a
 * party can take on it. initViews builds the helpers and schedules a delayed first load.
 * loadOrder, or a GuaranteeOrderApi callback into onOrderLoaded, stores the result in the shared
 * order field, and refreshOrderView then re-renders every view from it, including which action
 * buttons appear and their labels. A button tap is turned back into a status by its label, which
 * opens one or two confirmation dialogs, then verifyHelper, then a GuaranteeOrderApi call on a new
 * thread whose callback reloads the view. Intervention requests and acceptances first pass a KYC
 * level check on a background thread.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.GuaranteeService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.KycLevel;
import com.melrofen.model.KycLimits;
import com.melrofen.model.User;
import com.melrofen.model.UserKycLimits;
import com.melrofen.model.event.GuaranteeOrderRefreshEvent;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.guarantee.GuaranteeOrder;
import com.melrofen.util.GuaranteeBtnStatusUtil;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_guarantee_order)
public class GuaranteeOrderActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        GuaranteeOrderApi.ApiCallback,
        CoinFlowDetailActivity.RefreshCallback
{

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public ImageView coinIconView;
    @ViewById
    public TextView tips3Text;
    /**
     * Shows the status title, and also serves as the view that posts the 500 ms delayed result
     * dialogs.
     */
    @ViewById
    public TextView noticeView;
    @ViewById
    public TextView relatedText;
    /**
     * Hidden when the status has no status resource; otherwise its text may depend on who
     * requested intervention.
     */
    @ViewById
    public TextView statusText;
    @ViewById
    public TextView coinNameText;
    @ViewById
    public TextView amountText;
    @ViewById
    public TextView quantityText;
    @ViewById
    public TextView countText;
    @ViewById
    public TextView dateText;
    @ViewById
    public TextView orderIdText;
    /**
     * Shown only for an order that is neither finished nor Created and whose status is Confirmed
     * or PlatformInterfereRequest.
     */
    @ViewById
    public TextView interfereHintText;
    /**
     * Anchor view passed to GuaranteeTipsDialog.show in showTips.
     */
    @ViewById
    public TextView confirmInfoView;

    /**
     * Label and style come from the first entry of GuaranteeBtnStatusUtil's list, and the label
     * later decides the action in handeStatusButton.
     */
    @ViewById
    public Button primaryButton;

    /**
     * Filled from the second list entry and visible only when the list has exactly two entries.
     */
    @ViewById
    public Button secondaryButton;

    @ViewById
    public TextView confirmedTipsText;

    @ViewById
    public TextView tips6Text;

    @ViewById
    public TextView hintText;

    /**
     * Visible only when the order's escrow fee is positive.
     */
    @ViewById
    public LinearLayout feeLayout;

    @ViewById
    public TextView feeText;


    /**
     * Id of the order to show, injected from the launching intent's extras and sent to
     * getEscrowOrderDetail on every refresh.
     */
    @Extra
    public long orderId;

    /**
     * Wraps each state-changing action via runWithVerification and gets first claim on activity
     * results; created in initHelpers.
     */
    public ActivityResultHelper verifyHelper;

    /**
     * Returned by getAuthHelper and offered activity results only after verifyHelper declines
     * them.
     */
    public PhoneVerifyHelper authHelper;
    /**
     * Last order received, written by loadOrder on a background thread and by onOrderLoaded, and
     * read by refreshOrderView and by every dialog action when it runs.
     */
    public GuaranteeOrder order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is offered to verifyHelper, then to authHelper; the first to return true
        // consumes it, and only unclaimed results reach super. Both helpers exist only once
        // initViews has run.
        if (verifyHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (authHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public PhoneVerifyHelper getAuthHelper() {
        return authHelper;
    }

    @Override
    public void onRefreshError(RetrofitError error) {
        // A failed action call only closes the wait dialog, so the order and views keep their
        // previous values.
        dismissProgressDialog();
    }

    @Override
    public void onOrderLoaded(GuaranteeOrder order) {
        dismissProgressDialog();

        // A null order still closes the wait dialog but changes nothing else.
        if (order != null) {
            // Other screens are told to refresh through EventBus before this screen stores the
            // order and re-renders on the UI thread.
            EventBus.getDefault().post(new RefreshEvent("refresh"));
            EventBus.getDefault().post(new GuaranteeOrderRefreshEvent("GuaranteeOrderRefreshEvent"));
            this.order = order;
            refreshOrderView();
        }
    }

    /**
     * Returns the first entry whose kycLevel is the same instance (==) as level, or null when none
     * matches; limits must not be null. checkKycAndInterfere uses it to find the row for the
     * user's current level.
     */
    public KycLimits findLimits(List<KycLimits> limits, KycLevel level) {
        for (KycLimits l : limits) {
            if (l.kycLevel == level) {
                return l;
            }
        }

        return null;
    }


    /**
     * Runs on the UI thread, so the catch block in loadOrder can stop the spinner from its
     * background thread.
     */
    @UiThread
    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and the delayed first load in initRefresh arrive here.
        loadOrder();
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0f);
        }

        setTipsText();
        // Helpers are built after views are bound; onActivityResult and every verified action need
        // them to exist.
        initHelpers();
        initRefresh();
    }

    @Background
    public void loadOrder() {
        try {
            // Runs off the UI thread; the blocking call replaces order with the server copy for
            // orderId before refreshOrderView posts the re-render.
            order = ApiClient2.getService(GuaranteeService.class).getEscrowOrderDetail(orderId);

            refreshOrderView();
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideRefreshing();
        }
    }

    @Background
    public void checkKycAndInterfere() {
        KycApi kycApi = ApiClient2.getService(KycApi.class);
        try {
            int uid = (int) User.getCurrent().getId();
            // Two blocking calls: the user's current limits give the current KYC level, and
            // findLimits picks that level's row from the full table. A null row leads to the KYC
            // dialog, as does any level outside the three accepted below.
            UserKycLimits userKycLimits = kycApi.getUserKycLimits(uid);
            List<KycLimits> limits = kycApi.getKycLimits(uid);
            KycLimits kycLimits = findLimits(limits, userKycLimits.getCurrentLimits().getKycLevel());
            // The wait dialog the caller opened is closed before branching, so it is also gone
            // when the KYC prompt appears.
            dismissProgressDialog();
            // Platform intervention is only allowed for these KYC levels
            if (kycLimits != null && (kycLimits.kycLevel.stringName().equals(KycLevel.Level12.stringName()) ||
                    kycLimits.kycLevel.stringName().equals(KycLevel.Level14.stringName()) ||
                    kycLimits.kycLevel.stringName().equals(KycLevel.Level15.stringName()))) {
                // With a passing level, an order already waiting on an intervention request is
                // accepted by this user, and any other status starts a new request; e.g. status
                // PlatformInterfereRequest at Level14 calls acceptInterfere.
                if (order.getOrderStatus() == GuaranteeOrder.Status.PlatformInterfereRequest) {
                    acceptInterfere();
                } else {
                    requestInterfere();
                }
            } else {
                showKycDialog();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();

            dismissProgressDialog();
            // ApiErrorHandler receives a retry action that reopens the wait dialog and repeats the
            // whole check, including both calls.
            ApiErrorHandler.handle(e, this, new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    checkKycAndInterfere();
                }
            });
        }
    }

    /**
     * One-message dialog made non-cancelable, so back or an outside touch does not close it; used
     * for the confirmed-info reminder.
     */
    public void showSimpleDialog(String message) {
        ConfirmDialogBuilder.DialogBuilder dlgBuilder = ConfirmDialogBuilder.builder();
        dlgBuilder.setMessage(message);
        ConfirmDialog dlg = dlgBuilder.build();
        dlg.setCancelable(false);
        dlg.show(getSupportFragmentManager());
    }

    /**
     * Bound to the view with id copyOrderId, and does nothing until an order has been loaded.
     */
    @Click
    public void copyOrderId() {
        if (order != null) {
            ClipboardHelper.copy(String.valueOf(order.getOrderId()));
            ToastUtils.showToast(this, R.string.address_copy_success);
        }
    }

    @Click
    public void onRemindClick() {
        showSimpleDialog(getString(R.string.guarantee_confirmed_info_remind));
    }

    /**
     * Shown when the KYC check fails; OK opens the KYC limit screen and Cancel only closes the
     * dialog.
     */
    public void showKycDialog() {
        ConfirmDialogBuilder.DialogBuilder dlgBuilder = ConfirmDialogBuilder.builder();
        dlgBuilder.setMessage(getString(R.string.guarantee_order_interfere_key_limit));
        dlgBuilder.setOkText(getString(R.string.kyc_go_verification));
        dlgBuilder.setCancelText(getString(R.string.cancel));
        ConfirmDialog dlg = dlgBuilder.build();
        dlg.setOnOkClick(new Runnable() {
            @Override
            public void run() {
                KycLimitActivity_.intentBuilder(GuaranteeOrderActivity.this).start();
            }
        });

        dlg.setOnCancelClick(new Runnable() {
            @Override
            public void run() {
            }
        });

        dlg.show(getSupportFragmentManager());
    }

    /**
     * The action is wrapped in verifyHelper.runWithVerification. The API call then runs on a new
     * thread, off the UI thread, and reports through onOrderLoaded or onRefreshError, both of
     * which close the wait dialog opened here.
     */
    public void requestInterfere() {
        verifyHelper.runWithVerification(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GuaranteeOrderApi.requestInterfere(order, GuaranteeOrderActivity.this);
                    }
                }).start();
            }
        });
    }

    /**
     * Each call replaces both helpers; initViews calls it once.
     */
    public void initHelpers() {
        verifyHelper = new ActivityResultHelper(this);
        authHelper = new PhoneVerifyHelper(this);
    }

    /**
     * Does nothing when both the wechat and tg values are blank. Otherwise the contact named in
     * the tips text follows the locale: a non-English locale uses wechat when present, and an
     * English locale uses tg when present. If the locale's choice is blank, defaultContact keeps
     * its initial value, yet both values still go to the dialog.
     */
    public void showTips() {
        String wechat = order.getWechatCustomerService();
        String tg = order.getTelegramGroup();
        if (!Utils.isBlank(wechat) || !Utils.isBlank(tg)) {
            boolean isEn = WalletTextUtils.isEnglishLocale();
            String defaultContact = "";
            if (!isEn && !Utils.isBlank(wechat)) {
                defaultContact = wechat;
            } else if (isEn && !Utils.isBlank(tg)) {
                defaultContact = tg;
            }
            String text = getString(R.string.guarantee_order_confirmed_tips5, defaultContact);
            GuaranteeTipsDialog.show(this, confirmInfoView, text, wechat, tg);
        }
    }

    /**
     * Posted on noticeView 500 ms later rather than shown at once; message is final so the delayed
     * runnable can read it.
     */
    public void showOkDialog(final String message) {
        noticeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConfirmDialogBuilder.DialogBuilder dlgBuilder = ConfirmDialogBuilder.builder();
                dlgBuilder.setMessage(message);
                ConfirmDialog dlg = dlgBuilder.build();
                dlg.show(getSupportFragmentManager());
            }
        }, 500L);
    }

    /**
     * Uses the same 500 ms delay as showOkDialog. OK opens the coin assets screen for the order's
     * coin, reading order at tap time rather than when the dialog was posted.
     */
    public void showAssetsDialog(final String message) {
        noticeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConfirmDialogBuilder.DialogBuilder dlgBuilder = ConfirmDialogBuilder.builder();
                dlgBuilder.setMessage(message);
                dlgBuilder.setCancelText(getString(R.string.cancel));
                dlgBuilder.setOkText(getString(R.string.go_see));
                ConfirmDialog dlg = dlgBuilder.build();

                dlg.setOnOkClick(new Runnable() {
                    @Override
                    public void run() {
                        CoinAssetsActivity_.intentBuilder(GuaranteeOrderActivity.this).coinCode(order.getCoinCode()).start();
                    }
                });

                dlg.setOnCancelClick(new Runnable() {
                    @Override
                    public void run() {

                    }
                });


                dlg.show(getSupportFragmentManager());
            }
        }, 500L);
    }

    /**
     * Both tips strings are parsed as HTML before display.
     */
    public void setTipsText() {
        tips3Text.setText(Html.fromHtml(getString(R.string.guarantee_order_confirmed_tips3)));
        tips6Text.setText(Html.fromHtml(getString(R.string.guarantee_order_confirmed_tips6)));
    }

    /**
     * Reached from the accept-intervention button. OK runs the same KYC check as
     * showInterfereDialog, which accepts only if the order is still in PlatformInterfereRequest
     * and otherwise sends a new request.
     */
    public void showEnableInterfereDialog() {
        ConfirmDialogBuilder.DialogBuilder dlgBuilder = ConfirmDialogBuilder.builder();
        dlgBuilder.setMessage(getString(R.string.order_status_enable_request_platform_interface));
        dlgBuilder.setCancelText(getString(R.string.cancel));
        dlgBuilder.setOkText(getString(R.string.ok));
        ConfirmDialog dlg = dlgBuilder.build();
        dlg.setOnOkClick(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                checkKycAndInterfere();
            }
        });
        dlg.setOnCancelClick(new Runnable() {
            @Override
            public void run() {
            }
        });

        dlg.show(getSupportFragmentManager());
    }

    /**
     * Same verify-then-new-thread pattern as requestInterfere, but calls acceptInterfere.
     */
    public void acceptInterfere() {
        verifyHelper.runWithVerification(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GuaranteeOrderApi.acceptInterfere(order, GuaranteeOrderActivity.this);
                    }
                }).start();
            }
        });
    }

    /**
     * First step for ending an intervention: PlatformInterfereReturn goes on to the cancel-worded
     * second prompt, and any other status to the complete-worded one. Both second prompts call
     * finishInterfere with the same order, so only the wording differs.
     */
    public void showReturnDialog(GuaranteeOrder.Status status) {
        ConfirmDialogBuilder.DialogBuilder dlgBuilder = ConfirmDialogBuilder.builder();
        dlgBuilder.setMessage(getString(R.string.order_status_platform_interfere_return_dialog_prompt));
        dlgBuilder.setCancelText(getString(R.string.cancel));
        dlgBuilder.setOkText(getString(R.string.ok));
        ConfirmDialog dlg = dlgBuilder.build();
        dlg.setOnOkClick(new Runnable() {
            @Override
            public void run() {
                if (status == GuaranteeOrder.Status.PlatformInterfereReturn) {
                    showCancelConfirmAgainDialog();
                } else {
                    showCompleteConfirmAgainDialog();
                }
            }
        });

        dlg.setOnCancelClick(new Runnable() {
            @Override
            public void run() {

            }
        });

        dlg.show(getSupportFragmentManager());
    }

    /**
     * Second confirmation for an intervention release; after verification, finishInterfere runs on
     * a new thread.
     */
    public void showCompleteConfirmAgainDialog() {
        TwoButtonDialog_.Builder dlgBuilder = TwoButtonDialog_.builder();
        dlgBuilder.setMessage(getString(R.string.guarantee_order_complete_dialog_again));
        dlgBuilder.setCancelText(getString(R.string.cancel));
        dlgBuilder.setOkText(getString(R.string.guarantee_order_complete_dialog_again_ok));
        TwoButtonDialog dlg = dlgBuilder.build();
        dlg.setOnOkClick(new Runnable() {
            @Override
            public void run() {
                verifyHelper.runWithVerification(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultWaitDialog();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GuaranteeOrderApi.finishInterfere(order, GuaranteeOrderActivity.this);
                            }
                        }).start();
                    }
                });
            }
        });

        dlg.setOnCancelClick(new Runnable() {
            @Override
            public void run() {

            }
        });

        dlg.show(getSupportFragmentManager());
    }

    /**
     * Second confirmation for an intervention return. It reuses the cancel-again message but calls
     * finishInterfere instead of cancelOrder, unlike showCancelAgainDialog.
     */
    public void showCancelConfirmAgainDialog() {
        TwoButtonDialog_.Builder dlgBuilder = TwoButtonDialog_.builder();
        dlgBuilder.setMessage(getString(R.string.guarantee_order_cancel_dialog_again));
        dlgBuilder.setCancelText(getString(R.string.cancel));
        dlgBuilder.setOkText(getString(R.string.ok));
        TwoButtonDialog dlg = dlgBuilder.build();
        dlg.setOnOkClick(new Runnable() {
            @Override
            public void run() {
                verifyHelper.runWithVerification(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultWaitDialog();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GuaranteeOrderApi.finishInterfere(order, GuaranteeOrderActivity.this);
                            }
                        }).start();
                    }
                });
            }
        });

        dlg.setOnCancelClick(new Runnable() {
            @Override
            public void run() {

            }
        });

        dlg.show(getSupportFragmentManager());
    }

    /**
     * First of two prompts before cancelling; OK only opens showCancelAgainDialog, so no request
     * is sent from this dialog.
     */
    public void showCancelDialog() {
        ConfirmDialogBuilder.DialogBuilder dlgBuilder = ConfirmDialogBuilder.builder();
        dlgBuilder.setMessage(getString(R.string.guarantee_order_cancel_dialog));
        dlgBuilder.setCancelText(getString(R.string.cancel));
        dlgBuilder.setOkText(getString(R.string.guarantee_order_cancel_dialog_ok));
        ConfirmDialog dlg = dlgBuilder.build();
        dlg.setOnOkClick(new Runnable() {
            @Override
            public void run() {
                showCancelAgainDialog();
            }
        });

        dlg.setOnCancelClick(new Runnable() {
            @Override
            public void run() {

            }
        });

        dlg.show(getSupportFragmentManager());
    }

    /**
     * First of two prompts before completing; OK only opens showCompleteAgainDialog.
     */
    public void showCompleteDialog() {
        ConfirmDialogBuilder.DialogBuilder dlgBuilder = ConfirmDialogBuilder.builder();
        dlgBuilder.setMessage(getString(R.string.guarantee_order_complete_dialog));
        dlgBuilder.setCancelText(getString(R.string.cancel));
        dlgBuilder.setOkText(getString(R.string.guarantee_order_complete_dialog_ok));
        ConfirmDialog dlg = dlgBuilder.build();
        dlg.setOnOkClick(new Runnable() {
            @Override
            public void run() {
                showCompleteAgainDialog();
            }
        });

        dlg.setOnCancelClick(new Runnable() {
            @Override
            public void run() {

            }
        });

        dlg.show(getSupportFragmentManager());
    }

    /**
     * Final completion prompt; after verification, completeOrder runs on a new thread and its
     * callback reloads the view.
     */
    public void showCompleteAgainDialog() {
        TwoButtonDialog_.Builder dlgBuilder = TwoButtonDialog_.builder();
        dlgBuilder.setMessage(getString(R.string.guarantee_order_complete_dialog_again));
        dlgBuilder.setCancelText(getString(R.string.cancel));
        dlgBuilder.setOkText(getString(R.string.guarantee_order_complete_dialog_again_ok));
        TwoButtonDialog dlg = dlgBuilder.build();
        dlg.setOnOkClick(new Runnable() {
            @Override
            public void run() {
                verifyHelper.runWithVerification(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultWaitDialog();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GuaranteeOrderApi.completeOrder(order, GuaranteeOrderActivity.this);
                            }
                        }).start();
                    }
                });
            }
        });

        dlg.setOnCancelClick(new Runnable() {
            @Override
            public void run() {

            }
        });

        dlg.show(getSupportFragmentManager());
    }

    /**
     * Final cancel prompt with its own cancel label; OK verifies and then calls cancelOrder on a
     * new thread.
     */
    public void showCancelAgainDialog() {
        TwoButtonDialog_.Builder dlgBuilder = TwoButtonDialog_.builder();
        dlgBuilder.setMessage(getString(R.string.guarantee_order_cancel_dialog_again));
        dlgBuilder.setCancelText(getString(R.string.guarantee_order_cancel_dialog_again_cancel));
        dlgBuilder.setOkText(getString(R.string.guarantee_order_cancel_dialog_ok));
        TwoButtonDialog dlg = dlgBuilder.build();
        dlg.setOnOkClick(new Runnable() {
            @Override
            public void run() {
                verifyHelper.runWithVerification(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultWaitDialog();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GuaranteeOrderApi.cancelOrder(order, GuaranteeOrderActivity.this);
                            }
                        }).start();
                    }
                });
            }
        });

        dlg.setOnCancelClick(new Runnable() {
            @Override
            public void run() {

            }
        });

        dlg.show(getSupportFragmentManager());
    }

    /**
     * Reached from the intervention button; OK opens the wait dialog that checkKycAndInterfere
     * later closes on every path.
     */
    public void showInterfereDialog() {
        ConfirmDialogBuilder.DialogBuilder dlgBuilder = ConfirmDialogBuilder.builder();
        dlgBuilder.setMessage(getString(R.string.guarantee_order_interfere_dialog));
        dlgBuilder.setCancelText(getString(R.string.cancel));
        dlgBuilder.setOkText(getString(R.string.guarantee_order_interfere_dialog_ok));
        ConfirmDialog dlg = dlgBuilder.build();
        dlg.setOnOkClick(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                checkKycAndInterfere();
            }
        });

        dlg.setOnCancelClick(new Runnable() {
            @Override
            public void run() {
            }
        });

        dlg.show(getSupportFragmentManager());
    }

    /**
     * Registers this activity for pull-to-refresh. 400 ms after the views are bound it shows the
     * spinner and calls onRefresh, which starts the first load.
     */
    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 400L);
    }

    /**
     * Compares the label with six string resources; a label matching none of them does nothing.
     * Example: a label equal to guarantee_order_cancel_btn maps to Canceled, which leads to
     * showCancelDialog, then showCancelAgainDialog, and finally cancelOrder.
     */
    public void handeStatusButton(Button button) {
        GuaranteeOrder.Status status = null;
        String buttonText = button.getText().toString();

        // The button's label tells which action it currently stands for
        if (buttonText.equals(getString(R.string.guarantee_order_completed_btn))) {
            status = GuaranteeOrder.Status.Completed;
        } else if (buttonText.equals(getString(R.string.guarantee_order_cancel_btn))) {
            status = GuaranteeOrder.Status.Canceled;
        } else if (buttonText.equals(getString(R.string.guarantee_order_platform_interfere_btn))) {
            status = GuaranteeOrder.Status.PlatformInterfereRequest;
        } else if (buttonText.equals(getString(R.string.order_status_platform_interfere_accept_action))) {
            status = GuaranteeOrder.Status.PlatformInterfereAccept;
        } else if (buttonText.equals(getString(R.string.order_status_platform_interfere_release_action))) {
            status = GuaranteeOrder.Status.PlatformInterfereComplete;
        } else if (buttonText.equals(getString(R.string.order_status_platform_interfere_return_action))) {
            status = GuaranteeOrder.Status.PlatformInterfereReturn;
        } else {
            return;
        }

        handleStatusAction(status);
    }

    /**
     * Opens the first dialog of each flow; any status other than the six listed does nothing.
     */
    public void handleStatusAction(GuaranteeOrder.Status status) {
        if (status == GuaranteeOrder.Status.Completed) {
            showCompleteDialog();
        } else if (status == GuaranteeOrder.Status.Canceled) {
            showCancelDialog();
        } else if (status == GuaranteeOrder.Status.PlatformInterfereRequest) {
            showInterfereDialog();
        } else if (status == GuaranteeOrder.Status.PlatformInterfereAccept) {
            showEnableInterfereDialog();
        } else if (status == GuaranteeOrder.Status.PlatformInterfereReturn
                || status == GuaranteeOrder.Status.PlatformInterfereComplete) {
            showReturnDialog(status);
        }
    }

    @UiThread
    public void refreshOrderView() {
        // Expects order to be set, since both callers assign it first; the spinner stops on every
        // render.
        hideRefreshing();
        showTips();
        // Status-dependent views are changed only when the order has a status; with a null status
        // they keep their previous state.
        if (order.getOrderStatus() != null) {
            noticeView.setText(getString(order.getOrderStatus().getTitleRes()));
            // Three cases: a finished order hides every tip; Created shows the creation tip, with
            // hintText for the buyer only; any other status shows the confirmed tips only to a
            // buyer of a Confirmed order.
            if (order.isFinished()) {
                confirmedTipsText.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                tips6Text.setVisibility(View.GONE);
                tips3Text.setVisibility(View.GONE);
                interfereHintText.setVisibility(View.GONE);
            } else if (order.getOrderStatus() != GuaranteeOrder.Status.Created) {
                if (!order.isSeller() && order.getOrderStatus() == GuaranteeOrder.Status.Confirmed) {
                    confirmedTipsText.setText(getString(R.string.guarantee_order_confirmed_tips1));
                    confirmedTipsText.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                    tips6Text.setVisibility(View.VISIBLE);
                    tips3Text.setVisibility(View.VISIBLE);
                } else {
                    confirmedTipsText.setVisibility(View.GONE);
                    hintText.setVisibility(View.GONE);
                    tips6Text.setVisibility(View.GONE);
                    tips3Text.setVisibility(View.GONE);
                }

                if (order.getOrderStatus() == GuaranteeOrder.Status.Confirmed || order.getOrderStatus() == GuaranteeOrder.Status.PlatformInterfereRequest) {
                    interfereHintText.setVisibility(View.VISIBLE);
                } else {
                    interfereHintText.setVisibility(View.GONE);
                }
            } else {
                confirmedTipsText.setVisibility(View.VISIBLE);
                confirmedTipsText.setText(R.string.guarantee_create_tips);

                if (order.isSeller()) {
                    hintText.setVisibility(View.GONE);
                } else {
                    hintText.setVisibility(View.VISIBLE);
                }

                interfereHintText.setVisibility(View.GONE);
                tips6Text.setVisibility(View.GONE);
                tips3Text.setVisibility(View.GONE);
            }

            // A null status resource hides statusText. For -1 with a positive requester id, the
            // text depends on whether the requester is the current user; e.g. requester 42 seen by
            // user 7 shows the other-user text with 42. A positive value is used as a string
            // resource, and any other value leaves the old text visible.
            if (order.getOrderStatus().getStatusRes() != null) {
                statusText.setVisibility(View.VISIBLE);
                // -1 marks a pending intervention request whose text depends on who asked
                if (order.getOrderStatus().getStatusRes() == -1 && order.getInterfereRequestUserId() > 0) {
                    if (User.getCurrent().getId() != order.getInterfereRequestUserId()) {
                        statusText.setText(getString(R.string.guarantee_order_interfere_request_other, String.valueOf(order.getInterfereRequestUserId())));
                    } else {
                        statusText.setText(getString(R.string.guarantee_order_interfere_request_own));
                    }
                } else if (order.getOrderStatus().getStatusRes() != null && order.getOrderStatus().getStatusRes() > 0) {
                    statusText.setText(getString(order.getOrderStatus().getStatusRes()));
                }
            } else {
                statusText.setVisibility(View.GONE);
            }

            // Exactly two entries fill both buttons in list order, any other non-empty size uses
            // only the first entry, and a null or empty list hides both. The labels set here are
            // what handeStatusButton later matches.
            if (GuaranteeBtnStatusUtil.getButtonStatuses(order) != null && GuaranteeBtnStatusUtil.getButtonStatuses(order).size() > 0) {
                if (GuaranteeBtnStatusUtil.getButtonStatuses(order).size() == 2) {
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    GuaranteeBtnStatusUtil.BtnStatus btnStatus = GuaranteeBtnStatusUtil.getButtonStatuses(order).get(0);
                    primaryButton.setBackgroundResource(btnStatus.getBackgroundRes());
                    primaryButton.setTextColor(getResources().getColor(btnStatus.getTextColorRes()));
                    primaryButton.setText(getString(btnStatus.getTextRes()));
                    GuaranteeBtnStatusUtil.BtnStatus secondBtn = GuaranteeBtnStatusUtil.getButtonStatuses(order).get(1);
                    secondaryButton.setBackgroundResource(secondBtn.getBackgroundRes());
                    secondaryButton.setTextColor(getResources().getColor(secondBtn.getTextColorRes()));
                    secondaryButton.setText(getString(secondBtn.getTextRes()));
                } else {
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                    GuaranteeBtnStatusUtil.BtnStatus btnStatus = GuaranteeBtnStatusUtil.getButtonStatuses(order).get(0);
                    primaryButton.setBackgroundResource(btnStatus.getBackgroundRes());
                    primaryButton.setTextColor(getResources().getColor(btnStatus.getTextColorRes()));
                    primaryButton.setText(getString(btnStatus.getTextRes()));
                }
            } else {
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
            }
        }

        // Shows the other user's id and the current user's role in parentheses, parsed as HTML;
        // without a counterparty id the old text stays.
        if (order.getCounterpartyUserId() != null) {
            relatedText.setText(Html.fromHtml(getString(R.string.guarantee_order_related,
                            String.valueOf(order.getCounterpartyUserId()), "( " + getString(order.isSeller() ? R.string.guarantee_order_sell
                                    : R.string.guarantee_order_buy) + " )"
                    )
            ));
        }

        // Icon, name, amount, fee, date, id, count and quantity are filled only when the order has
        // a coin code.
        if (!Utils.isBlank(order.getCoinCode())) {
            // coin may be null, and then the placeholder and local coin icon are not used.
            Coin coin = Coin.fromValue(order.getCoinCode());

            // The icon is chosen in this order: a remote URL with the coin placeholder, if the
            // coin is known, while loading, then a bank currency icon, then a known coin icon,
            // then no icon.
            if (order.getLogoUrl() != null) {
                ImageLoader.load(this, order.getLogoUrl(), coin != null ? getResources().getDrawable(coin.getPlaceHolderIcon()) : null,
                        new CircleCropTransformation(), coinIconView);
            } else if (Currency.isExistCurrency(order.getCoinCode())) {
                coinIconView.setImageResource(Currency.currencyFromCode(order.getCoinCode()).pieBankCurrencyIconRes());
            } else if (coin != null) {
                coinIconView.setImageResource(coin.getCoinIcon());
            } else {
                coinIconView.setImageDrawable(null);

            }
            coinNameText.setText(CoinHelper.getSimpleCode(order.getCoinCode()));
            // The amount is scaled down by 10^decimals, using unitDecimal when it is 0 or more and
            // the coin's default otherwise. Example: 150000000 with 8 decimals divided by 1.0E8
            // gives 1.5, shown as 1.5 followed by the short code. A missing or non-positive amount
            // leaves amountText unchanged.
            if (order.getAmount() != null && order.getAmount().signum() > 0) {
                int decimals = order.getUnitDecimal() >= 0 ? order.getUnitDecimal() : CoinHelper.getDecimals(order.getCoinCode());
                String pieAmount = new BigDecimal(order.getAmount().toString())
                        .divide(BigDecimal.valueOf(Math.pow(10.0, decimals)))
                        .stripTrailingZeros()
                        .toPlainString();
                amountText.setText(pieAmount + " " + CoinHelper.getSimpleCode(order.getCoinCode()));
            }

            // The fee uses the same scaling, except that a unitDecimal of 0 also falls back to the
            // coin's default decimals; the fee row is hidden unless the fee is positive.
            if (order.getEscrowFee() != null && order.getEscrowFee().signum() > 0) {
                int decimals = order.getUnitDecimal() > 0 ? order.getUnitDecimal() : CoinHelper.getDecimals(order.getCoinCode());
                String pieAmount = new BigDecimal(order.getEscrowFee().toString())
                        .divide(BigDecimal.valueOf(Math.pow(10.0, decimals)))
                        .stripTrailingZeros()
                        .toPlainString();
                feeLayout.setVisibility(View.VISIBLE);
                feeText.setText(pieAmount + " " + CoinHelper.getSimpleCode(order.getCoinCode()));
            } else {
                feeLayout.setVisibility(View.GONE);
            }

            // Formatted with the device's default locale and time zone.
            if (order.getCreateAt() != null) {
                dateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getCreateAt()));
            }
            // Shown only for a positive id; copyOrderId copies whatever id the order holds.
            if (order.getOrderId() > 0) {
                orderIdText.setText(String.valueOf(order.getOrderId()));
            }

            countText.setText(String.valueOf(order.getCount()));
            quantityText.setText(String.valueOf(order.getQuantity()));
        }

        // These result dialogs appear on every render that finds these statuses, pull-to-refresh
        // included. A completed order prompts the buyer, and a cancelled one offers the seller the
        // assets screen.
        if (order != null && order.getOrderStatus() != null) {
            switch (order.getOrderStatus()) {
                case Completed:
                    if (!order.isSeller()) {
                        showOkDialog(getString(R.string.guarantee_order_completed_tips));
                    }
                    break;
                case Canceled:
                    if (order.isSeller()) {
                        showAssetsDialog(getString(R.string.guarantee_order_canceled_return));
                    }
                    break;
                case PlatformInterfereComplete:
                case PlatformInterfereReturn:
                    // The current user as receiver gets the assets dialog, with return wording as
                    // seller and release wording as buyer. Anyone else gets a plain dialog naming
                    // the counterparty id, with release wording for a seller and return wording
                    // for a buyer.
                    if (order.getReceiverId() == User.getCurrent().getId()) {
                        String pieBankText = order.isSeller() ? getString(R.string.guarantee_order_interfere_return_own,
                                CoinHelper.getSimpleCode(order.getCoinCode()))
                                : getString(R.string.guarantee_order_interfere_release_own,
                                CoinHelper.getSimpleCode(order.getCoinCode()));
                        showAssetsDialog(pieBankText);
                    } else {
                        String text = order.isSeller() ?
                                getString(R.string.guarantee_order_interfere_release_other, CoinHelper.getSimpleCode(order.getCoinCode()), String.valueOf(order.getCounterpartyUserId()))
                                : getString(R.string.guarantee_order_interfere_return_other, CoinHelper.getSimpleCode(order.getCoinCode()), String.valueOf(order.getCounterpartyUserId()));
                        showOkDialog(text);
                    }
                    break;
            }
        }
    }

    /**
     * Bound to the view with id primaryButton; the action depends on the label refreshOrderView
     * last gave it.
     */
    @Click
    public void primaryButton() {
        handeStatusButton(primaryButton);
    }

    /**
     * Bound to the view with id secondaryButton, which has a label only when the button list held
     * two entries.
     */
    @Click
    public void secondaryButton() {
        handeStatusButton(secondaryButton);
    }
}
