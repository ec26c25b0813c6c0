package com.melrofen.bithd.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.bithd.api.service.BithdVersionService;
import com.walletconnect.BithdSafeModeActivity;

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
 * Binds the upgrade screen's views, the bithdVersion extra and the upgrade button onto BithdSafeModeActivity, and
 * moves downloadFirmwareInBackground and deleteOldFirmwareInBackground onto a background thread.
 */
public final class BithdSafeModeActivity_ extends BithdSafeModeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bithd_safemode);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadVersionExtra();
    }

    /**
     * bithdVersion is set only when bithdVersion is present; otherwise it keeps its current value. A value of
     * another type throws ClassCastException.
     */
    public final void loadVersionExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bithdVersion")) {
                this.bithdVersion = ((BithdVersionService.BithdVersion) extras_.getSerializable("bithdVersion"));
            }
        }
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

    /**
     * A new intent re-reads bithdVersion. If it lacks the key, bithdVersion keeps the earlier version.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadVersionExtra();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        newestVersionView = hasViews.internalFindViewById(R.id.version_newest);
        upgradeTimeView = hasViews.internalFindViewById(R.id.upgrade_time);
        logView = hasViews.internalFindViewById(R.id.tv_log);
        upgradeButton = hasViews.internalFindViewById(R.id.btn_upgrade);
        progressLabelView = hasViews.internalFindViewById(R.id.label_progress);
        progressBar = hasViews.internalFindViewById(R.id.progress);
        progressTextView = hasViews.internalFindViewById(R.id.tv_progress);
        // The upgrade handler is attached through the bound upgradeButton field, so it is skipped when the
        // layout has no btn_upgrade.
        if (upgradeButton!= null) {
            upgradeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BithdSafeModeActivity_.this.onUpgradeClick();
                }

            }
            );
        }
        // Runs after all views are bound and the upgrade handler is set.
        initViews();
    }

    public static BithdSafeModeActivity_.SafeModeIntentBuilder intentBuilder(Context context) {
        return new BithdSafeModeActivity_.SafeModeIntentBuilder(context);
    }

    /**
     * With only a Context constructor, the fragment fields stay null unless assigned directly, and
     * results then go to the context.
     */
    public static class SafeModeIntentBuilder
        extends ActivityIntentBuilder<BithdSafeModeActivity_.SafeModeIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public SafeModeIntentBuilder(Context context) {
            super(context, BithdSafeModeActivity_.class);
        }

        /**
         * Preference order is support fragment, then platform fragment, then Activity context. A
         * non-Activity context starts without a result, and requestCode is dropped.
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    // Runs the inherited implementation on a background thread.
    @Override
    public void downloadFirmwareInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                // super.downloadFirmwareInBackground runs off the main thread, so any view work in it has to be posted back.
                // Anything it throws goes to the default uncaught exception handler instead of
                // being lost inside the executor.
                try {
                    BithdSafeModeActivity_.super.downloadFirmwareInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    // Runs the inherited implementation on a background thread.
    @Override
    public void deleteOldFirmwareInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                // Same threading rule as downloadFirmwareInBackground: no direct view access, and failures reach the default
                // uncaught exception handler.
                try {
                    BithdSafeModeActivity_.super.deleteOldFirmwareInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
