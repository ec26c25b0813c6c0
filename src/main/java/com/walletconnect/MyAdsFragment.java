/*
 * Wraps the base ads-list fragment so display methods run on the main thread while reloading,
 * processing and clearing ads run on a background executor, and the refresher, list and back
 * button are bound from the inflated layout. Instances come from MyAdsFragmentBuilder, which
 * stores an optional coin in the arguments. onCreate reads that coin back into the coin field
 * while this fragment's notifier is current. onViewCreated fires the notifier so onViewChanged
 * binds the views, wires the back click and calls afterViews; onDestroyView clears those
 * references.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.AdPost;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAdsFragment extends BaseMyAdsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public View contentView_;
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Returns a fresh builder on each call; the fragment it builds carries that builder's
     * arguments.
     */
    public static MyAdsFragmentBuilder builder() {
        return new MyAdsFragmentBuilder();
    }

    @Override
    public void reloadInBackground() {
        // The base reloadInBackground runs on an executor worker; any Throwable is passed to the
        // default uncaught-exception handler with that worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyAdsFragment.super.reloadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void runInBackground(final Runnable task) {
        // Only the call into the base runInBackground moves off the caller's thread; the given
        // task is handed to it unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyAdsFragment.super.runInBackground(task);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Must run inside onCreate while this fragment's notifier is current so the registration
     * attaches to it; the coin is read from the arguments before super.onCreate runs.
     */
    public final void setUp(Bundle savedInstanceState) {
        new AppPreferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setArguments();
    }

    public final void setArguments() {
        // With no arguments or no coin key, coin keeps its current value. setCoin(null) still adds
        // the key, so in that case coin becomes null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean arg = arguments.containsKey("coin");
            if (arg) {
                this.coin = (Coin) arguments.getSerializable("coin");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView has stored a view and after onDestroyView has cleared it.
        if (this.contentView_ == null) {
            return null;
        }
        return this.contentView_.findViewById(id);
    }

    @Override
    public void showAd(final Ad ad) {
        // On the main thread the base method runs inline; otherwise it is posted to the UI thread
        // with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAd(ad);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAdsFragment.super.showAd(ad);
            }
        }, 0L);
    }

    @Override
    public void showAds(final List<Ad> ads) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAds(ads);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAdsFragment.super.showAds(ads);
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before setUp and restored after super.onCreate, so
        // registration and argument reading happen while this fragment's notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes precedence; only a null result makes this inflate
        // fragment_my_ads, without attaching it to the container.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.contentView_ = view;
        if (view == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_my_ads, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing after super releases the destroyed hierarchy; onViewChanged reassigns these on
        // the next view.
        super.onDestroyView();
        this.contentView_ = null;
        this.refresher = null;
        this.rv = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.rv = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        // The back click is wired only if the layout has ibtn_back; refresher and rv are assigned
        // even when their lookups return null.
        View view = hasViews.internalFindViewById(R.id.ibtn_back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    MyAdsFragment.this.onBackClick();
                }
            });
        }
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires after the base onViewCreated, when contentView_ already holds the view searched by
        // internalFindViewById.
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void showAdDetail(final Ad ad, final AdPost adPost) {
        // Unlike showAd, this always goes through the UI-thread executor, even when called on the
        // main thread, so it never runs inline in the caller.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAdsFragment.super.showAdDetail(ad, adPost);
            }
        }, 0L);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        this.beans.put(key, value);
    }

    @Override
    public void showProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProgress();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAdsFragment.super.showProgress();
            }
        }, 0L);
    }

    @Override
    public void onRequestError(final RetrofitError error, final Ad ad, final AdPost adPost) {
        // On the main thread the error is handled inline; otherwise all three arguments are
        // captured and the handling is posted to the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRequestError(error, ad, adPost);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAdsFragment.super.onRequestError(error, ad, adPost);
            }
        }, 0L);
    }

    @Override
    public void loadAds() {
        // On the main thread the base loadAds runs inline; from other threads it is posted to the
        // UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadAds();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAdsFragment.super.loadAds();
            }
        }, 0L);
    }

    @Override
    public void showEmpty() {
        // Like showAdDetail, this is always posted to the UI thread rather than run inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAdsFragment.super.showEmpty();
            }
        }, 0L);
    }

    @Override
    public void processAd(final Ad ad, final AdPost adPost) {
        // The base processAd runs on an executor worker with the same ad and post; any Throwable
        // goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyAdsFragment.super.processAd(ad, adPost);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void clearAds() {
        // Clearing runs on an executor worker, so the caller returns before the ads are cleared.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyAdsFragment.super.clearAds();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Declares its product as the base type but builds this subclass, so callers get the threading
     * and view-binding overrides.
     */
    public static class MyAdsFragmentBuilder
            extends FragmentBuilder<MyAdsFragmentBuilder, BaseMyAdsFragment> {
        public MyAdsFragmentBuilder setCoin(Coin coin) {
            // Stored as a Serializable under the same key that setArguments reads back in
            // onCreate.
            this.args.putSerializable("coin", coin);
            return this;
        }

        @Override
        public BaseMyAdsFragment build() {
            MyAdsFragment fragment = new MyAdsFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

}
