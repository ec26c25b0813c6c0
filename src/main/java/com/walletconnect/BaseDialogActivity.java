package com.walletconnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;

import com.melrofen.R;
import com.melrofen.activity.NetworkLineSettingActivity_;
import com.melrofen.activity.eos.EosResDetailActivity;
import com.melrofen.activity.eos.EosResDetailActivity_;
import com.melrofen.activity.eos.forgetmode.EosForgetModeActivity_;
import com.melrofen.activity.gasstation.GasStationActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitExchangeService;
import com.melrofen.api.result.ApiError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.User;
import com.melrofen.model.event.TronNodeErrorEvent;
import com.melrofen.model.notification.Notification;
import com.melrofen.util.NotificationFunctionUtils;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.security.cert.CertPathValidatorException;
import java.util.Stack;
import java.util.concurrent.Semaphore;

import javax.net.ssl.SSLHandshakeException;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base for app activities. It tracks live instances, routes network error events to dialogs, and
 * manages the shared progress dialog.
 */
public abstract class BaseDialogActivity extends BaseActivity implements PlaceholderMarker, CoinSystemTypeListener {
    /**
     * Shared by all activities. onCreate pushes each instance and onDestroy removes it, so it
     * holds only created and not yet destroyed activities.
     */
    public static Stack<BaseActivity> activityStack = new Stack<>();
    public PhoneVerifyHelper resultDispatcher;
    public LoadingDialog progressDialog;
    public ConfirmDialog switchLineDialog;
    public ResDialog resDialog;
    public AppContextProvider.ConnectionEvent connectionEvent;
    public ActivityResultHelper permissionHelper;
    public AppUpdateChecker settingUpdater;
    public CoinThemeConfig currentTheme;
    public boolean isOldRegisterAndRecover = true;
    public AppPreferences_ appSettings;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Each finish() only requests the finish, and the removal from the stack happens later in
     * onDestroy. An exception stops the loop, is logged, and the remaining activities are left
     * open.
     */
    public static void finishAllActivities() {
        try {
            if (activityStack.size() > 0) {
                for (BaseActivity activity : activityStack) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null semaphore means no gating. An interrupt is logged and the caller continues.
     */
    private void acquireSemaphore(Semaphore semaphore) {
        if (semaphore == null) {
            return;
        }
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void releaseSemaphore(Semaphore semaphore) {
        if (semaphore == null) {
            return;
        }
        semaphore.release();
    }


    @Override
    public ActivityResultHelper getActivityResultHelper() {
        if (permissionHelper == null) {
            permissionHelper = new ActivityResultHelper(this);
        }
        return permissionHelper;
    }

    public boolean shouldCheckNotification() {
        return true;
    }

    private AppUpdateChecker getSettingUpdater() {
        if (settingUpdater == null) {
            settingUpdater = new AppUpdateChecker(this);
        }
        return settingUpdater;
    }

    /**
     * Posted to the UI thread so it can be called from any thread. Clearing the field makes the
     * next show build a new dialog.
     */
    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isAdded()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                } else if (progressDialog != null) {
                    // A show transaction may still be pending; check again once it has run.
                    final LoadingDialog pending = progressDialog;
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pending.isAdded()) {
                                pending.dismiss();
                                if (progressDialog == pending) {
                                    progressDialog = null;
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    public void showPendingNotification() {
        if (shouldCheckNotification()) {
            ActivityLifecycleMonitor.onActivityShown(this);
        }
        AppPreferences_ appSettings = new AppPreferences_(AppContext.context);
        if (!Utils.isEmpty(appSettings.pendingNotification().getOr(""))) {
            try {
                Notification notification = ApiClient2.gson.fromJson(appSettings.pendingNotification().getOr(""), Notification.class);
                NotificationFunctionUtils.handleNotification(notification, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the current dialog and shows it again if it has been removed. Otherwise it builds a
     * new one through showWaitDialogRes.
     */
    public void updateProgressMessage(final int messageRes) {
        if (progressDialog != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    progressDialog.setMessage(getString(messageRes));
                    if (!progressDialog.isAdded()) {
                        progressDialog.showDialog(getSupportFragmentManager());
                    }
                }
            });
        } else {
            showWaitDialogRes(messageRes);
        }
    }

    public void showDefaultWaitDialog() {
        showWaitDialogRes(-1);
    }

    /**
     * -1 is the sentinel for the default text; any other value must be a valid string resource.
     */
    public void showWaitDialogRes(int messageRes) {
        showWaitDialogText(messageRes == -1 ? null : getString(messageRes));
    }

    public void showWaitDialogText(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // An empty message falls back to the please_wait text on an existing dialog. A new
                // dialog built without text uses the builder's default.
                if (progressDialog != null && progressDialog.isAdded()) {
                    progressDialog.setMessage(Utils.isEmpty(message) ? getString(R.string.please_wait) : message);
                } else {
                    progressDialog = Utils.isEmpty(message)
                            ? LoadingDialogBuilder.builder().build()
                            : LoadingDialogBuilder.builder().text(message).build();
                    progressDialog.showDialog(getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * On failure, the retry dialog reuses the same forced flag, so a forced sync repeats until it
     * succeeds or the user exits.
     */
    public void syncLatestSettings(final boolean forced) {
        getSettingUpdater().setErrorMessage(getString(R.string.setting_updating_latest));
        getSettingUpdater().setForced(forced);
        getSettingUpdater().setErrorListener(new AppUpdateChecker.ErrorListener() {
            @Override
            public void onError(RetrofitError error) {
                showRegisterRetry(BaseDialogActivity.this, ApiErrorParser.getErrorMessage(error), forced);
            }
        });
        getSettingUpdater().setPreShowListener(new AppUpdateChecker.PreShowListener() {
            @Override
            public void onPreShow() {
                // Set only once the updater is about to show its UI. An early error leaves the
                // flag unchanged.
                isOldRegisterAndRecover = forced;
            }
        });
        getSettingUpdater().checkForUpdate();
    }

    /**
     * A non-null switchLineDialog means one is already showing, so only one can exist at a time.
     * onSwitchLineDismissed clears the field.
     */
    public final void showSwitchLineDialog(Semaphore semaphore) {
        if (switchLineDialog != null || this instanceof SwitchLineExcludedActivity) return;

        acquireSemaphore(semaphore);
        String message = getString(R.string.network_switch_line_failure);
        ConfirmDialog temp = ConfirmDialogBuilder.builder()
                .message(message)
                .confirmText(getString(R.string.ok))
                .confirmText(getString(R.string.network_switch_line_failure_switch_lines))
                .cancelText(getString(R.string.cancel))
                .build();
        temp.setOnConfirm(() -> openNetworkLineSettings(semaphore));
        temp.setOnCancel(() -> onSwitchLineDismissed(semaphore));
        // Not cancellable, so every close goes through confirm or cancel. Both paths clear the
        // field and release the semaphore.
        temp.setAllowCancel(false);
        switchLineDialog = temp;
        if (!switchLineDialog.isAdded()) {
            switchLineDialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Same single-instance rule as the switch-line dialog, keyed on resDialog. The close callback
     * resets the field.
     */
    public final void showNetworkErrorDialog(Semaphore semaphore) {
        if (resDialog != null) {
            return;
        }
        acquireSemaphore(semaphore);
        ResDialog temp = ResDialogBuilder.builder().build();
        temp.setOnClose(() -> onResDialogDismissed(semaphore));
        resDialog = temp;
        resDialog.showOn(getSupportFragmentManager());
    }

    private void openNetworkLineSettings(Semaphore semaphore) {
        NetworkLineSettingActivity_.intentBuilder(this).start();
        onSwitchLineDismissed(semaphore);
    }

    private void onSwitchLineDismissed(Semaphore semaphore) {
        switchLineDialog = null;
        releaseSemaphore(semaphore);
    }

    private void onResDialogDismissed(Semaphore semaphore) {
        resDialog = null;
        releaseSemaphore(semaphore);
    }

    /**
     * Passing false does nothing, so an existing secure flag stays set.
     */
    public void setScreenSecure(boolean isSecure) {
        if (isSecure) {
            Utils.setSecureFlag(true, this);
        }
    }

    public static void showRegisterRetry(final BaseDialogActivity activity, String message, final boolean forced) {
        activity.showRegisterRetryDialog(message, forced);
    }

    /**
     * Called before super.onCreate, because Android applies a theme only if it is set before views
     * are created.
     */
    public void applyTheme() {
        currentTheme = CoinThemes.getTheme();
        setTheme(currentTheme.getStyleRes());
    }

    /**
     * The handlers are tried in order, and the first one that consumes the result stops the chain.
     * The hardware signer only receives the result and does not consume it, so super still runs
     * afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultDispatcher.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (permissionHelper != null && permissionHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (getSettingUpdater().onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (WalletConnectManager.getInstance().getHardwareSigner() != null) {
            WalletConnectManager.getInstance().getHardwareSigner().onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While a restart is in progress, the whole setup is skipped, including the stack push and
        // the helper creation.
        if (RestartGuard.getInstance().isRestarting()) {
            return;
        }

        applyTheme();
        super.onCreate(savedInstanceState);

        // onDestroy removes the instance again; any early return in between must keep these two in
        // step.
        activityStack.push(this);

        if (WalletManager.getInstance().isCustomAccount()) {
            HardwareWalletChecker.attach(this);
            HardwareWalletChecker.check();
        }

        resultDispatcher = new PhoneVerifyHelper(this);

        // The key must match the one written in onSaveInstanceState. When nothing is saved, the
        // default stays true.
        if (savedInstanceState != null) {
            isOldRegisterAndRecover = savedInstanceState.getBoolean("is_old_register_and_recover", true);
        }
    }

    @Override
    public void onDestroy() {
        // super runs first. The restart check then skips all cleanup, including the removal from
        // activityStack.
        super.onDestroy();

        if (RestartGuard.getInstance().isRestarting()) {
            return;
        }

        activityStack.remove(this);

        // The monitor is notified from a separate thread after a 200 ms sleep. An interrupt cuts
        // the wait short, but the notification still happens.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }
                ActivityLifecycleMonitor.onActivityDestroyed();
            }
        }.start();

        HardwareWalletChecker.detach(this);
        dismissProgressDialog();
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The checks run in a fixed order and the first match returns. The order is: TLS failures,
     * then timeout or HTTP 502, then resource shortage, then specific API codes, then ignored
     * 404s, and finally a generic toast.
     */
    @Subscribe
    public void onEventMainThread(RetrofitError error) {
        if (RestartGuard.getInstance().isRestarting()) {
            return;
        }

        if (error != null && (error.getCause() instanceof SSLHandshakeException || error.getCause() instanceof CertPathValidatorException)) {
            if (ApiErrorParser.isSslResetError(error)) {
                ToastUtils.showToastRes(this, R.string.network_unknow_host_error);
            } else {
                // A fresh Semaphore(1) per event, so acquire takes the only permit without
                // blocking the UI thread.
                showNetworkErrorDialog(new Semaphore(1));
            }
            return;
        }

        // Timeouts and 502 responses offer a switch to another network line instead of a toast.
        if (error != null && ((error.getCause() instanceof SocketTimeoutException) || (error.getResponse() != null && error.getResponse().code() == 502))) {
            showSwitchLineDialog(new Semaphore(1));
            return;
        }
        ApiError apiError = ApiErrorParser.getApiError(error);
        // type and amount are already checked for null here, so the inner check always passes once
        // this block is entered.
        if (apiError != null && apiError.getResInfo() != null && apiError.getResInfo().getResType() != null && apiError.getResInfo().getAmount() != null) {
            final InstantOrder.ResType type = apiError.getResInfo().getResType();
            final BigInteger amount = apiError.getResInfo().getAmount();
            if (type != null && amount != null) {
                String message;
                int buttonId;
                // Outside the cold wallet, the dialog points to forget mode. In the cold wallet,
                // it shows the cost in the coin's code and links to the resource detail screen.
                if (!WalletManager.getInstance().isMelrofenColdCurrent()) {
                    message = getString(R.string.eos_res_insufficient_tip, type.getShortTitle(), type.getShortTitle());
                    buttonId = R.string.eos_forget_mode_title;
                } else {
                    message = getString(R.string.eos_res_insufficient_tip, type.getShortTitle(), apiError.getResInfo().getCost() + " " + CoinHelper.getSimpleCode(apiError.getResInfo().getCoinCode()));
                    buttonId = R.string.eos_res_insufficient_help;
                }

                String button = getString(buttonId);
                ConfirmDialog confirmDialog = ConfirmDialogBuilder.builder()
                        .message(message)
                        .cancelText(getResources().getString(R.string.cancel))
                        .confirmText(button)
                        .build();
                confirmDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        openResDetail(EosResDetailActivity.ResType.of(type), amount);
                    }
                });
                confirmDialog.setAllowCancel(false);
                confirmDialog.showDialog(getSupportFragmentManager());
                return;
            }
        }

        // API code 10541 gets a fixed dialog. The confirm action does nothing in the cold wallet.
        if (apiError != null && apiError.getCode() == 10541) {
            String message = getString(R.string.eos_smooth_res_insufficient);
            String button = getString(R.string.eos_smooth_res_insufficient_ok);
            ConfirmDialog confirmDialog = ConfirmDialogBuilder.builder()
                    .message(message)
                    .cancelText(getResources().getString(R.string.cancel))
                    .confirmText(button)
                    .build();
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    if (!WalletManager.getInstance().isMelrofenColdCurrent()) {
                        EosForgetModeActivity_.intent(BaseDialogActivity.this).start();
                    }
                }
            });
            confirmDialog.setAllowCancel(false);
            confirmDialog.showDialog(getSupportFragmentManager());
            return;
        }

        if (apiError != null && apiError.getCode() == 10446 && !Utils.isEmpty(apiError.getMessage())) {
            ConfirmDialog confirmDialog;
            // When the gas station is hidden, the dialog shows only the server message and has no
            // confirm action.
            if (Utils.isGasStationHidden()) {
                confirmDialog = ConfirmDialogBuilder.builder()
                        .message(apiError.getMessage())
                        .build();
            } else {
                confirmDialog = ConfirmDialogBuilder.builder()
                        .message(apiError.getMessage() + " " + getString(R.string.trx_balance_insufficient_to_energy_station))
                        .confirmText(getString(R.string.home_tool_gas_station))
                        .cancelText(getString(R.string.cancel))
                        .build();
                confirmDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        GasStationActivity_.intentBuilder(BaseDialogActivity.this).coinCode(Coin.TRX.getCode()).start();
                    }
                });
            }
            confirmDialog.showDialog(getSupportFragmentManager());
            return;
        }
        // A 404 from a URL ending in /dapp/swap, with no parsed API error, is dropped silently
        // with no toast.
        if (apiError == null && error != null && error.getResponse() != null && error.getResponse().code() == 404
                && error.getUrl().endsWith("/dapp/swap")) {
            return;
        }

        if (apiError != null && apiError.getCode() == 10568 && !Utils.isEmpty(apiError.getMessage())) {
            // For API code 10568, only messages that GasErrorMatcher recognizes get the
            // gas-station dialog; any other message is shown as a toast.
            if (GasErrorMatcher.matches(apiError.getMessage())) {
                ConfirmDialog confirmDialog;
                if (Utils.isGasStationHidden()) {
                    String errorMsg = apiError.getMessage();
                    confirmDialog = ConfirmDialogBuilder.builder()
                            .message(errorMsg)
                            .build();
                } else {
                    String errorMsg = apiError.getMessage() + getString(R.string.eth_balance_insufficient_to_gas_station);
                    confirmDialog = ConfirmDialogBuilder.builder()
                            .message(errorMsg)
                            .confirmText(getString(R.string.home_tool_gas_station))
                            .cancelText(getString(R.string.cancel))
                            .build();
                    confirmDialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            GasStationActivity_.intentBuilder(BaseDialogActivity.this).coinCode(Coin.ETH.getCode()).start();
                        }
                    });
                }
                confirmDialog.showDialog(getSupportFragmentManager());
            } else {
                ToastUtils.showToastText(BaseDialogActivity.this, apiError.getMessage());
            }
            return;
        }

