/*
 * Runs the final-payment detail screen on top of PiePurchaseFinalPaymentDetailActivity, whose
 * fields this code fills. onCreate reads the intent extras into piePurchaseId and piePurchase,
 * runs the superclass setup, and then inflates the layout. Inflating fires this activity's own
 * notifier, which calls onViewChanged to bind five views and queue initViews on the UI thread.
 * loadPurchase hands its work to a background thread, while showPurchase, showComments and
 * stopRefreshing are routed to the main thread. The nested IntentBuilder_ fills the launching
 * intent and chooses whether a fragment, an activity or a plain context starts it.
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
import com.walletconnect.PiePurchaseFinalPaymentDetailActivity;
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
 * Activity for the final-payment detail screen. It adds view binding, intent-extra reading and
 * thread dispatch on top of PiePurchaseFinalPaymentDetailActivity, which declares the fields it fills.
 */
public final class PiePurchaseFinalPaymentDetailActivity_
    extends PiePurchaseFinalPaymentDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. onCreate makes it the current notifier only while init_ and
     * super.onCreate run, so the listener registration in init_ attaches here. Each setContentView
     * overload then fires it to rebind the views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by exact Class. Calling putBean with a class already present replaces
     * the earlier object, and getBean for a class never stored returns null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Static entry point for launching: returns a new builder tied to the given context, with this
     * class as the intent target.
     */
    public static PiePurchaseFinalPaymentDetailActivity_.IntentBuilder_ intent(Context context) {
        return new PiePurchaseFinalPaymentDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void initViews() {
        // This always posts to the UI thread with zero delay, even when already on it, so
        // super.initViews() runs later, not inline. showPurchase differs: it runs inline on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PiePurchaseFinalPaymentDetailActivity_.super.initViews();
            }

        }
        , 0L);
    }

    @Override
    public void showPurchase() {
        // On the main thread super.showPurchase() runs immediately. From any other thread it is posted, so
        // callers never get a synchronous result off the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPurchase();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    PiePurchaseFinalPaymentDetailActivity_.super.showPurchase();
                }

            }
            , 0L);
        }
    }

    /**
     * The order matters. The notifier swap must surround init_ so this activity registers on its
     * own notifier. Extras are read before super.onCreate, so the superclass already sees
     * piePurchaseId and piePurchase. The view fields are bound only by the final setContentView,
     * so this class has not set them while super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps listeners registered later elsewhere from
        // landing on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers notifyViewChanged, which binds the fields in onViewChanged and
        // then queues initViews.
        setContentView(R.layout.activity_piepurchase_final_payment_detail);
    }

    /**
     * Each overload inflates first and notifies second, so onViewChanged looks up IDs in the new
     * content. Setting the content again rebinds all five fields and queues initViews once more.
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
     * Called from onCreate before super.onCreate, so the listener is registered while this
     * activity's notifier is the current one.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputMethodManager_ = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these is null if the layout lacks the ID. All fields are assigned before initViews is
        // posted.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        listView = ((PageAutoLoadListView) hasViews.internalFindViewById(R.id.lv));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        footer = ((PiePurchaseDetailFooter) hasViews.internalFindViewById(R.id.piepurchase_detail_footer));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        initViews();
    }

    @Override
    public void loadPurchase() {
        // Runs super.loadPurchase() on a background thread. Any Throwable goes to the default
        // uncaught-exception handler, so it is not silently dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PiePurchaseFinalPaymentDetailActivity_.super.loadPurchase();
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
     * Posted even from the main thread, so the refresh indicator changes on a later pass of the UI
     * loop, not before this method returns.
     */
    @Override
    public void stopRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PiePurchaseFinalPaymentDetailActivity_.super.stopRefreshing();
            }

        }
        , 0L);
    }

    /**
     * A key that is absent leaves piePurchaseId or piePurchase unchanged, and null extras change nothing. A new intent
     * without these keys keeps the old values.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("piePurchaseId")) {
                // Bundle.getInt returns 0 when the key holds a value that is not an int.
                piePurchaseId = extras_.getInt("piePurchaseId");
            }
            if (extras_.containsKey("piePurchase")) {
                // A value stored under this key that is not a PiePurchase fails here with a
                // ClassCastException.
                piePurchase = ((PiePurchase) extras_.getSerializable("piePurchase"));
            }
        }
    }

    /**
     * toLastPage and list are captured as final and passed on unchanged. Changes the caller makes
     * to the list before the posted task runs are therefore seen by super.showComments.
     */
    @Override
    public void showComments(final boolean toLastPage, final List<PiePurchaseComment> list) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PiePurchaseFinalPaymentDetailActivity_.super.showComments(toLastPage, list);
            }

        }
        , 0L);
    }

    /**
     * The unchecked cast matches for entries added through putBean, whose signature ties each
     * value to its class key.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Replacing the intent rereads the extras at once. No view is refreshed here, so the screen
     * shows the new purchase only after a later showPurchase or load.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * A missing ID returns null. A view whose real type differs from the caller's expected type
     * fails with a ClassCastException at the caller's cast.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Builder that fills an intent aimed at this activity. The public fragment_ and
     * fragmentSupport_ fields decide who starts it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PiePurchaseFinalPaymentDetailActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PiePurchaseFinalPaymentDetailActivity_.class);
        }

        /**
         * Stores the model under the same key that readIntentExtras reads back with
         * getSerializable.
         */
        public PiePurchaseFinalPaymentDetailActivity_.IntentBuilder_ piePurchase(PiePurchase piePurchase) {
            return super.extra("piePurchase", piePurchase);
        }

        /**
         * The launcher is chosen in this order: support fragment, then platform fragment, then the
         * context if it is an Activity. The result then returns to whoever started the launch.
         * Only the last branch ignores requestCode. For example, with both fragment fields null
         * and a non-Activity context, requestCode 5 is dropped and no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // This branch calls the two-argument form, so lastOptions is not passed when launching
            // from a support fragment.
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
            // The returned starter wraps only the context, whichever branch did the launch.
            return new PostActivityStarter(context);
        }

    }

}
