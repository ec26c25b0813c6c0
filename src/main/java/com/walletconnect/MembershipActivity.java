/*
 * Loads membership plans in the background, lets the user pick monthly or annual, and drives
 * paying for the plan with a chosen coin. Payment passes through a chain of listener objects in
 * this package: the coin dialog, unlock or address import, fee and resource checks, the confirm
 * dialog and an optional balance check. It then either places the order directly for the current
 * Melrofen wallet or signs with a device or HD signer, ending in submitPayment or payWithCoin and
 * onPaymentDone. Those objects share state through the public fields and static accessors here,
 * notably selectedCoin, changeAddress, planType and the signing fields, so prepareCoinFee must run
 * before later steps read them.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.membership.MembershipOrdersActivity_;
import com.melrofen.activity.membership.MembershipPaymentStatusActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.model.CoinMinerFee;
import com.melrofen.model.User;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.membership.MembershipOrder;
import com.melrofen.util.Utils;
import com.melrofen.util.membership.MembershipUtil;

import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the membership plans and pays for the selected plan with a chosen coin.
 */
@EActivity(R.layout.activity_membership)
public class MembershipActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener,
        TxSigningHelper.SignStateListener {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public AvatarView userCard;

    @ViewById
    public TextView nameText;

    @ViewById
    public TextView uidText;

    @ViewById
    public TextView monthlyPriceText;

    @ViewById
    public TextView annualPriceText;

    @ViewById
    public TextView amountText;

    @ViewById
    public TextView payTypeText;

    @ViewById
    public TextView renewalText;

    @ViewById
    public TextView discountText;

    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @ViewById
    public LinearLayout planContainer;

    @ViewById
    public LinearLayout paymentContainer;

    @ViewById
    public FrameLayout monthlyOption;

    @ViewById
    public FrameLayout annualOption;

    @ViewById
    public ImageView monthlyCheck;

    @ViewById
    public ImageView annualCheck;

    @ViewById
    public LinearLayout featureContainer;

    /**
     * Created on first need by runAfterUnlock and released in onDestroy.
     */
    public BitHdConnector lockDialog;
    public AccountLoginFlow passwordManager;
    /**
     * The three signer fields are replaced on each payment attempt and receive forwarded results
     * in onActivityResult.
     */
    public TxSigningHelper hdSigner;
    public HdSigner trxSigner;
    public BitHdSigner btcSigner;
    /**
     * Replaced by each signing route before it signs. dismissProgress, onClosed and onDestroy act
     * on whichever controller is current, and may find null before any signing starts.
     */
    public ProgressController progressDialog9;
    /**
     * Set only by a bindMembership call whose info and fee are present; showPayDialog and
     * selectPlan read it.
     */
    public MembershipInfo membershipInfo;
    /**
     * Set in prepareCoinFee and read later by showFeeReminder and onTxSigned.
     */
    public MembershipInfo.PayCoin selectedCoin;
    /**
     * The stored address for the selected coin. The fee and resource checks read it, and
     * onTxSigned passes it as the address to submitPayment.
     */
    public String changeAddress;
    /**
     * Stays -1 until a plan is chosen; 0 is monthly, and selectPlan treats any other value as
     * annual.
     */
    public int planType = -1;
    /**
     * Written by PayRunnable before signing starts. onTxSigned reads it to decide between one
     * signing round and two.
     */
    public boolean useDefaultTx = true;
    /**
     * Cleared by PayRunnable. In the two-round flow of onTxSigned it holds the first signature,
     * not a password, and that value is later sent in submitPayment's password argument.
     */
    public String pendingPassword;
    /**
     * The transaction that both rounds in onTxSigned sign and submit.
     */
    public TxService.TxSigningInfo pendingTx;
    /**
     * Holds the coin code of the coin whose addresses are being managed, so onActivityResult can
     * reopen the pay dialog with it.
     */
    public String selectedAddress;

    /**
     * These static accessors let the listener classes in this package read and replace the
     * activity's payment state; each setter returns the value it stored.
     */
    public static HdSigner setTrxSigner(MembershipActivity activity, HdSigner signer) {
        activity.trxSigner = signer;
        return signer;
    }

    public static BitHdSigner getBtcSigner(MembershipActivity activity) {
        return activity.btcSigner;
    }

    public static BitHdSigner setBtcSigner(MembershipActivity activity, BitHdSigner signer) {
        activity.btcSigner = signer;
        return signer;
    }

    public static BitHdConnector getLockDialog(MembershipActivity activity) {
        return activity.lockDialog;
    }

    public static String getChangeAddress(MembershipActivity activity) {
        return activity.changeAddress;
    }

    public static int getPlanType(MembershipActivity activity) {
        return activity.planType;
    }

    public static boolean setUseDefaultTx(MembershipActivity activity, boolean value) {
        activity.useDefaultTx = value;
        return value;
    }

    public static String setPendingPassword(MembershipActivity activity, String password) {
        activity.pendingPassword = password;
        return password;
    }

    public static TxService.TxSigningInfo setPendingTx(MembershipActivity activity, TxService.TxSigningInfo info) {
        activity.pendingTx = info;
        return info;
    }

    public static TxSigningHelper getHdSigner(MembershipActivity activity) {
        return activity.hdSigner;
    }

    public static TxSigningHelper setHdSigner(MembershipActivity activity, TxSigningHelper presenter) {
        activity.hdSigner = presenter;
        return presenter;
    }

    public static ProgressController getProgressDialog(MembershipActivity activity) {
        return activity.progressDialog9;
    }

    public static ProgressController setProgressDialog(MembershipActivity activity, ProgressController controller) {
        activity.progressDialog9 = controller;
        return controller;
    }

    public static MembershipInfo.PayCoin getSelectedCoin(MembershipActivity activity) {
        return activity.selectedCoin;
    }

    public static AccountLoginFlow getPasswordManager(MembershipActivity activity) {
        return activity.passwordManager;
    }

    public static AccountLoginFlow setPasswordManager(MembershipActivity activity, AccountLoginFlow flow) {
        activity.passwordManager = flow;
        return flow;
    }

    /**
     * Only delegates to runAfterUnlock and asks for no password itself.
     */
    public static void runWithPassword(MembershipActivity activity, Runnable runnable) {
        activity.runAfterUnlock(runnable);
    }

    public static HdSigner getTrxSigner(MembershipActivity activity) {
        return activity.trxSigner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @AfterViews
    public void initViews() {
        // A layout without a toolbar skips action bar setup.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }

        // The refresh listener must be set before startRefresh, which shows the spinner and loads
        // the data.
        bindUser();
        initRefresh();
        startRefresh();
    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
    }

    @UiThread
    public void startRefresh() {
        // onRefresh is called directly, but as a @Background method it runs off the UI thread.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            MembershipService service = ApiClient2.getService(MembershipService.class);
            MembershipInfo info = service.getMembershipInfo(1);
            bindMembership(info);
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideRefresh();
        }
    }

    @UiThread
    public void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public void bindUser() {
        User user = User.current();
        // Empty names show as --, and a UID of zero or below shows as UID: --.
        nameText.setText(!Utils.isEmpty(user.getName()) ? user.getName() : "--");
        uidText.setText(user.getUid() > 0 ? "UID: " + user.getUid() : "UID: --");
        if (user.getAvatar() != null) {
            userCard.setUser(user);
        }
    }

    @UiThread
    public void bindMembership(MembershipInfo info) {
        // The spinner is hidden before the null check so an empty answer still stops it; in that
        // case the previous membershipInfo is kept.
        hideRefresh();
        if (info == null || info.getFee() == null) {
            return;
        }
        membershipInfo = info;

        // Monthly subscription
        if (!Utils.isEmpty(info.getFee().getMonthPrice())) {
            monthlyPriceText.setText(info.getFee().getMonthPrice());
            monthlyOption.setVisibility(View.VISIBLE);
            // Monthly is the default plan. Annual is auto-selected only when the monthly option is
            // hidden and no plan is set, so a year price alone leads to selectPlan(1).
            if (planType == -1) {
                selectPlan(0);
            }
            if (planContainer.getVisibility() == View.GONE) {
                planContainer.setVisibility(View.VISIBLE);
            }
        } else {
            monthlyOption.setVisibility(View.GONE);
        }

        // Annual subscription
        if (!Utils.isEmpty(info.getFee().getYearPrice())) {
            annualPriceText.setText(info.getFee().getYearPrice());
            annualOption.setVisibility(View.VISIBLE);
            if (monthlyOption.getVisibility() == View.GONE && planType == -1) {
                selectPlan(1);
            }
            if (planContainer.getVisibility() == View.GONE) {
                planContainer.setVisibility(View.VISIBLE);
            }
        } else {
            annualOption.setVisibility(View.GONE);
        }
        // A plan chosen earlier is reapplied so the amount and payment area follow the new prices.
        if (planType != -1) {
            selectPlan(planType);
        }

        // Discount text
        if (!Utils.isEmpty(info.getFee().getYearDiscount())) {
            discountText.setText(getString(R.string.membership_discount, info.getFee().getYearDiscount()));
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }

        // Features
        featureContainer.removeAllViews();
        // Feature views are rebuilt on each bind, and entries missing a name or description are
        // skipped.
        if (info.getFee().getBenefits() != null && info.getFee().getBenefits().size() > 0) {
            for (MembershipInfo.Feature feature : info.getFee().getBenefits()) {
                if (!Utils.isEmpty(feature.getName()) && !Utils.isEmpty(feature.getDescription())) {
                    MembershipFeatureView view = MembershipFeatureView.build(this);
                    featureContainer.addView(view);
                    view.setData(feature.getName(), feature.getDescription(), true);
                }
            }
        }

        // Renewal text
        if (!info.isExpired()) {
            renewalText.setText(getString(R.string.membership_renewal));
        } else {
            renewalText.setText(getString(R.string.membership_active_now));
        }
    }

    /**
     * Updates both options' selected state, the check marks and the payment area for the plan. The
     * payment area is hidden when the chosen plan has no price, including before any info has
     * loaded.
     */
    public void selectPlan(int type) {
        planType = type;
        if (type == 0) {
            // Monthly selected
            monthlyOption.setSelected(true);
            annualOption.setSelected(false);
            monthlyCheck.setVisibility(View.VISIBLE);
            annualCheck.setVisibility(View.GONE);

            if (membershipInfo != null && membershipInfo.getFee() != null
                    && !Utils.isEmpty(membershipInfo.getFee().getMonthPrice())) {
                // The price gets a dollar sign in front, so a price of 9.99 appears as $9.99
                // inside the formatted string.
                amountText.setText(getString(R.string.membership_payment_amount, "$" + membershipInfo.getFee().getMonthPrice()));
                payTypeText.setText(getString(R.string.membership_monthly_payment));
                paymentContainer.setVisibility(View.VISIBLE);
            } else {
                paymentContainer.setVisibility(View.GONE);
            }
        } else {
            // Annual selected
            monthlyOption.setSelected(false);
            annualOption.setSelected(true);
            monthlyCheck.setVisibility(View.GONE);
            annualCheck.setVisibility(View.VISIBLE);

            if (membershipInfo != null && membershipInfo.getFee() != null
                    && !Utils.isEmpty(membershipInfo.getFee().getYearPrice())) {
                amountText.setText(getString(R.string.membership_payment_amount, "$" + membershipInfo.getFee().getYearPrice()));
                payTypeText.setText(getString(R.string.membership_annual_payment));
                paymentContainer.setVisibility(View.VISIBLE);
            } else {
                paymentContainer.setVisibility(View.GONE);
            }
        }
    }

    @Click
    public void onSelectMonthly() {
        selectPlan(0);
    }

    @Click
    public void onSelectAnnual() {
        selectPlan(1);
    }

    @Click
    public void onUpgradeClick() {
        showPayDialog(null);
    }

    @Click
    public void openOrders() {
        MembershipOrdersActivity_.intent(this).start();
    }

    @Click
    public void copyInvitationCode() {
        if (User.current() != null && User.current().getUid() > 0) {
            ClipboardHelper.copy(String.valueOf(User.current().getUid()));
            ToastUtils.showText(this, getString(R.string.my_invitation_copied));
        }
    }

    /**
     * The address is null from the upgrade button, and the managed coin code after the address
     * picker returns.
     */
    public void showPayDialog(String address) {
        if (membershipInfo == null || membershipInfo.getFee() == null
                || membershipInfo.getFee().getPayCoins() == null || membershipInfo.getFee().getPayCoins().size() == 0) {
            return;
        }
        PayCoinSelectDialogBuilder.Builder fragmentBuilder = PayCoinSelectDialogBuilder.builder();
        fragmentBuilder.address(address);
        fragmentBuilder.payCoins(membershipInfo.getFee().getPayCoins());
        fragmentBuilder.agreementUrl(membershipInfo.getUserAgreementUrl());
        PayCoinSelectDialog fragment = fragmentBuilder.build();
        fragment.setListener(new PaymentSelectListener(this));
        fragment.show(getSupportFragmentManager());
    }

    /**
     * Needs selectedCoin set by prepareCoinFee. The message names the selected coin and the code
     * returned by getSimpleCoincode.
     */
    public void showFeeReminder() {
        Coin coin = Coin.fromValue(selectedCoin.getCoinCode());
        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(getString(R.string.tx_status_error_remind_title));
        builder.setMessage(
                getString(R.string.membership_mining_fee_payment_question, selectedCoin.getDisplayCode(), coin.getSimpleCoincode()));
        builder.setOkText(getString(R.string.got_it));
        builder.setCancelable(true);
        builder.build().show(getSupportFragmentManager());
    }

    public void openAddressPicker(MembershipInfo.PayCoin payCoin) {
        // A coin that CoinAddressChecker does not support opens nothing.
        if (!CoinAddressChecker.isSupportedAddress(payCoin.getCoinCode())) {
            return;
        }
        selectedAddress = payCoin.getCoinCode();
        // Request code 101 is matched in onActivityResult to reopen the pay dialog.
        MultAddressManagerActivity_.intentBuilder(this).withCoinCode(payCoin.getCoinCode()).withDisplayName(payCoin.getDisplayCode())
                .withContractAddress(payCoin.getContract()).startForResult(101);
    }

    /**
     * Runs in the background. selectedCoin and changeAddress are written before the fee check
     * because CoinFeeListener and SignatureCheckListener read them back through the static
     * accessors.
     */
    @Background
    public void prepareCoinFee(MembershipInfo.PayCoin payCoin) {
        selectedCoin = payCoin;
        changeAddress = CoinAddressChecker.getStoredAddress(payCoin.getCoinCode());
        FeeCalculator.getInstance().checkTokenFee(this, new CoinMinerFee.Coin(payCoin.getCoinCode()),
                new CoinFeeListener(this, payCoin));
    }

    /**
     * Runs on the UI thread. If the platform address in the signing info passes its check for the
     * coin, it opens the confirm dialog with the plan, fee mode, amount and fee. The dialog's
     * answer goes to a PlaceOrderListener carrying the same values.
     */
    @UiThread
    public void signAndPay(TxService.TxSigningInfo info, MembershipInfo.PayCoin coin, BigInteger amount,
            BigInteger fee, boolean useDefaultTx) {
        dismissProgressDialog();
        if (!info.checkPlatformAddress(coin.getCoinCode())) {
            showError(getString(R.string.platform_address_validation_error));
            return;
        }
        MembershipPaymentFragment.Builder builder = MembershipPaymentFragment.builder();
        builder.type(planType);
        builder.isParentFee(useDefaultTx);
        builder.amount(amount);
        builder.feeAmount(fee);
        builder.payCoin(coin);
        MembershipPayConfirmDialog dialog = builder.build();
        dialog.setListener(new PlaceOrderListener(this, coin, fee, amount, info));
        dialog.show(getSupportFragmentManager());
    }

    /**
     * For the current Melrofen wallet the order is placed through payWithCoin once
     * getActivityResultHelper().verify runs its callback. For other wallets a PayRunnable signs
     * the transaction when runAfterUnlock lets it run.
     */
    public void payAfterBalanceCheck(TxService.TxSigningInfo info, MembershipInfo.PayCoin coin, String pwd,
            boolean useDefaultTx) {
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            getActivityResultHelper().verify(new Runnable() {
                @Override
                public void run() {
                    payWithCoin(info, coin, pwd, useDefaultTx);
                }
            });
        } else {
            runAfterUnlock(new PayRunnable(this, useDefaultTx, info, coin, pwd));
        }
    }

    /**
     * For a custom account without a connected hardware wallet, it shows the reconnect dialog and
     * runs the callback only on reconnection. In every other case it runs the callback at once on
     * the calling thread.
     */
    public final void runAfterUnlock(Runnable callback) {
        if (WalletManager.getInstance().isCustomAccount() && !HardwareWalletChecker.isConnected()) {
            if (lockDialog == null) {
                lockDialog = new BitHdConnector(this);
            }
            lockDialog.showAlertDialog();
            lockDialog.setListener(new BitHdConnector.ReconnectListener() {
                @Override
                public void onReconnected() {
                    callback.run();
                    // The listener is removed after one run so a later reconnection does not
                    // repeat the payment.
                    MembershipActivity.this.lockDialog.setListener(null);
                }
            });
        } else {
            callback.run();
        }
    }

    /**
     * Shows a wait dialog and submits the order. Success goes to onPaymentDone, and errors go to
     * showError, which closes that dialog. The Tron listeners call this after adding a signature
     * to the info.
     */
    public void payWithCoin(TxService.TxSigningInfo info, MembershipInfo.PayCoin coin, String pwd, boolean useDefaultTx) {
        showDefaultWaitDialog();
        MembershipUtil.submitOrderWithCheck(
                coin.getCoinCode(),
                planType,
                pwd,
                coin.getContract(),
                useDefaultTx,
                info,
                new MembershipUtil.MembershipOrderCallback() {
                    @Override
                    public void onSuccess(MembershipOrder order) {
                        onPaymentDone(order);
                    }

                    @Override
                    public void onError(String code) {
                        showError(code);
                    }
                });
    }

    /**
     * Closes the signing progress, shows the broadcast wait dialog and submits the signed order
     * with the plan type, address, fee mode and signature. Results are handled as in payWithCoin.
     */
    public void submitPayment(TxService.TxSigningInfo info, boolean useDefaultTx, String signature, String password,
            MembershipInfo.PayCoin coin, String address) {
        dismissProgress();
        showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
        MembershipUtil.submitSignedOrder(coin.getCoinCode(), planType, address, useDefaultTx, info, signature, password,
                new MembershipUtil.MembershipOrderCallback() {
                    @Override
                    public void onSuccess(MembershipOrder order) {
                        onPaymentDone(order);
                    }

                    @Override
                    public void onError(String code) {
                        showError(code);
                    }
                });
    }

    /**
     * Receives TxSigningHelper's result. With useDefaultTx true it submits once. Otherwise the
     * first call finds pendingPassword empty, stores the signature and signs pendingTx again with
     * flag false. The second call finds it set and submits pendingTx with the new signature and
     * the first signature in the password argument.
     */
    @Override
    public void onTxSigned(TxService.TxSigningInfo info, String signature) {
        if (!useDefaultTx) {
            if (!Utils.isEmpty(pendingPassword)) {
                dismissProgress();
                submitPayment(pendingTx, useDefaultTx, signature, pendingPassword, selectedCoin, changeAddress);
            } else {
                // The first signature is kept, then the transaction is signed a second time
                pendingPassword = signature;
                hdSigner.signTxWithFlag(pendingTx, CoinHelper.getHdCoinType(selectedCoin.getCoinCode()), false);
            }
        } else {
            dismissProgress();
            submitPayment(info, useDefaultTx, signature, null, selectedCoin, changeAddress);
        }
    }

    /**
     * Refreshes the plans, marks the result OK, opens the payment status screen for the order and
     * finishes this activity 200 ms later.
     */
    @UiThread
    public void onPaymentDone(MembershipOrder order) {
        dismissProgressDialog();
        startRefresh();
        setResult(RESULT_OK);
        MembershipPaymentStatusActivity_.intent(this).orderId(order.getId()).start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MembershipActivity.this.finish();
            }
        }, 200L);
    }

    /**
     * Always closes the progress dialog; only a non-empty message is shown as a toast.
     */
    @UiThread
    public void showError(String error) {
        dismissProgressDialog();
        if (!Utils.isEmpty(error)) {
            ToastUtils.showText(this, error);
        }
    }

    public void showErrorDialog(String message) {
        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(getString(R.string.tx_status_error_remind_title));
        builder.setMessage(message);
        builder.setOkText(getString(R.string.ok));
        builder.setCancelable(true);
        builder.build().show(getSupportFragmentManager());
    }

    /**
     * Closes the signing ProgressController, which is separate from dismissProgressDialog that the
     * payment steps also call.
     */
    @UiThread
    public void dismissProgress() {
        ProgressController controller = progressDialog9;
        if (controller != null) {
            controller.dismiss();
        }
    }

    /**
     * After the base teardown, destroys the progress controller, then releases and clears the
     * reconnect dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressController controller = progressDialog9;
        if (controller != null) {
            controller.destroy();
        }
        if (lockDialog != null) {
            lockDialog.release();
            lockDialog = null;
        }
    }

    /**
     * Address picker results are handled first. Otherwise the AccountLoginFlow may consume the
     * result, and only if it does not is the result passed to each signer that exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            showPayDialog(selectedAddress);
            return;
        }
        if (passwordManager != null && passwordManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (hdSigner != null) {
            hdSigner.onActivityResult(requestCode, resultCode, data);
        }
        if (trxSigner != null) {
            trxSigner.onActivityResult(requestCode, resultCode, data);
        }
        if (btcSigner != null) {
            btcSigner.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Signing failed, so both the progress dialog and the signing progress are closed.
     */
    @Override
    public void onFailed() {
        dismissProgressDialog();
        dismissProgress();
    }

    /**
     * On close, the signing progress animates shut and then onFailed runs; without a controller
     * only the progress dialog is closed.
     */
    @Override
    public void onClosed() {
        dismissProgressDialog();
        if (progressDialog9 != null) {
            progressDialog9.close(new CircleProgressView.CompletionListener() {
                @Override
                public void onProgressComplete() {
                    MembershipActivity.this.onFailed();
                }
            });
        }
    }
}
