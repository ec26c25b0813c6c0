/*
 * Subclass of DCOrderDetailActiviity that connects the Android lifecycle to its superclass and
 * shows one order chosen by an Integer "id" intent extra. onCreate copies that extra into orderId
 * before the superclass runs, then sets the layout. Setting the layout binds the view fields,
 * wires the call-margin button and starts the toolbar and pull-to-refresh setup. loadOrder is
 * moved onto a BackgroundExecutor task, while showOrder, showLoadError and stopRefreshing are
 * queued on the main thread, so the superclass can call them from its background load. A nested
 * builder creates the launching intent and starts it from a fragment, an activity or a plain
 * context.
 */
package com.melrofen.activity.dc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.walletconnect.DCOrderDetailActiviity;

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

public final class DCOrderDetailActiviity_ extends DCOrderDetailActiviity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity and fired by every setContentView overload. It is made the current
     * notifier only during onCreate, so the registration in initFromBundle attaches this activity
     * to it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store keyed by class, used by getBean and putBean; each class maps to at
     * most one object.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * The builder targets DCOrderDetailActiviity_.class, so the intent starts this subclass, whose
     * onCreate reads the "id" extra, rather than the bare superclass.
     */
    public static DCOrderDetailIntentBuilder intentBuilder(Context context)
    {
        return new DCOrderDetailIntentBuilder(context);
    }

    /**
     * Uses fragment.getActivity() as the context and keeps the fragment, so startForResult
     * delivers the result to the fragment instead of its activity.
     */
    public static DCOrderDetailIntentBuilder intentBuilder(Fragment fragment)
    {
        return new DCOrderDetailIntentBuilder(fragment);
    }

    // Runs the superclass implementation on the UI thread.
    @Override
    public void showLoadError()
    {
        // The task is queued on the main thread, not run inline, so callers on any thread return
        // before the superclass method has run.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCOrderDetailActiviity_.super.showLoadError();
            }
        }, 0L);
    }

    /**
     * The bundle argument is not read; the id always comes from getIntent(). Registration must
     * happen while onViewChangedNotifier_ is current, which only onCreate arranges.
     */
    public final void initFromBundle(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIdFromIntent();
    }

    // Reads the "id" extra of the launching intent, if present.
    public final void loadIdFromIntent()
    {
        android.os.Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("id"))
            {
                // The extra must be an Integer; any other type throws ClassCastException. An
                // absent key or no extras leaves orderId unchanged.
                orderId = (Integer)bundle.getSerializable("id");
            }
        }
    }

    /**
     * Same main-thread queuing as showLoadError, so the background load can end the refresh
     * spinner.
     */
    @Override
    public void stopRefreshing()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCOrderDetailActiviity_.super.stopRefreshing();
            }
        }, 0L);
    }

    // Runs the superclass implementation on a background thread.
    @Override
    public void loadOrder()
    {
        // Returns at once; the superclass load runs on an executor thread, so it must not touch
        // views directly and relies on the UI-thread wrappers above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DCOrderDetailActiviity_.super.loadOrder();
                }
                catch (Throwable throwable)
                {
                    // Any failure in the load is handed to the process-wide default handler
                    // instead of being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current, which is kept so it can be
        // restored after the superclass has been created.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so orderId already holds the "id" extra when the superclass
        // creation code runs.
        initFromBundle(bundle);
        // Any view lookups made inside the superclass onCreate happen before setContentView, so
        // the bound fields are still unset at this point.
        super.onCreate(bundle);
        // Restored before setContentView; binding still works because setContentView notifies the
        // onViewChangedNotifier_ field directly.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout fires notifyViewChanged, which runs onViewChanged to bind the fields
        // and then calls initToolbar and initRefresher.
        setContentView(com.melrofen.R.layout.activity_dc_order_detail_activiity);
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Unchecked cast: an unknown class yields null, and a value stored under a mismatched
        // class fails with ClassCastException only at the caller.
        return (T)beans.get(beanClass);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup returns null for an id absent from the current layout, leaving that field
        // null; a widget of another type throws ClassCastException here.
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(com.melrofen.R.id.refresher);
        toolbar = (Toolbar)hasviews.internalFindViewById(com.melrofen.R.id.tb);
        orderTitleView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_title);
        orderDescView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_desc);
        sum3Title1 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_title1);
        sum3Title2 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_title2);
        sum3Title3 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_title3);
        sum3Date1 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_date1);
        sum3Date2 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_date2);
        sum3Date3 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum3_date3);
        sum4Title1 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_title1);
        sum4Title2 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_title2);
        sum4Title3 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_title3);
        sum4Title4 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_title4);
        sum4Date1 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_date1);
        sum4Date2 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_date2);
        sum4Date3 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_date3);
        sum4Date4 = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_sum4_date4);
        orderTimeView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_time);
        orderIdView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_id);
        repaymentTimeView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_repayment_time);
        amountView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_debit_amount);
        expireView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_expire);
        yearRateView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_year_rate);
        pledgeRateView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_pledge_rate);
        pledgeCoinView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_pledge_coin);
        interestView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_interest);
        feeView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_fee);
        debitPledgeAmountView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_debit_pledge_amount);
        creditPledgeAmountView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_order_credit_pledge_amount);
        currentPriceView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_current_price);
        warnPriceView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_warn_price);
        closePriceView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_close_price);
        pledgeValueView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_pledge_value);
        currentValueView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_current_value);
        initialValueView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_inital_value);
        currentPledgeRateView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_pledge_rate);
        callMarginView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_call_margin);
        closeView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_close);
        titleView = (TextView)hasviews.internalFindViewById(com.melrofen.R.id.tv_title);
        // The cycle markers are kept as plain View, so any widget type is accepted for these ids.
        sum3Cycle1 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum3_cycle1);
        sum3Cycle2 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum3_cycle2);
        sum3Cycle3 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum3_cycle3);
        sum4Cycle1 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum4_cycle1);
        sum4Cycle2 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum4_cycle2);
        sum4Cycle3 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum4_cycle3);
        sum4Cycle4 = hasviews.internalFindViewById(com.melrofen.R.id.v_sum4_cycle4);
        sum3Layout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_sum3);
        sum4Layout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_sum4);
        callMarginLayout = (LinearLayout)hasviews.internalFindViewById(com.melrofen.R.id.ll_call_margin);
        debitPledgeLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_debit_pledge);
        creditPledgeLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_credit_pledge);
        feeLayout = (RelativeLayout)hasviews.internalFindViewById(com.melrofen.R.id.rl_fee);
        // The button is not stored; with the null check, a layout without it simply has no
        // call-margin handler.
        View view = hasviews.internalFindViewById(com.melrofen.R.id.btn_call_margin);
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCallMarginClick();
                }
            });
        }
        // Called only after every field has been assigned, so both setup methods see the views of
        // the layout just set.
        initToolbar();
        initRefresher();
    }

    @Override
    public void showOrder()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DCOrderDetailActiviity_.super.showOrder();
            }
        }, 0L);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        // A second put for the same class replaces the earlier bean.
        beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every content change rebinds all view fields and runs initToolbar and initRefresher again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * All three overloads notify, so content set by view or by resource id is bound the same way.
     */
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reads the extra from the new intent. If the new intent has no "id", orderId keeps its
        // earlier value.
        loadIdFromIntent();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Generic unchecked cast that lets onViewChanged assign without naming the type; a
        // mismatch surfaces at the assignment.
        return (T)findViewById(i);
    }


    /**
     * ActivityIntentBuilder supplies the intent, context and lastOptions used below; extras added
     * through it end up in that intent.
     */
    public static class DCOrderDetailIntentBuilder extends ActivityIntentBuilder<DCOrderDetailIntentBuilder>
    {

        public android.app.Fragment nativeFragment;
        public Fragment supportFragment;

        public DCOrderDetailIntentBuilder(Context context)
        {
            super(context, DCOrderDetailActiviity_.class);
        }

        public DCOrderDetailIntentBuilder(Fragment fragment)
        {
            super(fragment.getActivity(), DCOrderDetailActiviity_.class);
            supportFragment = fragment;
        }

        public DCOrderDetailIntentBuilder setId(Integer integer)
        {
            // Example: setId(42) stores "id" = 42, which loadIdFromIntent reads back as orderId
            // 42; setId(null) stores the key with a null value, so orderId becomes null.
            return super.extra("id", integer);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Targets are tried in a fixed order: support fragment, then platform fragment, then
            // activity, then plain context.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
            } else
            if (nativeFragment != null)
            {
                nativeFragment.startActivityForResult(intent, i, lastOptions);
            } else
            if (context instanceof Activity)
            {
                // ActivityCompat passes lastOptions along with the request code, and the result
                // returns to that activity.
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                // A plain non-activity context cannot receive a result, so the request code is
                // dropped and the activity is started normally.
                context.startActivity(intent, lastOptions);
            }
            // Wraps the launching context for follow-up steps after the start, such as a
            // transition.
            return new PostActivityStarter(context);
        }
    }

}
