/*
 * Runs the first-run wallet screen: a four-page auto-scrolling banner, an agreement checkbox that
 * must be ticked before recover or backup, and entry points for restoring a seed account or
 * connecting a hardware wallet. On start it checks a stored checksum, then verifies the login in
 * the background. When the launching intent carries the other-device flag, it offers to reconnect
 * or log in again. Sub-screens are started for result, and onActivityResult routes their request
 * and result codes to seed registration, PIN setup or the main screens. The restoringFromQr flag
 * carries the QR-restore case from onActivityResult through registerWallet to onRegisterResult.
 */
package com.melrofen.activity.walletguide;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.MainActivity_;
import com.melrofen.activity.coin.CoinSystemActivity_;
import com.melrofen.activity.coin.CreateWalletCoinsActivity_;
import com.melrofen.activity.mnemonic.BackupMnemonicActivity_;
import com.melrofen.activity.mnemonic.BackupMnemonicRemindActivity_;
import com.melrofen.activity.mnemonic.RecoverMnemonicRemindActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.bithd.AccountManagerActivity_;
import com.melrofen.model.PinCodeType;
import com.melrofen.model.event.MainActivityLoadEvent;
import com.melrofen.model.event.PreferenceAccessEvent;
import com.melrofen.model.walletguide.WalletGuide;
import com.melrofen.pin.PinCodeEnableActivity;
import com.melrofen.ui.base.AutoScrollViewPager;
import com.melrofen.ui.base.walletguide.WalletGuidePageTransformer;
import com.melrofen.ui.base.walletguide.WalletGuideView;
import com.melrofen.ui.base.walletguide.WalletGuideViewLoader;
import com.melrofen.util.DialogManagerUtil;
import com.melrofen.util.Utils;
import com.walletconnect.AccountCache;
import com.walletconnect.ToastUtils;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.ChecksumHelper;
import com.walletconnect.BrowserUtils;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.OtherDeviceLoginDialog;
import com.walletconnect.CoinEventRecorder;
import com.walletconnect.LoginExpiryState;
import com.walletconnect.MnemonicRemindManager;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.CoinUtils;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.AddressResolver;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.MainHandler;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.XpubStore;
import com.walletconnect.CoinThemes;
import com.walletconnect.WalletManager;
import com.walletconnect.SystemConfigService;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_wallet_guide)
public class WalletGuideActivity extends BaseDialogActivity {
    /**
     * Created lazily by requestBithdPermission, and given the first chance to consume every
     * activity result in onActivityResult.
     */
    public ActivityResultHelper connectHelper;
    /**
     * Intent extra key read by showOtherDeviceLoginDialog; the dialog appears only when the
     * launching intent sets it to true.
     */
    public static String otherDeviceLoginKey = "is_other_device_login";

    @ViewById
    public TextView agreementTextHint;
    @ViewById
    public AutoScrollViewPager viewPager;
    /**
     * Four page indicators, one per banner page; updateIndicators shows the line image on the
     * current page's indicator and the point image on the others.
     */
    @ViewById
    public ImageView indicator1;
    @ViewById
    public ImageView indicator2;
    @ViewById
    public ImageView indicator3;
    @ViewById
    public ImageView indicator4;
    /**
     * Both onRecoverClick and onBackupClick check this box and only show a tip while it is
     * unticked; toggleAgreement flips it.
     */
    @ViewById
    public CheckBox agreementCheckBox;
    @ViewById
    public TextView agreementLinkText;
    /** The wallet being restored is the old QR code's seed. */
    public boolean restoringFromQr;
    /**
     * Shared preferences wrapper generated by AndroidAnnotations; it holds the seed string, the
     * token-related fields and the account fields written by registerWallet.
     */
    @Pref
    public AppPreferences_ prefs;

    @AfterViews
    public void initViews() {
        checkHdKey();
        agreementTextHint.setText(Html.fromHtml(getString(R.string.wallet_guide_connect_bithd)));
        setupBanner();
        setupAgreementLink();
    }

