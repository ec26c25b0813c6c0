package com.walletconnect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kyleduo.switchbutton.SwitchButton;
import com.melrofen.R;
import com.melrofen.activity.NetworkLineSettingActivity_;
import com.melrofen.activity.NodeListAcitivty_;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.activity.StatsActivity_;
import com.melrofen.activity.RecoverOtherSeedActivity_;
import com.melrofen.activity.addressformat.AddressFormatSwitchActivity_;
import com.melrofen.activity.importkey.ImportHDAccountPhraseActivity_;
import com.melrofen.activity.importkey.ImportKeyActivity_;
import com.melrofen.activity.me.MinerFeeModeActivity_;
import com.melrofen.activity.me.UnlockSetActivity_;
import com.melrofen.activity.mnemonic.DisplayMnemonicActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.AddressType;
import com.melrofen.model.Currency;
import com.melrofen.model.User;
import com.melrofen.pin.PinCodeChangeActivity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The wallet's settings: unlocking, the seed words (shown or verified), imports, the address
 * format, nodes and network line, the miner fee mode, currency and language (both follow the
 * phone's region and language), and the export of the app's failure log.
 */
@EActivity(R.layout.activity_wallet_setting)
public class WalletSettingActivity extends BaseDialogActivity {
    public static final int REQUEST_ADDRESS_FORMAT = 7101;

    @Pref
    public AppPreferences_ prefs;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_currency)
    public TextView currencyText;
    @ViewById(R.id.tv_address_title)
    public TextView addressTitleText;
    @ViewById(R.id.tv_last_time)
    public TextView lastTimeText;
    @ViewById(R.id.tv_import_private_key_mnemonic_words)
    public TextView importPrivateKeyMnemonicWordsText;
    @ViewById(R.id.sw_change_biometrics)
    public SwitchButton biometricsSwitch;
    @ViewById(R.id.iv_node_info)
    public ImageView nodeInfoView;
    @ViewById(R.id.v_pin_code_change)
    public LinearLayout pinCodeChangeLayout;
    @ViewById(R.id.v_unlock_set)
    public LinearLayout unlockSetLayout;
    @ViewById(R.id.v_biometrics)
    public LinearLayout biometricsLayout;
    @ViewById(R.id.v_display_mnemonic)
    public LinearLayout displayMnemonicLayout;
    @ViewById(R.id.v_verify_mnemonic)
    public LinearLayout verifyMnemonicLayout;
    @ViewById(R.id.v_import_key)
    public LinearLayout importKeyLayout;
    @ViewById(R.id.v_address_format)
    public LinearLayout addressFormatLayout;
    @ViewById(R.id.v_import_private_key_mnemonic_words)
    public LinearLayout importPrivateKeyMnemonicWordsLayout;
    @ViewById(R.id.v_node_setting)
    public LinearLayout nodeSettingLayout;
    @ViewById(R.id.v_network_line_setting)
    public LinearLayout networkLineSettingLayout;
    @ViewById(R.id.v_line)
    public LinearLayout lineLayout;
    @ViewById(R.id.v_miner_fee_mode)
    public LinearLayout minerFeeModeLayout;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The seed words and imports live on this phone only for the app's own wallet; a hardware
        // or cold wallet keeps its keys on the device.
        boolean seedOnPhone = WalletManager.getInstance().isMelrofenCurrent();
        int seedRows = seedOnPhone ? View.VISIBLE : View.GONE;
        displayMnemonicLayout.setVisibility(seedRows);
        verifyMnemonicLayout.setVisibility(seedRows);
        importKeyLayout.setVisibility(seedRows);
        importPrivateKeyMnemonicWordsLayout.setVisibility(seedRows);
        biometricsSwitch.setChecked(prefs.fingerprintEnabled().getOr(false));
        refreshViews();
        loadUser();
    }

    @UiThread
    public void refreshViews() {
        currencyText.setText(Currency.currentCurrency().displayName());
        User user = User.current();
        AddressType type = user == null || user.getAddressType() == null ? AddressType.Normal : user.getAddressType();
        addressTitleText.setText(type.addressTypeName());
    }

    /**
     * The address format shown comes from the server's copy of the user.
     */
    @Background
    public void loadUser() {
        try {
            User user = ApiClient2.getService(UserService.class).getUser();
            if (user != null) {
                User.save(user);
                refreshViews();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the failure log kept by ExceptionLogger as text.
     */
    @Background
    public void exportLog() {
        List<String> entries = new ExceptionLogger().getExceptions();
        StringBuilder text = new StringBuilder();
        for (String entry : entries) {
            text.append(entry).append('\n');
        }
        final String log = text.toString();
        dismissProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, log);
                try {
                    startActivity(Intent.createChooser(intent, null));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Click(R.id.v_export_log)
    public void onExportLogClicked() {
        showDefaultWaitDialog();
        exportLog();
    }

    @Click(R.id.v_import_private_key_mnemonic_words)
    public void onImportPrivateKeyMnemonicWordsClicked() {
        ImportHDAccountPhraseActivity_.newIntentBuilder(this).start();
    }

    @Click(R.id.v_import_key)
    public void onImportKeyClicked() {
        ImportKeyActivity_.intentBuilderFromContext(this).start();
    }

    /** The node's status: the server's Bitcoin node and height, the unconfirmed transactions. */
    @Click(R.id.iv_node_info)
    public void onNodeInfoClicked() {
        StatsActivity_.intent(this).start();
    }

    @Click(R.id.v_address_format)
    public void onAddressFormatClicked() {
        AddressFormatSwitchActivity_.intentBuilder(this).startForResult(REQUEST_ADDRESS_FORMAT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS_FORMAT && resultCode == Activity.RESULT_OK) {
            refreshViews();
        }
    }

    @Click(R.id.v_node_setting)
    public void onNodeSettingClicked() {
        NodeListAcitivty_.intentBuilder(this).mCoinCode(CoinThemes.getCurrentCoin().getCode()).start();
    }

    @Click(R.id.v_network_line_setting)
    public void onNetworkLineSettingClicked() {
        NetworkLineSettingActivity_.intentBuilder(this).start();
    }

    @Click(R.id.v_display_mnemonic)
    public void onDisplayMnemonicClicked() {
        getActivityResultHelper().verify(new Runnable() {
            @Override
            public void run() {
                DisplayMnemonicActivity_.createIntentBuilder(WalletSettingActivity.this).start();
            }
        });
    }

    @Click(R.id.v_verify_mnemonic)
    public void onVerifyMnemonicClicked() {
        RecoverOtherSeedActivity_.intentBuilder(this).operation(RecoverOtherSeedActivity.Operation.Verify).start();
    }

    @Click(R.id.v_pin_code_change)
    public void onPinCodeChangeClicked() {
        startActivity(new Intent(this, PinCodeChangeActivity.class));
    }

    @Click(R.id.v_biometrics)
    public void onBiometricsClicked() {
        biometricsSwitch.toggle();
    }

    /**
     * Biometrics turn on once a fingerprint has been checked; any other outcome turns the switch back off.
     */
    @CheckedChange(R.id.sw_change_biometrics)
    public void onBiometricsChanged(boolean on) {
        if (!on || prefs.fingerprintEnabled().getOr(false)) {
            prefs.edit().fingerprintEnabled().put(on).apply();
            return;
        }
        BiometricFlow flow = BiometricFlow.create(this);
        if (!flow.isAvailable()) {
            biometricsSwitch.setChecked(false);
            return;
        }
        flow.authenticate(new BiometricFlow.Callback() {
            @Override
            public void onSuccess() {
                prefs.edit().fingerprintEnabled().put(true).apply();
            }

            @Override
            public void onDismiss() {
                biometricsSwitch.setChecked(false);
            }

            @Override
            public void onFallback() {
                biometricsSwitch.setChecked(false);
            }

            @Override
            public void onNegativeButtonClicked() {
                biometricsSwitch.setChecked(false);
            }
        });
    }

    @Click(R.id.v_unlock_set)
    public void onUnlockSetClicked() {
        UnlockSetActivity_.intent(this).start();
    }

    @Click(R.id.v_miner_fee_mode)
    public void onMinerFeeModeClicked() {
        MinerFeeModeActivity_.intent(this).start();
    }

    /**
     * Prices are shown in the currency of the phone's region, so the region is where it changes.
     */
    @Click(R.id.v_currency)
    public void onCurrencyClicked() {
        openLocaleSettings();
    }

    /**
     * The app follows the phone's language.
     */
    @Click(R.id.v_language)
    public void onLanguageClicked() {
        openLocaleSettings();
    }

    public final void openLocaleSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currencyText != null) {
            refreshViews();
        }
    }
}
