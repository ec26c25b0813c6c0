/*
 * Subclass of GasStationActivity that binds the screen's views at runtime and chooses the thread
 * each inherited action runs on. onCreate makes this instance's view-change notifier current while
 * init_ and the parent onCreate run, restores the previous notifier, then inflates the layout.
 * Each setContentView overload fires onViewChanged, which looks up the views, attaches click
 * handlers and then calls initViews and initData. Display methods such as showTickers or setCount
 * post the parent call to the main thread, while stop, acquire, release and refresh run it on a
 * background executor. Intent extras are copied into coinCode and address during creation and
 * again whenever setIntent replaces the intent, and GasStationIntentBuilder_ builds and launches
 * that intent.
 */
package com.melrofen.activity.gasstation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.GasStationService;
import com.melrofen.model.GasStationTicker;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;
import com.walletconnect.GasStationActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GasStationActivity_
    extends GasStationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Holds the listeners registered while this notifier was current (init_ registers this
     * activity) and calls them each time a setContentView overload finishes.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry behind BeanHolder, keyed by class: putBean overwrites any earlier entry for
     * the same class, and getBean returns null for a class that was never put.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Typical use is intentBuilder(ctx).coinCode(code).address(addr) followed by a start call on
     * the builder, which yields an intent aimed at GasStationActivity_.
     */
    public static GasStationActivity_.GasStationIntentBuilder_ intentBuilder(Context context) {
        return new GasStationActivity_.GasStationIntentBuilder_(context);
    }

    /**
     * Launches from an AndroidX fragment; the builder keeps the fragment so that startForResult
     * routes the result back to it.
     */
    public static GasStationActivity_.GasStationIntentBuilder_ intentBuilder(androidx.fragment.app.Fragment supportFragment) {
        return new GasStationActivity_.GasStationIntentBuilder_(supportFragment);
    }

    @Override
    public void showMessage(final String message) {
        // Posted to the main thread with no delay, so the parent's view work runs on the thread
        // that owns the views even when called from a background task; the method returns before
        // the message is shown.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GasStationActivity_.super.showMessage(message);
            }
        }
        , 0);
    }

    @Override
    public void stop() {
        // Runs the parent stop on a background thread and returns at once. Any Throwable is handed
        // to the default uncaught-exception handler, so a failure surfaces as an uncaught
        // exception would instead of vanishing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GasStationActivity_.super.stop();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setCount(final int count) {
        // Deferred to the main thread like showMessage, so the new count is not yet visible when
        // this call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GasStationActivity_.super.setCount(count);
            }
        }
        , 0);
    }

    @Override
    public void showTickers(final List<GasStationTicker.GasTicker> assets, final long fee, final GasStationTicker.Type type, final int percentage) {
        // The arguments are captured as finals, so the values passed at call time are the ones
        // shown; the list is passed by reference, so changes made to it before the task runs are
        // seen by the parent.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GasStationActivity_.super.showTickers(assets, fee, type, percentage);
            }
        }
        , 0);
    }

    @Override
    public void acquire(final Semaphore semaphore) {
        // Waiting for a permit happens on a background thread, so the caller is not held while the
        // semaphore blocks, and the return of this method says nothing about whether the permit
        // has been obtained yet.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GasStationActivity_.super.acquire(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void release(final Semaphore semaphore) {
        // Handed to the background executor like acquire; the parent release runs on whichever
        // worker thread picks up the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GasStationActivity_.super.release(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sync() {
        // The parent sync always runs on the main thread, posted even when the caller is already
        // there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GasStationActivity_.super.sync();
            }
        }
        , 0);
    }

    @Override
    public void showError(final RetrofitError error) {
        // Already on the main thread: show the error right away
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(error);
        } else {
            // From any other thread the error display is posted to the main thread and appears
            // after the work queued there before it.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    GasStationActivity_.super.showError(error);
                }
            }
            , 0);
        }
    }

    @Override
    public void load() {
        // Posted even from the main thread, so the parent load starts only after the current
        // main-thread task has finished.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GasStationActivity_.super.load();
            }
        }
        , 0);
    }

    @Override
    public void showPaymentMethods(final List<GasStationService.PaymentMethod> paymentMethods) {
        // The list reference is captured and handed to the parent on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GasStationActivity_.super.showPaymentMethods(paymentMethods);
            }
        }
        , 0);
    }

    @Override
    public void refreshList() {
        // The parent refreshList runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GasStationActivity_.super.refreshList();
            }
        }
        , 0);
    }

    @Override
    public <T extends Object> T getBean(Class<T> beanClass) {
        // Unchecked cast: the result has the requested type only if putBean stored a matching
        // class and instance pair.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface; returns null when the
        // id is not in the inflated layout.
        return findViewById(id);
    }

    @Override
    public void refresh() {
        // The parent refresh runs on a background thread, and its failures go to the default
        // uncaught-exception handler as in stop.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GasStationActivity_.super.refresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current routes the registration in init_ into
        // onViewChangedNotifier_; restoring the previous one afterwards keeps registrations from
        // other screens out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the parent onCreate, so the system-service fields and the intent
        // extras are already set when the parent's code executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating last fires onViewChanged through the override below, so view binding,
        // initViews and initData happen after the parent onCreate has returned.
        setContentView(R.layout.activity_gas_station);
    }

    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        // Registers with whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
        // Reading extras here sets coinCode and address before any view callback runs.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Listeners are notified only after the parent inflates, so onViewChanged sees the new
        // hierarchy; calling setContentView again rebinds every view and runs initViews and
        // initData a second time.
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
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null; the listener setup below checks
        // each clickable view for null before using it.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tips1View = ((TextView) hasViews.internalFindViewById(R.id.tv_tips1));
        tips3View = ((TextView) hasViews.internalFindViewById(R.id.tv_tips3));
        selectedPayWayView = ((TextView) hasViews.internalFindViewById(R.id.tv_selected_pay_way));
        TextView tips2View = ((TextView) hasViews.internalFindViewById(R.id.tv_account_title));
        accountEdit = ((EditText) hasViews.internalFindViewById(R.id.et_account));
        selectedPayWayIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_selected_pay_way));
        moreCoinsIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_more_coins));
        firstCoinIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_first_coin));
        choosePayWayLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_choose_pay_way));
        accountLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_account));
        LinearLayout tipsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_tips));
        switchLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_switch));
        receiveAccountLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.v_receive_account));
        submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_submit));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        coinsRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_coins));
        View historyView = hasViews.internalFindViewById(R.id.tv_history);
        View payWayView = hasViews.internalFindViewById(R.id.v_pay_way);
        // Each handler only forwards the click to the matching parent method, and it is attached
        // only when the view exists.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GasStationActivity_.this.onSubmitClick();
                }
            });
        }
        if (switchLayout!= null) {
            switchLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GasStationActivity_.this.onSwitchClick();
                }
            });
        }
        if (historyView!= null) {
            historyView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GasStationActivity_.this.onHistoryClick();
                }
            });
        }
        if (addressView!= null) {
            addressView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GasStationActivity_.this.onAddressClick();
                }
            });
        }
        if (payWayView!= null) {
            payWayView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GasStationActivity_.this.onPayWayClick();
                }
            });
        }
        if (moreCoinsIcon!= null) {
            moreCoinsIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GasStationActivity_.this.onMoreCoinsClick();
                }
            });
        }
        if (firstCoinIcon!= null) {
            firstCoinIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GasStationActivity_.this.onFirstCoinClick();
                }
            });
        }
        // initViews and initData run only after every field above is assigned and the listeners
        // are attached.
        initViews();
        initData();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the new intent; keys absent from it leave the earlier coinCode and
        // address in place because each assignment is guarded by containsKey.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle at all, both fields keep their current values.
        if (extras_!= null) {
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("mAddress")) {
                // The extra key is mAddress, matching the key written by
                // GasStationIntentBuilder_.address.
                address = extras_.getString("mAddress");
            }
        }
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Builds the intent that opens GasStationActivity_; the extras it adds are read back by
     * readIntentExtras under the same keys.
     */
    public static class GasStationIntentBuilder_
        extends ActivityIntentBuilder<GasStationActivity_.GasStationIntentBuilder_>
    {

        public Fragment fragment_;
        public android.app.Fragment fragment;

        public GasStationIntentBuilder_(Context context) {
            super(context, GasStationActivity_.class);
        }

        public GasStationIntentBuilder_(Fragment fragment) {
            // The intent uses the fragment's host activity as its context, and the fragment is
            // kept so that a result can be delivered to it.
            super(fragment.getActivity(), GasStationActivity_.class);
            fragment_ = fragment;
        }

        public GasStationIntentBuilder_ coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public GasStationIntentBuilder_ address(String address) {
            return super.extra("mAddress", address);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launchers are tried in order: AndroidX fragment, platform fragment, then the
            // context. Only an Activity context can receive a result; any other context starts the
            // screen without a request code, so requestCode is ignored in that case.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // A starter wrapping the same context is returned whichever branch launched the
            // screen.
            return new PostActivityStarter(context);
        }

    }

}
