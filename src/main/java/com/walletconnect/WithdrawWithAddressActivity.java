/*
 * Withdraws a coin's entire balance to a 66-character address that is typed in or scanned. The
 * submit click checks the balance and address format, then fetches a value from TxBroadcastHelper
 * and asks the user to confirm it. It then gets a nonce for the wallet key and signs a bitid
 * message, either with the in-app HD signing key or on a hardware device through request code
 * 7060. Once the server accepts that signature, the code fetches withdraw info, checks that the
 * returned address matches the input, and shows a fee confirmation. It then calls withdraw,
 * cutting the amount so that amount plus fee fits the balance. @Background methods make the
 * network calls and hand results to @UiThread methods; the fields balance, address, passwordHash
 * and needVerify carry state between the steps.
 */
package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.bithd.connection.BithdSignMessageActivity_;
import com.melrofen.lib.hdpath.Bip44Address;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsFlow;
import com.melrofen.model.User;
import com.melrofen.model.bithdpiebank.BithdSignMsgHandleActivity;
import com.melrofen.model.bithdpiebank.PiebankMsgSerialized;
import com.melrofen.model.bithdpiebank.PiebankSignMsgHandle;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.piebank.WithdrawalCheckInfo;
import com.melrofen.model.piebank.WithdrawalNote;
import com.melrofen.util.ExceptionsUtil;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 提币视图
 */
@EActivity(R.layout.activity_withdraw_with_address)
public class WithdrawWithAddressActivity extends BaseDialogActivity implements BithdSignMsgHandleActivity, CoinSystemTypeListener {

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView titleText;

    @ViewById
    public TextView addressHintText;

    @ViewById
    public TextView balanceText;

    @ViewById
    public TextView warningText;

    @ViewById
    public ImageButton scanButton;

    @ViewById
    public EditText addressInput;
    @ViewById
    public Button submitButton;


    /**
     * Coin identifier from the launching intent; it is passed to every CoinAssetsService call and
     * to CoinHelper for the short display code. An empty value closes the screen in initViews.
     */
    @Extra
    public String coinCode;
    /**
     * Balance snapshot from the intent. Its balance string is parsed into balance, and its
     * decimals scale every amount shown. A null value closes the screen.
     */
    @Extra
    public CoinAssetsBalance coinBalance;
    @SystemService
    public InputMethodManager inputMethodManager;
    /**
     * Fixed to Out here. Its name resource labels the title, submit button, confirm dialog and
     * result toasts, and handleError shows the code 88888 dialog only while it is Out.
     */
    public CoinAssetsFlow.AssetsType assetsType = CoinAssetsFlow.AssetsType.Out;
    /**
     * Created in initViews and returned by getActivityResultHelper. It gates the software-wallet
     * signing and withdraw steps behind user verification, and it gets the second chance at
     * activity results.
     */
    public ActivityResultHelper authHandler;
    /**
     * Created lazily by getPiebankSignHandler so the sign-and-retry paths and onActivityResult
     * share one instance.
     */
    public PiebankSignMsgHandle signMsgHandle;
    /**
     * Created lazily by getErrorHandler. It handles face-ID errors from submitWithdraw and gets
     * the third chance at activity results.
     */
    public FaceIdHelper errorHandler;
    /**
     * Reset to false on every submit and set from the face-ID callback. When true, a successful
     * withdraw leads to checkWithdrawStatus and the pending dialogs instead of the success toast
     * and finish.
     */
    public boolean needVerify = false;
    /**
     * Smallest-unit balance, parsed once in initViews. It is both the amount requested and the cap
     * applied in doWithdraw.
     */
    public BigInteger balance;
    /**
     * Destination captured in onSubmitClick and read again by withdrawWithSavedAmount after the
     * signature is verified.
     */
    public String address;
    /**
     * Hardware connection dialog helper. It is created only by showLoadingIfNeeded and released in
     * onDestroy.
     */
    public BitHdConnector loadingHelper;
    /**
     * Set only on the hardware path, so that the 7060 result passes verifyBithdSignature the same
     * hash that was placed in the signed message.
     */
    public String passwordHash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @AfterViews
    public void initViews() {
        // Both extras are required: without them the balance cannot be parsed, so the screen
        // closes before any view is filled.
        if (coinBalance == null || Utils.isEmpty(coinCode)) {
            finish();
            return;
        }
        setupToolbar();
        initAuthHandler();
        String simpleCode = CoinHelper.getSimpleCode(coinCode);
        titleText.setText(String.format(simpleCode + " " + getString(assetsType.nameRes())));
        addressHintText.setText(getString(R.string.pie_bank_withdraw_mainnet_address, simpleCode));
        addressInput.setHint(getString(R.string.pie_bank_withdraw_mainnet_address_hint, simpleCode));
        // The balance string must be a base-10 integer in smallest units; a non-numeric value
        // throws NumberFormatException here.
        balance = new BigInteger(coinBalance.getBalance());
        // Only the display is scaled by the coin's decimal count; the raw integer stays in balance
        // for the withdraw requests.
        balanceText.setText(UnitUtil.format(balance, getCoinDecimals()));

        submitButton.setText(getString(assetsType.nameRes()));
        // Runs on a background thread, so the screen is usable before the note arrives.
        // warningText is set visible only when a non-empty note comes back.
        loadWithdrawalNote();
    }

