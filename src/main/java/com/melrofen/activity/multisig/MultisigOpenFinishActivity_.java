/*
 * Extends the multisig open finish screen's activity so that, on creation, it reads a fee id and a
 * record flag from the intent, inflates its layout, binds twelve view fields and two click
 * handlers, and then calls initViews. onCreate installs this activity's notifier around
 * super.onCreate so that init_ registers there. Each later setContentView call then reaches
 * onViewChanged through that notifier. showOrder and stopRefreshing always run on the main thread,
 * and onRefresh runs on a background thread. FinishActivityIntentBuilder writes the same two extra
 * keys that readIntentExtras reads back.
 */
package com.melrofen.activity.multisig;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.MultisigOpenFinishActivity;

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
 * Subclass that binds views and intent extras for MultisigOpenFinishActivity and moves some calls onto the main thread or
 * a background thread. Start it through the builders below.
 */
public final class MultisigOpenFinishActivity_ extends MultisigOpenFinishActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds this activity's view-change listener. Every setContentView overload notifies it, and
     * it reaches onViewChanged only after init_ has registered this activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed store behind getBean and putBean. It holds one bean per class, so a later
     * putBean for the same class replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FinishActivityIntentBuilder builderFromContext(Context context) {
        return new FinishActivityIntentBuilder(context);
    }
    /**
     * The fragment's host activity from getActivity() becomes the intent's context. The fragment
     * itself is kept so that startForResult can route the result back to it.
     */
    public static FinishActivityIntentBuilder builderFromFragment(Fragment fragment) {
        return new FinishActivityIntentBuilder(fragment);
    }
    @Override
    public void showOrder() {
        // Called on the main thread, showOrder runs at once. From any other thread it is posted to the
        // main thread, and this call returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOrder();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenFinishActivity_.super.showOrder();
                }
            }, 0);
        }
    }
    public final void init_(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is installed at the moment. onCreate has just
        // installed onViewChangedNotifier_, so the registration lands on that one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read here, before super.onCreate, so multisigFeeId and isFromRecord already hold their intent values
        // when the superclass's creation code runs.
        readIntentExtras();
    }

    /**
     * Copies the two extras into superclass fields. With no extras bundle, or with a key missing,
     * the field keeps whatever value it already had.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("multisigFeeId")) {
                // The fee id is read as a Serializable and cast. A present key mapped to null
                // gives null, and a value of another type throws ClassCastException.
                multisigFeeId = ((Long) extras_.getSerializable("multisigFeeId"));
            }
            if (extras_.containsKey("isFromRecord")) {
                isFromRecord = extras_.getBoolean("isFromRecord");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for any class that was never passed to putBean.
        @SuppressWarnings("unchecked")
        T result = ((T) beans_.get(clazz));
        return result;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. It returns null when the layout has no view with this id, and a
        // mismatched view type surfaces as a ClassCastException at the caller's assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onRefresh() {
        // Returns at once and queues the task with no delay. super.onRefresh then runs off the
        // main thread, and any Throwable it throws is handed to the default uncaught exception
        // handler rather than to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOpenFinishActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier and keeps the one it replaces, so the registration in
        // init_ goes to onViewChangedNotifier_. The previous notifier is put back right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating the layout fires onViewChanged, which assigns the view fields. Anything reading
        // those fields must run after this line.
        setContentView(R.layout.activity_multisig_open_finish);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the inflated layout lacks that id. Every setContentView call
        // reassigns all twelve fields and reattaches the listeners below.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        statusIcon = hasViews.internalFindViewById(R.id.iv_status);
        serviceNameView = hasViews.internalFindViewById(R.id.tv_service_name);
        statusView = hasViews.internalFindViewById(R.id.tv_status);
        payAtView = hasViews.internalFindViewById(R.id.tv_pay_at);
        payAmountView = hasViews.internalFindViewById(R.id.tv_pay_amount);
        failureView = hasViews.internalFindViewById(R.id.tv_failure);
        pendingView = hasViews.internalFindViewById(R.id.tv_pending);
        nextLayout = hasViews.internalFindViewById(R.id.v_next);
        nextFrame = hasViews.internalFindViewById(R.id.fl_next);
        nextButton = hasViews.internalFindViewById(R.id.btn_next);
        // A listener is attached only to a view that exists. pendingView calls onPendingClicked
        // and nextButton calls onNextClicked on this activity.
        if (pendingView != null) {
            pendingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigOpenFinishActivity_.this.onPendingClicked();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigOpenFinishActivity_.this.onNextClicked();
                }
            });
        }
        // initViews runs only after every view field above is assigned.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notify comes after super.setContentView so that the new views are in place when
        // onViewChanged looks them up. The other two overloads keep the same order.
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
        super.setIntent(newIntent);
        // Keeps multisigFeeId and isFromRecord in step with a replaced intent. Keys absent from the new extras leave the
        // old values.
        readIntentExtras();
    }

    @Override
    public void stopRefreshing() {
        // Uses the same thread check as showOrder. On the main thread it runs inline; otherwise it
        // is posted there with no delay, and the caller does not wait.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenFinishActivity_.super.stopRefreshing();
                }
            }, 0);
        }
    }

    /**
     * Builds the intent for MultisigOpenFinishActivity_ and launches it from a support fragment,
     * an activity or a plain context.
     */
    public static class FinishActivityIntentBuilder
            extends ActivityIntentBuilder<FinishActivityIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment frameworkFragment;

        public FinishActivityIntentBuilder(Context context) {
            super(context, MultisigOpenFinishActivity_.class);
        }

        public FinishActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MultisigOpenFinishActivity_.class);
            supportFragment = fragment;
        }

        public FinishActivityIntentBuilder setFromRecord(boolean fromRecord) {
            // This key must match the one readIntentExtras reads. A mismatch would leave
            // isFromRecord unchanged on the started activity.
            return super.extra("isFromRecord", fromRecord);
        }

        public FinishActivityIntentBuilder setMultisigFeeId(Long multisigFeeId) {
            // A Long argument binds to the Serializable overload of extra, which matches
            // getSerializable on the reading side. Passing null stores a null fee id.
            return super.extra("multisigFeeId", multisigFeeId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: supportFragment, then frameworkFragment, then an
            // Activity context, and otherwise a plain startActivity. For example,
            // builderFromContext(activity).startForResult(7) skips both fragment fields and calls
            // ActivityCompat.startActivityForResult with request code 7. A non-Activity context
            // takes the last branch, where the request code is not used and no result comes back.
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
