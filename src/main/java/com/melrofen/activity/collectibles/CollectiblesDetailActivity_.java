/*
 * Wires a detail screen to its parent class in a fixed order: onCreate reads the launch extras
 * into asset before the parent's onCreate runs, then sets the layout, which triggers view binding,
 * click listeners and the parent's initViews() and setupRefresh(). A per-activity notifier links
 * every setContentView call to onViewChanged, so views are looked up only once a layout is
 * attached. The nested builder writes the same "openSeaAsset" key that readIntentExtras reads, and
 * picks how to launch from whichever caller it was built with. A small class-keyed map holds
 * beans.
 */
package com.melrofen.activity.collectibles;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.collectibles.OpenSeaAsset;
import com.walletconnect.CollectiblesDetailActivity;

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
 * Activity for one collectible asset. It binds views from its layout, reads the asset from the
 * launching intent, and sends loadAsset() to a background thread and showAsset(), stopRefreshing() and startRefreshing() to the main thread
 * before calling the parent.
 */
public final class CollectiblesDetailActivity_ extends CollectiblesDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives this activity as its listener in init_. Each setContentView overload fires it, so
     * views are rebound and listeners reattached after every layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class: putBean with a class already present replaces the earlier bean,
     * and getBean returns null for a class never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier find views through this activity's own view tree; the generic result
        // is cast where it is assigned, so a field of the wrong view type fails there with
        // ClassCastException.
        return findViewById(id);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the current notifier so the registration inside init_ lands
        // on it; the previous notifier is put back once the parent's onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the parent already sees asset filled from the intent when
        // its own onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the notifier is restored, but the override below notifies
        // onViewChangedNotifier_ directly, so onViewChanged still runs here and binds the views.
        setContentView(R.layout.activity_collectibles_detail);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the parent call means the new layout is already attached when
        // onViewChanged searches it for ids.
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
        // A new intent re-reads the extras. asset changes only when the new intent carries
        // "openSeaAsset"; otherwise the earlier asset stays.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id. Only btn_confirm and openSeaView are
        // null-checked before listeners are attached.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        nameView = hasViews.internalFindViewById(R.id.tv_name);
        descriptionView = hasViews.internalFindViewById(R.id.tv_des);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        tokenIdView = hasViews.internalFindViewById(R.id.tv_token_id);
        countView = hasViews.internalFindViewById(R.id.tv_count);
        openSeaView = hasViews.internalFindViewById(R.id.v_opensea);
        iconView = hasViews.internalFindViewById(R.id.iv_icon);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        {
            // The confirm button is kept only as a local: it gets a click listener, but no field
            // holds it.
            View view = hasViews.internalFindViewById(R.id.btn_confirm);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CollectiblesDetailActivity_.this.onTransferClick();
                    }
                });
            }
        }
        if (openSeaView != null) {
            openSeaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesDetailActivity_.this.onOpenSeaClick();
                }
            });
        }
        // Called after every lookup so both parent methods can use the bound fields; a later
        // setContentView runs them again.
        initViews();
        setupRefresh();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast: whatever was stored under the class key is returned as that type without
        // a check.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void loadAsset() {
        // Runs the parent loadAsset() off the main thread. Any Throwable is handed to the default
        // uncaught-exception handler rather than being left inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call targets the parent method directly, so the
                    // background task does not loop back into this override and queue itself
                    // again.
                    CollectiblesDetailActivity_.super.loadAsset();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showAsset() {
        // Always queued on the main thread with no delay, even when called from it, so the parent
        // showAsset() may run after this returns. stopRefreshing() and startRefreshing() behave the same way.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Same direct parent call as in loadAsset(), here on the main thread.
                CollectiblesDetailActivity_.super.showAsset();
            }
        }, 0);
    }

    @Override
    public void stopRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesDetailActivity_.super.stopRefreshing();
            }
        }, 0);
    }

    @Override
    public void startRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesDetailActivity_.super.startRefreshing();
            }
        }, 0);
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // asset is set only when the key is present. A value of another Serializable type fails
            // the cast with ClassCastException.
            if (extras_.containsKey("openSeaAsset")) {
                openSeaAssetFromExtras(extras_);
            }
            if (extras_.containsKey("isNftScan")) {
                // The flag is read but not kept.
                Boolean isNftScan = (Boolean) extras_.getSerializable("isNftScan");
            }
        }
    }

    private void openSeaAssetFromExtras(Bundle extras_) {
        asset = ((OpenSeaAsset) extras_.getSerializable("openSeaAsset"));
    }

    /**
     * Builds the launch intent from a support fragment, whose activity serves as the context and
     * which later receives any result.
     */
    public static CollectiblesDetailActivity_.CollectiblesDetailIntentBuilder newIntentBuilder(Fragment fragment_) {
        return new CollectiblesDetailActivity_.CollectiblesDetailIntentBuilder(fragment_);
    }

    /**
     * Builds from a plain context; no fragment is set, so startForResult falls through to the
     * context branches.
     */
    public static CollectiblesDetailActivity_.CollectiblesDetailIntentBuilder newIntentBuilder(Context context) {
        return new CollectiblesDetailActivity_.CollectiblesDetailIntentBuilder(context);
    }

    public static class CollectiblesDetailIntentBuilder
            extends ActivityIntentBuilder<CollectiblesDetailIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment frameworkFragment;

        public CollectiblesDetailIntentBuilder(Context context) {
            super(context, CollectiblesDetailActivity_.class);
        }

        public CollectiblesDetailIntentBuilder(Fragment fragment) {
            // getActivity() supplies the context; the fragment is stored so startForResult can
            // route the result back to it.
            super(fragment.getActivity(), CollectiblesDetailActivity_.class);
            supportFragment = fragment;
        }

        public CollectiblesDetailIntentBuilder withAsset(OpenSeaAsset asset) {
            // The key must match the one readIntentExtras checks, or asset is left unset when the
            // activity starts.
            return super.extra("openSeaAsset", asset);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch route is chosen in order: support fragment, framework fragment, then an
            // Activity context with the request code; any other context starts the activity
            // plainly, so no result comes back.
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
            // Wraps the builder's context for follow-up calls after the start request.
            return new PostActivityStarter(context);
        }
    }

}
