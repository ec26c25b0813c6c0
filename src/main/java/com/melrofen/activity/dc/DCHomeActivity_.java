/*
 * Adds view binding, click wiring and thread dispatch to DCHomeActivity through
 * AndroidAnnotations. onCreate puts this instance's notifier into the library's static slot,
 * registers this activity as a listener, runs the superclass onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView overload fires the notifier, so
 * onViewChanged looks up the views, sets click handlers that forward to superclass handlers and
 * calls initViews every time the content is replaced. showOverview is posted to the UI thread and
 * loadOverview to a background executor. HomeIntentBuilder builds an intent that names this class
 * and chooses how to launch it.
 */
package com.melrofen.activity.dc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.DCHomeActivity;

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
 * Final subclass of DCHomeActivity that binds views, attaches click handlers and moves some calls onto other
 * threads. Start it through intentBuilder so the intent targets this class.
 */
public final class DCHomeActivity_
        extends DCHomeActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The instance notifier that all three setContentView overloads fire. onCreate installs it in
     * the library's static slot only for as long as it takes to register this activity as its
     * listener.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs putBean and getBean and is keyed by exact class. Being a HashMap, it holds one entry
     * per class, and a later put replaces the earlier bean.
     */
    public final Map<Class<?>, Object> initializerBeans_ = new HashMap<Class<?>, Object>();

    /**
     * Launches from a Context. The builder's intent always names DCHomeActivity_, never the
     * superclass.
     */
    public static HomeIntentBuilder intentBuilder(Context context) {
        return new HomeIntentBuilder(context);
    }

    /**
     * With a support Fragment, startForResult goes through that fragment, so the result comes back
     * to the fragment rather than to its host activity.
     */
    public static HomeIntentBuilder intentBuilder(Fragment supportFragment) {
        return new HomeIntentBuilder(supportFragment);
    }

    @Override
    public void showOverview() {
        // Hands the superclass showOverview to the UI thread with zero delay, so it may be called from any
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DCHomeActivity_.super.showOverview();
            }
        }
        , 0);
    }

    @Override
    public void loadOverview() {
        // The superclass loadOverview runs on the background executor rather than on the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DCHomeActivity_.super.loadOverview();
                } catch (Throwable e) {
                    // Any Throwable from loadOverview, including Errors, goes to the process-wide default
                    // handler for the current background thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Adds this activity to whichever notifier is in the static slot at call time. onCreate calls
     * it right after installing viewChangedNotifier_, and that is how the listener ends up on this
     * instance's notifier. The bundle is not read.
     */
    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing was put for the class. The cast is unchecked, so a bean of the
        // wrong type only fails where the caller uses the result.
        return ((T) initializerBeans_.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id that is absent from the current content. A view of another type
        // under that id throws ClassCastException at the typed cast in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before registerViewListener. Otherwise this listener would join the
        // previous notifier and would never receive this instance's notifyViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back once super.onCreate has returned, so the static slot
        // holds what it held before this activity was created.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after the notifier is restored. This call fires onViewChanged, which
        // binds fields and then calls initViews.
        setContentView(R.layout.fragment_dc);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass has set the content lets onViewChanged search the new
        // hierarchy. Each call rebinds the fields, replaces the click listeners and runs initViews
        // again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        initializerBeans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the current content. A view missing from it leaves its field null,
        // and the null checks below then skip its click handler.
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        this.tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab));
        this.viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        this.adButton = ((Button) hasViews.internalFindViewById(R.id.btn_ad));
        this.orderButton = ((Button) hasViews.internalFindViewById(R.id.btn_order));
        this.messageButton = ((Button) hasViews.internalFindViewById(R.id.btn_message));
        this.debitTab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_debit));
        this.creditTab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_credit));
        this.usedView = ((TextView) hasViews.internalFindViewById(R.id.tv_used));
        this.usedAmountView = ((TextView) hasViews.internalFindViewById(R.id.tv_used_amount));
        this.incomeView = ((TextView) hasViews.internalFindViewById(R.id.tv_income));
        this.historyView = ((TextView) hasViews.internalFindViewById(R.id.tv_history));
        this.historyAmountView = ((TextView) hasViews.internalFindViewById(R.id.tv_history_amount));
        this.dateView = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        this.debitText = ((TextView) hasViews.internalFindViewById(R.id.tv_debit));
        this.creditText = ((TextView) hasViews.internalFindViewById(R.id.tv_credit));
        TextView _view_tv_create_ad = hasViews.internalFindViewById(R.id.tv_create_ad);
        // These two fields take the lookup result without a cast, so the generic type comes from
        // the fields' declared types.
        this.debitIndicator = hasViews.internalFindViewById(R.id.v_debit);
        this.creditIndicator = hasViews.internalFindViewById(R.id.v_credit);
        ImageView _view_img_create_ad = hasViews.internalFindViewById(R.id.img_create_ad);
        this.createAdLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_create_ad));
        RelativeLayout _view_rl_create_ad = hasViews.internalFindViewById(R.id.rl_create_ad);
        LinearLayout _view_ll_debit = this.debitTab;
        // The handler ignores the clicked view and calls one no-argument superclass method on the
        // main thread, where Android delivers clicks.
        if (_view_ll_debit != null) {
            _view_ll_debit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DCHomeActivity_.this.onDebitClick();
                }
            });
        }
        LinearLayout _view_ll_credit = this.creditTab;
        if (_view_ll_credit != null) {
            _view_ll_credit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DCHomeActivity_.this.onCreditClick();
                }
            });
        }
        TextView _view_tv_used = this.usedView;
        if (_view_tv_used != null) {
            _view_tv_used.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DCHomeActivity_.this.onUsedClick();
                }
            });
        }
        Button _view_btn_ad = this.adButton;
        if (_view_btn_ad != null) {
            _view_btn_ad.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DCHomeActivity_.this.onMyAdsClick();
                }
            });
        }
        Button _view_btn_order = this.orderButton;
        if (_view_btn_order != null) {
            _view_btn_order.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DCHomeActivity_.this.onMyOrdersClick();
                }
            });
        }
        Button _view_btn_message = this.messageButton;
        if (_view_btn_message != null) {
            _view_btn_message.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DCHomeActivity_.this.onMessagesClick();
                }
            });
        }
        LinearLayout _view_ll_create_ad = this.createAdLayout;
        if (_view_ll_create_ad != null) {
            _view_ll_create_ad.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DCHomeActivity_.this.onCreateAdClick();
                }
            });
        }
        // initViews runs last, after all fields and click handlers are in place.
        this.initViews();
    }

    /**
     * Builds an intent that always targets DCHomeActivity_. In startForResult, fragment_ and
     * fragmentSupport_ decide which component launches it.
     */
    public static class HomeIntentBuilder
            extends ActivityIntentBuilder<HomeIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public HomeIntentBuilder(Context context) {
            super(context, DCHomeActivity_.class);
        }

        public HomeIntentBuilder(Fragment fragment) {
            // Takes the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), DCHomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the launchers in order: support fragment, then framework fragment, then an
            // Activity context. Each of these receives the result for requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Created from the builder's context, whichever launcher started the activity.
            return new PostActivityStarter(context);
        }

    }

}
