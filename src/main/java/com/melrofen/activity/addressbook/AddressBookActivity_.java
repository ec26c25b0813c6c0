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
import com.walletconnect.cx;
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
    extends cx
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?> , Object> HAS_ADDITIONAL_APIS = new HashMap<Class<?> , Object>();

    public static AddressBookActivity_.AddressBookIntentBuilder intent(Context context) {
        return new AddressBookActivity_.AddressBookIntentBuilder(context);
    }

    public static AddressBookActivity_.AddressBookIntentBuilder intent(Fragment fragment) {
        return new AddressBookActivity_.AddressBookIntentBuilder(fragment);
    }

    public final void init_(Bundle savedInstanceState) {
        x = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // m and n keep their current values when the extras or a key are missing. getString still
        // gives null for a key present with a null value.
        if (extras!= null) {
            if (extras.containsKey("isSelectable")) {
                m = extras.getBoolean("isSelectable");
            }
            if (extras.containsKey("coinCode")) {
                n = extras.getString("coinCode");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing was put for exactly this class. A later putBean for the same
        // class replaces the earlier instance.
        return ((T) HAS_ADDITIONAL_APIS.get(clazz));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T instance) {
        HAS_ADDITIONAL_APIS.put(clazz, instance);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_ registers its listener there. x and the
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
        // A new intent overrides only the keys it carries; the other value stays from the earlier
        // intent.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups give null for ids the layout lacks. tv_dialog and the sidebar get no listener
        // here.
        p = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        q = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        r = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        s = ((ImageView) hasViews.internalFindViewById(R.id.iv_add));
        t = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        u = ((TextView) hasViews.internalFindViewById(R.id.tv_choose_wallet_address));
        v = ((TextView) hasViews.internalFindViewById(R.id.tv_dialog));
        w = ((AddressBookLetterSideBar) hasViews.internalFindViewById(R.id.sidebar));
        if (s!= null) {
            s.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressBookActivity_.this.I3();
                }

            }
            );
        }
        if (t!= null) {
            t.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressBookActivity_.this.T3();
                }

            }
            );
        }
        if (u!= null) {
            u.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressBookActivity_.this.S3();
                }

            }
            );
        }
        // H3 runs last, once every view field is set.
        H3();
    }

    @Override
    public void B3() {
        // On the main thread B3 runs at once and finishes before this returns. From any other
        // thread it is queued, so the caller does not wait. O3, P3, Q3, R3 and a follow the same
        // rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.B3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.B3();
                }
            }
            , 0);
        }
    }

    @Override
    public void D3() {
        // Always runs on the background executor, even when called from the main thread. A
        // Throwable goes to the default uncaught exception handler with the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddressBookActivity_.super.D3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void J3(final boolean value) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddressBookActivity_.super.J3(value);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void K3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddressBookActivity_.super.K3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void O3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.O3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.O3();
                }
            }
            , 0);
        }
    }

    @Override
    public void P3(final boolean reset, final ArrayList<AddressBook> addresses) {
        // The list is passed by reference without a copy, so changes made to it before a queued
        // call runs are seen by P3.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.P3(reset, addresses);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.P3(reset, addresses);
                }
            }
            , 0);
        }
    }

    @Override
    public void Q3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.Q3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.Q3();
                }
            }
            , 0);
        }
    }

    @Override
    public void R3(final ArrayList<Coin> coins) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.R3(coins);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.R3(coins);
                }
            }
            , 0);
        }
    }

    @Override
    public void a() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.a();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AddressBookActivity_
                        .super.a();
                }
            }
            , 0);
        }
    }

    public static class AddressBookIntentBuilder
        extends ActivityIntentBuilder<AddressBookActivity_.AddressBookIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public AddressBookIntentBuilder(Context context) {
            super(context, AddressBookActivity_.class);
        }

        public AddressBookIntentBuilder(Fragment fragment) {
            // The fragment must be attached, since its activity is the context the intent is built
            // with.
            super(fragment.getActivity(), AddressBookActivity_.class);
            supportFragment = fragment;
        }

        /**
         * These keys must match the ones loadExtras reads, "coinCode" and "isSelectable".
         */
        public AddressBookActivity_.AddressBookIntentBuilder withCoinCode(String value) {
            return super.extra("coinCode", value);
        }

        public AddressBookActivity_.AddressBookIntentBuilder withSelectable(boolean value) {
            return super.extra("isSelectable", value);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment comes first so the result returns there, then a platform
            // fragment, then the activity. A plain context starts without a request code, so no
            // result is delivered.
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
            return new PostActivityStarter(context);
        }

    }

}
