/*
 * Extends BatchDelegateActivity so that its UI-facing methods are queued onto the main thread and
 * its loading and calculation methods run on a background executor, then binds the layout's views
 * and click listeners. The superclass holds the logic, and the overrides here only change which
 * thread each call runs on. onCreate makes this instance's view-change notifier current while the
 * superclass is set up. setContentView then fires that notifier, which calls onViewChanged to
 * assign the view fields, attach listeners and finally run initViews. A nested builder creates the
 * start intent from a context or a fragment.
 */
package com.melrofen.activity.trx.delegate;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.TxFeeEstimate;
import com.melrofen.model.trx.DelegateResource;
import com.walletconnect.BatchDelegateActivity;

import java.math.BigInteger;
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
 * Generated subclass that binds the views and runs the annotated methods on the UI or a background thread.
 */
public final class BatchDelegateActivity_ extends BatchDelegateActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. initState_ registers this activity into it because onCreate makes it
     * the current notifier first, and every setContentView overload below fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class, read by getBean and written by putBean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Start point for launching this screen. The builder's startForResult decides how the launch
     * is made.
     */
    public static BatchDelegateIntentBuilder intentBuilderFor(Context context) {
        return new BatchDelegateIntentBuilder(context);
    }

    public static BatchDelegateIntentBuilder intentBuilderFor(Fragment fragment) {
        return new BatchDelegateIntentBuilder(fragment);
    }

    @Override
    public void hideLoading() {
        // Queues the superclass call on the main looper with zero delay instead of running it
        // inline. It therefore always runs on the UI thread, and even when called from the UI
        // thread it runs only after the current message finishes. The other UI-thread overrides in
        // this class follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.hideLoading();
            }

        }
, 0L);
    }

    @Override
    public void setLoading(final boolean isLoading) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.setLoading(isLoading);
            }

        }
, 0L);
    }

    @Override
    public void submitDelegate(final String owner, final List<DelegateResource> selected, final BigInteger quantity) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.submitDelegate(owner, selected, quantity);
            }

        }
, 0L);
    }

    public final void initState_(Bundle bundle) {
        // Registers into whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched before super.onCreate so the service is already assigned during the superclass's
        // own setup. The string is the value of Context.INPUT_METHOD_SERVICE.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
    }

    @Override
    public void loadDelegateInfo() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.loadDelegateInfo();
            }

        }
, 0L);
    }

    @Override
    public void calculateFee(final List<DelegateResource> selected, final BigInteger quantity) {
        // Runs the superclass fee calculation on the AndroidAnnotations background executor, so it
        // must not touch views directly. Any result has to reach the screen through one of the
        // UI-thread methods.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    BatchDelegateActivity_.super.calculateFee(selected, quantity);
                } catch (Throwable throwable) {
                    // Any throwable, errors included, is passed explicitly to the default
                    // uncaught-exception handler of the worker thread, so it is reported like a
                    // crash on that thread. The task itself then ends normally.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
                return;
            }

        }
);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast. Returns null when nothing was stored for beanClass; otherwise it returns
        // the object last put under that key.
        return (T) beans_.get(beanClass);
    }

    @Override
    public void loadData() {
        // Each call submits a separate background task, so two quick calls can load at the same
        // time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    BatchDelegateActivity_.super.loadData();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    @Override
    public void removeResources(final List<DelegateResource> resources) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // The resources list is captured by reference and read later on a worker
                    // thread. The caller should not change that list after making this call.
                    BatchDelegateActivity_.super.removeResources(resources);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
                return;
            }

        }
);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Plain findViewById, which returns null when the id is not in the current content view.
        // onViewChanged relies on that null to skip binding a listener.
        return findViewById(i);
    }

    @Override
    public void refreshResources() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    BatchDelegateActivity_.super.refreshResources();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
                return;
            }

        }
);
    }

    @Override
    public void setRefreshing(final boolean isRefreshing) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.setRefreshing(isRefreshing);
            }

        }
, 0L);
    }

    @Override
    public void showMessage(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.showMessage(msg);
            }

        }
, 0L);
    }

    @Override
    public void checkBalance(final BigInteger need, final long manual, final long open, final Runnable callback) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.checkBalance(need, manual, open, callback);
            }

        }
, 0L);
    }

    @Override
    public void checkResource(final BigInteger amount, final long firstValue, final long secondValue, final int type, final Runnable predictAction) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.checkResource(amount, firstValue, secondValue, type, predictAction);
            }

        }
, 0L);
    }

    @Override
    public void showFeeEstimate(final TxFeeEstimate estimate) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.showFeeEstimate(estimate);
            }

        }
