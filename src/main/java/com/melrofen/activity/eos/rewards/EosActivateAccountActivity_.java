/*
 * Subclass that puts the parent's annotations into effect and is the class actually launched.
 * onCreate loads intent extras into the fields before super.onCreate runs. Setting the content
 * view then binds every view field and click listener and calls the three setup methods. Methods
 * marked for a worker thread are re-routed to BackgroundExecutor, and UI-thread methods to
 * UiThreadExecutor, each by overriding and calling the parent body. IntentBuilder_ writes extras
 * under the same keys loadExtras reads.
 */
package com.melrofen.activity.eos.rewards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import androidx.core.app.ActivityCompat;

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

public final class EosActivateAccountActivity_ extends EosActivateAccountActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects view listeners. onCreate installs it as the current notifier, so
     * registerOnViewChangedListener registers this activity here.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by their class for getBean and putBean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public EosActivateAccountActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap lasts only through
        // extra loading and base creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectBeansAndExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate. The override below fires onViewChanged, so views are bound
        // and set up only from this point.
        setContentView(com.melrofen.R.layout.activity_eos_free_create_account);
    }

    public final void injectBeansAndExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        // Keys that are absent keep their field defaults: type Acticate, referral true, couponId
        // 0, newAccountName null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                // Read as a Serializable and cast back to the enum.
                type = ((EosActivateAccountActivity.Type) extras_.getSerializable("type"));
            }
            if (extras_.containsKey("referral")) {
                referral = extras_.getBoolean("referral");
            }
            if (extras_.containsKey("couponId")) {
                couponId = extras_.getInt("couponId");
            }
            if (extras_.containsKey("newAccountName")) {
                newAccountName = extras_.getString("newAccountName");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent overwrites the extra fields, but the views are not redrawn here.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A wrong target type fails with ClassCastException where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout has no such id.
        tb = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        TextView view_tv_title = ((TextView)hasViews.internalFindViewById(com.melrofen.R.id.tv_title));
        tv_ram = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_ram));
        tv_cpu = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_cpu));
        tv_net = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_net));
        tv_account_name = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_account_name));
        tv_public_key = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_public_key));
        tv_slogan_first = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_slogan_first));
        tv_slogan_two = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_slogan_two));
        iv_activate_phone = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.iv_activate_phone));
        iv_activate_send_tx = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.iv_activate_send_tx));
        btcSendButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.tv_btc_send));
        ethSendButton = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.tv_eth_send));
        tv_create = ((Button) hasViews.internalFindViewById(com.melrofen.R.id.tv_create));
        v_account = hasViews.internalFindViewById(com.melrofen.R.id.v_account);
        v_activate = hasViews.internalFindViewById(com.melrofen.R.id.v_activate);
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher));
        // A listener is attached only when its button was found.
        if (tv_create!= null) {
            tv_create.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosActivateAccountActivity_.this.onCreateClick();
                }

            }
            );
        }
        if (btcSendButton!= null) {
            btcSendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosActivateAccountActivity_.this.onBtcSendClick();
                }

            }
            );
        }
        if (ethSendButton!= null) {
            ethSendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosActivateAccountActivity_.this.onEthSendClick();
                }

            }
            );
        }
        // setupRefresher runs first, so the pull listener exists before setupViews posts the
        // delayed first load. initPresenter sets the helper before any click can arrive.
        setupRefresher();
        initPresenter();
        setupViews();
    }

    @Override
    public void checkAccountExists() {
        // Queued with no delay and no serial key. Any Throwable is passed to the default
        // uncaught-exception handler instead of being lost on the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EosActivateAccountActivity_.super.checkAccountExists();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void stopRefreshing() {
        // Runs inline on the main thread. From other threads the call is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    EosActivateAccountActivity_.super.stopRefreshing();
                }

            }
            , 0);
        }
    }

    @Override
    public void onRefresh() {
        // Every call hands the parent body to a worker thread, including pulls that arrive on the
        // main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EosActivateAccountActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void openReceiveForCoin(final Coin coin) {
        // The coin is captured as final so the worker task can pass it on.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EosActivateAccountActivity_.super.openReceiveForCoin(coin);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void openReceiveAddress(final Coin c, final User u) {
        // Always posted, even from the main thread, so the receive screen opens on a later loop
        // pass.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EosActivateAccountActivity_.super.openReceiveAddress(c, u);
            }

        }
        , 0);
    }

    @Override
    public void checkUserAddress() {
        // Called from checkAccountStatus on a worker thread, so the user refresh and any dialog
        // start on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EosActivateAccountActivity_.super.checkUserAddress();
            }

        }
        , 0);
    }

    @Override
    public void createAccount() {
        // Reached either from checkAccountStatus or from the UI-thread success callback. Both
        // paths run the server call off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EosActivateAccountActivity_.super.createAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void checkAccountStatus() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EosActivateAccountActivity_.super.checkAccountStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showAccountPrice(final EOSService.NewAccountPrice price) {
        // The price object is captured and shown on the UI thread after the worker returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EosActivateAccountActivity_.super.showAccountPrice(price);
            }

        }
        , 0);
    }

    @Override
    public void setActivated(final boolean a) {
        // The posted body stops the spinner and redraws from the new flag.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EosActivateAccountActivity_.super.setActivated(a);
            }

        }
        , 0);
    }

    @Override
    public void onCreateAccountResult(final boolean result, final long id) {
        // Result and id are captured for the posted call that opens the order detail or shows the
        // failure toast.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EosActivateAccountActivity_.super.onCreateAccountResult(result, id);
            }

        }
        , 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Entry point for starting this screen from any Context.
     */
    public static EosActivateAccountActivity_.IntentBuilder_ intent(Context context) {
        return new EosActivateAccountActivity_.IntentBuilder_(context);
    }

    public static EosActivateAccountActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new EosActivateAccountActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EosActivateAccountActivity_.IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, EosActivateAccountActivity_.class);
        }

        /**
         * Uses the fragment's activity as context but remembers the fragment, so startForResult
         * delivers the result to the fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EosActivateAccountActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity can only start the screen, and no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * These keys must match the names loadExtras checks.
         */
        public EosActivateAccountActivity_.IntentBuilder_ type(EosActivateAccountActivity.Type type) {
            return super.extra("type", type);
        }

        public EosActivateAccountActivity_.IntentBuilder_ referral(boolean referral) {
            return super.extra("referral", referral);
        }

        public EosActivateAccountActivity_.IntentBuilder_ couponId(int couponId) {
            return super.extra("couponId", couponId);
        }

        public EosActivateAccountActivity_.IntentBuilder_ newAccountName(String newAccountName) {
            return super.extra("newAccountName", newAccountName);
        }

    }

}
