/*
 * Wraps the parent info screen: onCreate registers the activity with its own view notifier, runs
 * the parent onCreate, and then sets the layout, which fires the notifier and leads to
 * onViewChanged. No extras, click listeners or intent builder are involved, and each later
 * setContentView call rebinds the two views and reruns initViews.
 */
package com.melrofen.bithd.multisig.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.walletconnect.MultisigEthereumInfoActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Opens activity_multisig_ethereum_info, binds the tb and tv_info views, and then
 * calls initViews.
 */
public final class MultisigEthereumInfoActivity_
    extends MultisigEthereumInfoActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Instance notifier fired by each setContentView overload after the parent has set the
     * content.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> type) {
        // Null for any type never stored; a repeated putBean with the same Class overwrites.
        return (T) beans_.get(type);
    }

    @Override
    public<T> void putBean(Class<T> type, T bean) {
        beans_.put(type, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view type throws at the assignment in onViewChanged, not
        // here.
        return ((T)findViewById(id));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Swapped in before init_ so the listener registration lands on this instance's notifier,
        // and swapped back once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_multisig_ethereum_info);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        infoView = hasViews.internalFindViewById(R.id.tv_info);
        // initViews runs after toolbar and infoView are assigned. A missing id leaves the matching field null.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

}
