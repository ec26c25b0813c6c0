/*
 * Lets PaymentInfoEditBaseActivity be opened with the bankCard and paymentMethod extras and called
 * from any thread. Those extras and inputMethodManager are filled before the base onCreate.
 * saveBankCard and deleteBankCard hand the base work to worker threads, and onSaveFinished brings
 * the outcome back to the main thread.
 */
package com.melrofen.activity;

import com.walletconnect.PaymentInfoEditBaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity built on PaymentInfoEditBaseActivity with intent extras, background saveBankCard and deleteBankCard and onSaveFinished on
 * the main thread, but no layout. Nothing
 * registers on onViewChangedNotifier_ here, so setContentView notifies no listener from this
 * class.
 */
public final class PaymentInfoEditBaseActivity_
        extends PaymentInfoEditBaseActivity
        implements BeanHolder, HasViews {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backing map for getBean and putBean: one bean per class, later puts replace earlier ones,
     * and getBean returns null for an unknown class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Runs before super.onCreate, so inputMethodManager, bankCard and paymentMethod are set for the base onCreate.
     */
    public final void initialize(Bundle savedInstanceState) {
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * Missing keys leave bankCard and paymentMethod unchanged; a mismatched type throws ClassCastException.
     */
    public final void readIntentExtras() {
        // Reads whichever intent is current, so it reflects replacements made through setIntent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("bankCard")) {
                bankCard = ((BankCard) extras_.getSerializable("bankCard"));
            }
            if (extras_.containsKey("paymentMethod")) {
                paymentMethod = ((AdPrice.PaymentMethod) extras_.getSerializable("paymentMethod"));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = (T) beans_.get(clazz);
        return result;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the notifier in for initialize and super.onCreate and restores it afterwards;
        // initialize registers no listener on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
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
     * Refreshes bankCard and paymentMethod from the replacement intent; keys it lacks keep their
     * earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    // Runs the base implementation on a background thread.
    @Override
    public void saveBankCard(final String countryCode, final AdPrice.PaymentMethod paymentMethod, final boolean isDefault) {
        // Returns before the save runs; the paymentMethod parameter shadows the field, so the
        // argument, not the extra, reaches the base saveBankCard.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentInfoEditBaseActivity_.super.saveBankCard(countryCode, paymentMethod, isDefault);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    // Posts the base implementation to the main thread.
    @Override
    public void onSaveFinished(final boolean success) {
        // success is captured for the posted Runnable, so a worker thread can report the outcome
        // and the base method still runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentInfoEditBaseActivity_.super.onSaveFinished(success);
            }
        }, 0L);
    }

    @Override
    public void deleteBankCard() {
        // Returns before the base deleteBankCard runs; a Throwable from it is handed to the
        // default uncaught handler on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentInfoEditBaseActivity_.super.deleteBankCard();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
