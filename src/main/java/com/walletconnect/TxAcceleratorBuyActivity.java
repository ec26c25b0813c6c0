package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.accelerate.TxAcceleratedOrdersActivity_;
import com.melrofen.activity.membership.MembershipActivity_;
import com.melrofen.activity.membership.MembershipOpenedActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.PledgeService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.model.User;
import com.melrofen.model.accelerate.AccelerateFeeByHash;
import com.melrofen.model.accelerate.AccelerateInfo;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.util.Utils;
import com.melrofen.util.membership.MembershipUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Screen for paying an acceleration fee for txHash. accelerateFee lists the coins the fee can be
 * paid in, and the first one is preselected. The chosen coin's code drives the address lookup, the
 * balance checks and signing. The confirm button is disabled on tap, and every failure or cancel
 * path must enable it again.
 */
@EActivity(R.layout.activity_tx_accelerator_buy)
public class TxAcceleratorBuyActivity extends BaseDialogActivity implements BitHdSigner.SignFailureCallback, TxSigningHelper.SignStateListener {

    @ViewById
    public LinearLayout feeLayout;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView feeText;
    @ViewById
    public TextView confirmButton;
    @ViewById
    public TextView receiveAmount;
    @ViewById
    public LinearLayout addressLayout;
    @ViewById
    public TextView addressText;
    @ViewById
    public TextView payCoinText;
    @ViewById
    public TextView payCoinSymbol;
    @ViewById
    public TextView vbytesText;
    @ViewById
    public TextView originalFeeText;
    @ViewById
    public TextView feeAmountText;
    @ViewById
    public TextView totalText;
    @ViewById
    public TextView strikeAmountText;
    @ViewById
    public TextView discountText;
    @ViewById
    public TextView noDiscountText;
    @ViewById
    public View noAddressView;

    @Extra
    public AccelerateFeeByHash accelerateFee;
    @Extra
    public String txHash;

    /**
     * Sender address captured in onConfirmClick. submitAccelerateFlow and the payment dialog read
     * it later.
     */
    public String address;
    /**
     * selectPayCoin replaces this with the selected pay coin's code.
     */
    public String coinCode = Coin.BTC.getCode();
    public HdSigner tronSigner;
    public BitHdSigner bitHdSigner;
    public TxSigningHelper txSigner;
    public ProgressController progressController;
    public AccountLoginFlow userVerifier;
    /**
     * TxSigningRunnable sets this before any device signing. submitAccelerateTx reads its fee, so
     * it must be set before a signed transaction arrives.
     */
    public TxService.TxSigningInfo signingInfo;
    public AccelerateInfo.PayCoin payCoin;
    public List<AccelerateInfo.PayCoin> payCoinList = new ArrayList<>();

    public TxAcceleratorBuyActivity() {
        PledgeService.PayType payType = PledgeService.PayType.Bankcard;
    }

    /**
     * Resets the UI after any failure: it cancels a pending signer request, hides the wait dialog
     * and enables confirm. A null or empty message resets without a toast, which callers use to
     * stop quietly.
     */
    @UiThread
    public void showErrorMessage(String error) {
        dismissBitHdDialog();
        dismissProgressDialog();
        if (!Utils.isEmpty(error)) {
            ToastUtils.showMessage(TxAcceleratorBuyActivity.this, error);
        }
        enableConfirmButton();
    }

    @UiThread
    public void closeTxSigningProgress() {
        if (progressController != null) {
            progressController.dismiss();
        }
    }

    public BitHdConnector lockController;

    /**
     * For a custom account whose Bluetooth is not ready, the runnable waits behind the device
     * reconnect dialog and runs only after a reconnect. Otherwise it runs at once. If no reconnect
     * happens, it never runs.
     */
    public final void runWithSecurityCheck(final Runnable runnable) {
        if (WalletManager.getInstance().isCustomAccount() && !HardwareWalletChecker.isReady()) {
            if (lockController == null) {
                lockController = new BitHdConnector(TxAcceleratorBuyActivity.this);
            }
            lockController.showAlertDialog();
            lockController.setListener(new BitHdConnector.ReconnectListener() {
                @Override
                public void onReconnected() {
                    runnable.run();
                    // Cleared after the first run so that a later reconnect does not repeat the
                    // action.
                    lockController.setListener(null);
                }
            });
        } else {
            runnable.run();
        }
    }


