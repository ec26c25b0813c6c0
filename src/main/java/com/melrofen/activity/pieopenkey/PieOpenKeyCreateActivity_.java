/*
 * Drives a form that creates a key: loadNewKey and submitKey hand their base work to
 * BackgroundExecutor, and refreshCreateButton and showKey bring theirs back to the main thread.
 * Each override reaches the base method through a static helper and a private callSuper method.
 * onCreate installs this activity's notifier, registers the activity, runs the base onCreate and
 * restores the old notifier. It then sets the layout, which fires onViewChanged to bind the form.
 * No intent extras are read, and the intent builder offers none to set.
 */
package com.melrofen.activity.pieopenkey;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.pieopenkey.PieOpenKey;
import com.walletconnect.PieOpenKeyCreateActivity;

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
 * Subclass of PieOpenKeyCreateActivity that binds the create form and wires btn_create to createClicked. It moves loadNewKey and submitKey onto a
 * background thread and refreshCreateButton and showKey onto the main thread.
 */
public final class PieOpenKeyCreateActivity_ extends PieOpenKeyCreateActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Receives this activity's registration in initialize while onCreate has it installed. Each
     * setContentView then notifies it, which runs onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; putBean for a class already present replaces the earlier
     * instance.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Returns a new builder for this subclass each time; the builder sets no extras because this
     * activity reads none.
     */
    public static PieOpenKeyCreateIntentBuilder intentBuilder(Context context) {
        return new PieOpenKeyCreateIntentBuilder(context);
    }

    // Runs the base implementation on a background thread.
    @Override
    public void loadNewKey() {
        // The task is only queued, so loadNewKey returns at once. The base loadNewKey runs later on an executor
        // thread, not on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The static helper hops to the private method that calls super. Calling
                    // loadNewKey on this instance would only queue another task.
                    PieOpenKeyCreateActivity_.superLoadInBackground(PieOpenKeyCreateActivity_.this);
                } catch (Throwable e) {
                    // A throw from the base method goes to the default uncaught exception handler
                    // instead of being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    // Runs the base implementation on the main thread.
    @Override
    public void refreshCreateButton() {
        // On the main thread the base refreshCreateButton runs synchronously. Otherwise it is posted with zero
        // delay and runs after the caller returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            superRefresh(this);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PieOpenKeyCreateActivity_.superRefreshFromUiTask(PieOpenKeyCreateActivity_.this);
            }
        }, 0L);
    }

    // Runs the base implementation on a background thread.
    @Override
    public void submitKey(final PieOpenKey.Key openKey) {
        // The task captures openKey by reference. The base submitKey sees the object as it is when the
        // task runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // openKey is the final parameter captured when submitKey was called, and is
                    // passed straight to the base submitKey.
                    PieOpenKeyCreateActivity_.superSubmitKeyInBackground(PieOpenKeyCreateActivity_.this, openKey);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    // Runs the base implementation on the main thread.
    @Override
    public void showKey(final PieOpenKey key) {
        // Like refreshCreateButton: on the main thread the base showKey runs before return.
        // Otherwise the captured key is posted with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            superShowKey(this, key);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PieOpenKeyCreateActivity_.superShowKeyFromUiTask(PieOpenKeyCreateActivity_.this, key);
            }
        }, 0L);
    }

    /**
     * Only registers the listener; there is no extra loading, unlike the detail activities.
     */
    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier first is what lets initialize register on it. Restoring the old
        // one afterwards keeps later registrations off it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the override below this fires onViewChanged, which binds the form fields and
        // then calls setupToolbar and initViews.
        this.setContentView(R.layout.activity_pieopen_key_create);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after the layout is attached. Every call binds again and calls setupToolbar and
        // initViews again, so they may run more than once.
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields for ids missing from the layout become null. Later code in the base class must
        // allow for that.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.appNameEdit = (EditText) hasViews.internalFindViewById(R.id.et_app_name);
        this.receiveCallbackUrlEdit = (EditText) hasViews.internalFindViewById(R.id.et_receive_callback_url);
        this.sendCallbackUrlEdit = (EditText) hasViews.internalFindViewById(R.id.et_send_callback_url);
        this.createButton = (Button) hasViews.internalFindViewById(R.id.btn_create);
        // The click listener is set only when btn_create is in the layout; each rebinding sets a
        // new listener on the new button.
        if (this.createButton != null) {
            this.createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PieOpenKeyCreateActivity_.this.createClicked();
                }
            });
        }

        // Both run after every field is bound, with setupToolbar before initViews.
        this.setupToolbar();
        this.initViews();
    }

    /**
     * Calls the base refreshCreateButton directly. The posted task would otherwise call the
     * override again, which checks the thread once more.
     */
    private void callSuperRefresh() {
        super.refreshCreateButton();
    }

    /**
     * Gives the static helpers access to the base showKey; the override cannot be bypassed from
     * outside except through super here.
     */
    private void callSuperShowKey(PieOpenKey key) {
        super.showKey(key);
    }

    /**
     * Called on the executor thread. Going through this.loadNewKey would queue a new task each
     * time instead of doing the work.
     */
    private void callSuperLoadInBackground() {
        super.loadNewKey();
    }

    /**
     * Same bypass for submitKey, so the background task runs the base method once with the
     * captured key.
     */
    private void callSuperSubmitKeyInBackground(PieOpenKey.Key openKey) {
        super.submitKey(openKey);
    }

    /**
     * Used on the main-thread path of refreshCreateButton.
     */
    public static void superRefresh(PieOpenKeyCreateActivity_ activity) {
        activity.callSuperRefresh();
    }

    /**
     * Same effect, reached from the Runnable posted by UiThreadExecutor.
     */
    public static void superRefreshFromUiTask(PieOpenKeyCreateActivity_ activity) {
        activity.callSuperRefresh();
    }

    /**
     * Main-thread path of showKey; the key is passed unchanged.
     */
    public static void superShowKey(PieOpenKeyCreateActivity_ activity, PieOpenKey key) {
        activity.callSuperShowKey(key);
    }

    /**
     * Posted path of showKey, with the key captured when showKey was called.
     */
    public static void superShowKeyFromUiTask(PieOpenKeyCreateActivity_ activity, PieOpenKey key) {
        activity.callSuperShowKey(key);
    }

    /**
     * Entry point used inside the loadNewKey background task.
     */
    public static void superLoadInBackground(PieOpenKeyCreateActivity_ activity) {
        activity.callSuperLoadInBackground();
    }

    /**
     * Entry point used inside the submitKey background task.
     */
    public static void superSubmitKeyInBackground(PieOpenKeyCreateActivity_ activity, PieOpenKey.Key openKey) {
        activity.callSuperSubmitKeyInBackground(openKey);
    }

    /**
     * Launches this subclass with no extras; the public fragment fields pick which component
     * starts it for a result.
     */
    public static class PieOpenKeyCreateIntentBuilder extends ActivityIntentBuilder<PieOpenKeyCreateActivity_.PieOpenKeyCreateIntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public PieOpenKeyCreateIntentBuilder(Context context) {
            super(context, PieOpenKeyCreateActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of checks: the androidx fragment (without lastOptions), then the framework
            // fragment, then an Activity context. A non-Activity context falls back to
            // startActivity, and requestCode is then ignored.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            // Returned whichever branch ran, wrapping the builder's context.
            return new PostActivityStarter(this.context);
        }
    }
}
