/*
 * Wraps the register screen's base activity so view binding follows each content change and three
 * base actions run later on the UI thread. onCreate swaps in this instance's notifier, registers
 * as its listener, runs the base onCreate, restores the previous notifier and sets the register
 * layout, which triggers onViewChanged. goToMainActivity and finishActivity return at once, and
 * their base bodies run 600 ms and 500 ms later.
 */
package com.melrofen.activity;

import com.walletconnect.RegisterActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views after each setContentView and hands goToMainActivity, finishActivity and showPhoneFragment to the base class after a fixed
 * delay on the UI thread.
 */
public final class RegisterActivity_ extends RegisterActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Gets this activity as listener because registerViewListener runs while it is the swapped-in
     * notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by exact class; putBean replaces any earlier bean for the same class.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Null when nothing is stored for clazz; the unchecked cast lets a mismatched value fail
        // only where the caller uses it.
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
        // The swap precedes registerViewListener and the restore follows super.onCreate, so the
        // registration lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without fl_container leaves fragmentContainer null, yet showPhoneFragment is
        // still scheduled.
        fragmentContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fl_container);
        // showPhoneFragment runs only after fragmentContainer has been assigned, and its base body runs 200 ms later.
        showPhoneFragment();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call lets onViewChanged find the new views; each overload keeps
        // that order.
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
    public void goToMainActivity() {
        UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RegisterActivity_.super.goToMainActivity();
                }
            }, 600L);
    }

    @Override
    public void finishActivity() {
        UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RegisterActivity_.super.finishActivity();
                }
            }, 500L);
    }

    @Override
    public void showPhoneFragment() {
        UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RegisterActivity_.super.showPhoneFragment();
                }
            }, 200L);
    }

}
