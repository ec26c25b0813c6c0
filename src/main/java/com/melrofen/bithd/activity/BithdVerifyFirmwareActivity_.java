/*
 * Prepares BithdVerifyFirmwareActivity so its fields, views and threads are ready around the
 * parent's own logic. onCreate installs this instance's notifier, registers the activity with it
 * and copies intent extras into the parent's fields, all before the parent onCreate runs. The
 * setContentView call that follows fires onViewChanged, which binds the views, attaches the export
 * click and calls initViews. Download work goes to a background executor, while the two result
 * callbacks are routed back to the main thread. The static builder writes the same keys that
 * readIntentExtras looks for.
 */
package com.melrofen.bithd.activity;

import com.walletconnect.BithdVerifyFirmwareActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import java.io.File;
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
 * Activity used in place of BithdVerifyFirmwareActivity. It reads the "version", "isCurrent" and "url" extras, binds
 * views, and decides which thread each overridden action runs on. Start it through intentBuilder
 * so the extra keys match readIntentExtras.
 */
public final class BithdVerifyFirmwareActivity_ extends BithdVerifyFirmwareActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. Every setContentView overload calls notifyViewChanged on it, and
     * that reaches onViewChanged because init_ registered this activity while this notifier was
     * installed.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their class. putBean replaces an earlier bean of the same class, and
     * getBean returns null for a class that was never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Starting point for launching this activity: chain the setters below, then start it.
     */
    public static FirmwareVerifyIntentBuilder intentBuilder(Context context) {
        return new FirmwareVerifyIntentBuilder(context);
    }

    @Override
    public void showExportFailed() {
        // On the main thread, showExportFailed runs at once. From any other thread it is posted with zero delay,
        // so the caller returns before showExportFailed has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showExportFailed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    BithdVerifyFirmwareActivity_.super.showExportFailed();
                }
            }, 0L);
        }
    }

    @Override
    public void onDownloadSuccess(final File apk, final String versionName) {
        // Same thread rule as showExportFailed. apk and versionName are final so the posted task can capture
        // them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDownloadSuccess(apk, versionName);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    BithdVerifyFirmwareActivity_.super.onDownloadSuccess(apk, versionName);
                }
            }, 0L);
        }
    }

    /**
     * Runs from onCreate while onViewChangedNotifier_ is the installed notifier, so the
     * registration lands on this instance. Extras are read here so that the parent onCreate
     * already sees version, isCurrent and firmwareUrl.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Only keys that are present are copied, so a key missing from the bundle keeps the field's
     * previous value. For example, an intent that carries only "url" updates firmwareUrl and
     * leaves version and isCurrent as they were.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("version")) {
                {
                    version = extras_.getString("version");
                }
            }
            if (extras_.containsKey("isCurrent")) {
                {
                    // Bundle.getBoolean returns false when the key holds a value that is not a
                    // boolean, so in that case isCurrent becomes false rather than keeping its old
                    // value.
                    isCurrent = extras_.getBoolean("isCurrent");
                }
            }
            if (extras_.containsKey("url")) {
                {
                    firmwareUrl = extras_.getString("url");
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View > T internalFindViewById(int id) {
        // Looks up the id in the current content view and returns null when it is absent; the null
        // checks on the click views in onViewChanged depend on this.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed so it can be put back. Restoring
        // it after super.onCreate stops later registrations elsewhere from landing on this
        // activity's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Called after super.onCreate, so no view field is bound while the parent's onCreate runs.
        // The call goes through the override below and fires onViewChanged.
        setContentView(R.layout.activity_bithd_verify_firmware);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are reassigned on every view change and are null when the current layout
        // lacks the id. Nothing checks them for null before initViews.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        descriptionView = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
        View view_export = hasViews.internalFindViewById(R.id.tv_export);
        // If tv_export is not in the layout, no click handler is attached and onInstallClicked is never reached
        // from here.
        if (view_export!= null) {
            view_export.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdVerifyFirmwareActivity_.this.onInstallClicked();
                }
            });
        }
        // initViews runs only after the fields above are bound, and again after every setContentView
        // call.
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload rebinds the fields and reruns initViews.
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
    public void setIntent(Intent newIntent) {
        // A new intent overwrites only the fields whose keys it carries; the rest keep the values
        // from the earlier intent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void startDownload() {
        // startDownload runs on a background executor. A throwable is handed to the default
        // uncaught-exception handler rather than lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    BithdVerifyFirmwareActivity_.super.startDownload();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The public fragment fields decide how startForResult launches. Leave both null to launch
     * from the context.
     */
    public static class FirmwareVerifyIntentBuilder
        extends ActivityIntentBuilder<FirmwareVerifyIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public FirmwareVerifyIntentBuilder(Context context) {
            super(context, BithdVerifyFirmwareActivity_.class);
        }

        /**
         * These key strings must stay equal to the ones checked in readIntentExtras, or the value
         * is never read.
         */
        public FirmwareVerifyIntentBuilder setCurrent(boolean current) {
            return super.extra("isCurrent", current);
        }

        
        public FirmwareVerifyIntentBuilder setUrl(String url) {
            return super.extra("url", url);
        }

        
        public FirmwareVerifyIntentBuilder setVersion(String version) {
            return super.extra("version", version);
        }

        /**
         * The first non-null target wins, in this order: supportFragment, then fragment, then an
         * Activity context, then a plain startActivity. If both fragments are set, supportFragment
         * is used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
