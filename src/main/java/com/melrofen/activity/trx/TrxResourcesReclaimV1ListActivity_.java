package com.melrofen.activity.trx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.trx.TrxDelegatedResource;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.walletconnect.cb0;
import com.walletconnect.g9;

import java.util.ArrayList;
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

public final class TrxResourcesReclaimV1ListActivity_
    extends cb0
    implements HasViews, BeanHolder, OnViewChangedListener
{

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final Map<Class<?> , Object> beanMap = new HashMap<Class<?> , Object>();

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void A3(final boolean success) {
        // On the main thread this runs synchronously; from any other thread it is posted with zero
        // delay and runs after this method returns.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.A3(success);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimV1ListActivity_.super.A3(success);
                }

            }, 0);
        }
    }

    @Override
    public void S3() {
        // Always runs off the calling thread, so the caller must not expect S3's work to be done
        // on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrxResourcesReclaimV1ListActivity_.super.S3();
                } catch (Throwable e) {
                    // Hand any failure to the default uncaught handler so it is reported rather
                    // than lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void U3(final TrxDelegatedResource resource) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrxResourcesReclaimV1ListActivity_.super.U3(resource);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void V3(final ArrayList<TrxDelegatedResource> resources) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.V3(resources);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimV1ListActivity_.super.V3(resources);
                }

            }, 0);
        }
    }

    @Override
    public void a() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.a();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimV1ListActivity_.super.a();
                }

            }, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for beanClass; putBean's signature keeps the stored
        // value an instance of that class.
        return((T) beanMap.get(beanClass));
    }

    public final void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "isBp" key, m is left unchanged.
        if (extras_!= null) {
            if (extras_.containsKey("isBp")) {
                m = extras_.getBoolean("isBp");
            }
        }
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier so listeners registered during initState and
        // super.onCreate attach to it, then restore the previous one so an outer notifier is
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set the layout only after super.onCreate; setContentView fires onViewChanged, which
        // binds the view fields and calls F3.
        setContentView(R.layout.activity_trx_resources_reclaim_v1_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beanMap.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assign all view fields before F3, since F3 runs right after; a missing id leaves its
        // field null.
        n = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        p = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        q = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        r = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        F3();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-read extras so m follows the new intent; m keeps its old value if the new intent
        // lacks "isBp".
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void y3(final Protocol$Transaction transaction) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrxResourcesReclaimV1ListActivity_.super.y3(transaction);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void z3() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.z3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesReclaimV1ListActivity_.super.z3();
                }

            }, 0);
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        public androidx.fragment.app.Fragment supportFragment;
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TrxResourcesReclaimV1ListActivity_.class);
        }

        public IntentBuilder setBp(boolean bp) {
            return super.extra("isBp", bp);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch precedence is support fragment, then platform fragment, then Activity
            // context; the first non-null one receives the result.
            if (supportFragment!= null) {
                // This path does not pass lastOptions.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and a plain start is done.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
