package com.melrofen.activity.pledge;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.pledge.UserPledgeFlow;
import com.walletconnect.ToBitPledageDetailActivity;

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
 * Binds the views and intent extras for the ToBitPledageDetailActivity screen, and moves the overridden methods onto the
 * main thread or a background thread.
 */
public final class ToBitPledageDetailActivity_ extends ToBitPledageDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?> ,Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ must happen while this activity's notifier is installed. Extras
        // are read before super.onCreate so the superclass sees them.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Fires onViewChanged once the previous notifier is back in place.
        setContentView(R.layout.activity_mypledge_tobitdetail);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view) {
        // Each overload notifies, so a later setContentView binds the fields again and calls initViews
        // again.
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void readIntentExtras() {
        // Each key is optional: an absent key leaves userPledgeFlow, userPledgeFlowId or isType unchanged, so a missing "isType"
        // does not reset isType. For the two int keys, a value stored with another type reads as 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("userPledgeFlow")) {
                this.userPledgeFlow = ((UserPledgeFlow) extras_.getSerializable("userPledgeFlow"));
            }
            if (extras_.containsKey("userPledgeFlowId")) {
                this.userPledgeFlowId = extras_.getInt("userPledgeFlowId");
            }
            if (extras_.containsKey("isType")) {
                this.isType = extras_.getInt("isType");
            }
        }
    }

    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        refresher = hasViews.internalFindViewById(R.id.refresher);
        headView = hasViews.internalFindViewById(R.id.head_view);
        pledgeTypeImage = hasViews.internalFindViewById(R.id.iv_pledge_typename);
        toolbar = hasViews.internalFindViewById(R.id.tb);
        // Called only after the fields are bound. It just posts, so its body runs after this pass
        // returns.
        initViews();
    }

    @Override
    public void showFlow() {
        // Always posts, even from the main thread, unlike stopRefreshing below.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ToBitPledageDetailActivity_.super.showFlow();
            }
        }, 0L);
    }

    @Override
    public void initViews() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ToBitPledageDetailActivity_.super.initViews();
            }
        }, 0L);
    }

    @Override
    public void loadData() {
        // Runs super.loadData off the main thread. Its exceptions never reach the caller and go to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ToBitPledageDetailActivity_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void stopRefreshing() {
        // Runs at once when already on the main thread, else posts to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ToBitPledageDetailActivity_.super.stopRefreshing();
                }
            }, 0L);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras. Keys absent from the new intent keep their previous values.
        readIntentExtras();
    }

    public static ToBitPledageDetailActivity_.ToBitPledgeDetailIntentBuilder intent(Context context) {
        return new ToBitPledageDetailActivity_.ToBitPledgeDetailIntentBuilder(context);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched view type fails with ClassCastException where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Holds one bean per class; a repeat put replaces the earlier one.
        beanMap_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beanMap_.get(beanClass));
    }

    public static class ToBitPledgeDetailIntentBuilder
        extends ActivityIntentBuilder<ToBitPledageDetailActivity_.ToBitPledgeDetailIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public ToBitPledgeDetailIntentBuilder(Context context) {
            super(context, ToBitPledageDetailActivity_.class);
        }

        /**
         * Start the Activity using {@link Activity#startActivityForResult(Intent, int)}.
         * 
         * The request code is required to be sure that you get the result in the correct {@link Activity#onActivityResult(int, int, Intent)}
         * 
         * If the given context is not an Activity, the Activity is started without a result.
         * 
         * @param requestCode the request code passed back with the result
         */
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment wins over framework fragment, which wins over an Activity context.
            // A non-Activity context starts without a result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

        public ToBitPledageDetailActivity_.ToBitPledgeDetailIntentBuilder withPledgeFlow(UserPledgeFlow value) {
            // These keys must match those in readIntentExtras, or the values are silently ignored.
            return super.extra("userPledgeFlow", value);
        }

        public ToBitPledageDetailActivity_.ToBitPledgeDetailIntentBuilder withPledgeFlowId(int value) {
            return super.extra("userPledgeFlowId", value);
        }

        public ToBitPledageDetailActivity_.ToBitPledgeDetailIntentBuilder withIsType(int value) {
            return super.extra("isType", value);
        }

    }

}
