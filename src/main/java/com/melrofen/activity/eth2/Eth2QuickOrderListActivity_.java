/*
 * Hosts a list screen with pending and finished buttons, driven by an isPending flag. The flag is
 * read from the launching intent in init_ before the superclass onCreate, and read again whenever
 * setIntent supplies a new intent. After super.onCreate, setting the layout fires onViewChanged,
 * which assigns the toolbar and both buttons, attaches their click handlers and calls initViews.
 * Order cancellation runs on a background thread, while the cancelled and failed callbacks are
 * posted to the main thread. The builder starts the activity from a context or a support fragment
 * and can set the isPending extra.
 */
package com.melrofen.activity.eth2;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.ex.ExOrder;
import com.walletconnect.Eth2QuickOrderListActivity;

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
 * Subclass of Eth2QuickOrderListActivity that reads the isPending extra, wires the two list buttons, and moves onOrderCancelled, onCancelFailed and
 * cancelOrder onto the thread each needs.
 */
public final class Eth2QuickOrderListActivity_
    extends Eth2QuickOrderListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier this activity registers on in init_; each setContentView call fires it to rebind
     * the toolbar and buttons.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public static Eth2QuickOrderListActivityBuilder createBuilder(Context context) {
        return new Eth2QuickOrderListActivityBuilder(context);
    }

    /**
     * The fragment's host activity becomes the intent's context, so the fragment should be
     * attached when this is called; the fragment is also kept so that the result returns to it.
     */
    public static Eth2QuickOrderListActivityBuilder createBuilder(Fragment fragment) {
        return new Eth2QuickOrderListActivityBuilder(fragment);
    }

    /**
     * Posted to the main thread, so callers on any thread may invoke it; record reaches the
     * superclass unchanged.
     */
    public void onOrderCancelled(final ExOrder.ExRecord record) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                Eth2QuickOrderListActivity_.super.onOrderCancelled(record);
            }

        }, 0L);
    }

    /**
     * Also posted to the main thread; the superclass runs only after the calling method has
     * returned.
     */
    public void onCancelFailed() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                Eth2QuickOrderListActivity_.super.onCancelFailed();
            }

        }, 0L);
    }

    /**
     * Runs the superclass cancelOrder on a background thread. Failures are passed to the default uncaught
     * handler.
     */
    public void cancelOrder(final ExOrder.ExRecord record, final String signMsg) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    Eth2QuickOrderListActivity_.super.cancelOrder(record, signMsg);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the activity, then the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Running init_ first means the superclass onCreate already sees isPending as taken from
        // the intent.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires onViewChanged; this class does not assign
        // the toolbar and button fields before then.
        setContentView(R.layout.activity_eth2_quick_order_list);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadPendingExtra();
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The buttons are null-checked because the layout may lack those ids. initViews runs only after both
     * fields are assigned.
     */
    public void onViewChanged(HasViews hasViews) {
        // No casts are written because internalFindViewById infers the field type; a view of the
        // wrong type fails with ClassCastException at this assignment.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        pendingButton = hasViews.internalFindViewById(R.id.btn_pending);
        finishedButton = hasViews.internalFindViewById(R.id.btn_finished);
        if (pendingButton!= null) {
            pendingButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    Eth2QuickOrderListActivity_.this.onPendingClick();
                }

            });
        }
        if (finishedButton!= null) {
            finishedButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    Eth2QuickOrderListActivity_.this.onFinishedClick();
                }

            });
        }
        initViews();
    }

    /**
     * isPending keeps its previous value when the intent has no extras or no isPending key.
     */
    public final void loadPendingExtra() {
        // getIntent returns the launching intent during onCreate, or the one most recently passed
        // to setIntent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_ .containsKey("isPending")) {
                // Example: an intent built with setPending(true) stores true under isPending, so
                // isPending becomes true here.
                isPending = extras_ .getBoolean("isPending");
            }
        }
    }

    /**
     * Reads the extra again so that a replacement intent also updates isPending.
     */
    public void setIntent(Intent intent) {
        // The superclass call comes first so that getIntent inside loadPendingExtra already
        // returns the new intent.
        super.setIntent(intent);
        loadPendingExtra();
    }

    @SuppressWarnings("unchecked")
    public <T>T getBean(Class<T> clazz) {
        // Null when nothing is stored under exactly this class.
        return ((T) beans_ .get(clazz));
    }

    public <T>void putBean(Class<T> clazz, T bean) {
        // Replaces any bean already stored for this class.
        beans_ .put(clazz, bean);
    }

    public static class Eth2QuickOrderListActivityBuilder
        extends ActivityIntentBuilder<Eth2QuickOrderListActivityBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public Eth2QuickOrderListActivityBuilder(Context context) {
            super(context, Eth2QuickOrderListActivity_.class);
        }

        public Eth2QuickOrderListActivityBuilder(Fragment fragment) {
            // The support fragment is stored so that startForResult launches through it and the
            // result comes back to that fragment.
            super(fragment.getActivity(), Eth2QuickOrderListActivity_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes precedence, then a framework fragment, then an Activity
            // context; the first path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity no result can come back, so requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public Eth2QuickOrderListActivityBuilder setPending(boolean pending) {
            // The key must match the one read in loadPendingExtra; the builder is returned so
            // calls can be chained.
            return super.extra("isPending", pending);
        }

    }

}
