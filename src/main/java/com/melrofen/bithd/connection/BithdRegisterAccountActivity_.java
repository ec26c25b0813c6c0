/*
 * Wraps RegisterAccountActivity, copying six extras into its fields before the parent onCreate
 * runs and then setting the layout. The overrides below move parent methods onto other threads.
 * The two result methods are queued onto the main thread, while the three message methods run on
 * the BackgroundExecutor, and any Throwable they throw goes to the default uncaught handler. Each
 * override returns as soon as it has queued its work, so the parent method runs later, not inside
 * the caller's call. RegisterAccountIntentBuilder writes the same six keys.
 */
package com.melrofen.bithd.connection;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.api.service.UserService;
import androidx.core.app.ActivityCompat;
import com.walletconnect.RegisterAccountActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * No view listener is implemented here, so setContentView notifies only listeners that registered
 * while this instance's notifier was current.
 */
public final class BithdRegisterAccountActivity_ extends RegisterAccountActivity implements BeanHolder, HasViews {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static RegisterAccountIntentBuilder builderForContext(Context context) {
        return new RegisterAccountIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made during init_ and the parent onCreate attach to this notifier; the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bithd);
    }

    public final void init_(Bundle savedInstanceState) {
        loadExtras();
    }

    /**
     * Each field is copied only when its key is present, so a null bundle or a missing key leaves
     * the earlier value untouched.
     */
    public final void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("passphrase")) {
                passphrase = extras_.getBoolean("passphrase");
            }
            if (extras_.containsKey("isRecovery")) {
                // The intent key "isRecovery" fills the recovery field, matching setRecovery.
                recovery = extras_.getBoolean("isRecovery");
            }
            if (extras_.containsKey("parentId")) {
                // parentId is read back as a Serializable Integer, the form setParentId stores; a
                // null stored by the builder reads back as null.
                parentId = (Integer) extras_.getSerializable("parentId");
            }
            if (extras_.containsKey("normalUserToken")) {
                normalUserToken = extras_.getString("normalUserToken");
            }
            if (extras_.containsKey("currentConnectingNormalAccountAddress")) {
                // The long key "currentConnectingNormalAccountAddress" feeds the shorter field
                // currentConnectingAddress; the builder uses the same key.
                currentConnectingAddress = extras_.getString("currentConnectingNormalAccountAddress");
            }
            if (extras_.containsKey("bithdFirmwareVersion")) {
                firmwareVersion = extras_.getInt("bithdFirmwareVersion");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads all six keys, so fields follow the new intent wherever it
        // carries them.
        super.setIntent(newIntent);
        loadExtras();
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
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> beanType, T instance) {
        beans_.put(beanType, instance);
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        return (T) beans_.get(beanType);
    }

    @Override
    public void showResultOnUi(final UserService.RegisterResult result) {
        // The parent's showResultOnUi is queued on the main thread with zero delay. This lets a
        // caller on any thread hand over a result, but the UI work happens afterwards, not before
        // this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdRegisterAccountActivity_.super.showResultOnUi(result);
            }
        }, 0L);
    }

    @Override
    public void showErrorInBackground(final String message) {
        // The parent method runs on a BackgroundExecutor worker thread, and this call returns at
        // once. A Throwable thrown there is passed to the default uncaught exception handler with
        // the worker thread, so it surfaces there instead of being swallowed by the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdRegisterAccountActivity_.super.showErrorInBackground(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showFailureInBackground(final String message) {
        // This uses the same background dispatch and error forwarding as showErrorInBackground,
        // with the parent's showFailureInBackground.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdRegisterAccountActivity_.super.showFailureInBackground(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void reportResultOnUi(final UserService.RegisterResult result) {
        // The parent's reportResultOnUi is queued on the main thread, so the result is reported
        // later even when this is called on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BithdRegisterAccountActivity_.super.reportResultOnUi(result);
            }
        }, 0L);
    }

    @Override
    public void reportErrorInBackground(final String message) {
        // The parent's reportErrorInBackground runs on a worker thread, and any Throwable from it
        // goes to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdRegisterAccountActivity_.super.reportErrorInBackground(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void notifyErrorInBackground(final String errorMessage) {
        // The parent's notifyErrorInBackground is handed to the BackgroundExecutor, and failures
        // reach the default uncaught handler in the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdRegisterAccountActivity_.super.notifyErrorInBackground(errorMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class RegisterAccountIntentBuilder extends ActivityIntentBuilder<RegisterAccountIntentBuilder> {

        public Fragment fragment_;

        public androidx.fragment.app.Fragment supportFragment_;

        public RegisterAccountIntentBuilder(Context context) {
            super(context, BithdRegisterAccountActivity_.class);
        }

        /**
         * The firmware number is stored under "bithdFirmwareVersion", which loadExtras reads into
         * firmwareVersion.
         */
        public RegisterAccountIntentBuilder setFirmwareVersion(int firmwareVersion) {
            return super.extra("bithdFirmwareVersion", firmwareVersion);
        }

        public RegisterAccountIntentBuilder setCurrentConnectingAddress(String currentConnectingAddress) {
            return super.extra("currentConnectingNormalAccountAddress", currentConnectingAddress);
        }

        public RegisterAccountIntentBuilder setRecovery(boolean recovery) {
            return super.extra("isRecovery", recovery);
        }

        public RegisterAccountIntentBuilder setNormalUserToken(String normalUserToken) {
            return super.extra("normalUserToken", normalUserToken);
        }

        /**
         * An Integer is stored, so it can be read back with getSerializable and the Integer cast
         * in loadExtras.
         */
        public RegisterAccountIntentBuilder setParentId(Integer parentId) {
            return super.extra("parentId", parentId);
        }

        public RegisterAccountIntentBuilder setPassphrase(boolean passphrase) {
            return super.extra("passphrase", passphrase);
        }

    /**
     * The fragment routes are tried first, then an Activity context through ActivityCompat, then a
     * plain context that starts the screen without a result and ignores requestCode.
     */
    @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

}
