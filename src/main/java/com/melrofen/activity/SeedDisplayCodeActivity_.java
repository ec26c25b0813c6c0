package com.melrofen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;
import com.walletconnect.SeedDisplayCodeActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views and click handlers after content changes, runs showSeed and onCodeInvalid on the UI thread and checkCode in
 * the background.
 */
public final class SeedDisplayCodeActivity_ extends SeedDisplayCodeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    @Override
    public void showSeed() {
        UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                  SeedDisplayCodeActivity_.super.showSeed();
                }
              }, 0L);
    }

    @Override
    public void checkCode() {
        // The base checkCode runs off the UI thread. Any Throwable goes to the default uncaught handler,
        // so it is reported like one on an ordinary thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                @Override
                public void execute() {
                    try {
                        SeedDisplayCodeActivity_.super.checkCode();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            });
    }

    @Override
    public void onCodeInvalid() {
        UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                  SeedDisplayCodeActivity_.super.onCodeInvalid();
                }
              }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T test = (T) beanMap.get(clazz);
        return test;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // initActivity runs before super.onCreate, so prefs is set and this activity is registered
        // before the base class sets up.
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_seed_display_code);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        flId = (FrameLayout) hasViews.internalFindViewById(R.id.fl_id);
        tvId = (TextView) hasViews.internalFindViewById(R.id.tv_id);
        tvScan = (TextView) hasViews.internalFindViewById(R.id.tv_scan);
        tvDes = (TextView) hasViews.internalFindViewById(R.id.tv_des);
        etSeedDisplayCode = (EditText) hasViews.internalFindViewById(R.id.et_seed_display_code);
        btnShowSeed = (Button) hasViews.internalFindViewById(R.id.btn_show_seed);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        // A click listener is attached only if the view exists in the current layout, so a layout
        // without tv_scan or btn_show_seed leaves onScanClick or onShowSeedClick unreachable by click.
        if (tvScan != null) {
            tvScan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SeedDisplayCodeActivity_.this.onScanClick();
                    }
                });
        }
        if (btnShowSeed != null) {
            btnShowSeed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SeedDisplayCodeActivity_.this.onShowSeedClick();
                    }
                });
        }
        // setupToolbar and showUserId run after every field above is assigned. They run again each time
        // setContentView is called.
        setupToolbar();
        showUserId();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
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

    public final void initActivity(Bundle savedInstanceState) {
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is looked up but not stored.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 is handled. Null data or null extras become an empty bundle, so onScanResult
        // gets a null result.
        if (requestCode == REQUEST_SCAN) {
            Bundle data_ = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
            String result = data_.getString("result");
            onScanResult(resultCode, result);
        }
    }

}