, 0L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes this activity's notifier current so the registration in initState_ lands in it,
        // and keeps the previous notifier so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initState_(bundle);
        // Superclass setup runs before any view is bound, so it cannot use the view fields. Those
        // fields are assigned only when setContentView below fires onViewChanged.
        super.onCreate(bundle);
        // Restored before setContentView because registration is finished by this point. Notifying
        // later uses onViewChangedNotifier_ directly, not the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the setContentView override below, which notifies the listeners and so runs
        // onViewChanged on this activity.
        setContentView(R.layout.activity_trx_batch_delegate);
    }

    // Binds the layout's views and click handlers once the content view is set.
    @Override
    public void onViewChanged(HasViews hasviews) {
        // Each field is left null if the layout lacks that id. A cast throws ClassCastException if
        // the id belongs to a view of another type.
        tb = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        tvSpender = (TextView)hasviews.internalFindViewById(R.id.tv_spender);
        tvTotal = (TextView)hasviews.internalFindViewById(R.id.tv_total);
        TextView tvToAddressMax = (TextView)hasviews.internalFindViewById(R.id.tv_to_address_max);
        TextView tvRemind = (TextView)hasviews.internalFindViewById(R.id.tv_remind);
        tvSelectAll = (TextView)hasviews.internalFindViewById(R.id.tv_select_all);
        tvAddAddress = (TextView)hasviews.internalFindViewById(R.id.tv_add_address);
        tvResourceType = (TextView)hasviews.internalFindViewById(R.id.tv_resource_type);
        tvEmptyPageTips = (TextView)hasviews.internalFindViewById(R.id.tv_emptypage_tips);
        tvCostRes = (TextView)hasviews.internalFindViewById(R.id.tv_cost_res);
        tvDelegateBalance = (TextView)hasviews.internalFindViewById(R.id.tv_delegate_balance);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        etSearch = (EditText)hasviews.internalFindViewById(R.id.et_search);
        btnClear = (Button)hasviews.internalFindViewById(R.id.btn_clear);
        btnConfirmDelete = (Button)hasviews.internalFindViewById(R.id.btn_confirm_delete);
        btnConfirm = (Button)hasviews.internalFindViewById(R.id.btn_confirm);
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        layoutTotal = (LinearLayout)hasviews.internalFindViewById(R.id.v_total);
        layoutBottom = (LinearLayout)hasviews.internalFindViewById(R.id.v_bottom);
        layoutDelete = (LinearLayout)hasviews.internalFindViewById(R.id.v_delete);
        layoutData = (LinearLayout)hasviews.internalFindViewById(R.id.v_data);
        layoutSearch = (LinearLayout)hasviews.internalFindViewById(R.id.v_search);
        layoutEdit = (LinearLayout)hasviews.internalFindViewById(R.id.v_edit);
        viewEmptyPage = hasviews.internalFindViewById(R.id.v_empty_page);
        View tvTutorial = hasviews.internalFindViewById(R.id.tv_tutorial);
        View vResourceType = hasviews.internalFindViewById(R.id.v_resource_type);
        View ivEdit = hasviews.internalFindViewById(R.id.iv_edit);
        View ivSearch = hasviews.internalFindViewById(R.id.iv_search);
        View tvSearchCancel = hasviews.internalFindViewById(R.id.tv_search_cancel);
        View vSpender = hasviews.internalFindViewById(R.id.v_spender);
        // Listeners are attached only to views that exist. A layout missing one of these ids
        // simply leaves that action unbound instead of failing.
        if (tvTutorial != null) {
            tvTutorial.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showTutorial();
                }

            }
);
        }
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onConfirm();
                }

            }
);
        }
        if (vResourceType != null) {
            vResourceType.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onResourceTypeClick();
                }

            }
);
        }
        if (tvAddAddress != null) {
            tvAddAddress.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onAddAddress();
                }

            }
);
        }
        if (btnConfirmDelete != null) {
            btnConfirmDelete.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onConfirmDelete();
                }

            }
);
        }
        if (ivEdit != null) {
            ivEdit.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onEditClick();
                }

            }
);
        }
        if (ivSearch != null) {
            ivSearch.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSearchClick();
                }

            }
);
        }
        if (tvSearchCancel != null) {
            tvSearchCancel.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSearchCancel();
                }

            }
);
        }
        if (btnClear != null) {
            btnClear.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClearClick();
                }

            }
);
        }
        if (vSpender != null) {
            vSpender.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSpenderClick();
                }

            }
);
        }
        if (tvSelectAll != null) {
            tvSelectAll.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSelectAll();
                }

            }
);
        }
        // Runs after every field and listener above is set, so initViews can use them, except for
        // any id the layout lacks.
        initViews();
    }

    @Override
    public void updateCost(final List<DelegateResource> resources, final BigInteger cost, final BigInteger balance) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // Cost and balance are immutable BigInteger values, so the superclass receives
                // exactly what was passed. The resources list is still read later by reference.
                BatchDelegateActivity_.super.updateCost(resources, cost, balance);
            }

        }
, 0L);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the bean stored earlier.
        beans_.put(beanClass, bean);
    }

    @Override
    public void reloadData() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.reloadData();
            }

        }
, 0L);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Because every setContentView overload notifies, replacing the content view rebinds all
        // view fields and listeners and also runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showToast(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.showToast(msg);
            }

        }
, 0L);
    }

    @Override
    public void clearSelection() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BatchDelegateActivity_.super.clearSelection();
            }

        }
, 0L);
    }

    // Builds the intent that starts this activity from a context or a fragment.
    public static class BatchDelegateIntentBuilder
        extends ActivityIntentBuilder<BatchDelegateIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int i) {
            // Picks the launcher in priority order: the support fragment first, so the result
            // comes back to that fragment, then the platform fragment, then an Activity context.
            // Otherwise it falls back to a plain startActivity, where the request code i has no
            // effect because no result can be delivered.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, i);
            } else
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, i, lastOptions);
            } else
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the builder's context, not the fragment.
            return new PostActivityStarter(context);
        }

        public BatchDelegateIntentBuilder(Fragment fragment) {
            // The support fragment's host activity becomes the intent's context, and
            // fragmentSupport_ is kept so startForResult routes through the fragment.
            super(fragment.getActivity(), BatchDelegateActivity_.class);
            fragmentSupport_ = fragment;
        }

        public BatchDelegateIntentBuilder(Context context) {
            // With only a context, neither fragment field is set, so startForResult chooses its
            // path by whether the context is an Activity.
            super(context, BatchDelegateActivity_.class);
        }
    }

}
