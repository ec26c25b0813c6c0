/*
 * Wires the resource detail screen onto its base activity at runtime. onCreate copies the isBp
 * extra and inflates the detail layout. The view-change callback then binds the toolbar, the
 * refresher and the buttons, attaches click handlers and calls afterViews. setResourceInfo,
 * loadDataInBackground and openDelegate are moved to a background executor, while refreshData is
 * forced onto the main thread. The nested builder launches the screen with the same isBp key that
 * injectExtras_ reads.
 */
package com.melrofen.activity.trx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import androidx.core.app.ActivityCompat;
import com.walletconnect.TrxResourcesDetailActivity;
import com.melrofen.trx.protos.api.GrpcAPI$AccountResourceMessage;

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

public final class TrxResourcesDetailActivity_
    extends TrxResourcesDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the listener that init_ registers while onCreate has this notifier installed; each
     * setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store behind getBean and putBean, empty at construction.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Launch entry point; set isBp with setBp before starting.
     */
    public static TrxResourcesDetailIntentBuilder intent(Context context) {
        return new TrxResourcesDetailIntentBuilder(context);
    }

    @Override
    public void setResourceInfo(final GrpcAPI$AccountResourceMessage info) {
        // The base method runs on the background executor instead of the caller's thread, so the
        // call returns immediately with the work still pending.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TrxResourcesDetailActivity_.super.setResourceInfo(info);
                } catch (Throwable e) {
                    // Failures go to the default uncaught-exception handler instead of vanishing
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadDataInBackground() {
        // Also executed off the calling thread; callers get no return value or exception from the
        // base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TrxResourcesDetailActivity_.super.loadDataInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void openDelegate() {
        // openDelegate is likewise dispatched to the background executor, so its base work never
        // runs on the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TrxResourcesDetailActivity_.super.openDelegate();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshData() {
        // A direct call on the main thread, otherwise posted there with zero delay, so refreshData
        // can be called from any thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TrxResourcesDetailActivity_.super.refreshData();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesDetailActivity_.super.refreshData();
                }
            }, 0L);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Null when no bean of that class was stored.
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Needs onViewChangedNotifier_ installed as the current notifier, which onCreate does before
     * calling it; isBp is injected before super.onCreate runs.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        // With no extras, isBp keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // getBoolean reads the value written by the builder's setBp; an absent key leaves isBp
            // unchanged.
            if (extras_.containsKey("isBp")) {
                isBp = extras_.getBoolean("isBp");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent re-applies isBp only when it carries the key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is installed, the listener is registered and extras are read, the base
        // onCreate runs and the old notifier is restored. The layout is set last, so onViewChanged
        // and afterViews run after the base onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_trx_resources_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every content change rebinds the views, reattaches listeners and re-runs afterViews.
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

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a type mismatch fails at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        // Fields stay null for ids absent from the layout, and each listener is attached only
        // after a null check.
        tb = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        btnEnergy = ((Button) hasViews.internalFindViewById(R.id.btn_energy));
        btnBp = ((Button) hasViews.internalFindViewById(R.id.btn_bp));
        tvBatchDelegate = ((TextView) hasViews.internalFindViewById(R.id.tv_batch_delegate));
        if (btnEnergy!= null) {
            btnEnergy.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDetailActivity_.this.onEnergyClick();
                }
            });
        }
        if (btnBp!= null) {
            btnBp.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDetailActivity_.this.onBpClick();
                }
            });
        }
        // The delegate and reclaim views are only clicked, never read later, so they are kept
        // local.
        View view_tv_delegate = hasViews.internalFindViewById(R.id.tv_delegate);
        if (view_tv_delegate!= null) {
            view_tv_delegate.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDetailActivity_.this.onDelegateClick();
                }
            });
        }
        View view_tv_delegate_reclaim = hasViews.internalFindViewById(R.id.tv_delegate_reclaim);
        if (view_tv_delegate_reclaim!= null) {
            view_tv_delegate_reclaim.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDetailActivity_.this.onDelegateReclaimClick();
                }
            });
        }
        if (tvBatchDelegate!= null) {
            tvBatchDelegate.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDetailActivity_.this.onBatchDelegateClick();
                }
            });
        }
        // Runs after all binding, so the fields above are set by the time afterViews starts.
        afterViews();
    }

    public static class TrxResourcesDetailIntentBuilder
        extends ActivityIntentBuilder<TrxResourcesDetailIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public TrxResourcesDetailIntentBuilder(Context context) {
            super(context, TrxResourcesDetailActivity_.class);
        }

        /**
         * Writes the isBp key that injectExtras_ reads and returns the builder for chaining.
         */
        public TrxResourcesDetailIntentBuilder setBp(boolean bp) {
            return super.extra("isBp", bp);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch precedence is supportFragment, then fragment, then an Activity context; the
            // support-fragment path omits lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // From a non-Activity context the activity starts without a request code,
                        // so no result is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