    public final int getCoinDecimals() {
        return coinBalance.getDecimals();
    }

    /**
     * Always false, so getWithdrawInfo and withdraw are told that no signature is required. A
     * signature is added only when a sign-message error from the server asks for one.
     */
    public final boolean isSignRequired() {
        return false;
    }

    public PiebankSignMsgHandle getPiebankSignHandler() {
        if (signMsgHandle == null) {
            signMsgHandle = new PiebankSignMsgHandle(this);
        }
        return signMsgHandle;
    }

    @Override
    public ActivityResultHelper getActivityResultHelper() {
        return authHandler;
    }

    public void initAuthHandler() {
        authHandler = new ActivityResultHelper(this);
    }

    public FaceIdHelper getErrorHandler() {
        if (errorHandler == null) {
            errorHandler = new FaceIdHelper(this);
        }
        return errorHandler;
    }

    public void setupToolbar() {
        // The toolbar is optional in the layout. The empty title leaves titleText as the visible
        // heading.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
    }

    @Click
    public void onSubmitClick() {
        // The whole balance is withdrawn, so a null or non-positive balance stops here before the
        // address is checked.
        if (balance == null || balance.compareTo(BigInteger.ZERO) <= 0) {
            showErrorMessage(getString(R.string.tx_send_insufficient_balance));
            return;
        }
        address = addressInput.getText().toString();
        if (Utils.isEmpty(address)) {
            showErrorMessage(getString(R.string.tx_send_address_empty));
            return;
        }
        // Accepts exactly 66 characters made of hex digits and a lowercase x in any position, such
        // as 0x followed by 64 hex digits. An uppercase X, a 65-character value or a space fails
        // the match.
        if (!address.matches("[0-9a-fA-Fx]{66}")) {
            showErrorMessage(getString(R.string.tx_send_address_error));
            ToastUtils.showMessageRes(this, R.string.tx_send_address_error);
            return;
        }
        hideKeyboard();
        // Cleared so that a face-ID result from an earlier attempt does not change how this
        // attempt ends in showResult.
        needVerify = false;
        fetchAddress();
    }

    public void fetchAddress() {
        // The wait dialog opened here is closed by showSignConfirm on success or by
        // showErrorMessage on error.
        showDefaultWaitDialog();
        TxBroadcastHelper.loadDomain(new TxBroadcastHelper.ErrorResultCallback() {

            // The value arrives in a parameter named address, but it is shown as the website in
            // the confirm dialog and embedded in the signed message. It does not change the
            // address field.
            @Override
            public void onResult(String address) {
                showSignConfirm(address);
            }

            @Override
            public void error(String error) {
                showErrorMessage(error);
            }
        });
    }

    @UiThread
    public void showSignConfirm(String phone) {
        dismissProgressDialog();
        // An empty value closes the wait dialog and ends the flow without any message.
        if (Utils.isEmpty(phone))
            return;
        final RemindDialogFragment.RemindDialogBuilder builder = RemindDialogFragment.newBuilder();
        builder.withWebsite(phone);
        final RemindDialog dialogFragment = builder.build();
        // Signing starts only from the OK listener; the confirmed value is carried into the signed
        // message text.
        dialogFragment.setOnOkListener(() -> startSignAndVerify(phone));
        dialogFragment.show(getSupportFragmentManager());
    }

