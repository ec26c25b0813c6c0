/*
 * Wraps the address-choosing activity so that its view binding, intent extras and threading are
 * handled around the superclass logic. onCreate swaps in this activity's OnViewChangedNotifier,
 * runs init, runs the superclass onCreate, restores the previous notifier and then sets the
 * layout. Setting the layout triggers onViewChanged, which looks up the views, binds click
 * listeners and calls initViews and initList. Methods that touch views end up on the main thread,
 * while unifySelected, search and onRefresh are always queued on BackgroundExecutor. The nested
 * builder writes the same extra keys that readIntentExtras reads back.
 */
package com.melrofen.activity.multaddress;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.coin.CoinDetail;
import com.walletconnect.MultAddressUnifiedChooseAddressActivity;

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

public final class MultAddressUnifiedChooseAddressActivity_ extends MultAddressUnifiedChooseAddressActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Returns a new builder bound to the given context, so each call starts with an empty set of
     * extras.
     */
    public static ChooseAddressIntentBuilder intentBuilder(Context context) {
        return new ChooseAddressIntentBuilder(context);
    }

    @Override
    public void updateUnifyButton() {
        // Compares the calling thread with the main looper's thread. On the main thread the
        // superclass runs synchronously. From any other thread the call is posted with zero delay
        // and returns before the superclass method has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateUnifyButton();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.updateUnifyButton();
                }
            }, 0);
        }
    }

    @Override
    public void unifySelected() {
        // The call is queued even when made from the main thread, so the caller always returns
        // before the superclass work starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MultAddressUnifiedChooseAddressActivity_.super.unifySelected();
                } catch (Throwable e) {
                    // Any Throwable from the superclass, errors included, is passed to the default
                    // uncaught-exception handler on the worker thread instead of being swallowed
                    // by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same main-thread routing as updateUnifyButton. The argument is final so the posted task sees the caller's
     * value.
     */
    @Override
    public void setRefreshing(final boolean refreshing) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRefreshing(refreshing);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.setRefreshing(refreshing);
                }
            }, 0);
        }
    }

    /**
     * Same background routing as unifySelected. Each call queues its own task, and nothing here cancels the
     * task for an earlier keyword.
     */
    @Override
    public void search(final String keyword) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MultAddressUnifiedChooseAddressActivity_.super.search(keyword);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same main-thread routing as updateUnifyButton.
     */
    @Override
    public void onUnified() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUnified();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.onUnified();
                }
            }, 0);
        }
    }

    /**
     * Same main-thread routing as updateUnifyButton. The argument is captured for the posted task.
     */
    @Override
    public void setLoading(final boolean loading) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoading(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.setLoading(loading);
                }
            }, 0);
        }
    }

    /**
     * Same main-thread routing as updateUnifyButton.
     */
    @Override
    public void stopRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.stopRefreshing();
                }
            }, 0);
        }
    }

    /**
     * Called from onCreate before the superclass onCreate, so the input method manager and the
     * extras fields are already set when the superclass runs. Registering here puts this activity
     * on viewChangedNotifier_, which onCreate has just installed.
     */
    public final void init(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * Each key overwrites its field only when present. A missing bundle or key leaves the earlier
     * value, and a value stored under a key as another type fails the cast or yields null.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("coinDetail")) {
                // A value under "coinDetail" that is not a CoinDetail throws ClassCastException
                // here during onCreate.
                this.coinDetail = ((CoinDetail) extras_.getSerializable("coinDetail"));
            }
            if (extras_.containsKey("toCoinCode")) {
                this.toCoinCode = extras_.getString("toCoinCode");
            }
            if (extras_.containsKey("toChainName")) {
                this.toChainName = extras_.getString("toChainName");
            }
        }
    }

    /**
     * Created with the instance, so it exists before onCreate swaps it in. Each setContentView
     * overload uses it to call back onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class: putBean replaces any earlier bean for the same class, and getBean
     * returns null for a class never stored.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked, so a wrong type only fails where the caller uses the result.
        return ((T) beans.get(clazz));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the current layout has no view with that id. The cast is unchecked, so
        // a wrong view type fails at the caller's assignment.
        return ((T) this.findViewById(id));
    }

    /**
     * Same background routing as unifySelected.
     */
    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MultAddressUnifiedChooseAddressActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view notifications to this activity while it is being initialised
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the superclass onCreate has finished, so onViewChanged and its initViews and
        // initList calls run only after that setup.
        setContentView(R.layout.activity_mult_address_unified_choose_address);
    }

    /**
     * Runs on every setContentView call, so views are looked up again, listeners rebound, and initViews
     * and initList run again each time.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null. Only the three clickable views below are guarded, so
        // the others must exist if initViews or initList uses them.
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        this.titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.unifiedText = ((TextView) hasViews.internalFindViewById(R.id.tv_unified));
        this.allText = ((TextView) hasViews.internalFindViewById(R.id.tv_all));
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        this.refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        this.searchEdit = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        this.clearLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_clear));
        // Only the clear, unify and all views are null-checked. A layout without one of them simply gets no click
        // listener for it.
        if (clearLayout != null) {
            clearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultAddressUnifiedChooseAddressActivity_.this.onClearClick();
                }
            });
        }
        if (unifiedText != null) {
            unifiedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultAddressUnifiedChooseAddressActivity_.this.onUnifyClick();
                }
            });
        }
        if (allText != null) {
            allText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultAddressUnifiedChooseAddressActivity_.this.onSelectAllClick();
                }
            });
        }
        // Runs after every field above is assigned and the listeners are bound, so both init
        // methods see the full set of views.
        initViews();
        initList();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notification comes after the superclass call so the new layout is already attached when
        // onViewChanged looks up views. The other two overloads follow the same order.
        super.setContentView(layoutResID);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads the extras from the new intent. Keys the new intent lacks keep their old values,
        // as readIntentExtras only overwrites present keys.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Same main-thread routing as updateUnifyButton. The list is passed by reference to the posted task.
     */
    @Override
    public void showAddresses(final List<CoinAddressInfo> addresses) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAddresses(addresses);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultAddressUnifiedChooseAddressActivity_.super.showAddresses(addresses);
                }
            }, 0);
        }
    }

    /**
     * Each with method stores one extra under the key readIntentExtras expects. For example,
     * withCoinCode("X") puts "X" under "toCoinCode", which the started activity assigns to
     * toCoinCode.
     */
    public static class ChooseAddressIntentBuilder
            extends ActivityIntentBuilder<ChooseAddressIntentBuilder> {

        /**
         * Optional launch sources, left null unless set. startForResult checks supportFragment
         * first, then fragment.
         */
        public androidx.fragment.app.Fragment supportFragment;
        public Fragment fragment;

        public ChooseAddressIntentBuilder(Context context) {
            super(context, MultAddressUnifiedChooseAddressActivity_.class);
        }

        public ChooseAddressIntentBuilder withCoinDetail(CoinDetail coinDetail) {
            return super.extra("coinDetail", coinDetail);
        }

        public ChooseAddressIntentBuilder withChainName(String chainName) {
            return super.extra("toChainName", chainName);
        }

        public ChooseAddressIntentBuilder withCoinCode(String coinCode) {
            return super.extra("toCoinCode", coinCode);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment launches without lastOptions, whereas the other branches pass
            // them on.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Taken when neither fragment is set and the context is not an Activity,
                        // for example an application context. Here requestCode is dropped and no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is built from the builder's context, whichever branch launched
            // the activity.
            return new PostActivityStarter(context);
        }

    }

}
