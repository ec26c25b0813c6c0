/*
 * Wraps the parent activity so its view fields are bound by id. onCreate swaps in the activity's
 * own notifier, registers the activity as its listener, runs the parent onCreate, restores the
 * previous notifier and sets the layout. Every setContentView override then fires that notifier,
 * which leads to onViewChanged. The nested builder creates the start intent and launches it
 * through a support fragment, a platform fragment or the context, in that order of preference.
 */
package com.melrofen.bithd.multisig.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.walletconnect.MultisigChooseCoinActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Opens activity_multisig_choose_coin. Once the layout is set, it binds the rv and tb views into
 * recyclerView and toolbar and then calls initViews, so initViews can rely on both assignments
 * having been made.
 */
public final class MultisigChooseCoinActivity_
    extends MultisigChooseCoinActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onViewChanged is reached through it each time any
     * setContentView overload finishes.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance bean store keyed by the exact Class object, so a lookup under a supertype does
     * not find a value stored under a subtype key.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public static MultisigChooseCoinIntentBuilder intentBuilder(Context context) {
        return new MultisigChooseCoinIntentBuilder(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> type) {
        // Returns null for a type that was never put; putBean with the same type replaces the
        // earlier value.
        return (T) beans_.get(type);
    }

    @Override
    public<T> void putBean(Class<T> type, T bean) {
        beans_.put(type, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // caller's assignment, and a missing id yields null.
        return ((T)findViewById(id));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds the listener to whichever notifier is
        // current, so this instance's notifier must be installed before init_ runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier can be restored before the layout is set because setContentView
        // fires viewChangedNotifier_ directly rather than the current one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_multisig_choose_coin);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        toolbar = hasViews.internalFindViewById(R.id.tb);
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

    public static class MultisigChooseCoinIntentBuilder
        extends ActivityIntentBuilder<MultisigChooseCoinActivity_.MultisigChooseCoinIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public MultisigChooseCoinIntentBuilder(Context context) {
            super(context, MultisigChooseCoinActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then the context; the
            // support fragment call does not pass lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // On this path requestCode is dropped and no result comes back to the
                        // caller.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
