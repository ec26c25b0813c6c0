/*
 * Extends the coin selection screen to read its mode from the launch intent, bind its views by id
 * and run some methods on the right thread. onCreate reads intent extras and sets up preferences
 * before the parent's onCreate, then sets the layout, whose setContentView triggers onViewChanged.
 * That binds the toolbar, list, buttons and refresher, wires the select-all and OK taps, and calls
 * initViews. Loading results and navigation are moved to the main thread, saving and refreshing
 * run on background threads, and a nested builder creates and starts the launch intent.
 */
package com.melrofen.activity.coin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.register.RegisterSeed;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;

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

public final class CreateWalletCoinsActivity_
        extends CreateWalletCoinsActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered in init_ and is notified by every setContentView overload.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static CreateWalletCoinsIntentBuilder createIntentBuilder(Context context) {
        return new CreateWalletCoinsIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in init_ lands on it; the old
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Reading extras here means type is set before the parent's onCreate and before initViews
        // uses it for the titles.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which ends with initViews.
        setContentView(R.layout.activity_create_wallet_coins);
    }

    public final void init_(Bundle savedInstanceState) {
        preferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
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
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the explicit casts in onViewChanged choose the view type.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from the layout leave fields null; only the click wiring below checks for
        // that.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        allButton = ((TextView) hasViews.internalFindViewById(R.id.tv_all));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        coinsDesView = ((TextView) hasViews.internalFindViewById(R.id.tv_coins_des));
        ImageView menuView = ((ImageView) hasViews.internalFindViewById(R.id.iv_menu));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        {
            // The OK button is not kept in a field; it only gets a click handler.
            View view = hasViews.internalFindViewById(R.id.btn_ok);
            if (allButton != null) {
                allButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onSelectAllClicked();
                    }
                });
            }
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onOkClicked();
                    }
                });
            }
        }
        // Called after all views are bound, since initViews reads them and starts the refresher.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onCoinsLoaded(final ArrayList<CoinDetail> coins) {
        // Runs inline on the main thread; from any other thread it is posted there, so calls from
        // onRefresh's background thread reach the views on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onCoinsLoaded(coins);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CreateWalletCoinsActivity_.super.onCoinsLoaded(coins);
                }
            }, 0L);
        }
    }

    @Override
    public void openMainAndFinish() {
        // Uses the same thread check, so the background save can open the next screen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openMainAndFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CreateWalletCoinsActivity_.super.openMainAndFinish();
                }
            }, 0L);
        }
    }

    @Override
    public void saveWalletInBackground() {
        // Background execution with an empty serial key, so it does not wait behind other serial
        // tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CreateWalletCoinsActivity_.super.saveWalletInBackground();
                } catch (Throwable e) {
                    // Delegate the exception to the
                    // Thread.UncaughtExceptionHandler
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                            Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // The parent handles RetrofitError itself; any other throwable from the fetch
                    // ends up in the catch below.
                    CreateWalletCoinsActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // Delegate the exception to the
                    // Thread.UncaughtExceptionHandler
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                            Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so type follows an intent that is set later.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // Missing keys keep the current value, so type stays Create when no mode is passed.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mType")) {
                // The mode is stored under mType; the cast fails if a different Serializable is
                // put under that key.
                type = ((Type) extras_.getSerializable("mType"));
            }
            if (extras_.containsKey("mRegisterSeed")) {
                RegisterSeed tmpRegisterSeed = ((RegisterSeed) extras_.getSerializable("mRegisterSeed"));
            }
        }
    }

    public static class CreateWalletCoinsIntentBuilder
            extends ActivityIntentBuilder<CreateWalletCoinsIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public CreateWalletCoinsIntentBuilder(Context context) {
            super(context, CreateWalletCoinsActivity_.class);
        }

        /**
         * Puts the seed under mRegisterSeed, the key that readIntentExtras checks.
         */
        public CreateWalletCoinsIntentBuilder withRegisterSeed(RegisterSeed registerSeed) {
            return super.extra("mRegisterSeed", registerSeed);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starter order is support fragment, then platform fragment, then an Activity context,
            // then a plain Context, which cannot return a result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Lets the caller chain post-launch steps.
            return new PostActivityStarter(context);
        }

    }

}
