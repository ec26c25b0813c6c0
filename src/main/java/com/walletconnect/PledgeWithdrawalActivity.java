/*
 * Shows the amount a user can withdraw from a pledge and submits the withdrawal after a
 * confirmation dialog and a verification step. A pledge with a non-zero BTC balance is treated as
 * a coin pledge and shown at once. Any other pledge is treated as fiat, whose USDT amount needs an
 * exchange rate fetched in the background first. Background network calls report back through
 * UI-thread methods that dismiss the progress dialog and then update the views, open a success
 * dialog, or pass the error to the shared error handler.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.PaymentWayActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PledgeService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.BankCard;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.pledge.PledgeWithdrawalInfo;
import com.melrofen.model.pledge.UserPledge;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pledge_withdrawal)
public class PledgeWithdrawalActivity extends BaseDialogActivity {

    @Extra
    public UserPledge userPledge;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView bankNameView;
    @ViewById
    public TextView cardNumberView;
    @ViewById
    public TextView amountView;
    @ViewById
    public TextView unitView;
    @ViewById
    public TextView rateView;
    @ViewById
    public TextView hintView;
    @ViewById
    public TextView confirmButton;
    @ViewById
    public LinearLayout contentContainer;

    /**
     * Set once in setupViews from the BTC balance; it steers the display, the dialog text and
     * which submit call is made.
     */
    public boolean isBtcPledge;
    /**
     * Null until the rate request succeeds; only fiat pledges need it.
     */
    public PledgeWithdrawalInfo withdrawalInfo;
    public ActivityResultHelper resultHelper;
    public PhoneVerifyHelper errorDialog;

    @Click
    public void onBankCardClick() {
        startBankCardSelection();
    }

    @Background
    public void submitCoinWithdrawal() {
        // Both submit methods run off the UI thread and end in a UI-thread callback, which
        // dismisses the wait dialog opened before the call.
        try {
            ApiClient2.getService(PledgeService.class)
                    .submitCoinWithdraw(userPledge.userPledgeId, "");
            showWithdrawalSuccess();
        } catch (RetrofitError e) {
            showError(e);
        }
    }

    /**
     * On failure the error is shown. withdrawalInfo stays null, so
     * refreshAmountDisplay is never reached and no amount is shown.
     */
    @Background
    public void loadWithdrawalInfo() {
        try {
            onWithdrawalInfoLoaded(ApiClient2.getService(PledgeService.class)
                    .getWithdrawalInfo(userPledge.userPledgeId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    @Background
    public void submitFiatWithdrawal() {
        try {
            ApiClient2.getService(PledgeService.class)
                    .submitFiatWithdraw(userPledge.userPledgeId);
            showWithdrawalSuccess();
        } catch (RetrofitError e) {
            showError(e);
        }
    }

    public final void showBankCard(BankCard card) {
        // A null card leaves the current bank views unchanged. Bank payment methods show a masked
        // number after a " **** " prefix; other methods show the number as stored.
        if (card == null) return;
        bankNameView.setText(card.bank);
        cardNumberView.setText(card.paymentMethod.isBank()
                ? " **** " + AddressValidator.mask(card.bankCardNo)
                : card.bankCardNo);
    }

    @UiThread
    public void onWithdrawalInfoLoaded(PledgeWithdrawalInfo info) {
        // The info is stored before refreshing, because refreshAmountDisplay reads withdrawalInfo
        // to compute the USDT amount.
        withdrawalInfo = info;
        dismissProgressDialog();
        refreshAmountDisplay();
    }

    @UiThread
    public void showWithdrawalSuccess() {
        dismissProgressDialog();
        ConfirmDialog confirmDialog;
        // Fiat withdrawals offer to open the BUSDT assets screen or just close; coin withdrawals
        // have only a confirm button that closes the activity.
        if (!isBtcPledge) {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.setTitle(getString(R.string.pledge_withdrawal_success));
            dialogBuilder.setMessage(getString(R.string.pledge_withdrawal_to_pie_bank));
            dialogBuilder.setCancelText(getString(R.string.cancel));
            confirmDialog = dialogBuilder.build();
            confirmDialog.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    CoinAssetsActivity_.intentBuilder(PledgeWithdrawalActivity.this)
                            .coinCode(Coin.BUSDT.getCode()).start();
                    finish();
                }
            });
            confirmDialog.setOnCancelListener(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.setTitle(getString(R.string.pledge_withdrawal_coin_success));
            dialogBuilder.setMessage(getString(R.string.ok));
            confirmDialog = dialogBuilder.build();
            confirmDialog.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
        // Not cancelable, so the dialog can only be left through its buttons, each of which
        // finishes the activity.
        confirmDialog.setCancelable(false);
        confirmDialog.show(getSupportFragmentManager());
    }

    @UiThread
    public void runAfterVerification(Runnable action) {
        // The action is passed to resultHelper rather than run directly; resultHelper is created
        // in initResultHelper and must exist before a withdrawal is confirmed.
        resultHelper.execute(action);
    }

    public final void startBankCardSelection() {
        Intent intent = new Intent();
        intent.setClass(this, PaymentWayActivity_.class);
        intent.putExtra("allowSelection", true);
        // Request code 15 is matched in onActivityResult to read the chosen card back.
        startActivityForResult(intent, 15);
    }

    @Click
    public void onWithdrawClick() {
        // A fiat pledge without rate info cannot show its USDT amount, so a tap retries the rate
        // request instead of opening the dialog.
        if (!isBtcPledge && withdrawalInfo == null) {
            showDefaultWaitDialog();
            loadWithdrawalInfo();
            return;
        }
        // The message quotes the amount as currently displayed in amountView; coin pledges add a
        // review reminder.
        String amount = amountView.getText().toString();
        String message = isBtcPledge ?
                getString(R.string.pledge_out_alert, amount) + " " +
                        getString(R.string.pledge_withdrawal_review_remind)
                : getString(R.string.pledge_out_alert, amount);
        AlertDialogFragment.Builder withdrawDialogBuilder = AlertDialogFragment.builder();
        withdrawDialogBuilder.setTitle(getString(R.string.pledge_withdraw));
        withdrawDialogBuilder.setMessage(message);
        withdrawDialogBuilder.setOkText(getString(R.string.ok));
        withdrawDialogBuilder.setCancelText(getString(R.string.cancel));
        BaseAlertDialogFragment alertDialog = withdrawDialogBuilder.build();
        alertDialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                // Confirming the dialog does not submit directly: the wait dialog and the matching
                // submit call are packaged as an action for runAfterVerification.
                Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        showDefaultWaitDialog();
                        if (isBtcPledge) {
                            submitCoinWithdrawal();
                        } else {
                            submitFiatWithdrawal();
                        }
                    }
                };
                runAfterVerification(action);
            }
        });
        alertDialog.show(getSupportFragmentManager());
    }

    @Click
    public void openCoinAssets() {
        CoinAssetsActivity_.intentBuilder(this).coinCode(Coin.BUSDT.getCode()).start();
    }

    public final void refreshAmountDisplay() {
        if (isBtcPledge) {
            // Coin pledges format the fee and balance as BTC; the fee line is written only when
            // the fee is positive, and the unit label is hidden.
            long fee = userPledge.userPledgeType.outFeeBtc;
            String coinSymbol = Coin.BTC.getSimpleCoincode();
            if (fee > 0) {
                rateView.setText(BitcoinUnit.BTC.format(fee) + " " + coinSymbol);
            }
            amountView.setText(BitcoinUnit.BTC.format(userPledge.balanceBtc) + " " + coinSymbol);
            unitView.setVisibility(View.GONE);
        } else {
            // Fiat pledges show the fiat balance in the unit label and convert it to USDT by the
            // fetched rate.
            unitView.setText(userPledge.userPledgeTypePrice.currency.faSymbol() + " " +
                    userPledge.balanceFiat);
            // Without info, or with a non-positive rate, the amount and rate views are left as
            // they were.
            if (withdrawalInfo != null && withdrawalInfo.getRate() > 0) {
                // Division keeps two decimals, rounding down, then drops trailing zeros: a balance
                // of 700 at rate 7 gives 100.00, written as "100"; 1000 at rate 7.3 gives 136.98.
                String amount = BigDecimal.valueOf(userPledge.balanceFiat)
                        .divide(BigDecimal.valueOf(withdrawalInfo.getRate()), 2, RoundingMode.DOWN)
                        .stripTrailingZeros().toPlainString();
                amountView.setText(amount + " USDT");
                rateView.setText(getString(R.string.pledge_withdrawal_rate) + ": 1 USDT = " +
                        userPledge.userPledgeTypePrice.currency.faSymbol() +
                        withdrawalInfo.getRate());
                rateView.setVisibility(View.VISIBLE);
            }
        }
        confirmButton.setText(getString(R.string.pledge_withdrawal_usdt_confirm));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The verification helper sees every result first; a result it consumes skips the bank
        // card handling.
        if (resultHelper.handleResult(requestCode, resultCode, data)) return;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15 && resultCode == RESULT_OK) {
            // The chosen card comes back as a serializable "bankcard" extra.
            BankCard card = (BankCard) data.getSerializableExtra("bankcard");
            if (card != null) {
                showBankCard(card);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @AfterViews
    public void initResultHelper() {
        resultHelper = new ActivityResultHelper(this);
    }

    @UiThread
    public void showError(RetrofitError error) {
        // The confirm button is re-enabled and the progress dialog closed, whichever request
        // failed.
        confirmButton.setEnabled(true);
        dismissProgressDialog();
        // The error helper is built on the first failure and reused for later ones.
        if (errorDialog == null) {
            errorDialog = new PhoneVerifyHelper(this);
        }
        ApiErrorHandler.handle(ApiErrorParser.getApiError(error), this, errorDialog);
    }

    @AfterViews
    public void setupViews() {
        setSupportActionBar(toolbar);
        // Without a userPledge extra the screen keeps only its toolbar, no request is made and
        // isBtcPledge stays false.
        if (userPledge == null) return;
        // Any non-zero BTC balance marks a coin pledge, which can be shown at once; fiat pledges
        // first load the exchange rate behind a wait dialog.
        isBtcPledge = userPledge.balanceBtc != 0;
        if (isBtcPledge) {
            refreshAmountDisplay();
        } else {
            showDefaultWaitDialog();
            loadWithdrawalInfo();
        }
    }
}
