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
import com.walletconnect.ct0;
import com.walletconnect.zt0;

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
 * Subclass of zt0 that binds views, reads the "bithdVersion" extra and runs c4 on a background
 * thread.
 */
public final class BithdUpgradeActivity_ extends zt0 implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static BithdUpgradeActivity_.BithdUpgradeActivityBuilder intent(Context context) {
        return new BithdUpgradeActivity_.BithdUpgradeActivityBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_ registers this activity with its own notifier.
        // It is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bithd_upgrade);
    }

    /**
     * Runs before super.onCreate, so J and K are already set when the base onCreate executes.
     */
    public final void init_(Bundle savedInstanceState) {
        J = new ct0(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readVersionExtra();
    }

    public final void readVersionExtra() {
        // K is left unchanged when there are no extras or no "bithdVersion" key. A value of
        // another type fails the cast with ClassCastException.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("bithdVersion")) {
            K = (BithdVersionService.BithdVersion) extras.getSerializable("bithdVersion");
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        z = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        A = (TextView) hasViews.internalFindViewById(R.id.version_current);
        B = (TextView) hasViews.internalFindViewById(R.id.version_newest);
        C = (TextView) hasViews.internalFindViewById(R.id.upgrade_time);
        D = (TextView) hasViews.internalFindViewById(R.id.tv_log);
        E = (Button) hasViews.internalFindViewById(R.id.btn_upgrade);
        F = (TextView) hasViews.internalFindViewById(R.id.label_progress);
        G = (ProgressBar) hasViews.internalFindViewById(R.id.progress);
        H = (TextView) hasViews.internalFindViewById(R.id.tv_progress);
        I = (LinearLayout) hasViews.internalFindViewById(R.id.ll_progress);
        if (E != null) {
            E.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BithdUpgradeActivity_.this.d4();
                }
            });
        }
        // Called after every field above is assigned, so e4 sees bound views.
        e4();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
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

    /**
     * Only the Context constructor exists. fragment and supportFragment stay null unless assigned
     * directly, so startForResult falls through to the context branches.
     */
    public static class BithdUpgradeActivityBuilder extends ActivityIntentBuilder<BithdUpgradeActivity_.BithdUpgradeActivityBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public BithdUpgradeActivityBuilder(Context context) {
            super(context, BithdUpgradeActivity_.class);
        }

        public BithdUpgradeActivity_.BithdUpgradeActivityBuilder withBithdVersion(BithdVersionService.BithdVersion bithdVersion) {
            // The key must match the one readVersionExtra reads, or K stays unset in the started
            // activity.
            return super.extra("bithdVersion", bithdVersion);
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
    private void startUpgradeInBackground() {
        super.c4();
    }


    @Override
    public void c4() {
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readVersionExtra();
    }
}
