/*
 * Wraps the reclaim screen so that its views, click handlers, intent extras and threading are set
 * up around the superclass logic. onCreate installs this instance's OnViewChangedNotifier, reads
 * the extras into fields, runs the superclass onCreate, then inflates the layout. Inflating fires
 * onViewChanged, which binds the view fields, wires the confirm and max handlers and calls
 * initViews. createReclaimTransaction and broadcastTransaction move onto background threads, while
 * onBroadcastFinished and setConfirmEnabled are moved to the main thread when called from
 * elsewhere. ReclaimIntentBuilder packs the four extras that readIntentExtras later reads back
 * under the same keys.
 */
package com.melrofen.activity.trx;

import com.walletconnect.TrxResourcesReclaimActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.trx.TrxDelegatedResource;
import com.melrofen.trx.protos.Protocol$Transaction;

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

public final class TrxResourcesReclaimActivity_ extends TrxResourcesReclaimActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_ and is told each time a content view is set, so
     * view binding follows every setContentView call.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; getBean and putBean read and write this map, and a second put
     * for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Binds the views and click listeners, then runs the view setup.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the attached layout lacks that id; only the two clickable
        // views below are null-checked before use.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        estimateLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_reclaim_res));
        detailView = ((TextView) hasViews.internalFindViewById(R.id.tv_reclaim_res_title));
        estimateView = ((TextView) hasViews.internalFindViewById(R.id.tv_reclaim_res));
        balanceView = ((TextView) hasViews.internalFindViewById(R.id.tv_available));
        fiatView = ((TextView) hasViews.internalFindViewById(R.id.tv_res));
        amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_amount));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        // The fl_all view is kept only as a local, since its one use is as the tap target for
        // onMaxClicked.
        View view = hasViews.internalFindViewById(R.id.fl_all);
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesReclaimActivity_.this.onConfirmClicked();
                }

            }
            );
        }
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesReclaimActivity_.this.onMaxClicked();
                }

            }
            );
        }
        // initViews runs last, after every view field above has been assigned.
        initViews();
    }

    /**
     * The Intent Builder used to build Intents to start/open the Activity in the desired way.
     */
    public static TrxResourcesReclaimActivity_ .ReclaimIntentBuilder builder(Context context) {
        return new TrxResourcesReclaimActivity_ .ReclaimIntentBuilder(context);
    }

    @Override
    public void broadcastTransaction(final Protocol$Transaction transaction) {
        // broadcastTransaction runs on a background thread with no serial id and no delay, so the caller returns at
        // once. Several calls may run at the same time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // A throwable from the superclass is passed to the default uncaught-exception
                    // handler instead of being lost with the worker thread.
                    TrxResourcesReclaimActivity_.super.broadcastTransaction(transaction);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onBroadcastFinished(final boolean success) {
        // The main looper's thread decides the path: on the main thread the call runs inline,
        // otherwise it is posted with no delay and the caller returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBroadcastFinished(success);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimActivity_.super.onBroadcastFinished(success);
                }

            }
            , 0L);
        }
    }

    @Override
    public void createReclaimTransaction(final String address, final long amount) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // This body runs on a worker thread; of the overrides here, setConfirmEnabled
                    // and onBroadcastFinished are the ones that move their work to the main
                    // thread.
                    TrxResourcesReclaimActivity_.super.createReclaimTransaction(address, amount);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setConfirmEnabled(final boolean enabled) {
        // Same main-thread check as onBroadcastFinished, so it may be called from the worker
        // threads started by the overrides above.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setConfirmEnabled(enabled);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimActivity_.super.setConfirmEnabled(enabled);
                }

            }
            , 0L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier installed before, which is put back after
        // super.onCreate, so registrations made in init_ and during super.onCreate land on this
        // activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the intent fields and inputMethodManager are
        // already set while super.onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the old notifier is restored still reaches onViewChanged, because
        // onViewChangedNotifier_ kept the listener registered in init_.
        setContentView(R.layout.activity_trx_resources_reclaim);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // A null extras bundle leaves all four fields untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("trxDelegatedResource")) {
                // Each key is checked first, so a missing extra keeps the field's current value
                // instead of overwriting it.
                delegatedResource = ((TrxDelegatedResource) extras_.getSerializable("trxDelegatedResource"));
            }
            if (extras_.containsKey("totalLimit")) {
                // The totalLimit extra is stored in frozenBalance; the cast throws
                // ClassCastException if the extra is not a Long.
                frozenBalance = ((Long) extras_.getSerializable("totalLimit"));
            }
            if (extras_.containsKey("totalWeight")) {
                totalWeight = ((Long) extras_.getSerializable("totalWeight"));
            }
            if (extras_.containsKey("isBp")) {
                isBandwidth = extras_.getBoolean("isBp");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the superclass has attached the views,
        // so findViewById inside onViewChanged can find them.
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
        // Re-reading lets a new intent update the fields; keys absent from it keep their old
        // values.
        readIntentExtras();
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast: an unknown type gives null, and only a matching putBean keeps the cast
        // valid.
        return ((T)(beans_.get(beanType)));
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static class ReclaimIntentBuilder
        extends ActivityIntentBuilder<TrxResourcesReclaimActivity_ .ReclaimIntentBuilder>
    {

        /**
         * startForResult uses one launcher: supportFragment first, then fragment, then the
         * context.
         */
        public androidx.fragment.app.Fragment supportFragment;
        public Fragment fragment;

        public ReclaimIntentBuilder(Context context) {
            super(context, TrxResourcesReclaimActivity_.class);
        }

        public TrxResourcesReclaimActivity_ .ReclaimIntentBuilder setBp(boolean bp) {
            // Keys here must match those in readIntentExtras exactly; setTotalLimit's value ends
            // up in frozenBalance there.
            return super.extra("isBp", bp);
        }

        public TrxResourcesReclaimActivity_ .ReclaimIntentBuilder setTotalLimit(Long totalLimit) {
            return super.extra("totalLimit", totalLimit);
        }

        public TrxResourcesReclaimActivity_ .ReclaimIntentBuilder setTotalWeight(Long totalWeight) {
            return super.extra("totalWeight", totalWeight);
        }

        public TrxResourcesReclaimActivity_ .ReclaimIntentBuilder setTrxDelegatedResource(TrxDelegatedResource trxDelegatedResource) {
            return super.extra("trxDelegatedResource", trxDelegatedResource);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This path passes no lastOptions, so an options bundle set on the builder is not
                // used here.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so it falls
                        // back to startActivity and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // A PostActivityStarter is returned on every path, including the plain startActivity
            // one.
            return new PostActivityStarter(context);
        }

    }

}
