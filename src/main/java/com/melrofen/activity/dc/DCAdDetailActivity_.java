/*
 * Reads an Integer "id" extra into adId before the superclass onCreate and sets the
 * activity_dc_ad_detail layout. On the view-changed notification it binds text views, layouts and
 * controls, attaches click handlers, and then calls initViews. loadAd and loadBalance run the
 * superclass work on a background executor. onBalanceLoaded and showAd are always posted to the UI
 * thread, so a background call that reaches them has that step run on the UI thread. setIntent
 * re-reads only adId, and DetailIntentBuilder stores the id under the same key.
 */
package com.melrofen.activity.dc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.DCAdDetailActivity;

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
 * Detail screen for an item selected by the integer "id" extra (an ad of the lending service).
 */
public final class DCAdDetailActivity_
    extends DCAdDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class. getBean returns null for a class never put, and putBean replaces an
     * earlier bean with the same key.
     */
    public final Map<Class<?> , Object> BEANS = new HashMap<>();

    /**
     * Its only caller is the Runnable posted by showAd, so super.showAd always runs on the UI
     * thread.
     */
    private void invokeSuperUpdateDetailFromUi() {
        super.showAd();
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) BEANS.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        BEANS.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lets init_ register this activity on onViewChangedNotifier_. The previous
        // notifier is restored before setContentView triggers the binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_dc_ad_detail);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIdFromIntent();
    }

    public final void readIdFromIntent() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras!= null) {
            // If there is no extras bundle or no "id" key, adId is left unchanged.
            if (extras.containsKey("id")) {
                // getSerializable returns the boxed value that withId put. A non-Integer value
                // under "id" fails this cast with ClassCastException.
                adId = ((Integer) extras.getSerializable("id"));
            }
        }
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows super.setContentView, so onViewChanged searches the freshly
        // inflated layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only adId is refreshed. Views bound earlier, and anything already loaded for the old id,
        // are not redone by this call.
        readIdFromIntent();
    }

    public static DCAdDetailActivity_.DetailIntentBuilder intentBuilderFor(Context context) {
        return new DCAdDetailActivity_.DetailIntentBuilder(context);
    }

    public static DCAdDetailActivity_.DetailIntentBuilder intentBuilderFromFragment(Fragment fragment) {
        return new DCAdDetailActivity_.DetailIntentBuilder(fragment);
    }

    @Override
    public void loadAd() {
        // super.loadAd runs on a background thread and this call returns immediately. Throwables reach
        // the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DCAdDetailActivity_.super.loadAd();
                } catch (Throwable e) {
                    // Any Throwable from super.loadAd, errors included, goes to the default
                    // handler instead of being lost inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadBalance() {
        // Same background dispatch as loadAd. Do not touch views directly inside super.loadBalance.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DCAdDetailActivity_.super.loadBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onBalanceLoaded() {
        // Always posted to the UI thread, even from the main thread. super.onBalanceLoaded therefore runs after
        // the current message, never inside this call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DCAdDetailActivity_.super.onBalanceLoaded();
            }

        }
        , 0);
    }

    @Override
    public void showAd() {
        // Like onBalanceLoaded, this is always posted. Callers on the main thread see the effect only after
        // they return.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                invokeSuperUpdateDetailFromUi();
            }

        }
        , 0);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast. It returns null when the id is not in the current content.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if its id is missing from the layout, and initViews receives those
        // nulls as they are.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        yearRateView = ((TextView) hasViews.internalFindViewById(R.id.tv_year_rate));
        userNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_user_name));
        totalAmountView = ((TextView) hasViews.internalFindViewById(R.id.tv_total_amount));
        remainAmountView = ((TextView) hasViews.internalFindViewById(R.id.tv_remain_amount));
        expireView = ((TextView) hasViews.internalFindViewById(R.id.tv_expire));
        estimateDoneDateView = ((TextView) hasViews.internalFindViewById(R.id.tv_estimate_done_date));
        estimateIncomeDateView = ((TextView) hasViews.internalFindViewById(R.id.tv_estimate_income_date));
        estimateIncomeBackView = ((TextView) hasViews.internalFindViewById(R.id.tv_estimate_income_back));
        minAmountView = ((TextView) hasViews.internalFindViewById(R.id.tv_min_amount));
        termView = ((TextView) hasViews.internalFindViewById(R.id.tv_term));
        minAmountTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_min_amount_title));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        adDescLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_ad_desc));
        adRiskLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_ad_risk));
        adRecordLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_ad_record));
        {
            // ll_term, rl_term and cb_term all route taps to onTermClick, so any of the three areas
            // triggers the same action.
            View termLayout = hasViews.internalFindViewById(R.id.ll_term);
            View termRowLayout = hasViews.internalFindViewById(R.id.rl_term);
            if (termLayout!= null) {
                termLayout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // onTermClick receives the tapped view itself, which differs depending on
                        // which of the three areas was touched.
                        onTermClick(view);
                    }

                }
                );
            }
            if (termRowLayout != null) {
                termRowLayout .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onTermClick(view);
                    }

                }
                );
            }
        }
        {
            // cb_term is also stored in termCheck below. The CheckBox has already toggled its
            // checked state by the time this listener calls onTermClick.
            View view = hasViews.internalFindViewById(R.id.cb_term);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onTermClick(view);
                    }

                }
                );
            }
        }
        {
            // adDescLayout, adRiskLayout and adRecordLayout are the same views that receive these click listeners.
            View view = hasViews.internalFindViewById(R.id.rl_ad_desc);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onAdDescClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.rl_ad_risk);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onAdRiskClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.rl_ad_record);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onAdRecordClick();
                    }

                }
                );
            }
        }
        {
            // btn_place_order is the same view that is stored in placeOrderButton further down.
            View view = hasViews.internalFindViewById(R.id.btn_place_order);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onPlaceOrderClick();
                    }

                }
                );
            }
        }
        // progressLayout through termCheck are assigned after the listeners. initViews must stay last so it sees all of them.
        LinearLayout placeOrderLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_place_order));
        progressLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_precess));
        // The field termLayout gets the same ll_term view that the block-local termLayout above
        // received a listener on.
        termLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_term));
        // progressView is kept as a plain View, with no cast.
        progressView = hasViews.internalFindViewById(R.id.v_precent);
        placeOrderButton = ((Button) hasViews.internalFindViewById(R.id.btn_place_order));
        termCheck = ((CheckBox) hasViews.internalFindViewById(R.id.cb_term));
        initViews();
    }

    /**
     * Targets DCAdDetailActivity_, so the launched screen gets the id reading, binding and thread
     * dispatch defined above.
     */
    public static class DetailIntentBuilder
        extends ActivityIntentBuilder<DCAdDetailActivity_.DetailIntentBuilder>
    {

        public Fragment fragmentSupport_;
        public android.app.Fragment fragment_;

        public DetailIntentBuilder(Context context) {
            super(context, DCAdDetailActivity_.class);
        }

        public DetailIntentBuilder(Fragment fragment) {
            // The context comes from getActivity(), so the fragment should be attached when this
            // builder is created.
            super(fragment.getActivity(), DCAdDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order is support fragment, then platform fragment, then an Activity context. A
         * builder from intentBuilderFromFragment therefore has the result delivered to that
         * fragment.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Plain startActivity ignores requestCode, so no result reaches the caller
                        // on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public DCAdDetailActivity_.DetailIntentBuilder withId(Integer id) {
            // Stores the value under "id", the key readIdFromIntent reads. A null id is stored and
            // read back as null.
            return super.extra("id", id);
        }

    }

}
