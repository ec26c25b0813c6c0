/*
 * Binds the Bithd settings screen's views and click actions to the base activity's handlers, and
 * moves a set of its methods onto particular threads. onCreate installs this instance's
 * OnViewChangedNotifier before the base onCreate runs and then sets the layout. Each
 * setContentView call fires onViewChanged, which looks up views, attaches listeners and ends with
 * refreshViews. Each thread-routing override reaches the base code through a private helper that
 * calls super. Depending on the method, that helper runs at once on the main thread, is posted to
 * the UI thread, or is handed to BackgroundExecutor. The nested builder creates intents that start
 * this class from a context or a fragment.
 */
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

public final class BithdSettingActivity_ extends BithdSettingActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate makes it the current notifier while init_ registers this
     * activity as a listener, and every setContentView override fires it so that onViewChanged
     * runs again.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class. It holds one bean per class, and a
     * second putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Returns a builder whose intent targets BithdSettingActivity_, so the subclass with the view
     * binding and thread routing is the activity that starts.
     */
    public static BithdSettingActivity_.BithdSettingActivityBuilder intent(Context context) {
        return new BithdSettingActivity_.BithdSettingActivityBuilder(context);
    }

    /**
     * Keeps the fragment in the builder so that startForResult launches through it and the result
     * is delivered back to that fragment.
     */
    public static BithdSettingActivity_.BithdSettingActivityBuilder intent(Fragment fragment) {
        return new BithdSettingActivity_.BithdSettingActivityBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier and keeps the previous one. The
        // registerOnViewChangedListener call inside init_ then attaches to onViewChangedNotifier_
        // rather than to whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so appPreferences is already set when the base
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once setup is done, so later registrations elsewhere do
        // not land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the setContentView override below, which fires onViewChanged and so binds
        // the view fields and click listeners for this layout.
        setContentView(R.layout.activity_bithd_setting);
    }

    /**
     * Creates appPreferences from this context and registers this activity with whichever notifier
     * is current. onCreate makes that notifier onViewChangedNotifier_ only for the span around
     * this call.
     */
    public final void init_(Bundle savedInstanceState) {
        appPreferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload first lets the platform attach the content and then notifies. In the opposite
     * order, onViewChanged would look up views that are not in the hierarchy yet.
     */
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

    /**
     * Looks up views by id in the current content and stores the ones the base class keeps as
     * fields. Each click listener is attached only when its view was found, so a layout without
     * that id leaves the action unbound. This method runs on every setContentView, so fields are
     * reassigned and listeners replaced each time.
     */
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
        // Click callbacks arrive on the main thread, so each handler attached below starts there.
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
        // Runs only after every field above is assigned, so refreshViews sees the views bound in
        // this call.
        refreshViews();
    }

    /**
     * Returns null when no bean of that class was put. The unchecked cast relies on putBean having
     * stored a T under Class<T>, which its signature enforces.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Lets the notifier-driven binding look up views on this activity. The result is cast
     * unchecked to the caller's type, so a view of the wrong type fails with ClassCastException at
     * its assignment in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Holds the intent targeting BithdSettingActivity_, plus an optional support or platform
     * fragment to launch from.
     */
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

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context, and last a plain startActivity for any other context. In that last
         * branch requestCode is not used, so no result is delivered.
         */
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
     * Private helpers like this one call super rather than this. The public method of the same
     * name is overridden below to dispatch to a thread, so calling it here would re-enter the
     * dispatcher and loop.
     */
    private void verifyAddressOnMain(java.math.BigInteger balance, java.lang.String name, int precision) {
        super.verifyAddress(balance, name, precision);
    }

    private void loadVersionOnMain() {
        super.loadVersionInfo();
    }

    /**
     * Makes the same base call as verifyAddressOnMain. It is used when verifyAddress was called
     * off the main thread and the work was posted to the UI thread.
     */
    private void verifyAddressOnUi(final java.math.BigInteger balance, final java.lang.String name, final int precision) {
        super.verifyAddress(balance, name, precision);
    }

    /**
     * Reached only from the task that saveSetting submits, so the base saveSetting runs on a
     * background thread. The helpers that follow, up to clearCacheInBackground and
     * showMessageInBackground, are reached the same way from their own tasks.
     */
    private void saveSettingInBackground(java.lang.String label, java.lang.String token, java.lang.String xpub, int passphrase) {
        super.saveSetting(label, token, xpub, passphrase);
    }

    private void setSwitchInBackground(boolean passphrase) {
        super.setSwitchState(passphrase);
    }

    private void showAlertInBackground(java.lang.String message) {
        super.showAlert(message);
    }

    private void saveNodeInBackground(java.lang.String nodeUrl) {
        super.saveNodeAddress(nodeUrl);
    }

    private void clearCacheInBackground() {
        super.clearCache();
    }

    private void checkNewVersionInBackground() {
        super.checkNewVersion();
    }

    private void openFirmwareVerifyInBackground(java.lang.String version) {
        super.openFirmwareVerify(version);
    }

    private void showMessageInBackground(int messageRes) {
        super.showMessage(messageRes);
    }

    /**
     * Reached from the BackgroundExecutor task in updateInBackground, so the base
     * updateInBackground runs off the main thread.
     */
    private void updateInBackgroundOnMain(long requestedAt, java.lang.String coinCode) {
        super.updateInBackground(requestedAt, coinCode);
    }

    private void reloadSettingsOnMain() {
        super.reloadSettings();
    }

    /**
     * showNewVersion uses this helper when it is already on the main thread, and
     * showNewVersionOnUi from a posted task; both reach the same base method.
     */
    private void showNewVersionOnMain(com.melrofen.bithd.api.service.BithdVersionService.BithdVersion version, boolean isNew) {
        super.showNewVersion(version, isNew);
    }

    private void showNewVersionOnUi(final com.melrofen.bithd.api.service.BithdVersionService.BithdVersion version, final boolean isNew) {
        super.showNewVersion(version, isNew);
    }

    /**
     * Reached only from the task that showDialog posts to the UI thread.
     */
    private void showDialogOnUi(final java.lang.String title, final java.lang.String message, final java.lang.String confirmText) {
        super.showDialog(title, message, confirmText);
    }

    private void refreshUiOnUi() {
        super.refreshUi();
    }

    private void reloadSettingsOnUi() {
        super.reloadSettings();
    }

    /**
     * Reached from the task that confirmTxSigning posts. The signing info, transaction and output
     * count are the references captured when confirmTxSigning was called.
     */
    private void confirmTxSigningOnUi(final com.melrofen.api.service.TxService.TxSigningInfo signingInfo, final com.walletconnect.Transaction transaction, final int outputCount) {
        super.confirmTxSigning(signingInfo, transaction, outputCount);
    }


    /**
     * On the main thread the base method runs synchronously, so its effects are in place when this
     * call returns. From any other thread it is posted to the UI thread with zero delay, and this
     * call returns before the work has run.
     */
    @Override
    public void verifyAddress(final java.math.BigInteger balance, final java.lang.String name, final int precision) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            verifyAddressOnMain(balance, name, precision);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BithdSettingActivity_.this.verifyAddressOnUi(balance, name, precision);
                }
            }, 0);
        }
    }

    /**
     * Unlike verifyAddress, this always posts, even from the main thread. The base loadVersionInfo
     * therefore runs after the current main-thread work finishes, and code after a call here
     * cannot rely on its effects yet.
     */
    @Override
    public void loadVersionInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdSettingActivity_.this.loadVersionOnMain();
            }
        }, 0);
                    }

    /**
     * Queues the base saveSetting on BackgroundExecutor with zero delay and returns at once. Any
     * throwable it raises is handed to the default uncaught-exception handler rather than being
     * lost with the task. For example, saveSetting(label, token, xpub, 1) returns before anything
     * is saved.
     */
    @Override
    public void saveSetting(final java.lang.String label, final java.lang.String token, final java.lang.String xpub, final int passphrase) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.saveSettingInBackground(label, token, xpub, passphrase);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off as saveSetting. The flag is captured when this is called, so a
     * later call queues a separate task rather than changing this one.
     */
    @Override
    public void setSwitchState(final boolean passphrase) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.setSwitchInBackground(passphrase);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Follows the same inline-or-post rule as verifyAddress: on the main thread the base method
     * finishes before this returns, and from elsewhere it is posted.
     */
    @Override
    public void showNewVersion(final com.melrofen.bithd.api.service.BithdVersionService.BithdVersion version, final boolean isNew) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showNewVersionOnMain(version, isNew);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BithdSettingActivity_.this.showNewVersionOnUi(version, isNew);
                }
            }, 0);
                }
    }

    /**
     * Queues the base showAlert on a background thread rather than running it on the caller's
     * thread. Failures go to the default uncaught-exception handler.
     */
    @Override
    public void showAlert(final java.lang.String message) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.showAlertInBackground(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
                    }
                });
    }

    /**
     * Queues the base saveNodeAddress with the URL captured at call time. The caller gets no
     * completion signal, and any throwable goes to the uncaught-exception handler instead of back
     * to the caller.
     */
    @Override
    public void saveNodeAddress(final java.lang.String nodeUrl) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.saveNodeInBackground(nodeUrl);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
                    }
                });
    }

    /**
     * Runs the base checkNewVersion on a background thread and returns immediately.
     */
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

    /**
     * Background hand-off carrying the version string into the task.
     */
    @Override
    public void openFirmwareVerify(final java.lang.String version) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.openFirmwareVerifyInBackground(version);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs the base clearCache on a background thread and returns immediately.
     */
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

    /**
     * Background hand-off carrying the message resource id into the task.
     */
    @Override
    public void showMessage(final int messageRes) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.showMessageInBackground(messageRes);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
                    }
                });
    }

    /**
     * Background hand-off carrying requestedAt and coinCode into the task that calls
     * updateInBackgroundOnMain.
     */
    @Override
    public void updateInBackground(final long requestedAt, final java.lang.String coinCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdSettingActivity_.this.updateInBackgroundOnMain(requestedAt, coinCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs inline on the main thread and is posted otherwise. reloadSettingsOnMain and
     * reloadSettingsOnUi make the same base call.
     */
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

    /**
     * Always posts to the UI thread, even from the main thread, so the base refreshUi runs after
     * this returns.
     */
    @Override
    public void refreshUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdSettingActivity_.this.refreshUiOnUi();
            }
        }, 0);
                    }

    /**
     * Always posts. The title, message and confirm text are captured when this is called and
     * passed to the base showDialog later.
     */
    @Override
    public void showDialog(final java.lang.String title, final java.lang.String message, final java.lang.String confirmText) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdSettingActivity_.this.showDialogOnUi(title, message, confirmText);
            }
        }, 0);
                    }

    /**
     * Always posts to the UI thread, so the base confirmTxSigning runs after this call has
     * returned.
     */
    @Override
    public void confirmTxSigning(final com.melrofen.api.service.TxService.TxSigningInfo signingInfo, final com.walletconnect.Transaction transaction, final int outputCount) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdSettingActivity_.this.confirmTxSigningOnUi(signingInfo, transaction, outputCount);
            }
        }, 0);
    }
}