    public final void enableConfirmButton() {
        confirmButton.setEnabled(true);
    }

    public final void dismissBitHdDialog() {
        if (bitHdSigner != null) {
            bitHdSigner.dismiss();
        }
    }

    /**
     * Returns null when the coin has no stored-address support. Callers pass the result straight
     * on as the sender.
     */
    public String getWalletAddress() {
        if (!CoinAddressChecker.isSupportedAddress(coinCode)) {
            return null;
        }
        return CoinAddressChecker.getStoredAddress(coinCode);
    }

    /**
     * True when the discounted fee is at least the original fee, and false while no fee info is
     * loaded. When true, confirm shows the coupon reminder first, and a zero pay amount still
     * counts as payable.
     */
    public boolean isFeeCovered() {
        if (accelerateFee == null) {
            return false;
        }

        long fee = accelerateFee.getOriginalFee();

        return accelerateFee.getDiscountedFee() >= fee;
    }

    @Override
    public void onSignFailure(long requestId) {
        dismissBitHdDialog();
        dismissProgressDialog();
        enableConfirmButton();
    }

    /**
     * Runs the runnable unless a loaded balance is below payCoin's amount, in which case
     * showErrorMessage ends the flow. A balance lookup error lets the flow continue.
     */
    public void checkBalanceThen(String sourceAddress, final Runnable balanceCheckedRunnable) {
        // Only ETH-compatible and TRX-family coins need a balance check before paying
        if (!CoinHelper.isEvmChain(coinCode) && !CoinHelper.isTrxChain(coinCode)) {
            balanceCheckedRunnable.run();
            return;
        }

        BigInteger balanceAmount = payCoin.getAmount();
        // There is nothing to pay, so there is nothing to compare the balance against.
        if (balanceAmount == null || balanceAmount.signum() == 0) {
            balanceCheckedRunnable.run();
            return;
        }

        BalanceLoader.checkBalance(coinCode, sourceAddress, payCoin.getAddress(), new BalanceLoader.BalanceCallback() {
            @Override
            public void onSuccess(EthereumService.Balance balance) {
                if (balance.getBalanceAmount().compareTo(payCoin.getAmount()) >= 0) {
                    balanceCheckedRunnable.run();
                } else {
                    String coinName = payCoin.getName();
                    showErrorMessage(coinName + " " + getString(R.string.balance_insufficient));
                }
            }

            @Override
            public void onFailure() {
                balanceCheckedRunnable.run();
            }

            @Override
            public void onStart() {
            }
        });
    }

    @UiThread
    public void onFeeFetched(AccelerateFeeByHash feeHash) {
        accelerateFee = feeHash;
        refreshFeeInfo();
    }

    @UiThread
    public void showNetworkError(RetrofitError error) {
        dismissBitHdDialog();
        dismissProgressDialog();
        enableConfirmButton();
        new TxBroadcastHelper().reportBroadcastFailure(this);
    }

    /**
     * The server suspended the request. Confirm stays disabled until the refetched fee repaints
     * the balance views, which enable it again.
     */
    @UiThread
    public void onRetryRequired() {
        confirmButton.setEnabled(false);
        refreshAccelerateFee();
    }

    @UiThread
    public void refreshAccelerateFee() {
        showDefaultWaitDialog();
        fetchAccelerateFee();
    }

    /**
     * RESULT_OK lets the caller refresh. The orders list is opened after this screen finishes.
     */
    @UiThread
    public void onAccelerateSuccess() {
        dismissProgressDialog();
        setResult(Activity.RESULT_OK);
        finish();
        TxAcceleratedOrdersActivity_.intent(this).start();
    }

    @Override
    @UiThread
    public void onTxSigned(TxService.TxSigningInfo info, String signedTx) {
        closeTxSigningProgress();
        // The sender here is the stored address for the current coin, not the address captured on
        // confirm.
        submitAccelerateTx(signedTx, getWalletAddress());
    }

