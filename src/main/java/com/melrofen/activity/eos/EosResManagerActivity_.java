package com.melrofen.activity.eos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melrofen.R;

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

/** Binder of EosResManagerActivity: extras, views, clicks and its tasks' threads. */
public final class EosResManagerActivity_ extends EosResManagerActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_eos_res_manager);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey("coinCode")) {
            coinCode = extras_.getString("coinCode");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.accountView = (TextView) hasViews.internalFindViewById(R.id.tv_account);
        this.cpuView = (TextView) hasViews.internalFindViewById(R.id.tv_cpu);
        this.netView = (TextView) hasViews.internalFindViewById(R.id.tv_net);
        this.ramView = (TextView) hasViews.internalFindViewById(R.id.tv_ram);
        View cpuRow = hasViews.internalFindViewById(R.id.ll_cpu);
        View netRow = hasViews.internalFindViewById(R.id.ll_net);
        View ramRow = hasViews.internalFindViewById(R.id.ll_ram);
        if (cpuRow != null) {
            cpuRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosResManagerActivity_.this.onCpuClick();
                }
            });
        }
        if (netRow != null) {
            netRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosResManagerActivity_.this.onNetClick();
                }
            });
        }
        if (ramRow != null) {
            ramRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosResManagerActivity_.this.onRamClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void showAccountInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosResManagerActivity_.super.showAccountInfo();
            }
        }, 0L);
    }

    @Override
    public void loadAccountInfo(final String accountName) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosResManagerActivity_.super.loadAccountInfo(accountName);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EosResManagerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EosResManagerActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ withCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
