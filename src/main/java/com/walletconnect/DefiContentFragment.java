/*
 * Wraps an inherited DeFi content screen and adds thread routing, view binding and a bean store.
 * onCreate installs this fragment's notifier and runs init_ to build preferences and register as
 * listener, then calls the inherited onCreate. onCreateView supplies the layout when the parent
 * returns none. onViewCreated fires the notifier, which calls onViewChanged to bind views and
 * click handlers before setupViews. Results for request code 5 reach onScanResult through
 * onActivityResult.
 */
package com.walletconnect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.AdvertiseModel;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.defi.DeFiChain;
import com.melrofen.model.eos.EosParkTransaction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Routes inherited methods to a thread. sendCallback, sendDappTransfer, loadBanners, loadChains and
 * refreshAll run the inherited call on a background executor. The other overrides run it on the main thread, and only while the fragment
 * has an activity. View fields are bound in onViewChanged and cleared in onDestroyView.
 */
public final class DefiContentFragment extends BaseDefiFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Root view returned from onCreateView; every view lookup through internalFindViewById goes
     * through it.
     */
    public View contentView_;
    /**
     * Installed as the global notifier only during onCreate, so listeners registered then are
     * bound when onViewCreated fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class; putBean with a class already present replaces the earlier
     * bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    // Creates the preferences helper and registers for view binding callbacks.
    public final void init_(Bundle savedInstanceState) {
        this.appPreferences = new AppPreferences_(getActivity());
        // Registration goes to whichever notifier is installed, so this must run inside onCreate's
        // swap for onViewCreated's notifyViewChanged to reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void sendCallback(final String key, final String valueOf) {
        // Returns before the inherited call finishes, so the caller cannot rely on its effects
        // right after sendCallback returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    DefiContentFragment.super.sendCallback(key, valueOf);
                } catch (Throwable throwable) {
                    // The caller has already returned, so an exception from the inherited call
                    // cannot reach it and is passed to the process-wide default uncaught handler
                    // instead.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void sendDappTransfer(final DappSimpleWalletData wallet) {
        // Same as sendCallback: the transfer runs on a background executor and this method returns
        // at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    DefiContentFragment.super.sendDappTransfer(wallet);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void finishRefreshing() {
        // On the main thread the inherited call runs synchronously; from any other thread it is
        // posted to the main thread with no delay. Either way it is skipped when the fragment has
        // no activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                DefiContentFragment.super.finishRefreshing();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the fragment can lose its activity
                    // between posting and running.
                    if (getActivity()!= null) {
                        DefiContentFragment.super.finishRefreshing();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void showTransferResult(final String symbol, final boolean isLoad) {
        // Same routing as finishRefreshing; symbol and isLoad are final so the posted runnable can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                DefiContentFragment.super.showTransferResult(symbol, isLoad);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null) {
                        DefiContentFragment.super.showTransferResult(symbol, isLoad);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void openEosTransactionDetail(final String action, final EosParkTransaction transaction, final String key) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                DefiContentFragment.super.openEosTransactionDetail(action, transaction, key);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null) {
                        DefiContentFragment.super.openEosTransactionDetail(action, transaction, key);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void hideBanners() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                DefiContentFragment.super.hideBanners();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null) {
                        DefiContentFragment.super.hideBanners();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void showBanners(final List<AdvertiseModel> banner) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                DefiContentFragment.super.showBanners(banner);
            }
        } else {
            // The list reference is captured, not copied, so changes the caller makes to it before
            // the task runs are seen by the inherited call.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null) {
                        DefiContentFragment.super.showBanners(banner);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void showChains(final List<DeFiChain> chainList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                DefiContentFragment.super.showChains(chainList);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null) {
                        DefiContentFragment.super.showChains(chainList);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadFailed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                DefiContentFragment.super.showLoadFailed();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null) {
                        DefiContentFragment.super.showLoadFailed();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void loadBanners() {
        // Background overrides do not check for an activity, so the inherited call runs even after
        // the fragment is detached.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    DefiContentFragment.super.loadBanners();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void loadChains() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    DefiContentFragment.super.loadChains();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void refreshAll() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    DefiContentFragment.super.refreshAll();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void setRetryVisible(final boolean isVisible) {
        // isVisible is captured by value, so the posted task uses the flag passed at call time
        // even if later calls pass another.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                DefiContentFragment.super.setRetryVisible(isVisible);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null) {
                        DefiContentFragment.super.setRetryVisible(isVisible);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void expandHeader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity()!= null) {
                DefiContentFragment.super.expandHeader();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity()!= null) {
                        DefiContentFragment.super.expandHeader();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The parent's view takes precedence; fragment_defi_content is inflated only when the
        // parent returns null, and is not attached to container because the returned view is
        // attached by the fragment manager.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_defi_content, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, when contentView_ is already set, so lookups in
        // onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets both init_ and the parent onCreate, so registrations made in either go
        // to this fragment's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        // Nulls every bound view so the fragment does not keep the destroyed view tree;
        // onViewChanged binds them again when a new view is created.
        super.onDestroyView();
        this.contentView_ = null;
        this.refreshLayout = null;
        this.appBarLayout = null;
        this.appBannerView = null;
        this.searchKeyView = null;
        this.tabLayout = null;
        this.dappViewPager = null;
        this.statusBarHintView = null;
        this.scanImageView = null;
        this.retryLayout = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks views for null before attaching listeners.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 is handled here; it is passed to onScanResult together with the
        // result code.
        if (requestCode == 5) {
            // With no intent or no extras an empty Bundle is used, so result is null instead of an
            // exception and onScanResult still runs.
            Bundle extras_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
            String result = extras_ .getString("result");
            onScanResult(resultCode, result);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the inflated layout leave the matching field null.
        refreshLayout = hasViews.internalFindViewById(R.id.refresh);
        appBarLayout = hasViews.internalFindViewById(R.id.appbar_layout);
        appBannerView = hasViews.internalFindViewById(R.id.app_banner);
        searchKeyView = hasViews.internalFindViewById(R.id.tv_search_key);
        tabLayout = hasViews.internalFindViewById(R.id.tab_layout);
        dappViewPager = hasViews.internalFindViewById(R.id.view_pager_dapp);
        statusBarHintView = hasViews.internalFindViewById(R.id.v_status_bar_hint);
        scanImageView = hasViews.internalFindViewById(R.id.iv_scan);
        retryLayout = hasViews.internalFindViewById(R.id.fl_retry);
        // The retry and history views are needed only for their click handlers, so they stay in
        // locals rather than fields.
        View view_tv_retry = hasViews.internalFindViewById(R.id.tv_retry);
        View view_tv_history = hasViews.internalFindViewById(R.id.tv_history);
        // Each listener is attached only if its view exists; a missing view leaves that action
        // without a handler instead of crashing.
        if (view_tv_history!= null) {
            view_tv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefiContentFragment.this.onHistoryClick();
                }
            });
        }
        if (searchKeyView!= null) {
            searchKeyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefiContentFragment.this.onSearchClick();
                }
            });
        }
        if (view_tv_retry!= null) {
            view_tv_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefiContentFragment.this.onRetryClick();
                }
            });
        }
        if (scanImageView!= null) {
            scanImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefiContentFragment.this.onScanClick();
                }
            });
        }
        // Called last so setupViews sees every field bound and every listener attached.
        setupViews();
    }

    @Override
    public <T> T getBean(final Class<T> beanClass) {
        // Returns null for a class never put; the unchecked cast relies on putBean's signature
        // pairing each class key with a value of that type.
        @SuppressWarnings("unchecked")
        final T result = (T) beans_.get(beanClass);
        return result;
    }

    @Override
    public <T> void putBean(final Class<T> beanClass, final T bean) {
        beans_.put(beanClass, bean);
    }

}