    /**
     * Requires accelerateFee and signingInfo to be set. The nonce sent is the signing info's, as
     * the order endpoint expects.
     */
    public void submitAccelerateTx(String signedTx, String sourceAddress) {
        showDefaultWaitDialog();
        TrxAccelerateHelper.submitAcceleration(accelerateFee.getHashId(), coinCode,
                signingInfo.getNonce(), signedTx, new TrxAccelerateHelper.SendTxCallback() {
                    @Override
                    public void onError(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void onNetworkError(RetrofitError error) {
                        showNetworkError(error);
                    }

                    @Override
                    public void onSuspended() {
                        onRetryRequired();
                    }

                    @Override
                    public void onSuccess() {
                        onAccelerateSuccess();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Shows the connect dialog at start with no listener. Actions wait on it again in
        // runWithSecurityCheck.
        if (WalletManager.getInstance().isCustomAccount() && !HardwareWalletChecker.isReady()) {
            if (lockController == null) {
                lockController = new BitHdConnector(TxAcceleratorBuyActivity.this);
            }
            lockController.showAlertDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hardware signer always receives the result, even when a later handler consumes it.
        if (bitHdSigner != null) {
            bitHdSigner.onActivityResult(requestCode, resultCode, data);
        }

        // Order matters: a handler that returns true stops every handler after it, including
        // super.
        if (getActivityResultHelper() != null && getActivityResultHelper().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // 101: address manager, 6009: membership screens
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            updateAddressView();
            return;
        }
        if (requestCode == 6009 && resultCode == Activity.RESULT_OK) {
            refreshAccelerateFee();
            return;
        }

        if (userVerifier != null && userVerifier.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // Each signer receives the result only when it has been created by the signing flow.
        if (txSigner != null) {
            txSigner.onActivityResult(requestCode, resultCode, data);
        }

        if (tronSigner != null) {
            tronSigner.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The connector lives only as long as this activity.
        if (lockController != null) {
            lockController.release();
            lockController = null;
        }
    }

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
            getSupportActionBar().setTitle("");
        }
        refreshFeeInfo();
    }

    /**
     * Does nothing while the fee info or its pay coins are missing or empty, so the earlier views
     * stay as they were.
     */
    public void refreshFeeInfo() {
        if (accelerateFee == null || accelerateFee.getPayCoins() == null || accelerateFee.getPayCoins().size() == 0) {
            return;
        }
        updateVbytesView();
        updateFeeAmount();
        updateFeeViews();
        payCoinList = accelerateFee.getPayCoins();
        // selectPayCoin is queued on the UI thread. As a result, updateAmountViews below first
        // runs with the previous payCoin, which is null on first load and disables confirm.
        // selectPayCoin repaints once it runs.
        selectPayCoin(payCoinList.get(0));
        updateAmountViews();
    }

    /**
     * REUSE runs the method inline when the caller is already on the UI thread, so selectPayCoin
     * repaints in the same pass.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateAmountViews() {
        // This also ends the wait dialog shown while picking a coin or after a fee refresh.
        dismissProgressDialog();
        if (payCoin == null) {
            confirmButton.setEnabled(false);
            return;
        }
        updateBalanceViews();
        updateAddressView();
    }

    @UiThread
    public void updateAddressView() {
        if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            String address = CoinAddressChecker.getStoredAddress(coinCode);
            if (!Utils.isEmpty(address)) {
                addressText.setText(AddressFormatter.format(address));
                addressLayout.setVisibility(View.VISIBLE);
                noAddressView.setVisibility(View.GONE);
                return;
            }
        }
        addressLayout.setVisibility(View.GONE);
        noAddressView.setVisibility(View.VISIBLE);
    }

    /**
     * Fees are in BTC smallest units. With a positive discount rate and isDiscounted, the shown
     * fee is originalFee × rate rounded up, for example 12345 × 0.75 = 9258.75 → 9259. The
     * original fee is shown struck through.
     */
    public void updateFeeViews() {
        int decimals = 8;
        if (accelerateFee.getOriginalFee() > 0) {
            Coin coin = Coin.BTC;
            int precision = coin.getPrecision();

            if (accelerateFee.getDiscountRate() != null && accelerateFee.getDiscountRate().signum() > 0) {
                if (accelerateFee.isDiscounted()) {
                    BigInteger discountedAmount = BigDecimal.valueOf(accelerateFee.getOriginalFee())
                            .multiply(accelerateFee.getDiscountRate()).setScale(0, RoundingMode.UP).toBigInteger();
                    feeText.setText(TextUtils.concat(CoinFormatUtil.amountSpannable(discountedAmount, precision, decimals),
                            " " + coin.getSimpleCoincode()));
                    originalFeeText.setText(TextUtils.concat(CoinFormatUtil.amountSpannable(BigInteger.valueOf(accelerateFee.getOriginalFee()), precision, decimals),
                            " " + coin.getSimpleCoincode()));
                    originalFeeText.setPaintFlags(originalFeeText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    originalFeeText.setVisibility(View.VISIBLE);
                    noDiscountText.setVisibility(View.GONE);
                } else {
                    noDiscountText.setVisibility(View.VISIBLE);
                    feeText.setText(TextUtils.concat(CoinFormatUtil.amountSpannable(BigInteger.valueOf(accelerateFee.getOriginalFee()), precision, decimals),
                            " " + coin.getSimpleCoincode()));
                }
                // The rate is shown multiplied by ten, for example 0.85 → "8.5" and 0.8 → "8".
                discountText.setText(getString(R.string.membership_service_fee_discount_view, accelerateFee.getDiscountRate().multiply(BigDecimal.TEN)
                        .stripTrailingZeros().toPlainString()));
                discountText.setVisibility(View.VISIBLE);
                // Returns here so the discount views stay visible. The lines after the if hide
                // them for the other cases.
                return;
            } else {
                feeText.setText(TextUtils.concat(CoinFormatUtil.amountSpannable(BigInteger.valueOf(accelerateFee.getOriginalFee()), precision, decimals),
                        " " + coin.getSimpleCoincode()));
            }
        } else {
            // A zero or negative original fee shows no fee at all.
            feeText.setText("");
        }
        originalFeeText.setVisibility(View.GONE);
        discountText.setVisibility(View.GONE);
        noDiscountText.setVisibility(View.GONE);
    }

    /**
     * The discounted fee is shown with 6 display decimals, while the other amounts use 8. The
     * whole row hides at zero or below.
     */
    public void updateFeeAmount() {
        if (accelerateFee.getDiscountedFee() > 0) {
            Coin coin = Coin.BTC;
            int precision = coin.getPrecision();
            feeAmountText.setText(TextUtils.concat(CoinFormatUtil.amountSpannable(BigInteger.valueOf(accelerateFee.getDiscountedFee()), precision, 6),
                    " " + coin.getSimpleCoincode()));
            feeLayout.setVisibility(View.VISIBLE);
        } else {
            feeLayout.setVisibility(View.GONE);
        }
    }

    public void updateVbytesView() {
        if (accelerateFee.getVbytes() > 0) {
            vbytesText.setText(String.valueOf(accelerateFee.getVbytes()) + " vBytes");
        } else {
            vbytesText.setText("");
        }
    }

    /**
     * Once the signing progress closes, its cancel button ends the attempt through onFailed.
     */
    @Override
    @UiThread
    public void onClosed() {
        dismissProgressDialog();
        if (progressController != null) {
            progressController.setCancelListener(new CircleProgressView.CompletionListener() {
                @Override
                public void onProgressComplete() {
                    onFailed();
                }
            });
        }
    }

    @Override
    @UiThread
    public void onFailed() {
        dismissProgressDialog();
        closeTxSigningProgress();
        confirmButton.setEnabled(true);
    }

    /**
     * Rejects a pay coin that the signing info does not support before building the dialog. The
     * dialog's listener carries the sender, coin, amount and fee into signing.
     */
    @UiThread
    public void showPaymentConfirmDialog(String sourceAddress, TxService.TxSigningInfo signingInfo,
                                         AccelerateInfo.PayCoin payCoin, BigInteger transferAmount, BigInteger signingFee) {
        dismissProgressDialog();
        if (!signingInfo.isValidFor(payCoin.getCode())) {
            showErrorMessage(getString(R.string.platform_address_validation_error));
            return;
        }
        PayConfirmDialogBuilder.Builder builder = PayConfirmDialogBuilder.create();
        builder.setAmount(transferAmount);
        builder.setFeeAmount(signingFee);
        builder.setPayCoin(payCoin);
        builder.setSigningInfo(signingInfo);

        PayConfirmDialog dialog = builder.build();
        dialog.setListener(new TxConfirmListener(this, sourceAddress, payCoin, transferAmount, signingFee));
        dialog.show(getSupportFragmentManager());
    }

    /**
     * An expired membership opens the purchase screen; otherwise the opened-membership screen is
     * shown. Both return with 6009, and RESULT_OK refetches the fee.
     */
    public void openMembershipScreen() {
        showDefaultWaitDialog();
        MembershipUtil.fetchMembershipInfo(new MembershipUtil.MembershipInfoCallback() {
            @Override
            public void onSuccess(final MembershipInfo membershipInfo) {
                // Posted to the main thread because it dismisses a dialog and starts activities.
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if (membershipInfo.isExpired()) {
                            MembershipActivity_.intentBuilder_(TxAcceleratorBuyActivity.this)
                                    .startForResult(6009);
                        } else {
                            MembershipOpenedActivity_.intentBuilder(TxAcceleratorBuyActivity.this)
                                    .startForResult(6009);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                showErrorMessage(error);
            }
        });
    }

    @Click
    public void onMembershipClick() {
        openMembershipScreen();
    }

    @Click
    public void onConfirmClick() {
        // Disabled first so a double tap cannot start two payments. Each exit path enables it
        // again.
        confirmButton.setEnabled(false);
        address = getWalletAddress();
        // isMelrofenCurrent accounts continue straight away. Other accounts need the security check
        // and a default address for the coin, and the account is imported when none exists.
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            if (isFeeCovered()) {
                showCouponReminder();
            } else {
                showDefaultWaitDialog();
                submitAccelerateFlow();
            }
        } else {
            runWithSecurityCheck(new Runnable() {
                @Override
                public void run() {
                    Coin coin = Coin.fromValue(coinCode);
                    // This local shadows the field and only decides whether an import is needed.
                    // The sender used later is the field set above.
                    String address = WalletManager.getInstance().getDefaultAddress(coin);
                    if (Utils.isEmpty(address)) {
                        if (userVerifier == null) {
                            userVerifier = new AccountLoginFlow(TxAcceleratorBuyActivity.this);
                        }
                        showWaitDialogText(getString(R.string.please_wait));
                        userVerifier.startImport(coinCode, false, new AccountLoginFlow.ResultListener() {
                            @Override
                            public void onResult(boolean success, User user) {
                                if (success) {
                                    if (isFeeCovered()) {
                                        showCouponReminder();
                                    } else {
                                        showDefaultWaitDialog();
                                        submitAccelerateFlow();
                                    }
                                } else {
                                    // The empty message resets dialogs and the button without
                                    // showing a toast.
                                    showErrorMessage("");
                                }
                            }
                        });
                    } else {
                        if (isFeeCovered()) {
                            showCouponReminder();
                        } else {
                            showDefaultWaitDialog();
                            submitAccelerateFlow();
                        }
                    }
                }
            });
        }
    }

    /**
     * Confirm is enabled only when the pay amount is set and is either positive or the fee is
     * covered. For a discounted fee, the pay amount is struck through and amount × rate rounded up
     * is shown, for example 1000001 × 0.8 = 800000.8 → 800001.
     */
    @UiThread
    public void updateBalanceViews() {
        int decimals = 8;
        if (payCoin.getAmount() == null ||
                (payCoin.getAmount().signum() <= 0 && !isFeeCovered())) {
            receiveAmount.setText("");
            payCoinSymbol.setText("");
            strikeAmountText.setVisibility(View.GONE);
            confirmButton.setEnabled(false);
        } else {
            String symbol;
            // Every USDT variant shows the same symbol.
            if (CoinHelper.isUsdt(payCoin.getCode())) {
                symbol = "USDT";
            } else {
                symbol = payCoin.getName();
            }
            payCoinSymbol.setText(symbol);

            if (!isFeeCovered()) {
                if (accelerateFee != null && accelerateFee.isDiscounted() && accelerateFee.getDiscountRate() != null && accelerateFee.getDiscountRate() != null) {
                    strikeAmountText.setText(TextUtils.concat(CoinFormatUtil.amountSpannable(payCoin.getAmount(),
                            payCoin.getPrecision(), decimals), symbol));
                    strikeAmountText.setPaintFlags(originalFeeText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    strikeAmountText.setVisibility(View.VISIBLE);

                    BigInteger receiveAmountValue = new BigDecimal(payCoin.getAmount())
                            .multiply(accelerateFee.getDiscountRate())
                            .setScale(0, RoundingMode.UP).toBigInteger();
                    receiveAmount.setText(TextUtils.concat(getString(R.string.exchange_to) + ": ",
                            CoinFormatUtil.amountSpannable(receiveAmountValue, payCoin.getPrecision(), decimals)));
                } else {
                    receiveAmount.setText(TextUtils.concat(getString(R.string.exchange_to) + ": ",
                            CoinFormatUtil.amountSpannable(payCoin.getAmount(), payCoin.getPrecision(), decimals)));
                    strikeAmountText.setVisibility(View.GONE);
                }
                totalText.setText("");
            } else {
                // When the fee is covered, nothing is received, and the original BTC fee is shown
                // struck through as the total.
                strikeAmountText.setVisibility(View.GONE);
                receiveAmount.setText("0");
                if (accelerateFee.getOriginalFee() > 0) {
                    Coin coin = Coin.BTC;
                    int precision = coin.getPrecision();
                    totalText.setText(TextUtils.concat(CoinFormatUtil.amountSpannable(BigInteger.valueOf(accelerateFee.getOriginalFee()), precision, decimals),
                            " " + coin.getSimpleCoincode()));
                    totalText.setPaintFlags(totalText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    totalText.setText("");
                }
            }

            confirmButton.setEnabled(true);
        }
    }

    @UiThread
    public void selectPayCoin(AccelerateInfo.PayCoin coin) {
        // coinCode follows the chosen pay coin, so the address, balance check and signer all
        // switch with it.
        this.payCoin = coin;
        this.coinCode = payCoin.getCode();
        payCoinText.setText(payCoin.getName());
        updateAmountViews();
    }

    @Background
    public void fetchAccelerateFee() {
        TrxAccelerateHelper tronHelper = new TrxAccelerateHelper();
        tronHelper.requestAccelerate(txHash, true, false, new TrxAccelerateHelper.AccelerateInfoCallback() {
            @Override
            public void onTxInfo(TxService.TxSigningInfo info) {
            }

            @Override
            public void onFeeByHash(final AccelerateFeeByHash hash) {
                onFeeFetched(hash);
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.setTitle(getString(R.string.tx_status_error_remind_title));
                        builder.setMessage(getString(R.string.accelerate_tx_fee_update));
                        builder.setOkText(getString(R.string.ok));

                        ConfirmDialog fragment = builder.build();
                        fragment.show(getSupportFragmentManager());
                    }
                });
            }

            @Override
            public void onUnavailable() {
            }

            @Override
            public void error(String message) {
                showErrorMessage(message);
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        confirmButton.setEnabled(false);
                    }
                });
            }
        });
    }

    /**
     * Reached from the coupon reminder's OK. isMelrofenCurrent accounts unlock first, and a
     * cancelled unlock only enables confirm. Other accounts submit at once.
     */
    public void retryAfterUnlock() {
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            getActivityResultHelper().verify(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    submitAccelerateFlow();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    enableConfirmButton();
                }
            });
        } else {
            showDefaultWaitDialog();
            submitAccelerateFlow();
        }
    }

    /**
     * Used after an unlock for isMelrofenCurrent accounts, and after a TRX signature has been added
     * to info. Results map onto the shared success, error and retry handlers.
     */
    public void sendAccelerate(final TxService.TxSigningInfo info, final AccelerateInfo.PayCoin coin, String address) {
        showDefaultWaitDialog();
        TrxAccelerateHelper.sendTransaction(accelerateFee.getHashId(), coinCode, address, coin.getAddress(), info, new TrxAccelerateHelper.SendTxCallback() {
            @Override
            public void onError(String message) {
                showErrorMessage(message);
            }

            @Override
            public void onNetworkError(RetrofitError error) {
                showNetworkError(error);
            }

            @Override
            public void onSuspended() {
                onRetryRequired();
            }

            @Override
            public void onSuccess() {
                onAccelerateSuccess();
            }
        });
    }

    /**
     * isMelrofenCurrent accounts send after an unlock without device signing. Other accounts sign on
     * the device through TxSigningRunnable once the security check passes.
     */
    public void signAndSubmit(final TxService.TxSigningInfo info, final AccelerateInfo.PayCoin coin,
                              final String address) {
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            getActivityResultHelper().verify(new Runnable() {
                @Override
                public void run() {
                    sendAccelerate(info, coin, address);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    enableConfirmButton();
                }
            });
        } else {
            runWithSecurityCheck(new TxSigningRunnable(this, info, coin, address));
        }
    }


    /**
     * Shown instead of paying when the fee is covered. OK continues through retryAfterUnlock, and
     * Cancel only enables confirm.
     */
    @UiThread
    public void showCouponReminder() {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setTitle(getString(R.string.tx_status_error_remind_title));
        builder.setMessage(getString(R.string.accelerate_coupon_tips));
        builder.setOkText(getString(R.string.ok));
        builder.setCancelText(getString(R.string.cancel));

        ConfirmDialog fragment = builder.build();
        fragment.setOkListener(new Runnable() {
            @Override
            public void run() {
                retryAfterUnlock();
            }
        });
        fragment.setCancelListener(new Runnable() {
            @Override
            public void run() {
                enableConfirmButton();
            }
        });
        fragment.show(getSupportFragmentManager());
    }

    @Click
    public void onSelectPayCoinClick() {
        // There is nothing to choose until the fee info has loaded a coin.
        if (payCoinList == null || payCoin == null || payCoinList.size() == 0) {
            return;
        }
        AccelerateCoinDialogBuilder.Builder builder =
                AccelerateCoinDialogBuilder.create();
        builder.setCoinCode(payCoin.getCode());
        // The cast requires payCoinList to be an ArrayList; any other List type throws
        // ClassCastException.
        builder.setPayCoins((ArrayList<AccelerateInfo.PayCoin>) payCoinList);
        AccelerateCoinDialog dialog = builder.build();
        dialog.setListener(new PayCoinSelectListener(this));
        dialog.show(getSupportFragmentManager(), null);
    }

    @Click
    public void onCouponTipsClick() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setTitle(getString(R.string.tx_status_error_remind_title));
        builder.setMessage(getString(R.string.accelerate_coupon_amount_tips));
        builder.setOkText(getString(R.string.ok));

        ConfirmDialog fragment = builder.build();
        fragment.show(getSupportFragmentManager());
    }

    @Click
    public void onAddressClick() {
        // Result 101 repaints the address view on return.
        if (!CoinAddressChecker.isSupportedAddress(coinCode) || payCoin == null) {
            return;
        }
        MultAddressManagerActivity_.intentBuilder(TxAcceleratorBuyActivity.this)
                .withCoinCode(coinCode)
                .withDisplayName(payCoin.getName())
                .withCurAddress(payCoin.getAddress())
                .startForResult(101);
    }

    /**
     * Checks the balance, asks the server to prepare the payment, then shows the confirmation
     * dialog with the prepared amount and fee. It uses the address captured in onConfirmClick.
     */
    public void submitAccelerateFlow() {
        checkBalanceThen(address, new Runnable() {
            @Override
            public void run() {
                TrxAccelerateHelper.startAccelerateFee(payCoin, accelerateFee.getHashId(), address, new TrxAccelerateHelper.AccelerateTxCallback() {
                    @Override
                    public void onError(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void onSuspended() {
                        onRetryRequired();
                    }

                    @Override
                    public void onReady(TxService.TxSigningInfo signingInfo, BigInteger transferAmount, BigInteger signingFee) {
                        showPaymentConfirmDialog(address, signingInfo, payCoin, transferAmount, signingFee);
                    }

                    // A not-found answer is handled exactly like success.
                    @Override
                    public void onNotFound() {
                        onAccelerateSuccess();
                    }
                });
            }
        });
    }
}
