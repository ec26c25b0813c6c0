/*
 * Wires the foreign-bank example screen. onCreate makes this activity's notifier current while
 * init_ registers this activity and the parent's onCreate runs, then restores the previous
 * notifier and sets the example layout. Setting the layout triggers onViewChanged, which binds the
 * toolbar and three image views and then calls initViews. No extras are read, and a nested builder
 * starts the screen.
 */
package com.melrofen.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import androidx.core.app.ActivityCompat;
import com.walletconnect.PaymentCreateForeignBankExample;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentCreateForeignBankExample_ extends PaymentCreateForeignBankExample
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public PaymentCreateForeignBankExample_() {
    }

    public static ForeignBankExampleBuilder createIntentBuilder(Context context) {
        return new ForeignBankExampleBuilder(context);
    }

    /**
     * Only registers this activity with the notifier that is current during onCreate; it reads no
     * extras and looks up no services.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap is undone right after the parent's onCreate, so only the registration
        // made in init_ lands in this activity's notifier.
        OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
        setContentView(com.melrofen.R.layout.activity_create_foreign_bank_payment_method_example);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
        ivOne = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_one);
        ivTwo = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_two);
        ivThree = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_three);
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies, so binding and initViews happen again each time content is set.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }



    public static class ForeignBankExampleBuilder
        extends ActivityIntentBuilder<ForeignBankExampleBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public ForeignBankExampleBuilder(Context context) {
            super(context, com.melrofen.activity.PaymentCreateForeignBankExample_.class);
        }

        /**
         * Launch order is support fragment, then framework fragment, then activity; a non-activity
         * context starts the screen without a request code, so no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, i);
            } else
            if (fragment!= null) {
                fragment.startActivityForResult(intent, i, lastOptions);
            } else
            if ((context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

}
