/*
 * Routes the markets search screen's work: searchLocalMarkets and searchDex hand off to background
 * tasks, while showMarketResults, showDexResults and stopLoadingDelayed reach the base class on
 * the main thread. In onCreate the activity installs its own notifier and registers with it. It
 * then fetches the input method service and reads the "defiChains" extra, all before the base
 * onCreate runs. setContentView then notifies that notifier, and the resulting onViewChanged binds
 * the search field, refresh layout, both lists and the clear button, wires the cancel and clear
 * clicks, and calls init. The nested builder creates the launching intent from a support fragment.
 */
package com.melrofen.activity.markets;

import com.walletconnect.MarketsSearchActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.markets.MarketDexData;
import com.melrofen.model.markets.Markets;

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

/**
 * Extends MarketsSearchActivity, moves selected overrides onto the main thread or a background executor, binds views
 * from activity_markets_search and copies the "defiChains" extra into popularSearches.
 */
public final class MarketsSearchActivity_
        extends MarketsSearchActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate has it installed as the current notifier,
     * which here is only this activity. Each setContentView overload calls notifyViewChanged on
     * it, and that call is what triggers onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Stores beans added by putBean, keyed by their class, with one entry per class, so a second
     * putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

    /**
     * The fragment's host activity becomes the builder's context, and startForResult launches
     * through the fragment itself so the result is delivered back to it.
     */
    public static MarketsSearchActivity_.MarketsSearchIntentBuilder createIntentBuilder(Fragment supportFragment) {
        return new MarketsSearchActivity_.MarketsSearchIntentBuilder(supportFragment);
    }

    @Override
    public void stopLoadingDelayed() {
        // Compares the calling thread with the main looper's thread. On the main thread the base
        // method runs synchronously; from any other thread it is posted with zero delay, and the
        // caller returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopLoadingDelayed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MarketsSearchActivity_.super.stopLoadingDelayed();
                }
            }, 0L);
        }
    }

    @Override
    public void searchLocalMarkets(final boolean start, final String editText) {
        // Returns at once, and the base search runs later on a worker with no delay, so a
        // main-thread caller is not blocked and has no results yet when this returns. start and
        // editText are captured as passed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Anything the base search throws is not rethrown, since the caller has
                    // already returned; it goes to the default uncaught-exception handler together
                    // with the worker thread.
                    MarketsSearchActivity_.super.searchLocalMarkets(start, editText);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off and error routing as searchLocalMarkets.
     */
    @Override
    public void searchDex(final boolean start, final String editText) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MarketsSearchActivity_.super.searchDex(start, editText);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same main-thread routing as stopLoadingDelayed; the list is handed over as the same reference, not a copy.
     */
    @Override
    public void showMarketResults(final boolean start, final ArrayList<Markets> marketses) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMarketResults(start, marketses);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // On this posted path the base method reads marketses only when the task runs,
                    // so changes the caller makes to that list in the meantime are what it sees.
                    MarketsSearchActivity_.super.showMarketResults(start, marketses);
                }
            }, 0L);
        }
    }

    /**
     * Same main-thread routing as stopLoadingDelayed.
     */
    @Override
    public void showDexResults(final boolean start, final ArrayList<MarketDexData> dexDatas, final String editText) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDexResults(start, dexDatas, editText);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // All three arguments are captured at call time and passed through unchanged
                    // when the task runs.
                    MarketsSearchActivity_.super.showDexResults(start, dexDatas, editText);
                }
            }, 0L);
        }
    }

    /**
     * Runs from onCreate before super.onCreate, so by the time the base onCreate runs, this
     * activity is registered for view notifications, inputMethodManager is set and popularSearches
     * holds any "defiChains" extra.
     */
    public final void initInputManager(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; onCreate installs viewChangedNotifier
        // first, so the registration lands there.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * Leaves popularSearches unchanged when there are no extras or no "defiChains" key, so a later intent
     * without the key keeps the earlier list.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("defiChains")) {
                // If the key is present but maps to null or to a value that is not a string list,
                // Bundle returns null, and popularSearches becomes null rather than keeping the
                // old list.
                this.popularSearches = extras.getStringArrayList("defiChains");
            }
        }
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public<T> T getBean(Class<T> beanClass) {
        // putBean's signature ties each value to its key class, so this cast matches what was
        // stored. A class that was never put yields null.
        return ((T) beanMap.get(beanClass));
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast takes effect at the caller's assignment, so in onViewChanged a view of another
        // type fails there with ClassCastException; an id absent from the layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this activity's notifier while initializing, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initInputManager(savedInstanceState);
        // The base onCreate sees popularSearches and inputMethodManager already set, but no view
        // has been bound yet, so searchInput and the other view fields are still unset during it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored, yet it still reaches onViewChanged,
        // because setContentView notifies viewChangedNotifier directly rather than the current
        // notifier.
        setContentView(R.layout.activity_markets_search);
    }

    /**
     * A view missing from the layout stays null and gets no listener; init runs last so it sees
     * every bound field and listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound before the listeners and init, so both work against the current
        // layout's views.
        searchInput = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        resultsList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        defiResultsList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_defi_chain));
        clearButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_clear));
        // The cancel view is kept only in a local because it is needed just for its listener.
        View view_tv_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        if (view_tv_cancel!= null) {
            view_tv_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        if (clearButton!= null) {
            clearButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClearClicked();
                }
            });
        }
        // Runs on every notification, so each setContentView call repeats init along with the
        // bindings.
        init();
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beanMap.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies, so a second setContentView rebinds searchInput through clearButton to the new
        // layout's views.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so popularSearches follows the new intent, with the same keep-on-missing rule.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Builds and launches the intent for MarketsSearchActivity_; add extras with setDefiChains,
     * then launch with startForResult.
     */
    public static class MarketsSearchIntentBuilder
            extends ActivityIntentBuilder<MarketsSearchActivity_.MarketsSearchIntentBuilder>
    {

        /**
         * Consulted by startForResult only when supportFragment is null; nothing here sets it, so
         * it must be assigned directly.
         */
        public android.app.Fragment frameworkFragment;
        /**
         * Set by the constructor; while it is non-null it takes precedence over every other
         * launcher.
         */
        public Fragment supportFragment;

        public MarketsSearchIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MarketsSearchActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in a fixed order: support fragment, then framework fragment, then
            // an Activity context, and last a plain context. For example, with both fragments null
            // and an Activity as context, the ActivityCompat branch runs and the result goes to
            // that activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public MarketsSearchActivity_.MarketsSearchIntentBuilder setDefiChains(ArrayList<String> defiChains) {
            // Stores the list under "defiChains", the key readIntentExtras copies into
            // popularSearches, and returns this builder for chaining.
            return super.extra("defiChains", defiChains);
        }

    }

}
