/*
 * Extends the KYC limit screen to bind its views, wire the raise-amount button and move work onto
 * the right thread. onCreate makes this activity's notifier current, registers the activity with
 * it, runs the base onCreate, restores the previous notifier and then sets the layout. Each
 * setContentView overload fires onViewChanged, which looks up every view, attaches the click
 * handler and calls initViews. onRefresh runs the base refresh on a background executor thread,
 * while showLimits and hideRefresh run their base versions on the main thread, directly when
 * already there and posted otherwise.
 */
package com.melrofen.activity.idverification;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.UserKycLimits;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.KycLimitActivity;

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

public final class KycLimitActivity_ extends KycLimitActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during onCreate and tells it each time the content view
     * changes; it is the current notifier only while init_ and super.onCreate run.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backs getBean and putBean with one entry per class key, so putting a second bean for the
     * same class replaces the first, and asking for a class never put returns null.
     */
    public final Map<Class<?>, Object> initializedComponents_ = new HashMap<Class<?>, Object>();

    public static KycLimitIntentBuilder intentBuilder(Context context) {
        return new KycLimitIntentBuilder(context);
    }

    /**
     * The fragment's activity becomes the launch context, and the fragment is kept so
     * startForResult can deliver the result back to it.
     */
    public static KycLimitIntentBuilder intentBuilder(Fragment fragment) {
        return new KycLimitIntentBuilder(fragment);
    }

    /**
     * Runs only while onViewChangedNotifier_ is current, so the registration lands on this
     * activity's own notifier.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is saved here so it can be
        // put back once super.onCreate has finished.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set after the notifier is restored; this still works because
        // setContentView notifies onViewChangedNotifier_ directly, which runs onViewChanged.
        setContentView(R.layout.activity_kyc_limit);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this notification the view fields would stay null and initViews would never run
        // for the new layout.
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
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // The unchecked cast returns whatever was stored under that class key; a key never put
        // yields null.
        return (T) initializedComponents_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        initializedComponents_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is filled by id lookup in the new content view; an id missing from the layout
        // leaves its field null, and a view of another type makes the cast throw
        // ClassCastException.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        AppBarLayout appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.abl));
        currentLevelText = ((TextView) hasViews.internalFindViewById(R.id.tv_current_kyc_level));
        singleTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_single_title));
        surplusDayTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_surplus_day_title));
        dayTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_day_title));
        surplusTotalTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_surplus_total_title));
        totalTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_total_title));
        singleText = ((IconTextView) hasViews.internalFindViewById(R.id.tv_single));
        surplusDayText = ((IconTextView) hasViews.internalFindViewById(R.id.tv_surplus_day));
        dayText = ((IconTextView) hasViews.internalFindViewById(R.id.tv_day));
        surplusTotalText = ((IconTextView) hasViews.internalFindViewById(R.id.tv_surplus_total));
        totalText = ((IconTextView) hasViews.internalFindViewById(R.id.tv_total));
        raiseAmountButton = ((Button) hasViews.internalFindViewById(R.id.btn_raise_amount));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // A layout without this id leaves raiseAmountButton null, so the click handler is attached only when the
        // button exists.
        if (raiseAmountButton != null) {
            raiseAmountButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    KycLimitActivity_.this.onRaiseAmountClick();
                }
            });
        }
        // initViews runs last, so it sees every looked-up field and the button's click handler
        // already attached.
        initViews();
    }

    public static class KycLimitIntentBuilder extends ActivityIntentBuilder<KycLimitIntentBuilder> {

        public android.app.Fragment fragment;

        public androidx.fragment.app.Fragment supportFragment;

        public KycLimitIntentBuilder(Context context) {
            super(context, KycLimitActivity_.class);
        }

        public KycLimitIntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), KycLimitActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result target is chosen in order: the support fragment, then the framework
            // fragment, then the context if it is an Activity. A context that is not an Activity
            // cannot receive a result, so it only starts the screen and the request code is
            // dropped.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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

    @Override
    public void onRefresh() {
        // The base refresh is queued on a background executor thread with no delay, and this
        // method returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    KycLimitActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // Any throwable from the base refresh goes to the default uncaught-exception
                    // handler instead of being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showLimits(final UserKycLimits limits) {
        // A caller already on the main thread, found by comparing against the main looper's
        // thread, runs the base showLimits at once. A call from the background refresh is posted
        // to the UI thread, so the views are only touched on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            KycLimitActivity_.super.showLimits(limits);
        } else {
            // With zero delay the runnable waits for the main looper's next turn, so the caller
            // returns before the limits appear.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    KycLimitActivity_.super.showLimits(limits);
                }
            }, 0);
        }
    }

    @Override
    public void hideRefresh() {
        // Same thread rule as showLimits.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            KycLimitActivity_.super.hideRefresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    KycLimitActivity_.super.hideRefresh();
                }
            }, 0);
        }
    }

}