    private void startSignAndVerify(String phone) {
        showDefaultWaitDialog();
        prepareSignMessage(phone);
    }

    @Background
    public void prepareSignMessage(String phone) {
        // Runs off the main thread because the nonce request is a blocking call. A RetrofitError
        // goes to handleError, which closes the loading dialog.
        try {
            String xpub;
            // Hardware accounts use the wallet's stored BTC default address as the key value;
            // software wallets use the xpub of the bitcoin key from the HD seed. An empty stored
            // value stops with a tagged verify error.
            if (WalletManager.getInstance().isCustomAccount()) {
                xpub = WalletManager.getInstance().getDefaultAddress(Coin.BTC);
                if (Utils.isEmpty(xpub)) {
                    showErrorMessage(getString(R.string.piebank_withdrawal_sign_message_verify_error) + " (bithd xpub error 1)");
                    return;
                }
            } else {
                xpub = HDSeed.getInstance().getBitcoinKey().getXpub();
            }
            UserService service = ApiClient2.getService(UserService.class);
            // The server nonce for this key goes into the message next to the random hash before
            // signing.
            String nonce = service.getLoginNonceNoCoin(xpub).getNonce();
            signAndRequest(xpub, nonce, phone);
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleError(e);
        }
    }


    @UiThread
    public void signAndRequest(String xpub, String nonce, String phone) {
        dismissProgressDialog();
        // Each attempt hashes 16 fresh random bytes with SHA-256 and hex-encodes the hash. The
        // same string goes into the message and later to verifySignature on both paths.
        byte[] bytes = new byte[16]; // 16 length random bytes
        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);
        Sha256Hash hash = Sha256Hash.create(bytes);
        String passwordHash = CoinUtils.toHexString(hash.getBytes());
        // The localized text is formatted with the confirmed value, and then the hash, nonce and
        // text are placed into a bitid-style URI.
        String msg = String.format("bitid://wallet.example/password/%s/nonce/%s/message/%s",
                passwordHash, nonce, getString(R.string.piebank_withdrawal_sign_message, phone));
        // Hardware accounts store the hash in a field because their signature comes back later
        // through onActivityResult. Software wallets sign directly once user verification passes.
        if (WalletManager.getInstance().isCustomAccount()) {
            this.passwordHash = passwordHash;
            runAfterAuth(() -> startBithdSign(msg));
        } else {
            getActivityResultHelper().runAfterVerify(() ->
            verifyAndWithdraw(msg, passwordHash, xpub));
        }

    }

    public void runAfterAuth(Runnable runnable) {
        // When no device is connected, the runnable is handed to the connector as its listener;
        // otherwise it runs at once. loadingHelper is created only for hardware accounts, and both
        // callers reach here only on that path.
        if (!HardwareWalletChecker.isConnected()) {
            showLoadingIfNeeded();
            loadingHelper.setListener(runnable::run);
        } else {
            runnable.run();
        }
    }

    private void startBithdSign(String msg) {
        // The device signs with the BTC path at account 0, external chain, address 0.
        Bip44Address bitcoinPath = HdKeyPath.forCoin(Coin.BTC)
                .account(0)
                .chain(HDSeed.Path.External.value())
                .address(0);
        // Request code 7060 routes the returned signature to the hardware branch of
        // onActivityResult.
        BithdSignMessageActivity_.intentBuilder(this)
                .message(msg)
                .bip44Address(bitcoinPath)
                .needResult(true)
                .startForResult(7060);
    }

    private void verifyAndWithdraw(String msg, String passwordHash, String xpub) {
        showDefaultWaitDialog();
        // Signs on the calling thread with the seed's signing key. The result goes through the
        // same server check as a hardware signature.
        String sigMsg = HDSeed.getInstance().getSigningKey().signMessage(msg);
        verifyBithdSignature(passwordHash, xpub, sigMsg);
    }

    @Background
    public void verifyBithdSignature(String passwordHash, String xpub, String sigMsg) {
        CoinAssetsService service;
        try {
            service = ApiClient2.getService(CoinAssetsService.class);
            // A true result moves straight to submitting the saved balance and address. A false
            // result shows the verify error with a tag that sets it apart from the hardware
            // failures.
            boolean isValid = service.verifySignature(passwordHash, xpub, sigMsg).getResult();
            if (isValid) {
                // continue to withdraw
                withdrawWithSavedAmount();
            } else {
                showErrorMessage(getString(R.string.piebank_withdrawal_sign_message_verify_error)
                        + " (verify signature error)");
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleError(e);
        }
    }

    public final void withdrawWithSavedAmount() {
        // Guards the fields set in initViews and onSubmitClick; if either is missing, the flow has
        // lost its state and stops with an error toast.
        if (balance == null || Utils.isEmpty(address)) {
            showErrorMessage(getString(R.string.import_hd_key_detect_error));
            return;
        }
        submitAfterVerify(balance, address);
    }

    @UiThread
    public void showBalanceInsufficient() {
        ToastUtils.showMessage(this, getString(R.string.balance_insufficient));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorMessage(String error) {
        dismissProgressDialog();
        if (!Utils.isEmpty(error)) {
            ToastUtils.showMessage(this, error);
        }
    }

    public void submitAfterVerify(BigInteger amount, String address) {
        showDefaultWaitDialog();
        // The first request carries no signature; submitWithdraw adds one only after a
        // sign-message error.
        submitWithdraw(amount, address, null);
    }

    @Background
    public void submitWithdraw(BigInteger amount, String address, String msgSign) {
        try {
            CoinAssetsService service = ApiClient2.getService(CoinAssetsService.class);
            // The server answers with the destination address, fee, max amount, review hours and
            // address index for this amount.
            CoinAssetsService.WithdrawInfo withdrawInfo = service.getWithdrawInfo(coinCode, amount.toString(), coinCode, address, isSignRequired(), msgSign);
            hideLoading();
            // The confirm dialog is shown only when the server's address matches the input; a
            // mismatch shows the validation-fail dialog instead.
            if (checkWithdrawInfo(withdrawInfo, address)) {
                showWithdrawConfirm(withdrawInfo, amount);
            } else {
                showAddressValidationFail();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            // On a face-ID error, the helper's callback records in needVerify whether face ID was
            // used and reruns the whole submit, so showResult later checks the withdraw status.
            if (FaceIdHelper.isFaceIdError(e)) {
                hideLoading();
                getErrorHandler().handleError(e, new FaceIdHelper.FaceIdCallback(){

                    @Override
                    public void onResult(boolean isFaceID) {
                        needVerify = isFaceID;
                        submitAfterVerify(amount, address);
                    }

                    @Override
                    public void error(String error) {
                        showErrorMessage(error);
                    }
                });
            } else if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized sm = PiebankErrorUtils.getMsgSerialized(e);
                if (sm != null) {
                    getPiebankSignHandler().sign(sm, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signedResult) {
                            showWaitDialogRes(R.string.please_wait);
                            submitWithdraw(amount, address, signedResult);
                        }

                        @Override
                        public void onError(String error) {
                            showSignError(error);
                        }
                    });
                } else {
                    showSignError(null);
                }
            } else {
                handleError(e);
            }
        }
    }

    @UiThread
    public void showSignError(String error) {
        hideLoading();
        // An empty error falls back to the generic sign-message text.
        if (Utils.isEmpty(error)) {
            error = getString(R.string.piebank_sign_msg_error);
        }
        ToastUtils.showMessage(this, error);
    }

    @UiThread
    public void hideLoading() {
        dismissProgressDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showWarning(String warning) {
        warningText.setText(warning);
        warningText.setVisibility(View.VISIBLE);
    }

    public final void hideKeyboard() {
        // With nothing focused, there is no window token to close the keyboard from, and
        // getCurrentFocus would return null below.
        if (getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @UiThread
    public void showAddressValidationFail() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        // The message is formatted with the user's validation limit.
        builder.setMessage(getResources().getString(R.string.user_address_validation_fail
                , User.getInstance().getValidationLimit()));
        ConfirmDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager());
    }

    public boolean checkWithdrawInfo(CoinAssetsService.WithdrawInfo info, String targetAddress) {
        if (info == null) {
            return false;
        }
        // A mismatch is reported with both addresses, the external chain index, the server's
        // address index and the coin before false is returned.
        boolean isIn = Utils.isSameAddress(info.getAddress(), targetAddress);
        if (!isIn) {
            int bithdIndex = HDSeed.Path.External.value();
            ExceptionsUtil.report(info.getAddress(), targetAddress, bithdIndex, info.getAddressIndex(), coinCode, "CoinAssetInOrOut", ExceptionsUtil.ExceptionsType.CoinAssetInOrOut);
        }
        return isIn;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showWithdrawConfirm(final CoinAssetsService.WithdrawInfo info, final BigInteger amount) {

        String template = getString(R.string.coin_withdraw_recharge_dialog_message);
        String message = String.format(template,
                getString(assetsType.nameRes()),
                Utils.formatNumber(WalletTextUtils.formatTokenAmount(amount,coinCode,getCoinDecimals())),
                WalletTextUtils.formatTokenAmount(new BigInteger(info.getFee()),coinCode,getCoinDecimals()),
                getString(assetsType.nameRes()));
        // new BigInteger(amount.toString()) is a copy of amount. When amount is at least the max,
        // a note is appended: a max of zero adds the human-review text, and any other max adds the
        // over-max text. Example: amount 5 and max 3 give 2, signum 1, so a note is added; amount
        // 2 gives -1 and no note.
        if (new BigInteger(amount.toString()).subtract(info.getMaxAmount()).signum() >= 0) {
            final String code = CoinHelper.getSimpleCode(coinCode);
            if (info.getMaxAmount().signum() == 0) {
                message += " " + String.format(getString(R.string.coin_withdraw_human_review), code, String.valueOf(info.getReviewHours()));
            } else {
                message +=" "+ String.format(getString(R.string.coin_withdraw_more_than_max),
                        Utils.formatNumber(UnitUtil.format(info.getMaxAmount(), getCoinDecimals())),
                        code,
                        String.valueOf(info.getReviewHours()),
                        Utils.formatNumber(UnitUtil.format(info.getMaxAmount(), getCoinDecimals())), code);
            }
        }

        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelText(getString(R.string.cancel));
        dialogBuilder.setOkText(getString(R.string.ok));
        dialogBuilder.setHtml(true);
        ConfirmDialog dialog = dialogBuilder.build();
        // Cancel re-enables the submit button; OK goes on to the authorized withdraw.
        dialog.setOnCancelListener(this::enableSubmitButton);
        dialog.setOnOkListener(() -> checkAndWithdraw(info, amount));
        dialog.show(getSupportFragmentManager());
    }

    private void enableSubmitButton() {
        submitButton.setEnabled(true);
    }

    private void checkAndWithdraw(CoinAssetsService.WithdrawInfo info, BigInteger amount) {
        // Hardware accounts wait for the device connection. Software wallets go through user
        // verification, and a cancel there re-enables the submit button.
        if (WalletManager.getInstance().isCustomAccount()) {
            ensureAndWithdraw(info, amount);
        } else {
            authHandler.runAfterVerifyOrCancel(() -> retryWithdraw(info, amount), () -> resetSubmitButton());
        }
    }

    public void ensureAndWithdraw(CoinAssetsService.WithdrawInfo info, BigInteger amount) {
        runAfterAuth(() -> startWithdraw(info, amount));
    }

    private void startWithdraw(CoinAssetsService.WithdrawInfo info, BigInteger withdrawAmount) {
        showDefaultWaitDialog();
        doWithdraw(info, withdrawAmount, null);
    }

    @Background
    public void doWithdraw(CoinAssetsService.WithdrawInfo info, BigInteger withdrawAmount, String msgSign) {
        try {
            // finalAmount holds the fee, not the amount sent. If amount plus fee exceeds the
            // balance, the amount is cut to balance minus fee. Example: balance 1000, amount 1000
            // and fee 10 give 1010 - 1000 = 10 > 0, so 990 is sent.
            BigInteger finalAmount = new BigInteger(info.getFee());
            BigInteger amount = withdrawAmount;
            if (amount.add(finalAmount).subtract(balance).signum() > 0) {
                amount = balance.subtract(finalAmount);
            }
            // A fee equal to or above the balance leaves zero or less, so the insufficient-balance
            // toast is shown instead of a request.
            if (amount.compareTo(BigInteger.ZERO) > 0) {
                // The withdraw targets info.getAddress(), the server's copy that checkWithdrawInfo
                // already matched against the input.
                CoinAssetsService.WithdrawResult result = ApiClient2.getService(CoinAssetsService.class).withdraw(
                        coinCode,
                        amount.toString(),
                        info.getAddress(),
                        coinCode,
                        info.getFee(),
                        isSignRequired(),
                        msgSign
                );
                // A result still under checking leads to the checking dialog instead of
                // showResult.
                if (result.isChecking()) {
                    queryCheckInfo();
                } else {
                    showResult(result.isSuccess());
                }
            } else {
                showBalanceInsufficient();
                dismissProgressDialog();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            // Uses the same sign-and-retry steps as submitWithdraw. The retry passes the original
            // requested amount, so the fee cap is applied again.
            if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized sm = PiebankErrorUtils.getMsgSerialized(e);
                if (sm != null) {
                    getPiebankSignHandler().sign(sm, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signedResult) {
                            showWaitDialogRes(R.string.please_wait);
                            doWithdraw(info, withdrawAmount, signedResult);
                        }

                        @Override
                        public void onError(String error) {
                            showSignError(error);
                        }
                    });
                } else {
                    showSignError(null);
                }
            } else {
                handleError(e);
            }
        }
    }

    @UiThread
    public void showResult(boolean success) {
        if (success) {
            // With needVerify set, success goes on to checkWithdrawStatus. That keeps the wait
            // dialog open until a pending dialog replaces it.
            if (needVerify) {
                checkWithdrawStatus();
            } else {
                hideLoading();
                ToastUtils.showMessage(WithdrawWithAddressActivity.this, new StringBuilder().append(getString(assetsType.nameRes())).append(getString(success ? R.string.coin_in_out_success : R.string.coin_in_out_failed)).toString());
                // finishWithRefresh runs 1000 ms later, posted on the submit button, after the
                // success toast is shown.
                submitButton.postDelayed(WithdrawWithAddressActivity.this::finishWithRefresh, 1000);
            }
        } else {
            hideLoading();
            ToastUtils.showMessage(WithdrawWithAddressActivity.this, new StringBuilder().append(getString(assetsType.nameRes())).append(getString(R.string.coin_in_out_failed)).toString());
            // A failed withdraw keeps the screen open and re-enables submit.
            enableSubmitButton();
        }
    }

    private void finishWithRefresh() {
        // RESULT_OK is set before finish so the calling screen gets it, and a RefreshEvent is then
        // posted to the default EventBus.
        setResult(RESULT_OK);
        finish();
        EventBus.getDefault().post(new RefreshEvent("refresh"));
    }

    private void resetSubmitButton() {
        submitButton.setEnabled(true);
    }

    private void retryWithdraw(CoinAssetsService.WithdrawInfo info, BigInteger withdrawAmount) {
        withdrawDirect(info, withdrawAmount);
    }

    public void withdrawDirect(CoinAssetsService.WithdrawInfo info, BigInteger withdrawAmount) {
        showDefaultWaitDialog();
        doWithdraw(info, withdrawAmount, null);
    }

    @UiThread
    public void queryCheckInfo() {
        // The fetched customer value fills the checking dialog, which is posted back to the main
        // thread.
        TxBroadcastHelper.fetchCustomerPhone(s -> showCheckingDialogAsync(s));
    }

    @UiThread
    public void showPendingStatus(String error) {
        // Acts only after face ID was involved; otherwise nothing is shown.
        if (!needVerify) {
            return;
        }
        // A server message is shown as it is. Without one, the customer value is fetched to fill
        // the generic pending text.
        if (!Utils.isEmpty(error)) {
            hideLoading();
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setTitle(getString(R.string.piebank_withdrawal_pending_title));
            builder.setMessage(error);
            builder.setHtml(true);
            builder.setOkText(getString(R.string.ok));
            final ConfirmDialog dialog = builder.build();
            dialog.setCancelable(false);
            // OK finishes with RESULT_OK and a RefreshEvent, the same steps as finishWithRefresh.
            dialog.setOnOkListener(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new RefreshEvent("refresh"));
                }
            });
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager());
        } else {
            TxBroadcastHelper.fetchCustomerPhone(s -> showPendingDialog(s));
        }
    }

    private void showPendingDialog(String error) {
        // Built inside MainHandler.post, so the dialog is created on the main thread whichever
        // thread the fetch callback uses.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setTitle(getString(R.string.piebank_withdrawal_pending_title));
                // An empty value is replaced by an empty string in the formatted text.
                builder.setMessage(getString(R.string.piebank_withdrawal_pending_remind, !Utils.isEmpty(error) ? error : ""));
                builder.setHtml(true);
                builder.setOkText(getString(R.string.ok));
                final ConfirmDialog dialog = builder.build();
                dialog.setCancelable(false);
                dialog.setOnOkListener(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                        EventBus.getDefault().post(new RefreshEvent("refresh"));
                    }
                });
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager());
            }
        });
    }

    private void showCheckingDialogAsync(String error) {
        MainHandler.post(()->showCheckingDialog(error));
    }

    private void showCheckingDialog(String error) {
        hideLoading();
        // With an empty value no dialog appears; the loading dialog is hidden and the screen stays
        // open.
        if (!Utils.isEmpty(error)) {
            AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
            builder.setTitle(getString(R.string.piebank_withdrawal_checking_title));
            builder.setMessage(getString(R.string.piebank_withdrawal_checking_remind, error));
            builder.setHtml(true);
            builder.setOkText(getString(R.string.ok));
            BaseAlertDialogFragment dialogFragment = builder.build();
            dialogFragment.setOnOkListener(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new RefreshEvent("refresh"));
                }
            });
            dialogFragment.show(getSupportFragmentManager());
        }
    }

    @Background
    public void loadWithdrawalNote() {
        CoinAssetsService service;
        try {
            service = ApiClient2.getService(CoinAssetsService.class);
            WithdrawalNote note = service.getWithdrawalNote(coinCode);
            // Failures are only printed, and a null or empty note leaves the warning untouched.
            if (note != null && !Utils.isEmpty(note.getNote())) {
                showWarning(note.getNote());
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @Background
    public void checkWithdrawStatus() {
        // Guards against calls without face ID; showResult calls this only with needVerify set.
        if (!needVerify) {
            hideLoading();
            return;
        }
        CoinAssetsService service;
        try {
            service = ApiClient2.getService(CoinAssetsService.class);
            WithdrawalCheckInfo info = service.getWithdrawalCheckInfo(coinCode);
            // An empty message or a failed request falls back to showPendingStatus(null), which
            // fetches the customer value for the generic pending dialog.
            if (info != null && !Utils.isEmpty(info.getMessage())) {
                showPendingStatus(info.getMessage());
            } else {
                showPendingStatus(null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showPendingStatus(null);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleError(RetrofitError e) {
        hideLoading();
        // A null error or a missing response counts as a network error.
        if (null == e || null == e.getResponse()) {
            ToastUtils.showMessageRes(this, R.string.network_error);
        } else if (e.getKind() != RetrofitError.Kind.NETWORK && e.getResponse().code() == 400) {
            Object errorBody = e.getBodyAs(ApiError.class);
            if (errorBody != null && errorBody instanceof ApiError) {
                ApiError apiError = (ApiError) errorBody;
                String message = null;
                // Code 11504 ends silently.
                if (apiError.getCode() == 11504) {
                    return;
                } else if (apiError.getCode() == 88888) {
                    // The compromised-withdraw dialog is shown only for Out; other types end
                    // silently here.
                    if (assetsType != CoinAssetsFlow.AssetsType.Out) {
                        return;
                    }
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessageRes(R.string.coin_assets_withdraw_failure_compromised);
                    ConfirmDialog confirmDialog = builder.build();
                    confirmDialog.show(getSupportFragmentManager());
                    return;
                }else if (apiError.getCode() == 88893 || apiError.getCode() == 88894 || apiError.getCode() == 88895) {
                    String error = apiError.getMessage();
                    if (Utils.isEmpty(error)) {
                        error = getString(R.string.dialog_verification_kyc_level_need_raise_alert);
                    }
                    final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(error);
                    builder.setOkText(getString(R.string.kyc_go_verification));
                    builder.setCancelText(getString(R.string.cancel));
                    final ConfirmDialog confirmDialog = builder.build();
                    confirmDialog.setOnOkListener(new Runnable() {
                        @Override
                        public void run() {
                            KycLimitActivity_.intentBuilder(WithdrawWithAddressActivity.this).start();
                        }
                    });
                    confirmDialog.setCancelable(false);
                    confirmDialog.show(getSupportFragmentManager());
                    return;
                } else if (apiError.getCode() == 88896 || apiError.getCode() == 88897 || apiError.getCode() == 88898) {
                    message = apiError.getMessage();
                    if (Utils.isEmpty(message)) {
                        return;
                    }
                    final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(message);
                    final ConfirmDialog confirmDialog = builder.build();
                    confirmDialog.show(getSupportFragmentManager());
                    return;
                } else if (apiError.getCode() == ApiHeaderInterceptor.SIGN_MSG_ERROR_CODE) {
                    message = getString(R.string.piebank_sign_msg_error);
                    ToastUtils.showMessage(this, message);
                } else if (apiError.getMessage() == null) {
                    if (!ApiErrorHandler.handle(e, this)) {
                        ToastUtils.showMessageRes(this, R.string.network_error);
                    }
                } else {
                    message = apiError.getMessage();
                    ToastUtils.showMessage(WithdrawWithAddressActivity.this, message);
                }
            } else {
                ToastUtils.showMessageRes(this, R.string.network_error);
            }
        } else if ((null == e.getResponse()) || (e.getResponse().code() >= 500)) {
            ToastUtils.showMessageRes(this, R.string.network_server_error);
        } else {
            ToastUtils.showMessageRes(this, R.string.network_error);
        }
        // Reached by every branch that does not return, so the button is usable again after these
        // errors.
        submitButton.setEnabled(true);
    }

    @OnActivityResult(5)
    public void onScanResult(int result, @OnActivityResult.Extra("result") String scanResult) {
        // Request code 5 is the scanner started by onScanClick or the permission callback. On OK,
        // the scanned text replaces the input and the cursor moves to its end.
        if (result == RESULT_OK) {
            addressInput.setText(scanResult);
            addressInput.setSelection(scanResult.length());
        }
    }

    @Override
    public PiebankSignMsgHandle getSignMsgHandle() {
        return getPiebankSignHandler();
    }

    @Click
    public void onScanClick() {
        // Without camera permission, request code 6 asks for it, and onRequestPermissionsResult
        // starts the scanner once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(WithdrawWithAddressActivity.this, new String[] {Manifest.permission.CAMERA}, 6);
        } else {
            ScanActivity_.builder(WithdrawWithAddressActivity.this).startForResult(5);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 6:
                // An empty grantResults array, which Android returns for an interrupted request,
                // counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScanActivity_.builder(WithdrawWithAddressActivity.this).startForResult(5);
                } else {
                    ToastUtils.showMessage(this, getResources().getString(R.string.request_permission_camera));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handlers are tried in order: the sign-message handler, the verification helper, then the
        // face-ID helper. The first one that returns true consumes the result, and the others are
        // skipped.
        if (getPiebankSignHandler().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (getActivityResultHelper().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (getErrorHandler().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // 7060 is the hardware signing request from startBithdSign; a non-OK result is ignored.
        if (requestCode == 7060) {
            if (resultCode == RESULT_OK) {
                String signMsg = data.getStringExtra("signature");
                // An empty signature ends the flow with a tagged error.
                if (Utils.isEmpty(signMsg)) {
                    signMsg = getString(R.string.piebank_withdrawal_sign_message_verify_error)
                            + " (bithd signature error)";
                    showErrorMessage(signMsg);
                    return;
                }
                final String signature = signMsg;
                // The key value is read again from the wallet instead of being kept from
                // prepareSignMessage. passwordHash comes from the field set in signAndRequest.
                final String xpub = WalletManager.getInstance().getDefaultAddress(Coin.BTC);
                if (!Utils.isEmpty(xpub)) {
                    // The wait dialog is opened on the main thread first; verifyBithdSignature
                    // then runs in the background.
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultWaitDialog();
                            verifyBithdSignature(passwordHash, xpub, signature);
                        }
                    });
                } else {
                    String msg = getString(R.string.piebank_withdrawal_sign_message_verify_error)
                            + " (bithd xpub error)";
                    showErrorMessage(msg);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the hardware connector so it is not kept after the screen is destroyed.
        releaseLoading();
    }

    public void releaseLoading() {
        // The field is cleared after release, so repeated calls do nothing.
        if (loadingHelper != null) {
            loadingHelper.release();
            loadingHelper = null;
        }
    }

    public void showLoadingIfNeeded() {
        // Only hardware accounts with no connected device get the dialog. The connector is created
        // once and reused on later calls.
        if (WalletManager.getInstance().isCustomAccount() && !HardwareWalletChecker.isConnected()) {
            if (loadingHelper == null) {
                loadingHelper = new BitHdConnector(this);
            }
            loadingHelper.showAlertDialog();
        }
    }

}