    /**
     * With an empty checksum, a dialog that cannot be dismissed offers Retry, which runs this
     * method again, or Exit, which ends the process. So the screen stays blocked until the
     * checksum is present or the user exits. Otherwise a wait dialog is shown and verifyLogin
     * starts after 200 ms.
     */
    public final void checkHdKey() {
        if (Utils.isEmpty(ChecksumHelper.getInstance().getCrc32())) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.messageRes(R.string.import_hd_key_detect_error);
            builder.confirmText(getString(R.string.register_on_chain_retry));
            builder.cancelText(getString(R.string.register_on_chain_retry_exit));
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    recheckHdKey(WalletGuideActivity.this);
                }
            });
            dialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            });
            dialog.setDismissible(false);
            dialog.showDialog(getSupportFragmentManager());
        } else {
            showDefaultWaitDialog();
            // The Handler is created on the UI thread that runs initViews, so the delayed call is
            // posted to the main looper; verifyLogin is @Background and hops off it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifyLogin();
                }
            }, 200L);
        }
    }

    /**
     * Static trampoline used by the dialog callbacks here and in showRetryDialog to re-enter
     * checkHdKey on the given activity.
     */
    public static void recheckHdKey(WalletGuideActivity context) {
        context.checkHdKey();
    }

    /**
     * Makes only the link substring of the agreement sentence clickable. This requires the link
     * string to occur inside the agreement string, since indexOf gives -1 when it does not.
     */
    public void setupAgreementLink() {
        String agreementText = getString(R.string.wallet_guide_user_agreement);
        String linkText = getString(R.string.wallet_guide_user_agreement_link);
        int start = agreementText.indexOf(linkText);
        int end = start + linkText.length();
        setClickableLink(agreementLinkText, agreementText, start, end);
    }

    /**
     * Builds the four banner pages and starts auto-scroll: pages change every 3000 ms, the first
     * scroll waits 3000 ms, and a duration factor of 4.0 slows each swipe animation.
     */
    public void setupBanner() {
        List<WalletGuide> data = new ArrayList<>();
        // Both Chinese localizations pick the localized artwork for pages two and three; every
        // other language gets the _en variants.
        boolean chineseLocale = getString(R.string.localization_language_code).equals("zh_CN") || getString(R.string.localization_language_code).equals("zh_TW");
        // Field 1 of Calendar is the year. serveYear is years since 2014 with a floor of 9: in
        // 2020 it gives 6, raised to 9; in 2025 it gives 11.
        int currentYear = Calendar.getInstance().get(1);
        int serveYear = Math.max(currentYear - 2014, 9);
        data.add(new WalletGuide(getResources().getDrawable(R.drawable.icon_wallet_guide_safe), getString(R.string.wallet_guide_most_safe), getString(R.string.wallet_guide_most_safe_des, serveYear)));
        data.add(new WalletGuide(getResources().getDrawable(!chineseLocale ? R.drawable.icon_wallet_guide_convenient_en : R.drawable.icon_wallet_guide_convenient), getString(R.string.wallet_guide_most_convenient), getString(R.string.wallet_guide_most_convenient_des)));
        data.add(new WalletGuide(getResources().getDrawable(!chineseLocale ? R.drawable.icon_wallet_guide_abundant_en : R.drawable.icon_wallet_guide_abundant), getString(R.string.wallet_guide_most_abundant), getString(R.string.wallet_guide_most_abundant_des)));
        data.add(new WalletGuide(getResources().getDrawable(R.drawable.icon_wallet_guide_strong), getString(R.string.wallet_guide_most_strong), getString(R.string.wallet_guide_most_strong_des)));

        viewPager.setImageLoader(new WalletGuideLoader());
        viewPager.setData(data);
        viewPager.setClickable(false);
        viewPager.setPageTransformer(false, new WalletGuidePageTransformer());
        viewPager.setBorderAnimation(false);
        viewPager.setInterval(3000L);
        viewPager.setAutoScrollDurationFactor(4.0);
        viewPager.startAutoScrollDelayed(3000);
        // The pager reports positions as 1 to 4, matching the cases in updateIndicators.
        viewPager.setViewPagerListener(new AutoScrollViewPager.ViewPagerListener() {
            @Override
            public void onPageChanged(int position) {
                updateIndicators(position);
            }
        });
        resetIndicators();
    }

    /**
     * Highlights the first indicator, because the pager starts on page one before any
     * onPageChanged call.
     */
    public void resetIndicators() {
        updateIndicators(1);
    }

    /**
     * Cases 1 to 3 break out to reset indicator4 to a point at the end; case 4 sets it to the line
     * itself and returns. Any other position leaves all four images unchanged.
     */
    public void updateIndicators(int position) {
        switch (position) {
            case 1:
                indicator1.setImageResource(R.drawable.icon_wallet_guide_line);
                indicator2.setImageResource(R.drawable.icon_wallet_guide_point);
                indicator3.setImageResource(R.drawable.icon_wallet_guide_point);
                break;
            case 2:
                indicator1.setImageResource(R.drawable.icon_wallet_guide_point);
                indicator2.setImageResource(R.drawable.icon_wallet_guide_line);
                indicator3.setImageResource(R.drawable.icon_wallet_guide_point);
                break;
            case 3:
                indicator1.setImageResource(R.drawable.icon_wallet_guide_point);
                indicator2.setImageResource(R.drawable.icon_wallet_guide_point);
                indicator3.setImageResource(R.drawable.icon_wallet_guide_line);
                break;
            case 4:
                indicator1.setImageResource(R.drawable.icon_wallet_guide_point);
                indicator2.setImageResource(R.drawable.icon_wallet_guide_point);
                indicator3.setImageResource(R.drawable.icon_wallet_guide_point);
                indicator4.setImageResource(R.drawable.icon_wallet_guide_line);
                return;
            default:
                return;
        }
        indicator4.setImageResource(R.drawable.icon_wallet_guide_point);
    }

    /**
     * Opens the recovery reminder under request code 10002; onActivityResult handles its several
     * result codes (7040, 7037, 1, 7038, RESULT_OK with or without a "result" extra).
     */
    @Click
    public void onRecoverClick() {
        if (!agreementCheckBox.isChecked()) {
            showAgreementTips();
            return;
        }
        RecoverMnemonicRemindActivity_.recoverMnemonicRemindIntentBuilder(this).startForResult(10002);
    }

    /**
     * The server session is logged out in the background before the backup reminder opens under
     * request code 10005; a RESULT_OK there leads on to BackupMnemonicActivity_.
     */
    @Click
    public void onBackupClick() {
        if (!agreementCheckBox.isChecked()) {
            showAgreementTips();
            return;
        }
        showDefaultWaitDialog();
        clearSessionThen(new Runnable() {
            @Override
            public void run() {
                BackupMnemonicRemindActivity_.createIntentBuilder(WalletGuideActivity.this).startForResult(10005);
            }
        });
    }

    /**
     * Registration waits until the helper's verify step runs the callback. Results the helper
     * starts come back through onActivityResult, where the helper is checked first.
     */
    public void requestBithdPermission() {
        if (connectHelper == null) {
            connectHelper = new ActivityResultHelper(this);
        }
        connectHelper.verify(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                registerWallet();
            }
        });
    }

    /**
     * Runs on a background thread. The sequence is: read the stored seed, derive its master
     * extended public key, fetch a login nonce, sign a challenge with the master key, and then
     * restore the account on the server. An id below 100001 counts as no account, an id whose data
     * verifies against the seed is saved, and any other id shows the invalid-address dialog.
     */
    @Background
    public void registerWallet() {
        final UserService userService = ApiClient2.getServiceForUrl(UserService.class, null);
        String errorMessage = null;
        try {
            // Reads the seed that onActivityResult stores before calling here in the QR path; an
            // absent seed gives the empty string to HDSeed.
            HDSeed hdSeed = new HDSeed(prefs.hdSeed().getOr(""));
            String hdPublicKey = hdSeed.getMasterKey().toXpub();
            UserService.NonceResult result = userService.getLoginNonceNoCoin(hdPublicKey);
            // A fresh 16-byte random salt is hashed with SHA-256 and hex-encoded. The result is
            // always 64 hex characters, and it is sent along with the signature so the server can
            // rebuild the signed text.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            String saltString = CoinUtils.toHexString(Sha256Hash.of(salt).getBytes());
            // BitID challenge signed with the seed's key
            String content = String.format("bitid://wallet.example/password/%s/nonce/%s", saltString, result.getNonce());
            DeterministicKey key = hdSeed.getMasterKey();
            String sign = key.signMessage(content);
            // The key is wiped right after signing; hdPublicKey was computed from an earlier
            // getMasterKey call, so it is unaffected.
            key.wipe();
            UserService.RegisterResult response = userService.restoreAuth(hdPublicKey, saltString, sign,
                    WalletManager.getInstance().getSavedToken(), Utils.getDeviceModel(), Utils.getOsVersion(), Utils.getAppVersion(), Utils.getDeviceId(), Utils.getChannel());
            if (response.getId() < 100001) {
                // Passes the current flag so a failed QR restore also removes the seed that was
                // stored from the QR code.
                onRegisterResult(false, restoringFromQr);
            } else if (response.verifySeed(hdSeed)) {
                AddressResolver.saveToken(prefs, response.getToken());
                // Every account field is chained into one apply, so the stored values change
                // together. HDSeed.clearCache() runs only after the seed string has been written here.
                prefs.edit().hdSeed().put(hdSeed.toString())
                        .bithd().put(response.isBithd())
                        .userId().put(response.getId())
                        .address().put(response.getAddress())
                        .receivingIndex().put(response.getReceivingIndex())
                        .userName().put(response.getUserName())
                        .otcOnline().put(response.isOtcOnline())
                        .seedBackedUp().put(true)
                        .addresses().put(response.getAddressesString())
                        .hasLoggedOut().put(false)
                        .cachedBalance().put(null)
                        .cachedCoinList().put(null)
                        .pendingRestore().remove()
                        .apply();
                HDSeed.clearCache();
                MnemonicRemindManager.getInstance().setCheckTime(null);
                CoinEventRecorder.reset();
                // Switches the active account to the new token after the preferences are written;
                // the xpub is then stored and the UI thread enters the main screen.
                WalletManager.getInstance().setMelrofenAccountAndSwitch(response.getToken());
                XpubStore.save(hdPublicKey);
                onRegisterResult(true, false);
            } else {
                showAddressInvalid(response.getId());
            }
            return;
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            // Errors that ApiErrorParser.isRetryable rejects, and non-network errors with HTTP status 400, end silently
            // with no dialog. Every other RetrofitError shows the retry dialog.
            if (!ApiErrorParser.isRetryable(e)) return;
            if (e.getKind() != RetrofitError.Kind.NETWORK && e.getResponse() != null && e.getResponse().code() == 400) {
                return;
            }
            errorMessage = ApiErrorParser.getErrorMessage(e);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            // For non-Retrofit failures the exception's own message becomes the text in the retry
            // dialog, and it may be null.
            errorMessage = e.getMessage();
        }
        showRecoverError(errorMessage);
    }

    /**
     * The runnable is handed to MainHandler.post whether the call succeeds or fails with a RetrofitError. Any
     * other exception skips it.
     */
    @Background
    public void clearSessionThen(Runnable runnable) {
        try {
            ApiClient2.getServiceForUrl(UserService.class, null).logout();
            dismissProgressDialog();
            MainHandler.post(runnable);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            MainHandler.post(runnable);
        }
    }

    /**
     * Clears restoringFromQr on both outcomes so a later registration is not treated as a QR
     * restore. On failure, the toast text depends on whether the seed came from a QR code or from
     * the mnemonic.
     */
    @UiThread
    public void onRegisterResult(boolean success, boolean fromQr) {
        dismissProgressDialog();
        restoringFromQr = false;
        if (success) {
            DialogManagerUtil.getInstance().setNeedRefresh(true);
            enterMainScreen();
            // Posted after the coin screen has been started, carrying the "refresh" action.
            EventBus.getDefault().post(new PreferenceAccessEvent("refresh"));
        } else {
            if (fromQr) {
                // a seed with no account is not kept
                prefs.edit().hdSeed().remove().apply();
            }
            ToastUtils.show(this, fromQr ? R.string.recover_qr_not_existed : R.string.recover_seed_not_existed);
        }
    }

    /**
     * REUSE runs the body at once when already on the UI thread, and posts it there otherwise.
     * Retry shows the wait dialog and reruns registerWallet; Exit finishes every activity in the
     * task.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRecoverError(String errorMessage) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.recover_mnenomic_failed, errorMessage));
        builder.cancelText(getResources().getString(R.string.register_on_chain_retry_exit));
        builder.confirmText(getResources().getString(R.string.register_on_chain_retry));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(this::retryRegistration);
        dialog.setOnCancel(this::exitApp);
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    private void retryRegistration() {
        showDefaultWaitDialog();
        registerWallet();
    }

    private void exitApp() {
        finishAffinity();
    }

    /**
     * With exitOnly, a single button ends the process. Otherwise Retry goes back through
     * checkHdKey, which repeats the 200 ms delayed login check, and Exit ends the process.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRetryDialog(String message, boolean exitOnly) {
        ConfirmDialog confirmDialog;
        if (exitOnly) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(message);
            builder.confirmText(getString(R.string.register_on_chain_retry_exit));
            confirmDialog = builder.build();
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            });
        } else {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(message);
            builder.confirmText(getString(R.string.register_on_chain_retry));
            builder.cancelText(getString(R.string.register_on_chain_retry_exit));
            confirmDialog = builder.build();
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    recheckHdKey(WalletGuideActivity.this);
                }
            });
            confirmDialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            });
        }
        confirmDialog.setDismissible(false);
        confirmDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Method reference target for the reconnect action of the other-device dialog.
     */
    private void retryConnectBithd() {
        connectBithd();
    }

    /**
     * Shown when the server id is at least 100001 but verifySeed rejects it; the account data is
     * not saved in that case.
     */
    @UiThread
    public void showAddressInvalid(int melrofenId) {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.recover_account_address_invalid));
        builder.build().showDialog(getSupportFragmentManager());
    }

    /**
     * Clears any handled login-expiry flag before the new session starts.
     */
    public void enterMainScreen() {
        if (LoginExpiryState.getInstance().isHandled()) {
            LoginExpiryState.getInstance().setHandled(false);
        }
        Intent intent = new Intent(MelrofenApplication_.getInstance().getApplicationContext(), CoinSystemActivity_.class);
        // The intent is started from the application context, which requires NEW_TASK; CLEAR_TASK
        // removes this guide and any screens under it from the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("IS_REGISTER_OR_RECOVER", true);
        MelrofenApplication_.getInstance().getApplicationContext().startActivity(intent);
        // Sticky, so a subscriber that registers after the coin screen starts still receives the
        // load event.
        EventBus.getDefault().postSticky(new MainActivityLoadEvent(0));
        finish();
    }

    /**
     * Below KitKat it only shows an unsupported message. On a device whose model is "MIX 2" with
     * Bluetooth present but off, it offers the Bluetooth settings and stops there. Otherwise it
     * opens the account manager in direct-connect mode under request code 101.
     */
    @Click
    public void connectBithd() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getResources().getString(R.string.bithd_sdk_not_support));
            builder.confirmText(getResources().getString(R.string.ok));
            ConfirmDialog confirmDialog = builder.build();
            confirmDialog.showDialog(getSupportFragmentManager());
        } else {
            if ("MIX 2".equals(Build.MODEL)) {
                BluetoothAdapter bth = BluetoothAdapter.getDefaultAdapter();
                boolean enable = bth != null && !bth.isEnabled();
                if (enable) {
                    ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                    dialogBuilder.messageRes(R.string.bithd_blue_msg_open);
                    ConfirmDialog dialog = dialogBuilder.build();
                    dialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    dialog.showDialog(getSupportFragmentManager());
                    return;
                }
            }
            AccountManagerActivity_.createIntentBuilder(this).directConnect(true).startForResult(101);
        }
    }

    /**
     * Order matters. The connect helper goes first. For 10002, result 7040 reconnects and a
     * RESULT_OK with a "result" extra restores from QR; both checks come before the generic 10002
     * PIN branch, which would otherwise also catch RESULT_OK. Codes 10001 and 10003 with data, and
     * 10002 with 1, 7038 or plain RESULT_OK, reset the PIN type to six digits, clear the old PIN
     * and error count, and open PIN setup under 17. A RESULT_OK for 17 then enters the main
     * screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (connectHelper != null && connectHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == 10002 && resultCode == 7040) {
            connectBithd();
            return;
        }
        if (requestCode == 10002 && resultCode == RESULT_OK && data != null && data.hasExtra("result")) {
            // The old QR code's seed (advanced recovery options): the wallet is restored from it
            restoringFromQr = true;
            // The "result" extra is a hex string; its bytes become the seed stored in preferences,
            // which registerWallet then reads back.
            prefs.edit().hdSeed().put(new HDSeed(CoinUtils.hexToBytes(data.getStringExtra("result"))).toString()).apply();
            showDefaultWaitDialog();
            registerWallet();
            return;
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // A successful hardware connection goes straight to MainActivity_ in a fresh task,
            // without any PIN step.
            MainActivity_.intentFor(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            finish();
            return;
        }
        if (requestCode == 10005 && resultCode == RESULT_OK) {
            BackupMnemonicActivity_.createIntentBuilder(this).start();
            finish();
            return;
        }
        if (requestCode == 5 && resultCode == RESULT_OK) {
            CreateWalletCoinsActivity_.createIntentBuilder(this).start();
            finish();
            return;
        } else if (requestCode == 10002) {
            if (resultCode == 7037) {
                requestBithdPermission();
                return;
            } else if (resultCode == 1 || resultCode == 7038 || resultCode == RESULT_OK) {
                prefs.edit().pinCodeType().put(PinCodeType.SixDigit.getValue()).pinCode().remove().pinCodeErrorCount().remove().apply();
                startActivityForResult(new Intent(this, PinCodeEnableActivity.class), 17);
                return;
            }
        }
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK && data != null) {
                prefs.edit().pinCodeType().put(PinCodeType.SixDigit.getValue()).pinCode().remove().pinCodeErrorCount().remove().apply();
                startActivityForResult(new Intent(this, PinCodeEnableActivity.class), 17);
                return;
            }
        } else if (requestCode == 10003) {
            if (resultCode == RESULT_OK && data != null) {
                prefs.edit().pinCodeType().put(PinCodeType.SixDigit.getValue()).pinCode().remove().pinCodeErrorCount().remove().apply();
                startActivityForResult(new Intent(this, PinCodeEnableActivity.class), 17);
                return;
            }
        } else if (requestCode == 17 && resultCode == RESULT_OK) {
            enterMainScreen();
            return;
        }
        // Any code left unhandled, including RESULT_OK for 10001 or 10003 when there is no data,
        // falls through to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Click
    public void toggleAgreement() {
        agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
    }

    /**
     * The loader expects each page view to be a WalletGuideView and each data item to be a WalletGuide.
     */
    public class WalletGuideLoader extends WalletGuideViewLoader {
        @Override
        public void displayImage(Context context, Object data, View button) {
            WalletGuideView walletGuideView = (WalletGuideView) button;
            WalletGuide walletGuide = (WalletGuide) data;
            walletGuideView.setData(walletGuide.getTitle(), walletGuide.getDescription(), walletGuide.getImage());
        }
    }

    public void showAgreementTips() {
        ToastUtils.show(this, getString(R.string.wallet_guide_user_agreement_tips));
    }

    /**
     * On success, the other-device dialog is considered; it shows only when the intent flag is
     * set. Errors that ApiErrorParser.isRetryable rejects show nothing.
     */
    @Background
    public void verifyLogin() {
        try {
            ApiClient2.getServiceForUrl(SystemConfigService.class, null).checkLogin();
            showOtherDeviceLoginDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (!ApiErrorParser.isRetryable(e)) return;
            ApiError apiError = ApiErrorParser.getApiError(e);
            // Error 10117 gets an exit-only dialog. For any other error, the API message is used,
            // falling back to ApiErrorParser.getErrorMessage when it is missing or empty.
            if (apiError != null && apiError.getCode() == 10117) {
                showRetryDialog(apiError.getMessage(), true);
            } else {
                String errorMessage = apiError == null || Utils.isEmpty(apiError.getMessage()) ?
                        ApiErrorParser.getErrorMessage(e) : apiError.getMessage();
                showRetryDialog(errorMessage, false);
            }
        } finally {
            // dismissProgressDialog runs on every path, including the early return inside the catch.
            dismissProgressDialog();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOtherDeviceLoginDialog() {
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra(otherDeviceLoginKey, false)) {
            boolean hasHdSeed = !Utils.isEmpty(prefs.hdSeed().get());
            if (!hasHdSeed && WalletManager.getInstance().isMelrofenCurrent()) return;
            HDSeed.clearCache();
            if (hasHdSeed) {
                AccountCache.clear();
            }
            prefs.edit().currentCoinCode().remove().currentCoin().remove().lastCoinCode().remove().apply();
            CoinThemes.init(this);

            boolean emptyToken = Utils.isEmpty(AddressResolver.getToken(prefs, ""));
            boolean isHardWallet = WalletManager.getInstance().isCustomAccount();
            // When fingerprint unlock is on, its stored PIN is removed and the dialog is shown as a software wallet,
            // whatever WalletManager reports.
            if (prefs.fingerprintEnabled().getOr(Boolean.FALSE)) {
                prefs.edit().fingerprintPinCode().remove().apply();
                isHardWallet = false;
            }
            // The text is chosen in this order: a hardware wallet gets its own text; otherwise an
            // empty token gives the token-empty text and a present token gives the software-wallet
            // text.
            int errorDesc = isHardWallet ? R.string.other_device_login_hard_wallet_des :
                    (emptyToken ? R.string.network_login_error_token_empty : R.string.other_device_login_software_wallet_des);

            OtherDeviceLoginDialog.Builder builder = OtherDeviceLoginDialog.builder();
            builder.description(errorDesc);
            builder.hasHdSeed(hasHdSeed);
            builder.hardWallet(isHardWallet);
            OtherDeviceLoginDialog dialog = builder.build();
            dialog.setOnReconnect(this::retryConnectBithd);
            dialog.setOnRelogin(this::checkPhonePermission);
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Below Android Q, READ_PHONE_STATE is requested under code 7 when it is not granted, and the
     * flow resumes in onRequestPermissionsResult; from Q on, registration goes ahead directly.
     */
    private void checkPhonePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 7);
                return;
            }
        }
        requestBithdPermission();
    }

    /**
     * Sets a white status bar and disconnects any hardware wallet that is still connected before
     * the guide is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        if (HardwareWalletChecker.isConnected()) {
            HardwareWalletChecker.disconnect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 7 continues to requestBithdPermission whatever the grant results are.
        if (requestCode == 7) {
            requestBithdPermission();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Spans the text from start to end with a ClickableLinkSpan. A LinkMovementMethod is required,
     * because without it the TextView does not pass touches to ClickableSpan.
     */
    public void setClickableLink(TextView textView, String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the clicked view's tag; when there is no tag or it is
                // empty, the click does nothing.
                String url = (String) v.getTag();
                if (v.getTag() != null && !Utils.isEmpty(url)) {
                    BrowserUtils.open(WalletGuideActivity.this, url, true);
                }
            }
        });
        spannableString.setSpan(clickableLinkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Forwards clicks to the given listener and draws the link in the light-blue colour with no
     * underline.
     */
    public class ClickableLinkSpan extends ClickableSpan {
        public final View.OnClickListener clickListener;

        public ClickableLinkSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.blue_light_light));
            ds.setUnderlineText(false);
        }
    }
}
