/*
 * Shows an address book list and moves the base class's work onto the right thread. The intent
 * tells it whether entries are selectable and which coin code to use. onCreate runs init_, which
 * creates the preferences, registers for view changes and reads those extras, then runs the base
 * onCreate and sets the layout. Setting the layout triggers onViewChanged, which binds eight
 * views, attaches three click handlers and calls initViews. loadMore and loadAddressBooks always
 * run on a background thread, while loadCoins and the display methods run on the main thread,
 * directly when already there. The nested builder sets the coinCode and isSelectable extras and
 * starts the screen for a result.
 */
package com.melrofen.activity.addressbook;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.ui.base.addressbook.AddressBookLetterSideBar;
import com.walletconnect.AddressBookActivity;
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

// Binds the views, reads the intent extras and runs the base methods on the UI or background thread.
public final class AddressBookActivity_
    extends AddressBookActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that init_ registers while this notifier is current. Each setContentView
     * overload notifies it, which reruns the view lookups and initViews.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, with one instance per class key.
     */
    public final Map<Class<?> , Object> HAS_ADDITIONAL_APIS = new HashMap<Class<?> , Object>();

    /**
     * The builder's context is the given context. startForResult uses it as an activity when it is
     * one.
     */
    public static AddressBookActivity_.AddressBookIntentBuilder intent(Context context) {
        return new AddressBookActivity_.AddressBookIntentBuilder(context);
    }

    /**
     * Uses the fragment's activity as the context and keeps the fragment, so the result of
     * startForResult goes back to that fragment.
     */
    public static AddressBookActivity_.AddressBookIntentBuilder intent(Fragment fragment) {
        return new AddressBookActivity_.AddressBookIntentBuilder(fragment);
    }

    public final void init_(Bundle savedInstanceState) {
        // A new preferences wrapper bound to this activity is made on every creation, so a
        // recreated activity gets its own.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        // Reads the current intent, so after setIntent this sees the new one.
        Bundle extras = getIntent().getExtras();
        // isSelectable and coinCode keep their current values when the extras or a key are missing. getString still
        // gives null for a key present with a null value.
        if (extras!= null) {
            if (extras.containsKey("isSelectable")) {
                isSelectable = extras.getBoolean("isSelectable");
            }
            if (extras.containsKey("coinCode")) {
                coinCode = extras.getString("coinCode");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class never stored. The cast is unchecked, so a stored instance of
        // the wrong type fails only where the result is used.
        return ((T) HAS_ADDITIONAL_APIS.get(clazz));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T instance) {
        // Storing again under the same class replaces the earlier instance.
        HAS_ADDITIONAL_APIS.put(clazz, instance);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the layout has no view with this id. A view of the wrong type fails at
        // the caller's cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_ registers its listener there. prefs and the
        // extras are set before super.onCreate runs, and the old notifier is restored before the
        // layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_address_book);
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
        super.setIntent(intent);
        // Rereads the extras from the new intent, and keys it lacks keep their old values. For
        // example, a new intent with only isSelectable leaves coinCode as it was.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null for an id missing from the layout. The three listeners below are
        // guarded against that, but initViews gets the fields as they are.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        addView = ((ImageView) hasViews.internalFindViewById(R.id.iv_add));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        chooseWalletAddressView = ((TextView) hasViews.internalFindViewById(R.id.tv_choose_wallet_address));
        letterDialogView = ((TextView) hasViews.internalFindViewById(R.id.tv_dialog));
        sideBar = ((AddressBookLetterSideBar) hasViews.internalFindViewById(R.id.sidebar));
        // Each handler only forwards to the matching base method, and each is attached only if its
        // view was found.
        if (addView!= null) {
            addView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressBookActivity_.this.onAddClicked();
                }

            }
            );
        }
        if (titleView!= null) {
            titleView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressBookActivity_.this.onTitleClicked();
                }

            }
            );
        }
        if (chooseWalletAddressView!= null) {
            chooseWalletAddressView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressBookActivity_.this.onChooseWalletAddressClicked();
                }

            }
            );
        }
        // initViews runs last, once every view field is set.
        initViews();
    }

    @Override
    public void stopRefreshing() {
        // On the main thread stopRefreshing runs at once and finishes before this returns. From any other
        // thread it is queued, so the caller does not wait. showEmpty, showAddressBooks, updateTitle, showCoinChooser and onLoadFailed follow the same
        // rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.stopRefreshing();
                }
            }
            , 0);
        }
    }

    @Override
    public void loadMore() {
        // Returns at once, and the base loadMore runs on an executor thread. Any Throwable goes to
        // the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddressBookActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadAddressBooks(final boolean value) {
        // Uses the same background hand-off as loadMore. value is captured as passed and read when
        // the task runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddressBookActivity_.super.loadAddressBooks(value);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadCoins() {
        // Unlike loadMore and loadAddressBooks, loadCoins is not moved off the main thread. It
        // runs there directly or is posted there, by the same rule as stopRefreshing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadCoins();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.loadCoins();
                }
            }
            , 0);
        }
    }

    @Override
    public void showEmpty() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmpty();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.showEmpty();
                }
            }
            , 0);
        }
    }

    @Override
    public void showAddressBooks(final boolean reset, final ArrayList<AddressBook> addresses) {
        // The list is passed by reference without a copy, so changes made to it before a queued
        // call runs are seen by showAddressBooks.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAddressBooks(reset, addresses);
        } else {
            // The queued task captures reset and the list reference as they were at the call.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.showAddressBooks(reset, addresses);
                }
            }
            , 0);
        }
    }

    @Override
    public void updateTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateTitle();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.updateTitle();
                }
            }
            , 0);
        }
    }

    @Override
    public void showCoinChooser(final ArrayList<Coin> coins) {
        // coins is captured by reference, like the list in showAddressBooks, so later changes to
        // it before a queued call runs are seen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCoinChooser(coins);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.showCoinChooser(coins);
                }
            }
            , 0);
        }
    }

    @Override
    public void onLoadFailed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoadFailed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.onLoadFailed();
                }
            }
            , 0);
        }
    }

    /**
     * Builds an intent for AddressBookActivity_ with the extras that loadExtras reads, and
     * launches it. The inherited builder holds intent, context and lastOptions.
     */
    public static class AddressBookIntentBuilder
        extends ActivityIntentBuilder<AddressBookActivity_.AddressBookIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public AddressBookIntentBuilder(Context context) {
            super(context, AddressBookActivity_.class);
        }

        public AddressBookIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddressBookActivity_.class);
            supportFragment = fragment;
        }

        public AddressBookActivity_.AddressBookIntentBuilder withCoinCode(String value) {
            // Stored under "coinCode", the key loadExtras reads into coinCode. A null value still
            // puts the key, which loadExtras then reads as null.
            return super.extra("coinCode", value);
        }

        public AddressBookActivity_.AddressBookIntentBuilder withSelectable(boolean value) {
            // Stored under "isSelectable". An intent built without this call leaves isSelectable
            // at whatever value the base class gives it.
            return super.extra("isSelectable", value);
        }

        /**
         * Tries the support fragment, then the platform fragment, then the context as an activity.
         * Only a context that is not an activity starts without a request code, so no result comes
         * back in that case.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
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
            // The returned starter is bound to the same context, for calls made after the launch.
            return new PostActivityStarter(context);
        }

    }

}
