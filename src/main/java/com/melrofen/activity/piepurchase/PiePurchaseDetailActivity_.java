/*
 * Extends the purchase detail screen so loading runs in the background, view work runs on the main
 * thread, and the purchase id and purchase object come from intent extras. onCreate registers this
 * activity with its notifier and reads extras before super.onCreate. It then sets the layout,
 * which triggers onViewChanged to bind the toolbar, list, refresh layout, footer and title and
 * call initViews. showPurchase runs inline when already on the main thread, while initViews,
 * showComments and stopRefreshing are always queued and run later even from the main thread.
 * setIntent re-reads the extras, and a nested builder passes a purchase as an extra.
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
import com.walletconnect.PiePurchaseDetailActivity;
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

public final class PiePurchaseDetailActivity_ extends PiePurchaseDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void loadPurchase() {
        // Returns at once; the inherited loadPurchase runs on an executor thread, and any
        // throwable is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PiePurchaseDetailActivity_.super.loadPurchase();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void initViews() {
        // Always posted, so the call from onViewChanged does not run inside setContentView; view
        // setup happens in a later main-thread message after onCreate returns.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PiePurchaseDetailActivity_.super.initViews();
            }

        }
        , 0L);
    }

    @Override
    public void showPurchase() {
        // Unlike initViews, showComments and stopRefreshing, this method checks the thread, so a
        // main-thread caller gets the update synchronously.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPurchase();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    PiePurchaseDetailActivity_.super.showPurchase();
                }

            }
            , 0L);
        }
    }

    @Override
    public void showComments(final boolean refresh, final List<PiePurchaseComment> comments) {
        // The flag and list reference are captured and reach the inherited method unchanged once
        // the queued task runs.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PiePurchaseDetailActivity_.super.showComments(refresh, comments);
            }

        }
        , 0L);
    }

    @Override
    public void stopRefreshing() {
        // Queued even from the main thread, so the refresh indicator stops only after the current
        // main-thread work finishes.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PiePurchaseDetailActivity_.super.stopRefreshing();
            }

        }
        , 0L);
    }

    /**
     * Runs before super.onCreate, so piePurchaseId and piePurchase are already set when the
     * parent's onCreate runs.
     */
    public final void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // With no extras, both fields keep whatever values they had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is written only when its key is present, so a later intent without a key
            // keeps the earlier value instead of clearing it.
            if (extras_.containsKey("piePurchaseId")) {
                // Bundle.getInt gives 0 if the value stored under this key is not an int.
                piePurchaseId = extras_.getInt("piePurchaseId");
            }
            if (extras_.containsKey("piePurchase")) {
                // Cast to PiePurchase; this is the same key that setPurchase writes.
                piePurchase = ((PiePurchase) extras_.getSerializable("piePurchase"));
            }
        }
    }

    @Override
    public <T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T extends View >T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration and extra reading both happen while this activity's notifier is the current
        // one.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged and, through it, the queued initViews.
        setContentView(R.layout.activity_piepurchase_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        listView = ((PageAutoLoadListView) hasViews.internalFindViewById(R.id.lv));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        footer = ((PiePurchaseDetailFooter) hasViews.internalFindViewById(R.id.piepurchase_detail_footer));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        // Resolves to the override above, so it is queued rather than run here.
        initViews();
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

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

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent updates the fields at once; keys absent from newIntent leave the
        // old values in place.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static DetailActivityIntentBuilder newIntentBuilder(Context context) {
        return new DetailActivityIntentBuilder(context);
    }

    public static class DetailActivityIntentBuilder
        extends ActivityIntentBuilder<DetailActivityIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public DetailActivityIntentBuilder(Context context) {
            super(context, PiePurchaseDetailActivity_.class);
        }

        /**
         * Stores the purchase as a serializable extra under the key readIntentExtras reads, and
         * returns the builder for chaining.
         */
        public PiePurchaseDetailActivity_ .DetailActivityIntentBuilder setPurchase(PiePurchase purchase) {
            return super.extra("piePurchase", purchase);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment, platform fragment, Activity
            // context, then plain context. The last path uses startActivity, so no result is
            // returned for requestCode, and the support fragment path drops lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
