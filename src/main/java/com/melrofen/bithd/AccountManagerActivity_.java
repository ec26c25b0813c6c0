/*
 * Extends AccountManagerActivity to move selected methods onto other threads, bind views and click
 * handlers, and read launch extras. onCreate first installs this instance's view-changed notifier.
 * It then runs init_ (preferences, listener registration, extras), lets the parent onCreate run,
 * restores the previous notifier and sets the layout. Each setContentView overload fires
 * onViewChanged, which looks up views, attaches click handlers and calls initViews last.
 * openSafeMode, loadAccountsAsync and fetchAccounts run the parent's code on BackgroundExecutor,
 * showAccountsOnUi always runs the parent's code on the main thread, and the nested builder
 * creates the launching intent with the direct-connect flag.
 */
package com.melrofen.bithd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bithd.view.PullToRefreshRecyclerView;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;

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

public final class AccountManagerActivity_
    extends AccountManagerActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance: onCreate swaps it in so init_ registers this activity on it, and
     * each setContentView overload uses it to call back onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class: putBean replaces any earlier bean for the same class, and getBean
     * returns null for a class never put.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Builder for launching from a plain context; the Fragment overload below takes the fragment's
     * activity as context and keeps the fragment for result delivery.
     */
    public static AccountManagerActivity_.AccountIntentBuilder createIntentBuilder(Context context) {
        return new AccountManagerActivity_.AccountIntentBuilder(context);
    }

    public static AccountManagerActivity_.AccountIntentBuilder createIntentBuilder(Fragment fragment) {
        return new AccountManagerActivity_.AccountIntentBuilder(fragment);
    }

    @Override
    public void openSafeMode() {
        // Queued with zero delay; the caller returns at once, before the parent's work has run.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call runs the parent's body; an unqualified
                    // openSafeMode() here would re-enter this override and queue a new task each
                    // time.
                    AccountManagerActivity_.super.openSafeMode();
                } catch (final Throwable e) {
                    // Anything thrown on the worker thread goes to the default uncaught handler,
                    // so a failure surfaces like a crash of that thread instead of being lost in
                    // the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadAccountsAsync(final String pwdPrivKey) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AccountManagerActivity_.super.loadAccountsAsync(pwdPrivKey);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showAccountsOnUi(final boolean emptyAccounts, final String name) {
        // Already on the main thread: run inline so the UI update is done before this returns;
        // otherwise it is posted to the main thread with zero delay.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showAccountsOnUi(emptyAccounts, name);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AccountManagerActivity_.super.showAccountsOnUi(emptyAccounts, name);
                }

            }, 0L);
        }
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // The cast holds because putBean stores each bean under its own class; an unknown class
        // yields null.
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // The view is cast to whatever type the caller assigns it to; a mismatched layout type
        // fails with ClassCastException at that assignment.
        return ((T)(super.findViewById(id)));
    }

    /**
     * Runs before super.onCreate, so preferences and isDirectConnect are ready when the parent's
     * onCreate executes.
     */
    public final void init_(Bundle savedInstanceState) {
        appPreferences = new AppPreferences_(this);
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // With no extras, or no isDirectConnect key, the field keeps its current value; through
        // setIntent that can be the value from an earlier intent.
        if (extras_!= null) {
            if (extras_.containsKey("isDirectConnect")) {
                isDirectConnect = extras_.getBoolean("isDirectConnect");
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged through the override
        // below, so view fields are null until this call.
        setContentView(R.layout.activity_account_manage);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after the layout is attached, so onViewChanged's lookups can find the views.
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
    public final void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id; the field then stays null and no
        // click listener is attached for it.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        accountsView = ((PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.accounts));
        navRightView = ((TextView) hasViews.internalFindViewById(R.id.tv_nav_right));
        searchView = ((TextView) hasViews.internalFindViewById(R.id.tv_search));
        searchTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_search_title));
        searchingView = ((TextView) hasViews.internalFindViewById(R.id.tv_searching));
        searchAgainView = ((TextView) hasViews.internalFindViewById(R.id.tv_search_again));
        emptyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_empty));
        accountsLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_accounts));
        searchNoFoundQuestionView = ((ImageView) hasViews.internalFindViewById(R.id.iv_search_no_found_question));
        // Kept local because only its click handler is needed.
        View view_tv_problem = hasViews.internalFindViewById(R.id.tv_problem);
        if (navRightView!= null) {
            navRightView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNavRightClick();
                }

            });
        }
        if (searchView!= null) {
            searchView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSearchClick();
                }

            });
        }
        if (view_tv_problem!= null) {
            view_tv_problem.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onProblemClick();
                }

            });
        }
        if (searchAgainView!= null) {
            searchAgainView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSearchAgainClick();
                }

            });
        }
        if (searchNoFoundQuestionView!= null) {
            searchNoFoundQuestionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSearchNoFoundQuestionClick();
                }

            });
        }
        // Called last, after every view field and click listener is in place.
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void fetchAccounts(final String pwdPrivKey, final AccountManagerActivity.AccountType accountType) {
        // Runs the parent's fetch on a background task and returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AccountManagerActivity_.super.fetchAccounts(pwdPrivKey, accountType);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads extras; if it lacks the isDirectConnect key, the earlier value
        // stays.
        readIntentExtras();
    }

    public static class AccountIntentBuilder
        extends ActivityIntentBuilder<AccountManagerActivity_.AccountIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public AccountIntentBuilder(Context context) {
            super(context, AccountManagerActivity_.class);
        }

        public AccountIntentBuilder(Fragment fragment) {
            // Launching from a support fragment: its activity is the context, and the fragment is
            // kept so startForResult sends the result to the fragment.
            super(fragment.getActivity(), AccountManagerActivity_.class);
            fragmentSupport_ = fragment;
        }

        public AccountManagerActivity_.AccountIntentBuilder directConnect(boolean directConnect) {
            // Uses the same key readIntentExtras looks for; changing either side alone leaves
            // isDirectConnect unset.
            return super.extra("isDirectConnect", directConnect);
        }

        /**
         * Picks the launcher in order: support fragment, then platform fragment, then an Activity
         * context, then any other context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
