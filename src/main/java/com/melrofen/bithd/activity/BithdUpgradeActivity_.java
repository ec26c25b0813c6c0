/*
 * Binds the firmware-upgrade screen's views, wires its upgrade button, loads the target version
 * from the starting intent and moves the base class's firmware download onto a background thread.
 * init_ reads the "bithdVersion" extra before the base onCreate runs. setContentView then fires
 * onViewChanged, which binds the fields and ends with initViews. The nested builder writes that
 * extra through withBithdVersion, and setIntent reads it again whenever the activity's intent is
 * replaced.
 */
package com.melrofen.bithd.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.api.service.BithdVersionService;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BithdUpgradeActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of BithdUpgradeActivity that binds views, reads the "bithdVersion" extra and runs
 * downloadFirmwareInBackground on a background thread.
 */
public final class BithdUpgradeActivity_ extends BithdUpgradeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * onCreate makes this notifier current only while init_ registers this activity; every
     * setContentView overload fires it afterwards.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for getBean and putBean, with one entry per class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Returns a builder targeting BithdUpgradeActivity_. Chain withBithdVersion before starting so
     * that readVersionExtra finds the version.
     */
    public static BithdUpgradeActivity_.BithdUpgradeActivityBuilder intent(Context context) {
        return new BithdUpgradeActivity_.BithdUpgradeActivityBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier around init_ and super.onCreate, then restores the
        // previous one, so the listener registration inside init_ attaches to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChanged and binds the views and the
        // button listener.
        setContentView(R.layout.activity_bithd_upgrade);
    }

    /**
     * Runs before super.onCreate, so prefs and bithdVersion are already set when the base onCreate executes.
     */
    public final void init_(Bundle savedInstanceState) {
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readVersionExtra();
    }

    public final void readVersionExtra() {
        // bithdVersion is left unchanged when there are no extras or no "bithdVersion" key. A value of
        // another type fails the cast with ClassCastException.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("bithdVersion")) {
            bithdVersion = (BithdVersionService.BithdVersion) extras.getSerializable("bithdVersion");
        }
    }

    /**
     * Each overload lets the platform attach the content before notifying, so the lookups in
     * onViewChanged find the new views.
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
     * Rebinds every view field from the current content on each setContentView. The upgrade
     * listener is attached only if the layout has btn_upgrade.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        currentVersionView = (TextView) hasViews.internalFindViewById(R.id.version_current);
        newestVersionView = (TextView) hasViews.internalFindViewById(R.id.version_newest);
        upgradeTimeView = (TextView) hasViews.internalFindViewById(R.id.upgrade_time);
        logView = (TextView) hasViews.internalFindViewById(R.id.tv_log);
        upgradeButton = (Button) hasViews.internalFindViewById(R.id.btn_upgrade);
        progressLabelView = (TextView) hasViews.internalFindViewById(R.id.label_progress);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress);
        progressTextView = (TextView) hasViews.internalFindViewById(R.id.tv_progress);
        progressLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_progress);
        if (upgradeButton != null) {
            upgradeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdUpgradeActivity_.this.onUpgradeClick();
                }
            });
        }
        // Called after every field above is assigned, so initViews sees bound views.
        initViews();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Casts unchecked to the caller's type, so a view of a different type fails at its assignment
     * in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static class BithdUpgradeActivityBuilder extends ActivityIntentBuilder<BithdUpgradeActivity_.BithdUpgradeActivityBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public BithdUpgradeActivityBuilder(Context context) {
            super(context, BithdUpgradeActivity_.class);
        }

        public BithdUpgradeActivity_.BithdUpgradeActivityBuilder withBithdVersion(BithdVersionService.BithdVersion bithdVersion) {
            // The key must match the one readVersionExtra reads, or bithdVersion stays unset in the started
            // activity.
            return super.extra("bithdVersion", bithdVersion);
        }


        /**
         * Launches from a support fragment, then a platform fragment, then an Activity. For any
         * other context it falls back to startActivity, where requestCode is not used.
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
     * Calls super because downloadFirmwareInBackground is overridden below. Calling it through
     * this would submit a new task each time and never reach the download.
     */
    private void startUpgradeInBackground() {
        super.downloadFirmwareInBackground();
    }


    /**
     * Queues the base download on BackgroundExecutor with zero delay and returns immediately. Any
     * throwable goes to the default uncaught-exception handler.
     */
    @Override
    public void downloadFirmwareInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BithdUpgradeActivity_.this.startUpgradeInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Reads the extra again after the replacement, so bithdVersion follows the intent that
     * getIntent now returns.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readVersionExtra();
    }
}
