/*
 * Wraps the multisig address-history screen so that its views are bound, its launch extras are
 * copied into fields, and its work runs on the right thread. onCreate installs this instance's
 * notifier, reads the extras, runs the base onCreate and then sets the layout. Each setContentView
 * fires onViewChanged, which looks up the toolbar, refresher and list and calls initViews.
 * loadAddresses runs the base loading on a background thread, while startRefreshing,
 * stopRefreshing and showAddresses reach the base class on the main thread. A nested builder
 * writes the intent extras that readIntentExtras reads back under the same keys.
 */
package com.melrofen.bithd.multisig.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.melrofen.R;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressHistory;
import com.walletconnect.MultisigHistoryAddressActivity;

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

public final class MultisigHistoryAddressActivity_ extends MultisigHistoryAddressActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier: onViewChanged is registered on it during onCreate, and each
     * setContentView override fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so it holds at most one bean per class; putBean with a class already present
     * replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    @Override
    public <T> T getBean(Class<T> cls) {
        // Unchecked cast; returns null when nothing was put under cls.
        return (T) this.beans.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null when the id is not in the current content view; every view field in
        // onViewChanged is filled through this lookup.
        return findViewById(i);
    }

    public static MultisigHistoryIntentBuilder intentBuilder(Context context) {
        return new MultisigHistoryIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier makes this instance's notifier the current one and returns the previous
        // one, so the registration inside init_ attaches onViewChanged to onViewChangedNotifier_
        // and not to whichever notifier was current before.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Runs before super.onCreate, so the fields filled from the intent extras are already set
        // when the base onCreate runs.
        init_(bundle);
        super.onCreate(bundle);
        // Puts the previous notifier back, so registrations made later elsewhere do not land on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Comes after the notifier is restored; the override below fires onViewChanged, which
        // binds the views and then calls initViews.
        setContentView(R.layout.activity_multisig_history_address);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up ids in the content view that was just set; a layout that lacks one of these ids
        // leaves that field null.
        this.toolbar = hasViews.internalFindViewById(R.id.tb);
        this.refresher = hasViews.internalFindViewById(R.id.refresher);
        this.recyclerView = hasViews.internalFindViewById(R.id.rv);
        // Called only after the three fields are assigned, so initViews can rely on the toolbar,
        // refresher and list.
        initViews();
    }

    public final void init_(Bundle bundle) {
        // This registration must happen while onViewChangedNotifier_ is the current notifier, and
        // onCreate sets that up around this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // The notifier fires only after the content view is in place, so the lookups in
        // onViewChanged find the new views.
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
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras from the new intent; keys missing from it leave the earlier values
        // in place, so the fields can mix values from two intents.
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // getIntent() returns the launch intent, or the intent last passed to setIntent.
        Bundle extras = getIntent().getExtras();
        // With no extras bundle, no field is touched.
        if (extras != null) {
            if (extras.containsKey("path")) {
                // Each key is checked first so that an absent key leaves the field unchanged,
                // instead of writing the null or 0 that the getters would return.
                this.path = (HDSeed.Path) extras.getSerializable("path");
            }
            if (extras.containsKey("multisigAccountId")) {
                // The value is read as a Serializable and cast to Integer, so a value of another
                // type stored under this key throws ClassCastException here.
                this.multisigAccountId = (Integer) extras.getSerializable("multisigAccountId");
            }
            if (extras.containsKey("coinCode")) {
                this.coinCode = extras.getString("coinCode");
            }
            if (extras.containsKey("bip44AccountPath")) {
                // getInt matches the builder's int setter; without the key test, a missing entry
                // would set the field to 0.
                this.bip44AccountPath = extras.getInt("bip44AccountPath");
            }
            if (extras.containsKey("multisigType")) {
                this.multisigType = extras.getString("multisigType");
            }
            if (extras.containsKey("multisigAvatar")) {
                this.multisigAvatar = extras.getString("multisigAvatar");
            }
        }
    }

    @Override
    public <T> void putBean(Class<T> cls, T bean) {
        this.beans.put(cls, bean);
    }

    @Override
    public void loadAddresses(final boolean refresh) {
        // Returns at once and the base loading runs on a BackgroundExecutor thread. Any call it
        // makes on this object to showAddresses, startRefreshing or stopRefreshing goes through
        // the overrides below, which move that call to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MultisigHistoryAddressActivity_.super.loadAddresses(refresh);
                } catch (Throwable th) {
                    // By this point the caller has already returned, so a failure is handed to the
                    // default uncaught-exception handler together with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public void stopRefreshing() {
        // On the main thread the call runs at once; from any other thread it is posted and this
        // method returns before super.stopRefreshing() runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigHistoryAddressActivity_.super.stopRefreshing();
                }
            }, 0);
        }
    }

    @Override
    public void showAddresses(final boolean refresh, final ArrayList<AddressHistory> items) {
        // When posted, the same list instance reaches super.showAddresses later, so changes the caller makes
        // in the meantime are seen there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the base call runs inline, so a main-thread caller sees the list
            // shown by the time this returns.
            super.showAddresses(refresh, items);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigHistoryAddressActivity_.super.showAddresses(refresh, items);
                }
            }, 0);
        }
    }

    @Override
    public void startRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Off the main thread the start is deferred, so the refresh indicator may not be
            // showing yet when this returns.
            super.startRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigHistoryAddressActivity_.super.startRefreshing();
                }
            }, 0);
        }
    }

    /**
     * Builds the launch intent for this screen; each setter stores one extra under the key that
     * readIntentExtras reads.
     */
    public static class MultisigHistoryIntentBuilder extends ActivityIntentBuilder<MultisigHistoryIntentBuilder> {
        /**
         * Neither fragment field is assigned in this class; startForResult uses them only when
         * they are set from outside.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public MultisigHistoryIntentBuilder(Context context) {
            super(context, MultisigHistoryAddressActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // The launch target is picked in this order: support fragment, platform fragment, then
            // the context. The first non-null one wins and receives the result in its
            // onActivityResult.
            androidx.fragment.app.Fragment fragment2 = this.supportFragment;
            if (fragment2 != null) {
                // This call does not pass lastOptions, so options set on the builder are not used
                // when launching from a support fragment.
                fragment2.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment3 = this.fragment;
                if (fragment3 != null) {
                    fragment3.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code i is unused here and the screen simply starts.
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context whichever branch launched the
            // activity.
            return new PostActivityStarter(this.context);
        }

        public MultisigHistoryIntentBuilder bip44AccountPath(int i) {
            // Stored as an int and read back with getInt under the same key.
            return super.extra("bip44AccountPath", i);
        }

        public MultisigHistoryIntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public MultisigHistoryIntentBuilder multisigAccountId(Integer num) {
            return super.extra("multisigAccountId", num);
        }

        public MultisigHistoryIntentBuilder multisigAvatar(String multisigAvatar) {
            return super.extra("multisigAvatar", multisigAvatar);
        }

        public MultisigHistoryIntentBuilder multisigType(String multisigType) {
            return super.extra("multisigType", multisigType);
        }
    }
}