        // This branch has no return, so the generic toast at the end also shows after the upgrade
        // dialog.
        if (apiError != null && apiError.getCode() == 10171 && !Utils.isEmpty(apiError.getMessage())) {
            ConfirmDialog confirmDialog = ConfirmDialogBuilder.builder()
                    .message(apiError.getMessage())
                    .confirmText(getString(R.string.upgrade))
                    .cancelText(getString(R.string.cancel))
                    .build();

            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    syncLatestSettings(false);
                }
            });
            confirmDialog.showDialog(getSupportFragmentManager());

        } else if (apiError == null && error != null && error.getResponse() != null && error.getResponse().code() == 404
                && error.getUrl().endsWith("_gas_offset")) {
            return;
        } else {
            // Tries to read the body as a CreateError so its 10568 message can be toasted
            // directly. Any failure, including a null error, is logged and the generic toast
            // follows.
            try {
                Object body = error.getBodyAs(RenRenBitExchangeService.CreateError.class);
                if (body != null && body instanceof RenRenBitExchangeService.CreateError) {
                    RenRenBitExchangeService.CreateError createError = (RenRenBitExchangeService.CreateError) body;
                    if (Integer.valueOf(10568).equals(createError.getCode()) && !Utils.isEmpty(createError.getMessage())) {
                        ToastUtils.showToastText(this, createError.getMessage());
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ToastUtils.showToastText(this, ApiErrorParser.getErrorMessage(error));
    }

    @Subscribe
    public void onEventMainThread(TronNodeErrorEvent event) {
        NodeManager.getInstance().showSwitchReminder(this);
    }

    /**
     * Outside the cold wallet this opens forget mode. Inside it, nothing happens if this activity
     * is already the resource detail screen, so the same screen is not stacked again.
     */
    public void openResDetail(EosResDetailActivity.ResType type, BigInteger balance) {
        ActivityIntentBuilder<?> intentBuilder;
        if (!WalletManager.getInstance().isMelrofenColdCurrent()) {
            intentBuilder = EosForgetModeActivity_.intent(this);
        } else if (this instanceof EosResDetailActivity) {
            return;
        } else {
            intentBuilder = EosResDetailActivity_.createIntentBuilder(this).resType(type).needBuyAmount(balance);
        }
        intentBuilder.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregistering and removing the sticky connection event happen before super. The monitor is
     * told afterwards. All three are skipped during a restart.
     */
    @Override
    public void onPause() {
        if (!RestartGuard.getInstance().isRestarting()) {
            unregisterEventBus();
            if (connectionEvent != null) {
                // The sticky event marks this activity as current. It must be removed on pause so
                // the next activity's event replaces it.
                EventBus.getDefault().removeStickyEvent(connectionEvent);
                connectionEvent = null;
            }
        }

        super.onPause();

        if (!RestartGuard.getInstance().isRestarting()) {
            ActivityLifecycleMonitor.onActivityPaused();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (getSettingUpdater().onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Registers for events and posts this activity's sticky event before super.onResume, so
     * subscribers see it as current from the start.
     */
    @Override
    public void onResume() {
        if (!RestartGuard.getInstance().isRestarting()) {
            AppContextProvider.reset();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            connectionEvent = new AppContextProvider.ConnectionEvent(this);
            EventBus.getDefault().postSticky(connectionEvent);
        }

        super.onResume();

        if (!RestartGuard.getInstance().isRestarting()) {
            appSettings = new AppPreferences_(AppContext.context);

            // The pending notification check is skipped when pendingCheckDisabled is set; a
            // missing value counts as enabled.
            if (!appSettings.pendingCheckDisabled().getOr(false)) {
                showPendingNotification();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }

        // Written under the same key that onCreate reads back.
        outState.putBoolean("is_old_register_and_recover", isOldRegisterAndRecover);
        super.onSaveInstanceState(outState);
    }

    public final void showRegisterRetryDialog(String message, final boolean forced) {
        ConfirmDialog confirmDialog = ConfirmDialogBuilder.builder()
                .message(message)
                .confirmText(getString(R.string.register_on_chain_retry))
                .cancelText(getString(R.string.register_on_chain_retry_exit))
                .build();

        confirmDialog.setOnConfirm(new Runnable() {

            @Override
            public void run() {
                syncLatestSettings(forced);
            }
        });

        // A forced retry dialog cannot be dismissed, and its cancel button ends the process. A
        // non-forced one can simply be closed.
        if (forced) {
            confirmDialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            });

            confirmDialog.setAllowCancel(false);
        }

        confirmDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Runs the first runnable when the user has a server account (a token), else the second.
     */
    public void runByLoginState(Runnable withAccount, Runnable withoutAccount) {
        if (User.hasAccount()) {
            withAccount.run();
        } else {
            withoutAccount.run();
        }
    }

    /**
     * Runs the first runnable for a wallet whose keys are in the app, the second for a hardware
     * wallet account (a custom account, whose keys stay on the device).
     */
    public void runByWalletType(Runnable softwareWallet, Runnable hardwareWallet) {
        if (WalletManager.getInstance().isCustomAccount()) {
            hardwareWallet.run();
        } else {
            softwareWallet.run();
        }
    }

}
