package com.melrofen.bithd.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.LaunchActivity;
import com.melrofen.activity.MainActivity_;
import com.melrofen.activity.NodeListAcitivty_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bithd.api.service.BithdVersionService;
import com.google.gson.reflect.TypeToken;
import com.melrofen.bithd.connection.BithdPassphraseActivity_;
import com.melrofen.model.nodes.Node;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.CoinHelper;
import com.walletconnect.CoinThemes;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.FeaturesCallback;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.ToastUtils;
import com.walletconnect.Transaction;
import com.walletconnect.TrezorSession;
import com.walletconnect.WalletAccount;
import com.walletconnect.WalletManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Settings of the connected hardware wallet: its label, the passphrase (hidden) wallet, showing a
 * coin's balance on its screen, wiping or resetting it, firmware and Bluetooth upgrades, the EOS
 * public key and the node. Operations the device's command set has no message for are answered
 * with bithd_not_support.
 */
@EActivity(R.layout.activity_bithd_setting)
public class BithdSettingActivity extends BaseDialogActivity {
    public static final int REQUEST_LABEL = 7501;
    public static final int REQUEST_PASSPHRASE = 7502;

    @Pref
    public AppPreferences_ appPreferences;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.new_version)
    public TextView newVersionView;
    @ViewById(R.id.tv_version)
    public TextView versionView;
    @ViewById(R.id.fl_alt_revert)
    public FrameLayout revertLayout;
    @ViewById(R.id.fl_use_passphrase)
    public FrameLayout passphraseLayout;
    @ViewById(R.id.fl_verify_passcode)
    public FrameLayout passcodeLayout;
    @ViewById(R.id.fl_node_setting)
    public LinearLayout nodeSettingLayout;

    public CommandPresenter commandPresenter = new CommandPresenter();
    public BithdVersionService.BithdVersion latestVersion;

    @AfterViews
    public void refreshViews() {
        if (toolbar != null) {
            toolbar.setTitle(R.string.bithd_setting_title);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        newVersionView.setVisibility(View.GONE);
        reloadSettings();
        loadVersionInfo();
        checkNewVersion();
    }

    /**
     * The server's newest firmware; a release other than the device's own is offered as an upgrade.
     */
    @Background
    public void checkNewVersion() {
        try {
            BithdVersionService.BithdVersion latest = ApiClient2.getService(BithdVersionService.class).getLatestVersion();
            if (latest != null && latest.getVersion() != null) {
                showNewVersion(latest, !latest.getVersion().equals(getFirmwareVersion()));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    public String getFirmwareVersion() {
        return appPreferences.getMajorVersion().getOr(0) + "." + appPreferences.getMinorVersion().getOr(0)
                + "." + appPreferences.getPatchVersion().getOr(0);
    }

    /**
     * The passphrase wallet is offered from the device's own account, and left again from the
     * passphrase account.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void reloadSettings() {
        WalletAccount account = WalletManager.getInstance().getCurrentAccount();
        boolean passphrase = account != null && account.hasPassphrase();
        passphraseLayout.setVisibility(passphrase ? View.GONE : View.VISIBLE);
        revertLayout.setVisibility(passphrase ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void refreshUi() {
        reloadSettings();
        loadVersionInfo();
    }

    /**
     * The firmware and Bluetooth versions the device reported when it connected.
     */
    @UiThread
    public void loadVersionInfo() {
        String firmware = getFirmwareVersion();
        String ble = appPreferences.getBleMajorVersion().getOr(0) + "." + appPreferences.getBleMinorVersion().getOr(0)
                + "." + appPreferences.getBlePatchVersion().getOr(0);
        versionView.setText(firmware + " / " + ble);
    }

    /**
     * A newer firmware (or Bluetooth firmware) marks the upgrade entry; upgrading takes it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showNewVersion(BithdVersionService.BithdVersion version, boolean isNew) {
        latestVersion = isNew ? version : null;
        newVersionView.setVisibility(isNew ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void showDialog(String title, String message, String confirmText) {
        ConfirmDialogBuilder.builder().setMessage(title == null ? message : title + "\n" + message)
                .confirmText(confirmText == null ? getString(R.string.ok) : confirmText)
                .build().showDialog(getSupportFragmentManager());
    }

    @Background
    public void showAlert(String message) {
        ToastUtils.show(this, message);
    }

    @Background
    public void showMessage(int messageRes) {
        ToastUtils.show(this, messageRes);
    }

    @Click(R.id.fl_node_setting)
    public void openNodeSetting() {
        NodeListAcitivty_.intentBuilder(this).mCoinCode(CoinThemes.getCurrentCoin().getCode()).start();
    }

    @Click(R.id.fl_changeLabel)
    public void openChangeLabel() {
        ChangeLabelActivity_.intent(this).startForResult(REQUEST_LABEL);
    }

    /**
     * Shows the current coin's balance on the device's screen.
     */
    @Click(R.id.fl_sync_balance)
    public void syncBalance() {
        showDefaultWaitDialog();
        updateInBackground(System.currentTimeMillis(), CoinThemes.getCurrentCoin().getCode());
    }

    /**
     * Reads the user's balance of coinCode (requestedAt: when it was asked for) for the device.
     */
    @Background
    public void updateInBackground(long requestedAt, String coinCode) {
        try {
            List<UserService.CoinBalance> balances = ApiClient2.getService(UserService.class).listCoinBalances();
            BigInteger balance = BigInteger.ZERO;
            if (balances != null) {
                for (UserService.CoinBalance coinBalance : balances) {
                    if (coinCode.equalsIgnoreCase(coinBalance.getCoinCode())) {
                        balance = coinBalance.getBalanceBigInteger();
                    }
                }
            }
            verifyAddress(balance, CoinHelper.getSimpleCode(coinCode), CoinHelper.getDecimals(coinCode));
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            showAlert(ApiErrorParser.getErrorMessage(e));
        }
    }

    /**
     * Puts balance (name, precision decimals) on the device's screen inside a wallet session.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void verifyAddress(final BigInteger balance, final String name, final int precision) {
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                dismissProgressDialog();
                if (result == CommandPresenter.CommandResult.SUCCESS) {
                    commandPresenter.showBalance(balance, name, precision);
                    commandPresenter.closeSession();
                    showMessage(R.string.bithd_connected);
                } else {
                    showMessage(R.string.bithd_failed_enter_wallet);
                }
            }
        });
    }

    @Click(R.id.fl_use_passphrase)
    public void usePassphrase() {
        BithdPassphraseActivity_.builderForContext(this).setup(true).startForResult(REQUEST_PASSPHRASE);
    }

    /**
     * Back from the passphrase wallet to the device's own account.
     */
    @Click(R.id.fl_alt_revert)
    public void revertDevice() {
        setSwitchState(false);
    }

    /**
     * Keeps whether the current account is the passphrase wallet, then reopens the main screen on
     * it.
     */
    @Background
    public void setSwitchState(boolean passphrase) {
        WalletAccount account = WalletManager.getInstance().getCurrentAccount();
        if (account == null) {
            return;
        }
        account.setPassphrase(passphrase);
        WalletManager.getInstance().saveAccount(account);
        appPreferences.edit().isPassphraseProtectionEditor().put(passphrase).apply();
        reloadSettings();
        MainActivity_.intentFor(this).extra("Extra_switch_account", true).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    @Click(R.id.fl_wipe)
    public void wipeDevice() {
        ConfirmDialog dialog = ConfirmDialogBuilder.builder().messageRes(R.string.bithd_account_error_wipe)
                .confirmText(getString(R.string.ok)).cancelText(getString(R.string.cancel)).build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showWaitDialogRes(R.string.bithd_recovery_progress_wipe);
                final TrezorSession session = new TrezorSession(new FeaturesCallback() {
                    @Override
                    public void onRecoverStart() {
                        commandPresenter.closeSession();
                        clearCache();
                    }

                    @Override
                    public void onWipeFailed() {
                        commandPresenter.closeSession();
                        dismissProgressDialog();
                        showMessage(R.string.bithd_account_error_wipe);
                    }
                });
                commandPresenter.openSession(new CommandPresenter.CommandCallback() {
                    @Override
                    public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                        if (result == CommandPresenter.CommandResult.SUCCESS) {
                            session.wipeDevice();
                        } else {
                            dismissProgressDialog();
                            showMessage(R.string.bithd_failed_enter_wallet);
                        }
                    }
                });
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * A wiped device's account is gone: it is dropped and the app's own account taken again; the
     * launcher then opens the main screen, or the guide when the phone holds no wallet of its own.
     */
    @Background
    public void clearCache() {
        WalletManager manager = WalletManager.getInstance();
        String name = manager.getCurrentName();
        manager.removeAccount(name);
        manager.selectMelrofenAccount();
        HardwareWalletChecker.disconnect();
        dismissProgressDialog();
        startActivity(new Intent(this, LaunchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Wipes the device and restores it from seed words.
     */
    @Click(R.id.fl_reset)
    public void resetDevice() {
        RecoveryDeviceActivity_.intentBuilder(this).setWipe(true).start();
    }

    @Click(R.id.fl_verify)
    public void verifyDevice() {
        showDefaultWaitDialog();
        openFirmwareVerify(getFirmwareVersion());
    }

    /**
     * The device's own release, whose file the verify screen downloads.
     */
    @Background
    public void openFirmwareVerify(String version) {
        try {
            BithdVersionService.BithdVersion release = ApiClient2.getService(BithdVersionService.class).getVersion(version);
            dismissProgressDialog();
            BithdVerifyFirmwareActivity_.intentBuilder(this).setVersion(version).setCurrent(true)
                    .setUrl(release == null ? null : release.getUrl()).start();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            showAlert(ApiErrorParser.getErrorMessage(e));
        }
    }

    @Click(R.id.fl_upgrade)
    public void upgradeDevice() {
        BithdUpgradeActivity_.intent(this).withBithdVersion(latestVersion).start();
    }

    @Click(R.id.fl_ble_upgrade)
    public void upgradeBle() {
        startActivity(new Intent().setClassName(this, "com.melrofen.bithd.activity.BithdBleUpgradeActivity_"));
    }

    @Click(R.id.fl_view_eos_public_key)
    public void viewEosPublicKey() {
        BithdEosPublicKeyActivity_.intent(this).start();
    }

    /**
     * The passwords the device keeps encrypted.
     */
    @Click(R.id.fl_password_manager)
    public void openPasswordManager() {
        startActivity(new Intent(this, PiePasswordListActivity_.class));
    }

    /**
     * The device's command set has no message for its clock, its PIN, its language or a passcode
     * check.
     */
    @Click(R.id.fl_sync_time)
    public void syncTime() {
        ToastUtils.show(this, R.string.bithd_not_support);
    }

    @Click(R.id.fl_changePin)
    public void changePin() {
        ToastUtils.show(this, R.string.bithd_not_support);
    }

    @Click(R.id.fl_change_language)
    public void changeLanguage() {
        ToastUtils.show(this, R.string.bithd_not_support);
    }

    @Click(R.id.fl_verify_passcode)
    public void verifyPasscode() {
        ToastUtils.show(this, R.string.bithd_not_support);
    }

    /**
     * Adds a node (URL) for the current coin to the custom nodes the node list keeps.
     */
    @Background
    public void saveNodeAddress(String nodeUrl) {
        List<Node> nodes = null;
        try {
            nodes = ApiClient2.gson.fromJson(appPreferences.customNodes().getOr(""), new TypeToken<List<Node>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nodes == null) {
            nodes = new ArrayList<>();
        }
        for (Node node : nodes) {
            if (nodeUrl.equals(node.getUrl())) {
                return;
            }
        }
        nodes.add(new Node(CoinThemes.getCurrentCoin().getCode(), nodeUrl, 0));
        appPreferences.edit().customNodes().put(ApiClient2.gson.toJson(nodes)).apply();
    }

    /**
     * Keeps the account's label, token and xpub as the device reported them (passphrase: 1 for the
     * passphrase wallet).
     */
    @Background
    public void saveSetting(String label, String token, String xpub, int passphrase) {
        WalletAccount account = WalletManager.getInstance().getCurrentAccount();
        if (account == null) {
            return;
        }
        account.setLabel(label);
        account.setToken(token);
        account.setXpub(xpub);
        account.setPassphrase(passphrase == 1);
        WalletManager.getInstance().saveAccount(account);
        refreshUi();
    }

    /**
     * Shows what the device is about to sign: the first outputCount outputs (address and amount in
     * satoshi) and the fee.
     */
    @UiThread
    public void confirmTxSigning(TxService.TxSigningInfo signingInfo, Transaction transaction, int outputCount) {
        StringBuilder message = new StringBuilder();
        List<RawOut> outputs = transaction.getOutputs();
        for (int i = 0; i < outputs.size() && i < outputCount; i++) {
            message.append(outputs.get(i).getAddress()).append("  ").append(outputs.get(i).getValue()).append('\n');
        }
        if (signingInfo != null && signingInfo.getFee() != null) {
            message.append(signingInfo.getFee());
        }
        showDialog(getString(R.string.bithd_sendtx_progress_sign), message.toString(), getString(R.string.ok));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_LABEL) {
            refreshUi();
        } else if (requestCode == REQUEST_PASSPHRASE) {
            setSwitchState(true);
        }
    }
}
