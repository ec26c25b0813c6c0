package com.walletconnect;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TrxDelegatedResource;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Screen for reclaiming delegated bandwidth or energy. Amounts are typed in TRX and converted to
 * integer units at a factor of 1,000,000.
 */
@EActivity(R.layout.activity_trx_resources_reclaim)
public class TrxResourcesReclaimActivity extends BaseDialogActivity implements ActivityResultHelperProvider {

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView titleView;
    @ViewById
    public LinearLayout estimateLayout;
    @ViewById
    public TextView detailView;
    @ViewById
    public TextView estimateView;
    @SystemService
    public InputMethodManager inputMethodManager;
    @ViewById
    public TextView balanceView;
    @ViewById
    public TextView fiatView;
    @ViewById
    public EditText amountInput;
    @ViewById
    public Button confirmButton;

    @Extra
    public TrxDelegatedResource delegatedResource;
    @Extra
    public Long frozenBalance;
    @Extra
    public Long totalWeight;
    @Extra
    public boolean isBandwidth;

    public String availableBalance;
    public String resourceName;
    public HdSigner signer;
    public ProgressController loadingDialog;
    public BitHdConnector hdHelper;
    public ActivityResultHelper activityResultDelegate;

    public Coin coin = Coin.TRX;

    /**
     * Runs off the UI thread. Any result other than success, including a RetrofitError, ends in
     * onBroadcastFinished(false), which re-enables Confirm. A toast is shown only for a result
     * that is not a success, not for a RetrofitError.
     */
    @Background
    public void broadcastTransaction(Protocol$Transaction transaction) {
        try {
            BooleanResult result = ApiClient2.getService(TransactionApi.class).sendTransaction(
                    coin.code, HexCodec.encode(transaction.toByteArray()),
                    AddressProvider.getInstance().getAddress(), null, null, null, false, false);

            if (result != null && result.isSuccess()) {
                onBroadcastFinished(true);
            } else {
                ToastUtils.showText(this, getString(R.string.eos_res_op_failed,
                        getString(R.string.trx_res_detail_delegate_reclaim)));
                onBroadcastFinished(false);
            }
        } catch (RetrofitError e) {
            onBroadcastFinished(false);
        }
    }

