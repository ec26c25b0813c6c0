/*
 * Adds thread routing, view binding, a bean store and a launch builder on top of the base
 * advanced-recovery-options screen. onCreate swaps in this activity's notifier, and init_ creates
 * the preferences and registers the activity as a view listener. setContentView then fires the
 * notifier, so onViewChanged binds the toolbar and the two option rows, wires their clicks and
 * calls setupViews. runInBackground moves work off the main thread, while setLoading, updateData,
 * refreshState and showMessage bring their calls back to the UI thread. A finished old-QR scan
 * comes back through onActivityResult.
 */
package com.melrofen.activity.mnemonic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.BaseRecoverAdvancedOptionsActivity;
import com.walletconnect.AppPreferences_;
import androidx.core.app.ActivityCompat;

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

public final class RecoverAdvancedOptionsActivity_ extends BaseRecoverAdvancedOptionsActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this instance: every setContentView overload fires it, and onCreate installs it as
     * the global target so the registration in init_ lands here.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, holding one object per class key; a later put for the
     * same class replaces the earlier one.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Returns a builder whose intent targets this subclass, so the thread routing and view binding
     * below take effect when the screen is launched.
     */
    public static RecoverAdvancedOptionsIntentBuilder recoverAdvancedOptionsIntentBuilder(Context context) {
        return new RecoverAdvancedOptionsIntentBuilder(context);
    }

    @Override
    public void runInBackground(final byte[] key) {
         // Runs the base implementation on a BackgroundExecutor thread, so the caller returns at
         // once; results reach the screen through the UI-thread overrides below.
         BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
            @Override
            public void execute() {
                try {
                    RecoverAdvancedOptionsActivity_.super.runInBackground(key);
                } catch (Throwable e) {
                    // Throwables from the background work are caught and handed to the default
                    // uncaught-exception handler rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setLoading(final boolean loading) {
        // On the main thread the base method runs synchronously; from any other thread it is
        // posted to the UI thread and runs later, so an off-thread caller cannot assume the
        // loading state has changed when this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoading(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverAdvancedOptionsActivity_.super.setLoading(loading);
                }
            }, 0);
        }
    }

    @Override
    public void updateData(final byte[] key) {
        // Same routing as setLoading; the posted runnable captures the array reference, so changes
        // the caller makes to that array before the runnable runs are visible to the base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateData(key);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverAdvancedOptionsActivity_.super.updateData(key);
                }
            }, 0);
        }
    }

    @Override
    public void refreshState() {
        // Same main-thread check, so background code can call this directly after updating state.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshState();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverAdvancedOptionsActivity_.super.refreshState();
                }
            }, 0);
        }
    }

    @Override
    public void showMessage(final String message) {
        // Same routing, so messages raised during background work are shown on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverAdvancedOptionsActivity_.super.showMessage(message);
                }
            }, 0);
        }
    }

    /**
     * Runs before super.onCreate while this activity's notifier is installed, so the preferences
     * exist when the base onCreate runs and the registration attaches to this instance.
     */
    public final void init_(Bundle savedInstanceState) {
        appPreferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is absent from the current layout, which is why onViewChanged
        // checks its layouts for null.
        return findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the old-QR scan request is handled here; every other request code is handled by
        // super alone.
        if ((requestCode == REQUEST_SCAN_OLD_QR)) {
            // A missing intent or missing extras become an empty Bundle, so getString yields null
            // and onResultReceived receives a null result instead of a crash, for example when the
            // scan returns no data.
            Bundle _data = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
            onResultReceived(resultCode, _data.getString("result"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init go to this activity's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is restored before the layout is set, so only registrations made
        // during init_ belong to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Must follow init_: setting the layout fires notifyViewChanged, which calls onViewChanged
        // and binds the views.
        setContentView(R.layout.activity_recover_advanced_options);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        passphraseAccountLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_recover_passphrase_account));
        oldQrCodeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_old_qr_code));
        // Click handlers are attached only to rows that exist in the layout.
        if (passphraseAccountLayout!= null) {
            passphraseAccountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecoverAdvancedOptionsActivity_.this.onPassphraseAccountClicked();
                }
            });
        }
        if (oldQrCodeLayout!= null) {
            oldQrCodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecoverAdvancedOptionsActivity_.this.onOldQrCodeClicked();
                }
            });
        }
        // Called last, so setupViews sees every field assigned above.
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is replaced, so a later setContentView call
        // rebinds the fields, reattaches the click listeners and runs setupViews again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class RecoverAdvancedOptionsIntentBuilder
        extends ActivityIntentBuilder<RecoverAdvancedOptionsIntentBuilder>
    {

        /**
         * Whichever of these is set starts the activity and receives its result; if neither is
         * set, the context does.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public RecoverAdvancedOptionsIntentBuilder(Context context) {
            super(context, RecoverAdvancedOptionsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of precedence: support fragment first, then framework fragment, then an
            // Activity context.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity can only start the activity plainly,
                        // so the request code is dropped and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
