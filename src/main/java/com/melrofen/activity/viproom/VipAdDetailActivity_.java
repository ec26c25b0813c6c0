/*
 * Extends the ad detail activity so it reads an ad id and a chat flag from its intent and binds
 * its views after setContentView. Ads and delayed actions run on a background worker, and showAds
 * is queued on the main thread. onCreate installs this instance's notifier and runs init_, which
 * registers for view changes and reads the extras. It then calls super.onCreate, restores the
 * notifier and sets the layout, which fires onViewChanged. The nested builder writes the same two
 * extra keys that readIntentExtras reads, and a result for the edit request calls onAdEdited.
 */
package com.melrofen.activity.viproom;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.Ad;
import com.walletconnect.VipAdDetailActivity;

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
 * Wraps VipAdDetailActivity with view binding, thread dispatch and intent extras. The extra keys used by the
 * builder must match those read in readIntentExtras.
 */
public final class VipAdDetailActivity_ extends VipAdDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listener registered in init_. Every setContentView overload notifies it, so the
     * fields are rebound whenever the content changes.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The map behind getBean and putBean holds one entry per class, and a later put overwrites the
     * earlier one.
     */
    public final Map<Class<?>, Object> superclassInstanceStates = new HashMap();

    @Override
    public void loadAds(final boolean isRefresh) {
        // super.loadAds runs off the main thread, and the caller does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VipAdDetailActivity_.super.loadAds(isRefresh);
                } catch (Throwable e) {
                    // Throwables from the load go to the default uncaught handler on the worker
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showAds(final boolean isRefresh, final List<Ad> list) {
        // Queued on the main thread, so showAds may be called from background work. It runs after the
        // caller returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdDetailActivity_.super.showAds(isRefresh, list);
            }
        }, 0);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read here, before super.onCreate, so adId and isChat already hold their values when
        // the base onCreate runs.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        // Kept in a field because the click listener below is attached to it.
        this.backButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_back));
        // The title view is looked up but not kept
        TextView titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // If the layout has no back button, no click handler is attached and onBackClick is not
        // reached from here.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipAdDetailActivity_.this.onBackClick();
                }
            });
        }
        // init is not overridden in this class, so it runs directly inside setContentView, after
        // every field above is bound.
        init();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Null when no bean was put for the class.
        return (T) superclassInstanceStates.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        superclassInstanceStates.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong view type surfaces at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first for every request. Only the edit request adds a call here,
        // and neither resultCode nor data is passed on to onAdEdited.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 4097 calls onAdEdited whatever the resultCode, even with null data.
            case REQUEST_AD_EDIT:
                onAdEdited();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before init_ so the listener registration there lands on this activity's
        // notifier; it is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged and so init; adId and isChat, read in init_, are already set by
        // then.
        setContentView(R.layout.activity_vip_ad_detail);
    }

    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras, or a missing key, adId and isChat keep their current values.
        if (extras != null) {
            if (extras.containsKey("adId")) {
                // containsKey only guards against absence. If the key holds a non-int value,
                // Bundle.getInt returns 0.
                adId = extras.getInt("adId");
            }
            if (extras.containsKey("isChat")) {
                isChat = extras.getBoolean("isChat");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are re-read so adId and isChat follow the newest intent. This only happens when setIntent
        // is called.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void runDelayed(final int delay, final Runnable action) {
        // delay is passed to super.runDelayed. The executor itself starts the task without waiting.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VipAdDetailActivity_.super.runDelayed(delay, action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static VipAdDetailActivity_.VipAdDetailIntentBuilder intent(Context context) {
        return new VipAdDetailActivity_.VipAdDetailIntentBuilder(context);
    }

    public static class VipAdDetailIntentBuilder extends ActivityIntentBuilder<VipAdDetailIntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public VipAdDetailIntentBuilder(Context context) {
            super(context, VipAdDetailActivity_.class);
        }

        public VipAdDetailActivity_.VipAdDetailIntentBuilder setAdId(int adId) {
            // The key must stay "adId" to match readIntentExtras, and the value is stored as an
            // int extra.
            return super.extra("adId", adId);
        }

        public VipAdDetailActivity_.VipAdDetailIntentBuilder setIsChat(boolean isChat) {
            // Stored as a boolean under "isChat", the key that readIntentExtras checks.
            return super.extra("isChat", isChat);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, platform fragment, then
            // Activity context. The support-fragment path passes no options bundle.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // With a non-Activity context, requestCode is ignored and no result comes back.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
