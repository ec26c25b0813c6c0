/*
 * Wraps EosCreateAccountInstantTradeActivity so that the name check runs on BackgroundExecutor and
 * its answer reaches onNameChecked on the main thread. onCreate installs this instance's notifier.
 * Before super.onCreate, init_ registers the listener, fetches the input method service and reads
 * the markets list. The layout set afterwards fires onViewChanged, which binds the fields, wires
 * the OK button and calls initViews. The nested builder stores the markets list under the key that
 * loadMarketsFromIntent reads, and starts the activity through a fragment, an Activity or a plain
 * context.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.melrofen.R;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.walletconnect.EosCreateAccountInstantTradeActivity;

import java.io.Serializable;
import java.util.ArrayList;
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

/**
 * Activity subclass of EosCreateAccountInstantTradeActivity that moves checkName to a background thread and onNameChecked to the main thread, reads
 * "markets" from the intent and binds the layout's views.
 */
public final class EosCreateAccountInstantTradeActivity_ extends EosCreateAccountInstantTradeActivity
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * init_ registers this activity on this notifier, and each setContentView overload notifies
     * it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for getBean and putBean, keyed by class.
     */
    public final Map<Class<?>, Object> injectedBeans_ = new HashMap<Class<?>, Object>();

    /**
     * Only a context entry point is offered here, so both fragment fields of the builder stay
     * null.
     */
    public static EosCreateAccountInstantTradeActivity_.InstantTradeIntentBuilder createBuilder(Context context) {
        return new EosCreateAccountInstantTradeActivity_.InstantTradeIntentBuilder(context);
    }

    /**
     * checkName runs on BackgroundExecutor and returns at once; Throwables are forwarded to the default
     * uncaught-exception handler.
     */
    @Override
    public void checkName(final String newName) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    EosCreateAccountInstantTradeActivity_.super.checkName(newName);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Unlike the UI methods in the other activity, onNameChecked runs inline when already on the main thread
     * and is posted only from other threads.
     */
    @Override
    public void onNameChecked(final String newName, final boolean isAvailable) {
        // Compares with the main looper's thread; when inline, the base method finishes before
        // this call returns, otherwise it runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNameChecked(newName, isAvailable);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    EosCreateAccountInstantTradeActivity_.super.onNameChecked(newName, isAvailable);
                }
            }, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the registration in init_ go to this activity's notifier until super.onCreate
        // finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so the view fields are bound only from this call on.
        setContentView(R.layout.activity_eos_create_account_instant_trade);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched before super.onCreate, so inputMethodManager is already set when the base onCreate runs.
        inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        loadMarketsFromIntent();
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
    public void setIntent(Intent intent) {
        // Rereads markets from the new intent; an intent without that key keeps the current list.
        super.setIntent(intent);
        loadMarketsFromIntent();
    }

    public final void loadMarketsFromIntent() {
        // A null bundle leaves markets unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("markets")) {
                // Unchecked cast: the stored value must be an ArrayList, or the cast throws
                // ClassCastException.
                markets = ((ArrayList<ExchangeMarkets.Market>) bundle.getSerializable("markets"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; null when the id is absent from the layout.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameLengthText = hasViews.internalFindViewById(R.id.tv_account_name_length);
        supportCoinText = hasViews.internalFindViewById(R.id.tv_support_coin);
        nameInput = hasViews.internalFindViewById(R.id.et_account_name);
        okButton = hasViews.internalFindViewById(R.id.btn_ok);
        toolbar = hasViews.internalFindViewById(R.id.tb);
        // The click handler is attached only when the layout has btn_ok.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOkClick();
                }
            });
        }
        // initViews runs only after every view field above has been looked up.
        initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Null for a class that was never put.
        return ((T) injectedBeans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A later put for the same class replaces the earlier bean.
        injectedBeans_.put(beanClass, bean);
    }

    public static class InstantTradeIntentBuilder extends ActivityIntentBuilder<EosCreateAccountInstantTradeActivity_.InstantTradeIntentBuilder> {
        public androidx.fragment.app.Fragment supportFragment;
        public android.app.Fragment frameworkFragment;

        public InstantTradeIntentBuilder(Context context) {
            super(context, EosCreateAccountInstantTradeActivity_.class);
        }

        /**
         * Stored under "markets", the key loadMarketsFromIntent reads; the cast to Serializable is
         * what extra accepts.
         */
        public EosCreateAccountInstantTradeActivity_.InstantTradeIntentBuilder markets(ArrayList<ExchangeMarkets.Market> markets) {
            return super.extra("markets", ((Serializable) markets));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, then an Activity context.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment != null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a context that is not an Activity, requestCode is dropped and no
                        // result is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
