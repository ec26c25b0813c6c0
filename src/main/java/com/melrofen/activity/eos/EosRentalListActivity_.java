/*
 * Subclass of EosRentalListActivity that supplies the behaviour behind its annotations: it reads
 * the coinCode extra, binds views and click handlers, and moves methods to the right threads.
 * refresh, onResourcesLoaded, onOperationDone and resetToSingleMode are run on the UI thread
 * through UiThreadExecutor, while onRefresh and loadMore run through BackgroundExecutor. So a
 * refresh starts on the UI thread, makes its network call in the background and returns its page
 * to the UI thread through onResourcesLoaded. onCreate registers this activity as a view-change
 * listener and reads extras before the parent's onCreate, then sets the layout, which fires
 * onViewChanged and then initViews.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.eos.EosRentalList;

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

public final class EosRentalListActivity_ extends EosRentalListActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Fired by each setContentView overload; holds the listener registered in init_.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static EosRentalListIntentBuilder intent(Context context) {
        return new EosRentalListIntentBuilder(context);
    }

    @Override
    public void refresh() {
        // Runs the parent's refresh on the main thread, so it works from the delayed callback in
        // initViews or from any other thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosRentalListActivity_.super.refresh();
            }
        }, 0L);
    }

    @Override
    public void onResourcesLoaded(final boolean isAdd, final EosRentalList list) {
        // Lets the background loaders hand their page over; the parent's handler touches views and
        // the shared lists only on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosRentalListActivity_.super.onResourcesLoaded(isAdd, list);
            }
        }, 0L);
    }

    @Override
    public void onOperationDone(final boolean isSuccess) {
        // Called from the dialog callbacks; moving it to the main thread keeps its view changes
        // and delayed reload there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosRentalListActivity_.super.onOperationDone(isSuccess);
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current while init_ registers the listener; the previous one
        // is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means initViews runs after the parent has set
        // the status bar colour and coinCode has been read.
        setContentView(R.layout.activity_rental_list_eos);
    }

    @Override
    public void resetToSingleMode() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosRentalListActivity_.super.resetToSingleMode();
            }
        }, 0L);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // coinCode is read before super.onCreate and before initViews, so the first request
        // already uses the requested coin.
        loadExtras();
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
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // refresher and recyclerView are used without null checks in initViews and
        // initDataManager, so the layout must contain these ids.
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        undelegateButton = ((Button) hasViews.internalFindViewById(R.id.btn_undelegate));
        multiSelectView = ((TextView) hasViews.internalFindViewById(R.id.tv_multi_select));
        // The two click wirings are skipped when their view is missing, leaving that action
        // without a handler.
        if (multiSelectView != null) {
            multiSelectView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosRentalListActivity_.this.onMultiSelectClick();
                }
            });
        }
        if (undelegateButton != null) {
            undelegateButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosRentalListActivity_.this.onConfirmClick();
                }
            });
        }
        // Runs after every field is bound and both listeners are set.
        initViews();
    }

    public static class EosRentalListIntentBuilder extends ActivityIntentBuilder<EosRentalListIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public EosRentalListIntentBuilder(Context context) {
            super(context, EosRentalListActivity_.class);
        }

        public EosRentalListIntentBuilder coinCode(String coinCode) {
            // The key must match the one loadExtras reads; otherwise the EOSM default stays.
            return super.extra("coinCode", coinCode);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers a support fragment, then a platform fragment, then an Activity context; a
            // plain Context cannot receive a result, so it falls back to startActivity and
            // requestCode is dropped.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement Intent updates coinCode, but nothing reloads the list here.
        loadExtras();
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("coinCode")) {
                // A present key replaces the default code set in the parent's field.
                this.coinCode = extras_.getString("coinCode");
            }
        }
    }

    @Override
    public void loadMore() {
        // Keeps the parent's network request off the main thread; any Throwable is passed to the
        // default uncaught-exception handler instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosRentalListActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The parent's onRefresh makes a blocking network call, so it runs through the executor
        // and hands its result back through the UI-thread onResourcesLoaded.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosRentalListActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T> T getBean(Class<T> aClass) {
        // Unchecked cast; the caller's class must match the one used in putBean.
        return (T) beans_.get(aClass);
    }

    @Override
    public <T> void putBean(Class<T> aClass, T bean) {
        beans_.put(aClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    /**
     * Beans keyed by their class, filled only through putBean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();
}