    /**
     * REUSE runs the method directly when already on the UI thread. On success the result is set
     * before the dialog, and the activity closes only when that dialog is confirmed.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBroadcastFinished(boolean success) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        dismissProgressDialog();

        if (success) {
            setResult(Activity.RESULT_OK);
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getString(R.string.eos_res_op_success,
                    getString(R.string.trx_res_detail_delegate_reclaim)));
            builder.setPositiveText(getString(R.string.ok));
            ConfirmDialog dialog = builder.build();
            dialog.setCancelable(false);
            dialog.setOnPositive(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager());
        } else {
            setConfirmEnabled(true);
        }
    }

    @Click
    public void onConfirmClicked() {
        final String amountString = amountInput.getText().toString();
        final long inputAmount;
        BigDecimal inputTrx = BigDecimal.ZERO;
        // An empty or negative amount stops here with a hint. An unparseable one shows the
        // parser's message.
        if (Utils.isEmpty(amountString)) {
            ToastUtils.showRes(this, R.string.trx_res_delegate_detail_input_amount_hint);
            return;
        } else {
            try {
                inputTrx = new BigDecimal(amountString);
                if (inputTrx.signum() < 0) {
                    ToastUtils.showRes(this, R.string.trx_res_delegate_detail_input_amount_hint);
                    return;
                }
                // Converted and truncated, e.g. "1.2345678" becomes 1234567.
                inputAmount = inputTrx.multiply(BigDecimal.valueOf(1000000)).setScale(0, RoundingMode.DOWN).longValueExact();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showText(this, e.getMessage());
                return;
            }
        }
        // This check runs before Confirm is disabled, so the button stays usable after the balance
        // alert.
        if (inputAmount > delegatedResource.getAmount()) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessageRes(R.string.tx_send_insufficient_balance);
            builder.setPositiveText(getString(R.string.ok));
            ConfirmDialog dialog = builder.build();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager());
            return;
        }
        // Confirm is disabled to block a second submission. The cancel callback, failed broadcasts
        // and rejected transactions turn it back on.
        setConfirmEnabled(false);
        hideKeyboard();

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(R.string.trx_res_reclaim_alert, String.valueOf(inputTrx),
                fiatView.getText().toString(), delegatedResource.getReceiver()));
        builder.setNegativeText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.setOnPositive(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                createReclaimTransaction(delegatedResource.getReceiver(), inputAmount);
            }
        });
        dialog.setOnNegative(new Runnable() {
            @Override
            public void run() {
                setConfirmEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Builds the undelegate transaction in the background; the result is delivered to
     * handleTransaction.
     */
    @Background
    public void createReclaimTransaction(String receiver, long amount) {
        try {
            byte[] publicKey = HexUtils.decode(TrxTransactionUtils.getDefaultAddress());
            byte[] receive = HexUtils.decode(receiver);
            // The isBandwidth extra decides which resource is reclaimed.
            Common$ResourceCode resourceCode = isBandwidth ? Common$ResourceCode.BANDWIDTH : Common$ResourceCode.ENERGY;

            AccountQuery.unDelegateResource(publicKey, receive, amount,
                    resourceCode, this::handleTransaction);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showRes(this, R.string.network_error);
            dismissProgressDialog();
            setConfirmEnabled(true);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The estimate line shows only for a positive amount that parses; every other case
            // hides it.
            if (amountInput == null) {
                fiatView.setVisibility(View.GONE);
                return;
            }

            String amountString = amountInput.getText().toString().trim();
            if (Utils.isEmpty(amountString)) {
                fiatView.setVisibility(View.GONE);
                return;
            }
            try {
                BigDecimal mAmount = new BigDecimal(amountString);
                if (mAmount.signum() > 0) {
                    String amountWithUnit = estimateTrx(mAmount.multiply(BigDecimal.valueOf(1000000))
                            .setScale(0, RoundingMode.DOWN).longValue());
                    if (amountWithUnit == null) {
                        fiatView.setVisibility(View.GONE);
                        return;
                    }
                    fiatView.setText(String.format("\u2248 %s %s", amountWithUnit, resourceName));
                    fiatView.setVisibility(View.VISIBLE);
                } else {
                    fiatView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                fiatView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The delegate gets the first chance at the result. If it consumes it, neither super nor
        // the signer sees it.
        if (activityResultDelegate.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (signer != null) signer.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ActivityResultHelper getActivityResultHelper() {
        return this.activityResultDelegate;
    }

    @AfterViews
    public void initViews() {
        setupToolbar();

        // Must exist before handleTransaction calls authorize and before any activity result
        // arrives.
        activityResultDelegate = new ActivityResultHelper(this);

        resourceName = getString(isBandwidth ? R.string.trx_res_bp : R.string.trx_res_energy);
        availableBalance = delegatedResource.getAmountText();
        titleView.setText(getString(R.string.trx_res_reclaim_title, resourceName));
        detailView.setText(getString(R.string.trx_res_reclaim_detail_res, resourceName));
        String estimateAmount = estimateTrx(delegatedResource.getAmount());

        if (estimateAmount != null) {
            estimateView.setText(estimateAmount);
            estimateLayout.setVisibility(View.VISIBLE);
        }

        balanceView.setText(String.format("%s%s %s", getString(R.string.send_tx_available), availableBalance, "TRX"));
        amountInput.addTextChangedListener(amountWatcher);
    }

    public final void setupToolbar() {
        if (toolbar == null) return;
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
    }

    /**
     * Computes available × frozenBalance ÷ totalWeight ÷ 1,000,000, truncating at each division.
     * BigInteger keeps the product from overflowing a long. Example: 5,000,000 × 2,000,000 ÷
     * 1,000,000 ÷ 1,000,000 = "10". Returns null when either extra is missing or not positive,
     * which also rules out division by zero.
     */
    public final String estimateTrx(long available) {
        if (frozenBalance == null || totalWeight == null || frozenBalance <= 0 || totalWeight <= 0) {
            return null;
        }

        return BigInteger.valueOf(available).multiply(BigInteger.valueOf(frozenBalance))
                .divide(BigInteger.valueOf(totalWeight)).divide(BigInteger.valueOf(1_000_000L)).toString();
    }

    @Click
    public void onMaxClicked() {
        amountInput.setText(availableBalance);
        amountInput.clearFocus();
    }

    public final void hideKeyboard() {
        // With nothing focused there is no window token, so the keyboard and input focus are left
        // as they are.
        if (getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS
        );
        amountInput.clearFocus();
    }

    /**
     * Accepts only a transaction holding exactly one UnDelegateResourceContract. Anything else
     * shows an error, dismisses the wait dialog and re-enables Confirm.
     */
    public final void handleTransaction(Protocol$Transaction transaction) {
        int messageId = 0;
        if (transaction.getRawData().getContractCount() == 1) {
            if (transaction.getRawData().getContract(0).getType() == Protocol$Transaction.Contract.ContractType.UnDelegateResourceContract) {
                if (WalletManager.getInstance().isCustomAccount()) {
                    if (HardwareWalletChecker.isReady()) {
                        showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
                        byte[] data = transaction.getRawData().toByteArray();
                        signer = new HdSigner(this, new SignCallback(this, transaction));
                        loadingDialog = new ProgressController(this);
                        // The hardware signer is given the SHA-256 of the raw data bytes, not the
                        // bytes themselves.
                        signer.sign(AddressProvider.getInstance().getAddressIndex(), CoinUtils.sha256(data), coin);
                    } else {
                        // Created on first need and reused afterwards.
                        if (hdHelper == null)
                            hdHelper = new BitHdConnector(this);
                        hdHelper.showAlertDialog();
                        dismissProgressDialog();
                        setConfirmEnabled(true);
                    }
                } else {
                    // The first runnable signs with the default key and broadcasts. The second
                    // resets the UI when authorization does not go through.
                    activityResultDelegate.authorize(() -> {
                        try {
                            TrxTransactionUtils.returnTransaction(transaction);
                            Protocol$Transaction tx = TrxTransactionUtils.signWithDefaultKey(transaction);
                            broadcastTransaction(tx);
                        } catch (AddressInvalidPrivateKeyException e) {
                            e.printStackTrace();
                            ToastUtils.showText(this, getString(AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(coin.code) ?
                                    R.string.ethereum_import_private_key_sign_error : R.string.tx_send_failure));
                            dismissProgressDialog();
                            setConfirmEnabled(true);
                        }
                    }, () -> {
                        dismissProgressDialog();
                        setConfirmEnabled(true);
                    });
                }
                // Skips the shared error path below, since signing continues asynchronously.
                return;
            } else {
                messageId = R.string.import_hd_key_detect_error;
            }
        } else {
            messageId = R.string.trx_create_transaction_failed;
        }
        dismissProgressDialog();
        setConfirmEnabled(true);
        ToastUtils.showText(this, getString(messageId));
    }

}
