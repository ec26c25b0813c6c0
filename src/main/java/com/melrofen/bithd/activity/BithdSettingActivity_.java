package com.melrofen.bithd.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views, wires click handlers and moves selected base-class calls onto the UI
 * thread or a background thread. Every override below reaches the base logic only through a
 * private helper that calls super, because calling the method by name would land back in the
 * override and loop.
 */
public final class BithdSettingActivity_ extends BithdSettingActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Builder for an intent that opens this class rather than the base activity.
     */
    public static BithdSettingActivity_.BithdSettingActivityBuilder intent(Context context) {
        return new BithdSettingActivity_.BithdSettingActivityBuilder(context);
    }

    /**
     * The fragment must be attached, because the builder takes its context from
     * fragment.getActivity().
     */
    public static BithdSettingActivity_.BithdSettingActivityBuilder intent(Fragment fragment) {
        return new BithdSettingActivity_.BithdSettingActivityBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that registerOnViewChangedListener attaches
        // this activity to its own notifier. The previous notifier is restored after
        // super.onCreate, so anything created later does not register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, and the setContentView override then
        // triggers onViewChanged to bind views.
        setContentView(R.layout.activity_bithd_setting);
    }

    /**
     * Runs before super.onCreate, so appPreferences is set before any base onCreate logic reads
     * it.
     */
    public final void init_(Bundle savedInstanceState) {
        appPreferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        newVersionView = (TextView) hasViews.internalFindViewById(R.id.new_version);
        TextView bleVersionView = (TextView) hasViews.internalFindViewById(R.id.new_ble_version);
        TextView bleVersionInfoView = (TextView) hasViews.internalFindViewById(R.id.tv_ble_version);
        versionView = (TextView) hasViews.internalFindViewById(R.id.tv_version);
        revertLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_alt_revert);
        hasViews.internalFindViewById(R.id.v_alt_revert);
        passphraseLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_use_passphrase);
        passcodeLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_verify_passcode);
        this.nodeSettingLayout = (LinearLayout)hasViews.internalFindViewById(R.id.fl_node_setting);
        final View changeLabel = hasViews.internalFindViewById(R.id.fl_changeLabel);
        final View syncTime = hasViews.internalFindViewById(R.id.fl_sync_time);
        final View syncBalance = hasViews.internalFindViewById(R.id.fl_sync_balance);
        final View changePin = hasViews.internalFindViewById(R.id.fl_changePin);
        final View changeLanguage = hasViews.internalFindViewById(R.id.fl_change_language);
        final View verifyDevice = hasViews.internalFindViewById(R.id.fl_verify);
        final View wipeDevice = hasViews.internalFindViewById(R.id.fl_wipe);
        final View resetDevice = hasViews.internalFindViewById(R.id.fl_reset);
        final View upgradeDevice = hasViews.internalFindViewById(R.id.fl_upgrade);
        final View upgradeBle = hasViews.internalFindViewById(R.id.fl_ble_upgrade);
        final View viewEosPublicKey = hasViews.internalFindViewById(R.id.fl_view_eos_public_key);
        final View openPasswordManager = hasViews.internalFindViewById(R.id.fl_password_manager);
        if (this.nodeSettingLayout != null) {
            this.nodeSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.openNodeSetting();
                }
            });
        }
        if (changeLabel != null) {
            changeLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.openChangeLabel();
                }
            });
        }
        if (syncTime != null) {
            syncTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.syncTime();
                }
            });
        }
        if (syncBalance != null) {
            syncBalance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.syncBalance();
                }
            });
        }
        if (passcodeLayout != null) {
            passcodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.verifyPasscode();
                }
            });
        }
        if (passphraseLayout != null) {
            passphraseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.usePassphrase();
                }
            });
        }
        if (changePin != null) {
            changePin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.changePin();
                }
            });
        }
        if (changeLanguage != null) {
            changeLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.changeLanguage();
                }
            });
        }
        if (verifyDevice != null) {
            verifyDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.verifyDevice();
                }
            });
        }
        if (wipeDevice != null) {
            wipeDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.wipeDevice();
                }
            });
        }
        if (resetDevice != null) {
            resetDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.resetDevice();
                }
            });
        }
        if (upgradeDevice != null) {
            upgradeDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.upgradeDevice();
                }
            });
        }
        if (upgradeBle != null) {
            upgradeBle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.upgradeBle();
                }
            });
        }
        if (viewEosPublicKey != null) {
            viewEosPublicKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.viewEosPublicKey();
                }
            });
        }
        if (openPasswordManager != null) {
            openPasswordManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.openPasswordManager();
                }
            });
        }
        if (revertLayout != null) {
            revertLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdSettingActivity_.this.revertDevice();
                }
            });
        }
        // Called last, so refreshViews sees every field above already bound.
        refreshViews();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for the class. The cast is unchecked.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static class BithdSettingActivityBuilder extends ActivityIntentBuilder<BithdSettingActivity_.BithdSettingActivityBuilder> {

        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public BithdSettingActivityBuilder(Context context) {
            super(context, BithdSettingActivity_.class);
        }

        public BithdSettingActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), BithdSettingActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
    /**
     * Each helper below calls super explicitly, so the base implementation runs instead of the
     * thread-switching override.
     */
    private void verifyAddressOnMain(java.math.BigInteger arg0, java.lang.String arg1, int arg2) {
        super.verifyAddress(arg0, arg1, arg2);
    }

    private void loadVersionOnMain() {
        super.loadVersionInfo();
    }

    private void verifyAddressOnUi(final java.math.BigInteger arg0, final java.lang.String arg1, final int arg2) {
        super.verifyAddress(arg0, arg1, arg2);
    }

    private void saveSettingInBackground(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, int arg3) {
        super.saveSetting(arg0, arg1, arg2, arg3);
    }

    private void setSwitchInBackground(boolean arg0) {
        super.setSwitchState(arg0);
    }

    private void showAlertInBackground(java.lang.String arg0) {
        super.showAlert(arg0);
    }

    private void saveNodeInBackground(java.lang.String arg0) {
        super.saveNodeAddress(arg0);
    }

    private void clearCacheInBackground() {
        super.clearCache();
    }

    private void checkNewVersionInBackground() {
        super.checkNewVersion();
    }

    private void openFirmwareVerifyInBackground(java.lang.String arg0) {
        super.openFirmwareVerify(arg0);
    }

    private void showMessageInBackground(int arg0) {
        super.showMessage(arg0);
    }

    private void updateInBackgroundOnMain(long arg1, java.lang.String arg2) {
        super.updateInBackground(arg1, arg2);
    }

    private void reloadSettingsOnMain() {
        super.reloadSettings();
    }

    private void showNewVersionOnMain(com.melrofen.bithd.api.service.BithdVersionService.BithdVersion arg0, boolean arg1) {
        super.showNewVersion(arg0, arg1);
    }

    private void showNewVersionOnUi(final com.melrofen.bithd.api.service.BithdVersionService.BithdVersion arg0, final boolean arg1) {
        super.showNewVersion(arg0, arg1);
    }

    private void showDialogOnUi(final java.lang.String arg0, final java.lang.String arg1, final java.lang.String arg2) {
        super.showDialog(arg0, arg1, arg2);
    }

    private void refreshUiOnUi() {
        super.refreshUi();
    }

    private void reloadSettingsOnUi() {
        super.reloadSettings();
    }

    private void confirmTxSigningOnUi(final com.melrofen.api.service.TxService.TxSigningInfo arg0, final com.walletconnect.Transaction arg1, final int arg2) {
        super.confirmTxSigning(arg0, arg1, arg2);
    }


    @Override
    public void verifyAddress(final java.math.BigInteger arg0, final java.lang.String arg1, final int arg2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            verifyAddressOnMain(arg0, arg1, arg2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BithdSettingActivity_.this.verifyAddressOnUi(arg0, arg1, arg2);
                }
            }, 0);
        }
    }

    @Override
    public void loadVersionInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdSettingActivity_.this.loadVersionOnMain();
            }
        }, 0);
                    }

    @Override
    public void saveSetting(final java.lang.String arg0, final java.lang.String arg1, final java.lang.String arg2, final int arg3) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.saveSettingInBackground(arg0, arg1, arg2, arg3);
                } catch (Throwable e) {
                    // Exceptions are handed to the default uncaught-exception handler rather than
                    // vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setSwitchState(final boolean arg0) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.setSwitchInBackground(arg0);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showNewVersion(final com.melrofen.bithd.api.service.BithdVersionService.BithdVersion arg0, final boolean arg1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showNewVersionOnMain(arg0, arg1);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BithdSettingActivity_.this.showNewVersionOnUi(arg0, arg1);
                }
            }, 0);
                }
    }

    @Override
    public void showAlert(final java.lang.String arg0) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.showAlertInBackground(arg0);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
                    }
                });
    }

    @Override
    public void saveNodeAddress(final java.lang.String arg0) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.saveNodeInBackground(arg0);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
                    }
                });
    }

    @Override
    public void checkNewVersion() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.checkNewVersionInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void openFirmwareVerify(final java.lang.String arg0) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.openFirmwareVerifyInBackground(arg0);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void clearCache() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.clearCacheInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
                    }
                });
    }

    @Override
    public void showMessage(final int arg0) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.showMessageInBackground(arg0);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
                    }
                });
    }

    @Override
    public void updateInBackground(final long arg1, final java.lang.String arg2) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.updateInBackgroundOnMain(arg1, arg2);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void reloadSettings() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            reloadSettingsOnMain();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdSettingActivity_.this.reloadSettingsOnUi();
            }
        }, 0);
    }
                    }

    @Override
    public void refreshUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdSettingActivity_.this.refreshUiOnUi();
            }
        }, 0);
                    }

    @Override
    public void showDialog(final java.lang.String arg0, final java.lang.String arg1, final java.lang.String arg2) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdSettingActivity_.this.showDialogOnUi(arg0, arg1, arg2);
            }
        }, 0);
                    }

    @Override
    public void confirmTxSigning(final com.melrofen.api.service.TxService.TxSigningInfo arg0, final com.walletconnect.Transaction arg1, final int arg2) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdSettingActivity_.this.confirmTxSigningOnUi(arg0, arg1, arg2);
            }
        }, 0);
    }
}
