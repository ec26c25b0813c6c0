/*
 * Wraps the multisig account list screen: it binds the views and click handlers, creates the
 * preferences object, sends loading to background threads and sends list updates to the main
 * thread. onCreate swaps in this instance's notifier, registers onViewChanged, builds preferences,
 * runs the base onCreate, restores the notifier and then sets the layout, which fires
 * onViewChanged. loadAccounts and loadAccount run their base versions on BackgroundExecutor
 * threads, while stopRefreshing, onAccountsLoaded and updateAccountItem reach the base class on
 * the main thread. A nested builder starts the screen from a context or from a support fragment.
 */
package com.melrofen.bithd.multisig.activity;

import com.walletconnect.MultisigListActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.walletconnect.AppPreferences_;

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

public final class MultisigListActivity_ extends MultisigListActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * This notifier is the current one only around onCreate's init_ call; each setContentView
     * fires it, so onViewChanged runs after every layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap();

    @Override
    public <T> T getBean(Class<T> cls) {
        // Returns null when putBean was never called for cls.
        return (T) this.beans.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null when the id is absent, which the click-handler setup below checks for.
        return findViewById(i);
    }

    public static MultisigListIntentBuilder intentBuilder(Context context) {
        return new MultisigListIntentBuilder(context);
    }

    public static MultisigListIntentBuilder fragmentIntentBuilder(Fragment fragment) {
        // Call this while the fragment is attached: its getActivity() becomes the builder's
        // context, and the fragment itself receives the result.
        return new MultisigListIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Creates preferences and registers onViewChanged before super.onCreate, so the base
        // onCreate can already use preferences.
        init_(bundle);
        super.onCreate(bundle);
        // Restores the earlier notifier, so only the registration made in init_ is tied to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        setContentView(R.layout.activity_multisig_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned as found and stays null for a missing id; initViews runs only
        // after all of them are set.
        this.refreshLayout = hasViews.internalFindViewById(R.id.refresher);
        this.toolbar = hasViews.internalFindViewById(R.id.tb);
        this.expandableList = hasViews.internalFindViewById(R.id.expand_lv);
        // The open-record view is not kept as a field; it and the create button get handlers.
        TextView openRecordView = hasViews.internalFindViewById(R.id.tv_open_record);
        this.emptyView = hasViews.internalFindViewById(R.id.tv_multisig_empty);
        View createButton = hasViews.internalFindViewById(R.id.btn_create);
        // Handlers are attached only when the view exists, so a layout without the button or the
        // record link still binds without error.
        if (createButton != null) {
            createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigListActivity_.this.onCreateAccountClick();
                }
            });
        }
        if (openRecordView != null) {
            openRecordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigListActivity_.this.onRecordsClick();
                }
            });
        }
        initViews();
    }

    public final void init_(Bundle bundle) {
        // A new preferences object is built on every onCreate, before super.onCreate, with this
        // activity as its context.
        this.preferences = new AppPreferences_(this);
        // Registers with whichever notifier is current, and onCreate has made that
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Any of the three setContentView forms rebinds the views and calls initViews again.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> cls, T bean) {
        this.beans.put(cls, bean);
    }

    @Override
    public void loadAccounts(final boolean refresh) {
        // Returns at once while the base loadAccounts runs on a worker thread. Its calls on this
        // object to onAccountsLoaded or stopRefreshing pass through the overrides below, which
        // move them to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MultisigListActivity_.super.loadAccounts(refresh);
                } catch (Throwable th) {
                    // An exception thrown inside the task goes to the default uncaught-exception
                    // handler for the worker thread, not back to the caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public void stopRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigListActivity_.super.stopRefreshing();
                }
            }, 0);
        }
    }

    @Override
    public void loadAccount(final int position, final int accountId) {
        // Same pattern for a single account; position and accountId are captured as final, so the
        // task uses the values from the call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MultisigListActivity_.super.loadAccount(position, accountId);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public void onAccountsLoaded(final boolean refresh, final List<MultisigAccount> data) {
        // On the main thread the base call runs inline; otherwise it is posted, and the same data
        // list object is handed over, not a copy.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAccountsLoaded(refresh, data);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigListActivity_.super.onAccountsLoaded(refresh, data);
                }
            }, 0);
        }
    }

    @Override
    public void updateAccountItem(final int adapterPosition, final int id, final MultisigAccount account) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // adapterPosition is captured when the call is made, so if the list changes before a
            // posted update runs, the base method still gets the old position.
            super.updateAccountItem(adapterPosition, id, account);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigListActivity_.super.updateAccountItem(adapterPosition, id, account);
                }
            }, 0);
        }
    }

    /**
     * A launch builder with no extra setters; its two fragment fields decide where startForResult
     * sends the result.
     */
    public static class MultisigListIntentBuilder extends ActivityIntentBuilder<MultisigListIntentBuilder> {
        public android.app.Fragment platformFragment;
        public Fragment supportFragment;

        public MultisigListIntentBuilder(Context context) {
            super(context, MultisigListActivity_.class);
        }

        public MultisigListIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MultisigListActivity_.class);
            // Only this constructor sets supportFragment, and nothing in this class sets
            // platformFragment.
            this.supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                android.app.Fragment fragment2 = this.platformFragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        // The context is not an Activity, so no result can come back and i is
                        // unused on this path.
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            // Built from this.context in every branch, including the fragment branches, where the
            // context is the fragment's host activity.
            return new PostActivityStarter(this.context);
        }
    }
}
