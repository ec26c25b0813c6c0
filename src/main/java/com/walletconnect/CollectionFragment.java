/*
 * Ties the collection screen of CollectionDetailFragment into the Android lifecycle. onCreate
 * registers this fragment on its own view notifier and obtains preferences and two system
 * services; onCreateView keeps the root view; onViewCreated fires the notifier, whose
 * onViewChanged callback looks up the views, attaches click handlers and calls init. The check and
 * fetch methods run their superclass logic on BackgroundExecutor, while the UI overrides run the
 * superclass on the main thread, posting there when called from another thread. onDestroyView
 * drops every view reference, and a class-keyed map backs the bean holder.
 */
package com.walletconnect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.melrofen.api.RetrofitError;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.EthereumAddressList;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, click handlers, threading and bean map that CollectionDetailFragment relies
 * on. Overrides either post UI work to the main thread or push data work onto BackgroundExecutor,
 * then delegate to the superclass.
 */
public final class CollectionFragment extends CollectionDetailFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this fragment; it is the current one only while onCreate runs, so the
     * registration in initServices lands on it, and onViewCreated fires it once the views exist.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the inflated layout, set in onCreateView and cleared in onDestroyView;
     * internalFindViewById searches only inside it.
     */
    public View rootView_;

    @Override
    public void dismissLoading() {
        // Shared pattern for every UI override: on the main thread the superclass runs at once,
        // otherwise it is posted there. In both paths the call is skipped when getActivity() is
        // null, so a detached fragment drops the update instead of touching a missing activity.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.dismissLoading();
            }
        } else {
            // A delay of 0 posts the work to run as soon as the main queue reaches it; the
            // activity check is repeated inside because the fragment may detach between posting
            // and running.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.dismissLoading();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void refreshList() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.refreshList();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.refreshList();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields null
        // and onViewChanged leaves the fields null.
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current global notifier is swapped for this fragment's one so that
        // registerOnViewChangedListener in initServices attaches here; the previous one is
        // restored only after super.onCreate, so the whole superclass setup also runs under this
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initServices(savedInstanceState);
        // The superclass onCreate runs after initServices, so prefs, vibrator and
        // inputMethodManager are already set when it executes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void initServices(Bundle savedInstanceState) {
        // Needs an attached activity, since getActivity() supplies the context for the preferences
        // and for both system services.
        prefs = new AppPreferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        vibrator = ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE));
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void checkAddressInBackground() {
        // This is the background pattern used by checkAddressInBackground, fetchTransaction, fetchMinerFee and
        // fetchPrice. The superclass method runs off the main thread, so it must touch views
        // only through the UI-thread overrides. Any Throwable goes to the default uncaught handler
        // instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CollectionFragment.super.checkAddressInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchTransaction(String address) {
        // The address is captured and handed unchanged to the superclass on the worker thread,
        // following the pattern described in checkAddressInBackground.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CollectionFragment.super.fetchTransaction(address);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchMinerFee(boolean jump) {
        // The jump flag is captured and forwarded unchanged; the call returns at once and the
        // superclass work happens later on the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CollectionFragment.super.fetchMinerFee(jump);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchPrice(Runnable runnable) {
        // The Runnable is passed as-is to the superclass on the worker thread; nothing here moves
        // it to the main thread, so the superclass decides where it runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CollectionFragment.super.fetchPrice(runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes priority; only when it returns null is
        // fragment_collection inflated into the container without attaching it.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(com.melrofen.R.layout.fragment_collection, container, false);
        }
        return rootView_;
    }

    @Override
    public void showTransactionConfirm(CoinTxMinerFee pMinerFee, String addr) {
        // When posted, the fee and address are captured at call time, so the confirm step later
        // shows the values given here even if fields change in between.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.showTransactionConfirm(pMinerFee, addr);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.showTransactionConfirm(pMinerFee, addr);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void updateFeeView() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.updateFeeView();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.updateFeeView();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void updateEmptyState() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.updateEmptyState();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.updateEmptyState();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void showFetchError(RetrofitError error) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.showFetchError(error);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.showFetchError(error);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void applyMinerFee(CoinTxMinerFee minerFee, boolean jump) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.applyMinerFee(minerFee, jump);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.applyMinerFee(minerFee, jump);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void clearFee() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.clearFee();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.clearFee();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onDestroyView() {
        // The superclass tears down first, while the view fields are still set, and only then are
        // they cleared.
        super.onDestroyView();
        // Views from the destroyed layout must not outlive it, so each bound reference is nulled
        // here; the next onViewCreated rebinds them from the new layout.
        rootView_ = null;
        addressEdit = null;
        clearAddressButton = null;
        emptyTipsView = null;
        amountView = null;
        addressOwnerView = null;
        selectAllView = null;
        feeView = null;
        confirmButton = null;
        deleteButton = null;
        listLayout = null;
        bottomBar = null;
        normalBar = null;
        editBar = null;
        feeLayout = null;
        summaryLayout = null;
        pickerLayout = null;
        emptyLayout = null;
        addressInputBackground = null;
        recyclerView = null;
        searchEdit = null;
        clearSearchButton = null;
    }

    @Override
    public void showLoading() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.showLoading();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.showLoading();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void handleAddressCheck(EthereumAddressList list) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.handleAddressCheck(list);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.handleAddressCheck(list);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs when onViewCreated fires the notifier. A lookup returns null when the id is absent
        // from the layout, which the null checks before each listener allow for.
        addressEdit = hasViews.internalFindViewById(com.melrofen.R.id.et_address);
        clearAddressButton = hasViews.internalFindViewById(com.melrofen.R.id.ibtn_search);
        emptyTipsView = hasViews.internalFindViewById(com.melrofen.R.id.tv_emptypage_tips);
        amountView = hasViews.internalFindViewById(com.melrofen.R.id.tv_total);
        addressOwnerView = hasViews.internalFindViewById(com.melrofen.R.id.tv_own_address);
        selectAllView = hasViews.internalFindViewById(com.melrofen.R.id.tv_select_all);
        feeView = hasViews.internalFindViewById(com.melrofen.R.id.tv_miners_fee);
        confirmButton = hasViews.internalFindViewById(com.melrofen.R.id.btn_confirm);
        deleteButton = hasViews.internalFindViewById(com.melrofen.R.id.btn_confirm_delete);
        listLayout = hasViews.internalFindViewById(com.melrofen.R.id.v_container);
        bottomBar = hasViews.internalFindViewById(com.melrofen.R.id.v_bottom);
        normalBar = hasViews.internalFindViewById(com.melrofen.R.id.v_total);
        editBar = hasViews.internalFindViewById(com.melrofen.R.id.v_delete);
        feeLayout = hasViews.internalFindViewById(com.melrofen.R.id.v_miners_fee);
        summaryLayout = hasViews.internalFindViewById(com.melrofen.R.id.v_edit);
        pickerLayout = hasViews.internalFindViewById(com.melrofen.R.id.v_search);
        FrameLayout vAddress = hasViews.internalFindViewById(com.melrofen.R.id.v_address);
        emptyLayout = hasViews.internalFindViewById(com.melrofen.R.id.v_emptypage);
        addressInputBackground = hasViews.internalFindViewById(com.melrofen.R.id.v_receive);
        recyclerView = hasViews.internalFindViewById(com.melrofen.R.id.rv);
        searchEdit = hasViews.internalFindViewById(com.melrofen.R.id.et_search);
        clearSearchButton = hasViews.internalFindViewById(com.melrofen.R.id.btn_clear);
        View view_add_address = hasViews.internalFindViewById(com.melrofen.R.id.tv_add_address);
        View view_address_book = hasViews.internalFindViewById(com.melrofen.R.id.tv_address_book);
        View view_scan = hasViews.internalFindViewById(com.melrofen.R.id.tv_scan);
        View view_edit = hasViews.internalFindViewById(com.melrofen.R.id.iv_edit);
        View view_search = hasViews.internalFindViewById(com.melrofen.R.id.iv_search);
        View view_search_cancel = hasViews.internalFindViewById(com.melrofen.R.id.tv_search_cancel);
        View view_miners_fee_question = hasViews.internalFindViewById(com.melrofen.R.id.iv_miners_fee_question);
        // Each handler is set only when its view was found. A click runs exactly the method wired
        // here, whatever the field name suggests: clearAddressButton calls showAddressPreview, the
        // search icon calls showFeeSection, and feeLayout calls confirmCollection.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onNextClick();
                }
            });
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.deleteSelected();
                }
            });
        }
        if (view_add_address != null) {
            view_add_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.openBatchAddressManager();
                }
            });
        }
        if (view_address_book != null) {
            view_address_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.openAddressSelector();
                }
            });
        }
        if (view_scan != null) {
            view_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.scanAddress();
                }
            });
        }
        if (clearAddressButton != null) {
            clearAddressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.showAddressPreview();
                }
            });
        }
        if (view_edit != null) {
            view_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.showBatchMenu();
                }
            });
        }
        if (view_search != null) {
            view_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.showFeeSection();
                }
            });
        }
        if (view_search_cancel != null) {
            view_search_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.showSummary();
                }
            });
        }
        if (clearSearchButton != null) {
            clearSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.clearSearch();
                }
            });
        }
        if (selectAllView != null) {
            selectAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.toggleSelectAll();
                }
            });
        }
        if (view_miners_fee_question != null) {
            view_miners_fee_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.showFeeInfo();
                }
            });
        }
        if (feeLayout != null) {
            feeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.confirmCollection();
                }
            });
        }
        // init runs last, after every view field and click handler is already in place.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 is unpacked here; any other code has already reached the
        // superclass above and needs nothing more.
        switch (requestCode) {
            case 104: {
                // A missing Intent or missing extras becomes an empty Bundle, so result is null
                // rather than throwing. onScanResult gets every resultCode, including
                // cancellations.
                Bundle extras = (data != null && data.getExtras() != null ? data.getExtras() : new Bundle());
                String result = extras.getString("result");
                onScanResult(resultCode, result);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired only after super.onViewCreated, once rootView_ has been set by onCreateView, so
        // onViewChanged can find the views through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // One bean per class: putting a second bean for the same class replaces the first.
        beans.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put; the unchecked cast holds because putBean's
        // signature stores each bean under its own class.
        return (T) beans.get(beanClass);
    }

    /**
     * Backing store for putBean and getBean, keyed by class; a plain HashMap with no locking.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();
}
