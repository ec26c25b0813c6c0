/*
 * Extends BithdForceWipePinCodeConfirmActivity so that it inflates the confirm layout, binds
 * toolbar, nextButton, codeInput and desText, and sends nextButton clicks to onNextClick. init_
 * creates prefs and registers the activity with its own notifier while onCreate has that notifier
 * swapped in. As a result, the setContentView after super.onCreate calls onViewChanged and then
 * initViews. wipeDevice and removeAccount are overridden to run their inherited bodies on a
 * background executor. showProgress and setNextEnabled are overridden to run theirs on the main
 * thread, so these two may be called from any thread. A nested intent builder starts the screen
 * from a support fragment, a platform fragment or a context.
 */
package com.melrofen.bithd.connection;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BithdForceWipePinCodeConfirmActivity;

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

public final class BithdForceWipePinCodeConfirmActivity_ extends BithdForceWipePinCodeConfirmActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener that init_ registers. It is notified by each setContentView overload.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store. putBean overwrites by class, and getBean returns null for a class
     * that was never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public final void init_(Bundle savedInstanceState) {
        // Assigned before super.onCreate and before any view is bound, so prefs is already set when
        // onViewChanged and initViews run.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the static registration in init_ goes to it. The
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout last, so onViewChanged sees a prefs instance that init_ has already
        // built.
        setContentView(R.layout.activity_bithd_force_wipe_pin_code_confirm);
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
        // Any of these may be null if the layout lacks the id. Only nextButton is checked, because
        // only nextButton gets a listener.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        nextButton = hasViews.internalFindViewById(R.id.btn_next);
        // codeInput and desText are only bound here and get no listener. They are read by the
        // inherited code through these fields.
        codeInput = hasViews.internalFindViewById(R.id.et_code);
        desText = hasViews.internalFindViewById(R.id.tv_des);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdForceWipePinCodeConfirmActivity_.this.onNextClick();
                }
            });
        }
        // Called after all four lookups, so initViews can use whichever of them the layout
        // provided.
        initViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view whose type differs from its target field throws
        // ClassCastException at the assignment in onViewChanged.
        return (T) findViewById(id);
    }

    public static BithdForceWipePinCodeConfirmActivity_.IntentBuilder_ intent(Context context) {
        return new BithdForceWipePinCodeConfirmActivity_.IntentBuilder_(context);
    }

    // Runs the inherited implementation on a background thread.
    @Override
    public void wipeDevice() {
        // Returns at once. A Throwable from the inherited wipeDevice is handed to the default uncaught
        // exception handler instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            // Runs on an executor thread, not the caller's thread.
            public void execute() {
                try {
                    // Calls the inherited wipeDevice, not this override. Calling the override
                    // would queue the task again without end.
                    BithdForceWipePinCodeConfirmActivity_.super.wipeDevice();
                } catch (Throwable exception) {
                    // The failure is reported against the executor thread that ran this task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        });
    }

    // Runs the inherited implementation on a background thread.
    @Override
    public void removeAccount() {
        // Same as wipeDevice: the caller does not wait. Failures go to the default uncaught exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    // Calls the inherited body directly for the same reason as in wipeDevice, so
                    // the work is not queued again.
                    BithdForceWipePinCodeConfirmActivity_.super.removeAccount();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        });
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    // Runs the inherited implementation on the UI thread.
    @Override
    public void showProgress(final boolean visible) {
        // On the main thread the inherited call runs at once. From any other thread it is posted,
        // and this method returns before it has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProgress(visible);
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    BithdForceWipePinCodeConfirmActivity_.super.showProgress(visible);
                }
            };
            // Queued for the main thread with a zero delay.
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    // Runs the inherited implementation on the UI thread.
    @Override
    public void setNextEnabled(final boolean enabled) {
        // Same dispatch as showProgress. enabled is final so the posted runnable sees the value passed in.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setNextEnabled(enabled);
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Runs later on the main thread, using the enabled value captured when the
                    // runnable was built.
                    BithdForceWipePinCodeConfirmActivity_.super.setNextEnabled(enabled);
                }
            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<BithdForceWipePinCodeConfirmActivity_.IntentBuilder_> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BithdForceWipePinCodeConfirmActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Uses the same launch order as the other screens: support fragment, then platform
            // fragment, then context.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity starts the intent without a result, so
                        // requestCode is not used here.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
