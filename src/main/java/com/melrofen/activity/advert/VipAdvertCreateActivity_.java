/*
 * Adds injection, view binding, threading and launch support on top of the base ad create and edit
 * screen. Before the base onCreate runs, onCreate swaps in the activity's own notifier, and init_
 * sets prefs and the input method manager, registers for view changes and reads the "ad" extra.
 * The layout is set last, so onViewChanged can bind the form fields and buttons and then call
 * init. Loading, creating and updating ads run on a background executor, while display methods and
 * finish are posted to the main thread. The static builder stores an Ad under the same "ad" key
 * that injectExtras_ reads.
 */
package com.melrofen.activity.advert;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;
import com.walletconnect.AdPriceView;
import com.walletconnect.AppPreferences_;
import com.walletconnect.VipAdvertCreateActivity;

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

public final class VipAdvertCreateActivity_ extends VipAdvertCreateActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * This notifier belongs to this activity only. Each setContentView variant fires it, so
     * onViewChanged and init run again on every layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so a second putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static VipAdvertCreateIntentBuilder intent(Context context) {
        return new VipAdvertCreateIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> tClass) {
        // Returns null if no bean was put for tClass. The cast is unchecked.
        return (T) beans_.get(tClass);
    }

    @Override
    public <T> void putBean(Class<T> tClass, T bean) {
        beans_.put(tClass, bean);
    }

    public final void init_(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so prefs, inputMethodManager and ad are already set when the base onCreate
        // runs.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, so this returns the system
        // InputMethodManager.
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        injectExtras_();
    }

    public final void injectExtras_() {
        // With no extras, or no "ad" key, ad keeps its current value. It is not cleared.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("ad")) {
                // The key must match the one used in ad(Ad). A value stored under "ad" that is not
                // an Ad throws ClassCastException here.
                ad = ((Ad) extras_.getSerializable("ad"));
            }
        }
    }

    public static class VipAdvertCreateIntentBuilder extends ActivityIntentBuilder<com.melrofen.activity.advert.VipAdvertCreateActivity_.VipAdvertCreateIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public VipAdvertCreateIntentBuilder(Context context) {
            super(context, com.melrofen.activity.advert.VipAdvertCreateActivity_.class);
        }

        public VipAdvertCreateIntentBuilder ad(Ad ad) {
            // Stores the ad under "ad", the key injectExtras_ checks. A different key here would
            // leave ad unset in the started activity.
            return super.extra("ad", ad);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then activity context.
            // Only the support-fragment path leaves out lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A plain context gives no result callback, so requestCode is not used on
                        // this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void showAd(final Ad ad) {
        // Runs the base showAd on the main thread, so background tasks can call it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.showAd(ad);
            }
        }, 0L);
    }

    @Override
    public void showInvalidInput(final int messageRes) {
        // Posted to the main thread with zero delay, so the caller returns before the message is
        // shown.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.showInvalidInput(messageRes);
            }
        }, 0L);
    }

    @Override
    public void showProgress() {
        // Calls posted from one thread with zero delay run in the order they were posted. A
        // showProgress posted before a hideProgress is therefore undone by it, not the reverse.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.showProgress();
            }
        }, 0L);
    }

    @Override
    public void hideProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.hideProgress();
            }
        }, 0L);
    }

    @Override
    public void createAd(final Ad ad, final AdPrice adPrice) {
        // Runs the base createAd off the main thread. Any error goes to the default uncaught-exception
        // handler instead of being dropped by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertCreateActivity_.super.createAd(ad, adPrice);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void updateAd(final Ad ad, final AdPrice adPrice) {
        // Follows the same background pattern as createAd. ad and adPrice are captured at call
        // time, and failures reach the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertCreateActivity_.super.updateAd(ad, adPrice);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showError(final RetrofitError error) {
        // Posts the base showError to the main thread, so the background methods in this class may
        // call it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.showError(error);
            }
        }, 0L);
    }

    @Override
    public void loadMyAdOfType() {
        // Runs the base loadMyAdOfType off the main thread. It takes no arguments, so anything it
        // reads comes from the activity's fields at the moment the task runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertCreateActivity_.super.loadMyAdOfType();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onAdSaved(final Ad ad) {
        // Posted to the main thread. A background caller does not wait for the base onAdSaved to
        // finish.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.onAdSaved(ad);
            }
        }, 0L);
    }

    @Override
    public void refreshTypeViews() {
        // Like updateTimeoutHint below, this is posted to the main thread so that it may be called
        // from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.refreshTypeViews();
            }
        }, 0L);
    }

    @Override
    public void updateTimeoutHint() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.updateTimeoutHint();
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null. A view of another type under one of these ids throws
        // ClassCastException at its cast.
        amountLabelText = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_label));
        timeLabelText = ((TextView) hasViews.internalFindViewById(R.id.tv_time_label));
        volMinEdit = ((EditText) hasViews.internalFindViewById(R.id.et_vol_min));
        volMaxEdit = ((EditText) hasViews.internalFindViewById(R.id.et_vol_max));
        timeoutHourEdit = ((EditText) hasViews.internalFindViewById(R.id.et_timeout_hour));
        timeoutMinuteEdit = ((EditText) hasViews.internalFindViewById(R.id.et_timeout_minute));
        adInfoEdit = ((EditText) hasViews.internalFindViewById(R.id.et_ads_info));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // The view with id v_ad_price must be an AdPriceView in the layout, or this cast throws
        // ClassCastException.
        priceView = ((AdPriceView) hasViews.internalFindViewById(R.id.v_ad_price));
        buyButton = ((Button) hasViews.internalFindViewById(R.id.btn_buy));
        sellButton = ((Button) hasViews.internalFindViewById(R.id.btn_sell));
        // The clear icons and the save button are needed only for their listeners, so they are
        // kept as locals rather than fields.
        View view_iv_vol_max_clear = hasViews.internalFindViewById(R.id.iv_vol_max_clear);
        View view_iv_vol_min_clear = hasViews.internalFindViewById(R.id.iv_vol_min_clear);
        View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);
        // Each listener is set only if its view exists, so a layout without one of these ids
        // simply lacks that action.
        if (sellButton!= null) {
            sellButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VipAdvertCreateActivity_.this.onSellClick();
                }

            });
        }
        if (buyButton!= null) {
            buyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VipAdvertCreateActivity_.this.onBuyClick();
                }

            });
        }
        if (view_iv_vol_max_clear!= null) {
            view_iv_vol_max_clear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VipAdvertCreateActivity_.this.onVolMaxClearClick();
                }

            });
        }
        if (view_iv_vol_min_clear!= null) {
            view_iv_vol_min_clear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VipAdvertCreateActivity_.this.onVolMinClearClick();
                }

            });
        }
        if (view_btn_save!= null) {
            view_btn_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Passes the clicked save view through to onSaveClick.
                    VipAdvertCreateActivity_.this.onSaveClick(view);
                }

            });
        }
        // init runs only after every field and listener above has been bound.
        init();
    }

    @Override
    public void finish() {
        // finish is posted to the main thread, so the activity has not started finishing when this
        // method returns, even when called on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.finish();
            }
        }, 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById with an unchecked cast to the type the caller expects.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that init_ registers with it. The earlier notifier
        // is restored after super.onCreate so that later registrations elsewhere are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged finds the views and init runs after the base
        // onCreate.
        setContentView(R.layout.activity_vip_ad_create);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each one rebinds the fields and calls init
        // again.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent. If that intent has no "ad", the previous ad is
        // kept.
        injectExtras_();
    }

    @Override
    public void loadAdDetail(final Ad ad) {
        // Runs the base loadAdDetail on a background executor with no delay. Errors go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertCreateActivity_.super.loadAdDetail(ad);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
