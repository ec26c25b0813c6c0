/*
 * Wraps EosAccountManagerActivity so that its view fields, the create and import click handlers,
 * the coinCode extra and activity results are wired into the superclass. onCreate first installs
 * its own OnViewChangedNotifier and reads the extras. It then runs the superclass onCreate,
 * restores the previous notifier and sets the layout. Setting the content fires onViewChanged,
 * which binds the views and calls initViews. Display and result methods are queued to the UI
 * thread and loadAccounts runs on a background executor, so each can be called from any thread.
 * IntentBuilder opens the screen with an optional coinCode extra.
 */
package com.melrofen.activity.vote;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eos.EosAccountInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.walletconnect.AppPreferences_;
import com.walletconnect.EosAccountManagerActivity;

import java.util.HashMap;
import java.util.List;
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
 * Screen built on EosAccountManagerActivity that routes intent extras, view lookups, click handlers, activity results
 * and thread hops into the inherited members.
 */
public final class EosAccountManagerActivity_ extends EosAccountManagerActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier, which is the span
     * between the two replaceNotifier calls in onCreate. It notifies them each time content is
     * set.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so it holds one bean per class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * Returns a builder whose intent targets this class; add coinCode if needed, then start it.
     */
    public static EosAccountManagerActivity_.IntentBuilder intent(Context context) {
        return new EosAccountManagerActivity_.IntentBuilder(context);
    }

    /**
     * The support fragment's activity becomes the context, so the fragment must already be
     * attached; startForResult then goes through the fragment so that it receives the result.
     */
    public static EosAccountManagerActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new EosAccountManagerActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Posts the inherited onImportResult to the UI thread, so any thread may call it. The superclass body may
     * run after this returns.
     */
    @Override
    public void onImportResult(final int resultCode) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountManagerActivity_.super.onImportResult(resultCode);
            }
        }, 0);
    }

    /**
     * The list reference is captured, not copied, so changes made to it before the queued task
     * runs are what the superclass sees.
     */
    @Override
    public void showAccounts(final List<EosAccountInfo> accounts) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountManagerActivity_.super.showAccounts(accounts);
            }
        }, 0);
    }

    /**
     * Same UI-thread hop, used for load errors.
     */
    @Override
    public void showLoadError(final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountManagerActivity_.super.showLoadError(e);
            }
        }, 0);
    }

    /**
     * Runs before super.onCreate, so the listener registration goes to viewChangedNotifier_ and
     * coinCode is already set when the superclass body runs.
     */
    public final void initFromBundle(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * If there are no extras or no coinCode key, coinCode keeps whatever value it already had.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("coinCode")) {
            coinCode = extras_.getString("coinCode");
        }
    }

    /**
     * Returns null for any class never stored through putBean.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    /**
     * The cast is unchecked, so a mismatched view type only fails with ClassCastException at the
     * caller's assignment.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * The superclass runs first, then the request code picks the handler. Only resultCode is
     * passed on, not the data intent, and any other request code is ignored here. Both handlers
     * queue their work to the UI thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMPORT:
                onImportResult(resultCode);
                break;
            case REQUEST_CREATE:
                onCreateResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that initFromBundle registers the listener on
        // it; the previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after super.onCreate. The overridden setContentView fires onViewChanged, which
        // binds views and then calls initViews.
        setContentView(R.layout.activity_eos_account_manage);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is filled from the current layout, and an id the layout lacks yields null.
        AppBarLayout abl = hasViews.internalFindViewById(R.id.abl);
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        accountsView = hasViews.internalFindViewById(R.id.accounts);
        Button btnAdd = hasViews.internalFindViewById(R.id.btn_add);
        importAccountView = hasViews.internalFindViewById(R.id.v_import_account);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        View createAccountView = hasViews.internalFindViewById(R.id.v_create_account);
        // Listeners are attached only to views that were found, so a layout without these ids
        // skips them without failing.
        if (createAccountView != null) {
            createAccountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCreateAccountClick();
                }
            });
        }
        if (importAccountView != null) {
            importAccountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onImportAccountClick();
                }
            });
        }
        // initViews runs only after all fields and listeners above are in place.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Each overload sets the content first so the views exist, then notifies, which triggers
     * onViewChanged; calling it again rebinds every field and reruns initViews.
     */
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

    /**
     * Reads coinCode again from the replacement intent; a new intent without the key keeps the old
     * value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Reached from onActivityResult for REQUEST_CREATE and queued to the UI thread.
     */
    @Override
    public void onCreateResult(final int resultCode) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountManagerActivity_.super.onCreateResult(resultCode);
            }
        }, 0);
    }

    /**
     * Runs the superclass startRefresh on the UI thread, whatever thread calls it.
     */
    @Override
    public void startRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountManagerActivity_.super.startRefresh();
            }
        }, 0);
    }

    /**
     * Runs the inherited loadAccounts off the UI thread. A Throwable goes to the default uncaught handler
     * rather than being lost inside the executor.
     */
    @Override
    public void loadAccounts() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    EosAccountManagerActivity_.super.loadAccounts();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * fragment and supportFragment decide which component receives the result when the screen is
     * started for one.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<EosAccountManagerActivity_.IntentBuilder> {

        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, EosAccountManagerActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), EosAccountManagerActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Stores the value under the key that readIntentExtras reads.
         */
        public EosAccountManagerActivity_.IntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        /**
         * The support fragment is tried first, then the platform fragment, then the context. A
         * non-Activity context cannot receive a result, so the request code is dropped and a plain
         * start is made. lastOptions is passed on every path except the support fragment one.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
