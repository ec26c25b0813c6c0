package com.melrofen.activity.collectibles;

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
import com.melrofen.model.collectibles.OpenSeaAsset;
import com.melrofen.model.collectibles.OpenSeaAssetContract;
import com.walletconnect.CollectiblesListActivity;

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
 * Activity for a collection given by name and slug, with an isNftScan flag. It sends loadAssets() and loadMore()
 * to a background thread and queues showAssets(), onAssetUpdated() and startRefreshing() on the main thread.
 */
public final class CollectiblesListActivity_ extends CollectiblesListActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the listener registered in init_ attaches to it.
        // The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_collectibles_list);
    }

    public final void init_(Bundle savedInstanceState) {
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
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extras. Each of collectionName, slug and isNftScan changes only if its key is present;
        // the others keep their earlier values.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        // initViews then setupList run only after every view field above is assigned.
        initViews();
        setupList();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onAssetUpdated(final OpenSeaAssetContract assetContract) {
        // assetContract, like the assets list in showAssets, is captured by reference for the queued run.
        // Changes made to it before the run are seen by the parent method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesListActivity_.super.onAssetUpdated(assetContract);
            }
        }, 0);
    }

    @Override
    public void showAssets(final boolean specifyCollection, final List<OpenSeaAsset> assets) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesListActivity_.super.showAssets(specifyCollection, assets);
            }
        }, 0);
    }

    /**
     * Unlike showAssets(), onAssetUpdated() and startRefreshing(), which are always queued, appendAssets runs synchronously when called from
     * the main thread. Callers there see its effects before it returns.
     */
    @Override
    public void appendAssets(final List<OpenSeaAsset> assetList) {
        // Runs directly when already on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.appendAssets(assetList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectiblesListActivity_.super.appendAssets(assetList);
                }
            }, 0);
        }
    }

    @Override
    public void loadAssets() {
        // Runs the parent loadAssets() off the main thread. A Throwable goes to the default
        // uncaught-exception handler. loadMore() is handled the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CollectiblesListActivity_.super.loadAssets();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadMore() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CollectiblesListActivity_.super.loadMore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void startRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesListActivity_.super.startRefreshing();
            }
        }, 0);
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("collectionName")) {
                // A non-String value under this key yields null from getString.
                collectionName = extras_.getString("collectionName");
            }
            if (extras_.containsKey("slug")) {
                slug = extras_.getString("slug");
            }
            if (extras_.containsKey("isNftScan")) {
                // The containsKey guard keeps isNftScan unchanged when the key is absent, instead of
                // resetting it to false.
                isNftScan = extras_.getBoolean("isNftScan");
            }
        }
    }

    public static CollectiblesListActivity_.CollectiblesListIntentBuilder newIntentBuilder(Context context) {
        return new CollectiblesListActivity_.CollectiblesListIntentBuilder(context);
    }

    public static class CollectiblesListIntentBuilder
            extends ActivityIntentBuilder<CollectiblesListIntentBuilder> {

        public androidx.fragment.app.Fragment supportFragment;
        public Fragment frameworkFragment;

        /**
         * The constructor sets neither fragment field, so unless one is assigned directly,
         * startForResult launches from the context.
         */
        public CollectiblesListIntentBuilder(Context context) {
            super(context, CollectiblesListActivity_.class);
        }

        public CollectiblesListIntentBuilder withCollectionName(String collectionName) {
            return super.extra("collectionName", collectionName);
        }

        public CollectiblesListIntentBuilder withSlug(String slug) {
            return super.extra("slug", slug);
        }

        public CollectiblesListIntentBuilder withNftScan(boolean isNftScan) {
            return super.extra("isNftScan", isNftScan);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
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
