package com.melrofen.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrofen.R;
import com.walletconnect.dw;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views after each setContentView and hands w3, x3 and y3 to the base class after a fixed
 * delay on the UI thread.
 */
public final class RegisterActivity_ extends dw implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // This notifier is installed only while super.onCreate runs. The previous one is restored
        // before setContentView, which then reports to this activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        m = (FrameLayout) hasViews.internalFindViewById(R.id.fl_container);
        // y3 runs only after m has been assigned, and its base body runs 200 ms later.
        y3();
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

    @Override
    public void w3() {
        UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RegisterActivity_.super.w3();
                }
            }, 600L);
    }

    @Override
    public void x3() {
        UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RegisterActivity_.super.x3();
                }
            }, 500L);
    }

    @Override
    public void y3() {
        UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RegisterActivity_.super.y3();
                }
            }, 200L);
    }

}
