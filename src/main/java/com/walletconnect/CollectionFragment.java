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
 * Binds the views, click handlers, threading and bean map that MultSendCollectionFragment relies
 * on. Overrides either post UI work to the main thread or push data work onto BackgroundExecutor,
 * then delegate to the superclass.
 */
public final class CollectionFragment extends MultSendCollectionFragment implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView_;

    @Override
    public void reloadData() {
        // This is the UI-thread pattern used by every UI override below. On the main thread the
        // call runs at once; otherwise it is posted with no delay. Either way it is dropped when
        // getActivity() is null, so nothing touches views of a detached fragment.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.reloadData();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // This is checked again inside the posted task, because the fragment can
                    // detach between posting and running.
                    if (getActivity() != null) {
                        CollectionFragment.super.reloadData();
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

    /**
     * This is null before onCreateView and after onDestroyView. Lookups then return null, and
     * onViewChanged leaves the matching fields null and skips their listeners.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that registerOnViewChangedListener in initServices
        // attaches this fragment to its own notifier. The previous one is restored afterwards, so
        // nested builds keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void initServices(Bundle savedInstanceState) {
        // This needs getActivity() to be non-null; a fragment is attached before onCreate, so it
        // is.
        appPreferences = new AppPreferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        vibrator = ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE));
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void loadAddresses() {
        // This is the background pattern used by loadAddresses, searchAddress, setEditMode and
        // runInBackground. The superclass method runs off the main thread, so it must touch views
        // only through the UI-thread overrides. Any Throwable goes to the default uncaught handler
        // instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CollectionFragment.super.loadAddresses();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void searchAddress(String address) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CollectionFragment.super.searchAddress(address);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setEditMode(boolean isEdit) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CollectionFragment.super.setEditMode(isEdit);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void runInBackground(Runnable runnable) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CollectionFragment.super.runInBackground(runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when it supplies one; otherwise fragment_collection is
        // inflated. It is not attached to the container, because the fragment manager adds the
        // returned view itself.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(com.melrofen.R.layout.fragment_collection, container, false);
        }
        return rootView_;
    }

    @Override
    public void applyMinerFee(CoinTxMinerFee pMinerFee, String unit) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.applyMinerFee(pMinerFee, unit);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.applyMinerFee(pMinerFee, unit);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void refreshFee() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.refreshFee();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.refreshFee();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void showEmptyPage() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.showEmptyPage();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.showEmptyPage();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void handleError(RetrofitError error) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.handleError(error);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.handleError(error);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void selectMinerFee(CoinTxMinerFee minerFee, boolean fromMinersFeeQuestion) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.selectMinerFee(minerFee, fromMinersFeeQuestion);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.selectMinerFee(minerFee, fromMinersFeeQuestion);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void clearSelection() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.clearSelection();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.clearSelection();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onDestroyView() {
        // References are cleared after super so the superclass can still use them during its own
        // teardown. Holding them would keep the destroyed view hierarchy alive. onViewChanged
        // binds fresh ones the next time a view is created.
        super.onDestroyView();
        rootView_ = null;
        etAddress = null;
        ibtnSearch = null;
        tvEmptyPageTips = null;
        tvTotal = null;
        tvOwnAddress = null;
        tvSelectAll = null;
        tvMinersFee = null;
        btnConfirm = null;
        btnConfirmDelete = null;
        vContainer = null;
        vBottom = null;
        vTotal = null;
        vDelete = null;
        vMinersFee = null;
        vEdit = null;
        vSearch = null;
        vEmptyPage = null;
        vReceive = null;
        recyclerView = null;
        etSearch = null;
        btnClear = null;
    }

    @Override
    public void confirmDelete() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.confirmDelete();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.confirmDelete();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void hideEmptyPage() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.hideEmptyPage();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.hideEmptyPage();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void showAddressList(EthereumAddressList list) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (getActivity() != null) {
                super.showAddressList(list);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFragment.super.showAddressList(list);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the current layout. Listeners below
        // are set only on non-null views, so a missing id disables that action rather than
        // crashing.
        etAddress = hasViews.internalFindViewById(com.melrofen.R.id.et_address);
        ibtnSearch = hasViews.internalFindViewById(com.melrofen.R.id.ibtn_search);
        tvEmptyPageTips = hasViews.internalFindViewById(com.melrofen.R.id.tv_emptypage_tips);
        tvTotal = hasViews.internalFindViewById(com.melrofen.R.id.tv_total);
        tvOwnAddress = hasViews.internalFindViewById(com.melrofen.R.id.tv_own_address);
        tvSelectAll = hasViews.internalFindViewById(com.melrofen.R.id.tv_select_all);
        tvMinersFee = hasViews.internalFindViewById(com.melrofen.R.id.tv_miners_fee);
        btnConfirm = hasViews.internalFindViewById(com.melrofen.R.id.btn_confirm);
        btnConfirmDelete = hasViews.internalFindViewById(com.melrofen.R.id.btn_confirm_delete);
        vContainer = hasViews.internalFindViewById(com.melrofen.R.id.v_container);
        vBottom = hasViews.internalFindViewById(com.melrofen.R.id.v_bottom);
        vTotal = hasViews.internalFindViewById(com.melrofen.R.id.v_total);
        vDelete = hasViews.internalFindViewById(com.melrofen.R.id.v_delete);
        vMinersFee = hasViews.internalFindViewById(com.melrofen.R.id.v_miners_fee);
        vEdit = hasViews.internalFindViewById(com.melrofen.R.id.v_edit);
        vSearch = hasViews.internalFindViewById(com.melrofen.R.id.v_search);
        FrameLayout vAddress = hasViews.internalFindViewById(com.melrofen.R.id.v_address);
        vEmptyPage = hasViews.internalFindViewById(com.melrofen.R.id.v_emptypage);
        vReceive = hasViews.internalFindViewById(com.melrofen.R.id.v_receive);
        recyclerView = hasViews.internalFindViewById(com.melrofen.R.id.rv);
        etSearch = hasViews.internalFindViewById(com.melrofen.R.id.et_search);
        btnClear = hasViews.internalFindViewById(com.melrofen.R.id.btn_clear);
        // These views are only needed for click wiring, so they are kept as locals rather than
        // fields.
        View view_add_address = hasViews.internalFindViewById(com.melrofen.R.id.tv_add_address);
        View view_address_book = hasViews.internalFindViewById(com.melrofen.R.id.tv_address_book);
        View view_scan = hasViews.internalFindViewById(com.melrofen.R.id.tv_scan);
        View view_edit = hasViews.internalFindViewById(com.melrofen.R.id.iv_edit);
        View view_search = hasViews.internalFindViewById(com.melrofen.R.id.iv_search);
        View view_search_cancel = hasViews.internalFindViewById(com.melrofen.R.id.tv_search_cancel);
        View view_miners_fee_question = hasViews.internalFindViewById(com.melrofen.R.id.iv_miners_fee_question);
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onConfirmClick();
                }
            });
        }
        if (btnConfirmDelete != null) {
            btnConfirmDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onConfirmDeleteClick();
                }
            });
        }
        if (view_add_address != null) {
            view_add_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onAddAddressClick();
                }
            });
        }
        if (view_address_book != null) {
            view_address_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onAddressBookClick();
                }
            });
        }
        if (view_scan != null) {
            view_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onScanClick();
                }
            });
        }
        if (ibtnSearch != null) {
            ibtnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onSearchButtonClick();
                }
            });
        }
        if (view_edit != null) {
            view_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onEditIconClick();
                }
            });
        }
        if (view_search != null) {
            view_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onSearchIconClick();
                }
            });
        }
        if (view_search_cancel != null) {
            view_search_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onSearchCancelClick();
                }
            });
        }
        if (btnClear != null) {
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onClearClick();
                }
            });
        }
        if (tvSelectAll != null) {
            tvSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onSelectAllClick();
                }
            });
        }
        if (view_miners_fee_question != null) {
            view_miners_fee_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onMinersFeeQuestionClick();
                }
            });
        }
        if (vMinersFee != null) {
            vMinersFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionFragment.this.onMinersFeeClick();
                }
            });
        }
        // This runs last, so the superclass sees every field bound and every listener set.
        onViewsReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 is handled here; other codes get only the superclass handling.
        switch (requestCode) {
            case 104: {
                // A missing Intent or missing extras becomes an empty Bundle, so result is null
                // rather than throwing. handleResult gets every resultCode, including
                // cancellations.
                Bundle extras = (data != null && data.getExtras() != null ? data.getExtras() : new Bundle());
                String result = extras.getString("result");
                handleResult(resultCode, result);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after onCreateView has set rootView_, so internalFindViewById can resolve
        // ids. Listeners registered in onCreate bind their views here.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // One bean per class; putting the same class again replaces the earlier bean.
        beans.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // This returns null for a class never put. The unchecked cast holds only because putBean
        // ties the key class to the value type.
        return (T) beans.get(beanClass);
    }

    /**
     * This is initialised at construction despite being declared last, so it is ready before any
     * lifecycle callback.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();
}
