/*
 * Runs the full-payment detail screen on top of PiePurchaseFullPaymentDetailActivity, with the
 * same lifecycle as the final-payment screen but its own layout. The intent extras are read into
 * piePurchaseId and piePurchase before super.onCreate, and then setContentView inflates the
 * layout. That fires the owned notifier, which binds the toolbar, list, refresher, footer and
 * title into inherited fields and queues initViews. loadPurchase is sent to a background thread.
 * showPurchase runs inline only on the main thread, while showComments, stopRefreshing and
 * initViews are always posted. IntentBuilder_ fills the launch intent with a PiePurchase and
 * starts it from a fragment, an activity or a context.
 */
package com.melrofen.activity.piepurchase;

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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.PiePurchase;
import com.melrofen.model.piepurchase.PiePurchaseComment;
import com.melrofen.ui.base.PageAutoLoadListView;
import com.walletconnect.PiePurchaseFullPaymentDetailActivity;
import com.walletconnect.PiePurchaseDetailFooter;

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
 * Activity for the full-payment detail screen. It has the same wiring as the final-payment variant
 * but extends PiePurchaseFullPaymentDetailActivity and inflates its own layout.
 */
public final class PiePurchaseFullPaymentDetailActivity_
    extends PiePurchaseFullPaymentDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made the current notifier only around init_ and super.onCreate, so this activity's
     * registration lands on it. It is fired after every content change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean. Each class maps to at most one object, a repeated putBean
     * overwrites, and a missing class yields null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Returns a new builder bound to the given context, with this activity class as the target.
     */
    public static PiePurchaseFullPaymentDetailActivity_.IntentBuilder_ intent(Context context) {
        return new PiePurchaseFullPaymentDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void initViews() {
        // Always deferred through UiThreadExecutor, even on the main thread, so super.initViews() never
        // runs synchronously here.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PiePurchaseFullPaymentDetailActivity_.super.initViews();
            }

        }
        , 0L);
    }

    /**
     * Compares the current thread with the main looper's thread. On the main thread,
     * super.showPurchase() finishes before this returns. From any other thread it is posted, and
     * the caller carries on without waiting.
     */
    @Override
    public void showPurchase() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPurchase();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PiePurchaseFullPaymentDetailActivity_.super.showPurchase();
                }

            }
            , 0L);
        }
    }

    /**
     * Extras are read inside init_ before super.onCreate, so the superclass can use piePurchaseId
     * and piePurchase. The views are bound only once the last line inflates the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back limits the capture to this activity's own setup.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers notifyViewChanged, then onViewChanged, then the queued initViews, in that
        // order.
        setContentView(R.layout.activity_piepurchase_full_payment_detail);
    }

    /**
     * Each overload sets the content before notifying, so the lookups in onViewChanged see the new
     * views. Calling one again rebinds the fields and queues another initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, which onCreate ensures by
     * calling it between the two replaceNotifier calls.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputMethodManager_ = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for a missing ID, and these casts do not catch that. initViews is
        // queued only after all fields are set.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        listView = ((PageAutoLoadListView) hasViews.internalFindViewById(R.id.lv));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        footer = ((PiePurchaseDetailFooter) hasViews.internalFindViewById(R.id.piepurchase_detail_footer));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        initViews();
    }

    @Override
    public void loadPurchase() {
        // super.loadPurchase() runs off the main thread. A Throwable is forwarded to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PiePurchaseFullPaymentDetailActivity_.super.loadPurchase();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Always queued, even from the main thread, so the refresher stops on a later pass of the UI
     * loop.
     */
    @Override
    public void stopRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PiePurchaseFullPaymentDetailActivity_.super.stopRefreshing();
            }

        }
        , 0L);
    }

    public final void readIntentExtras() {
        // getInt is read only when the key is present, so an absent key keeps the previous piePurchaseId
        // rather than writing 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A key holding a non-int value makes Bundle.getInt return 0.
            if (extras_.containsKey("piePurchaseId")) {
                piePurchaseId = extras_.getInt("piePurchaseId");
            }
            if (extras_.containsKey("piePurchase")) {
                // Fails with a ClassCastException if the stored Serializable is not a PiePurchase.
                piePurchase = ((PiePurchase) extras_.getSerializable("piePurchase"));
            }
        }
    }

    @Override
    public void showComments(final boolean toLastPage, final List<PiePurchaseComment> list) {
        // The list reference is captured and handed to super.showComments() later on the UI thread, not
        // copied.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PiePurchaseFullPaymentDetailActivity_.super.showComments(toLastPage, list);
            }

        }
        , 0L);
    }

    /**
     * Unchecked cast that holds for entries stored through putBean, which pairs each value with
     * its class.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps piePurchaseId and piePurchase in step with a replacement intent, since onCreate does not run again.
        readIntentExtras();
    }

    /**
     * Returns null for an ID not in the content. A wrong expected type surfaces as a
     * ClassCastException at the caller's cast.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Intent builder for this activity. Setting fragmentSupport_ or fragment_ sends the launch
     * through that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PiePurchaseFullPaymentDetailActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PiePurchaseFullPaymentDetailActivity_.class);
        }

        /**
         * Writes the model under the key that readIntentExtras later reads back with
         * getSerializable.
         */
        public PiePurchaseFullPaymentDetailActivity_.IntentBuilder_ piePurchase(PiePurchase piePurchase) {
            return super.extra("piePurchase", piePurchase);
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context,
         * so the result returns to the starter. A context that is not an Activity gets a plain
         * startActivity, which ignores requestCode and returns no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only this branch leaves out lastOptions, because it uses the two-argument call.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Built from the context alone, whichever branch started the activity.
            return new PostActivityStarter(context);
        }

    }

}
