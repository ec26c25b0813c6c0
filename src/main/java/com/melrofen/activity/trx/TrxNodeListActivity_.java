/*
 * Wraps the base TRX activity so that its views, click handlers, intent extras and threading are
 * wired up through AndroidAnnotations helpers. onCreate installs this activity's view notifier,
 * registers as a listener and reads the "selectVoteWitness" extra before the superclass onCreate
 * runs. setContentView then triggers onViewChanged, which binds the views, attaches the back and
 * recommendation click handlers and calls initViews. showWitnesses, refresh and hideLoading are
 * forced onto the main thread, while refreshInBackground and loadInBackground are handed to a
 * background executor.
 */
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
import com.melrofen.model.trx.VoteWitnessData;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseTrxActivity;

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

public final class TrxNodeListActivity_
    extends BaseTrxActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the view-changed listeners registered while it is the active notifier, and is fired
     * after each setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by class; a second putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?> , Object>();

    @Override
    public void showWitnesses(final ArrayList<VoteWitnessData> witnesses) {
        // Already on the main thread, the superclass runs at once; otherwise it is posted with
        // zero delay, so the call returns before the list is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWitnesses(witnesses);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxNodeListActivity_.super.showWitnesses(witnesses);
                }

            }, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and super.onCreate, so registrations made in
        // that window land in this activity's notifier; restoring the previous one afterwards
        // keeps other components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so selectVoteWitness is already loaded when the superclass
        // creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged binds views only after the superclass onCreate
        // has finished.
        setContentView(R.layout.activity_trx_node_list);
    }

    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        // Registers with the notifier installed in onCreate, which is why init_ must run inside
        // that window.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    public final void loadIntentExtras() {
        // With no extras, or without the key, selectVoteWitness keeps whatever value it already
        // had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("selectVoteWitness")) {
                selectVoteWitness = (VoteWitnessData) extras_.getSerializable("selectVoteWitness");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup for an id absent from the layout yields null, so these fields may be null.
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        tb = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        View view_tv_back_ = hasViews.
        internalFindViewById(R.id.tv_back);
        View view_tv_recommendation_ = hasViews.
        internalFindViewById(R.id.tv_recommendation);
        // The null checks let the layout leave out either button without a crash.
        if (view_tv_back_!= null) {
            view_tv_back_.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxNodeListActivity_.this.onBackClick();
                }

            });
        }
        if (view_tv_recommendation_!= null) {
            view_tv_recommendation_.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxNodeListActivity_.this.onRecommendationClick();
                }

            });
        }
        // Runs last so that the bound fields are already set when initViews uses them.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so a later call binds views again, attaches
        // listeners again and calls initViews again.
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
        // Reloads the extra from the replaced intent; if that intent lacks the key, the old
        // selection stays.
        loadIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // assigns the result.
        return ((T) findViewById(id));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public void refresh() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxNodeListActivity_.super.refresh();
                }

            }, 0);
        }
    }

    @Override
    public void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxNodeListActivity_.super.hideLoading();
                }

            }, 0);
        }
    }

    @Override
    public void refreshInBackground() {
        // The superclass work runs on the executor's thread, not the caller's, and this method
        // returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrxNodeListActivity_.super.refreshInBackground();
                } catch (Throwable e) {
                    // Any Throwable is forwarded to the default uncaught handler with the worker
                    // thread, so a failure surfaces as it would on a plain thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrxNodeListActivity_.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beanMap_.get(beanClass));
    }

    public static TrxNodeListActivityIntentBuilder intentBuilder(Context context) {
        return new TrxNodeListActivityIntentBuilder(context);
    }

    public static class TrxNodeListActivityIntentBuilder
        extends ActivityIntentBuilder<TrxNodeListActivityIntentBuilder>
    {

        /**
         * These fields choose who launches in startForResult; with both null, the context
         * launches.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public TrxNodeListActivityIntentBuilder(Context context) {
            super(context, TrxNodeListActivity_.class);
        }

        public TrxNodeListActivity_.TrxNodeListActivityIntentBuilder voteWitness(VoteWitnessData voteWitness) {
            // Uses the same key that loadIntentExtras reads, so the started activity picks this
            // witness up as selectVoteWitness.
            return super.extra("selectVoteWitness", voteWitness);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context, so the result goes back to the first one that is set.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
