/*
 * Extends the pledge withdrawal screen so that, during onCreate, it swaps in its own view
 * notifier, registers itself as the listener and reads the "userPledge" extra before the
 * superclass onCreate runs. Setting the layout afterwards fires onViewChanged, which looks up the
 * views, wires three click handlers and then calls initResultHelper and setupViews. Overridden
 * display methods are posted to the main thread, and the load and submit methods run on the
 * background executor. A nested builder creates the launching intent and stores the pledge under
 * the same key that readIntentExtras reads.
 */
package com.melrofen.activity.pledge;

import com.walletconnect.PledgeWithdrawalActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.pledge.PledgeWithdrawalInfo;
import com.melrofen.model.pledge.UserPledge;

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
 * Binds the views, click handlers and intent extras for the PledgeWithdrawalActivity screen. It also moves the
 * overridden methods onto the main thread or a background thread before calling the superclass
 * version.
 */
public final class PledgeWithdrawalActivity_ extends PledgeWithdrawalActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Every setContentView overload calls notifyViewChanged on this notifier, and the listener
     * registered in init_ is attached to it, so setting the layout triggers onViewChanged on this
     * activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backs putBean and getBean. Beans are keyed by class, so there is one bean per class, and a
     * second put for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current. Swapping in
        // this activity's notifier before init_ makes onViewChanged fire for this activity, and
        // restoring the previous notifier afterwards leaves the one in place before this call
        // current again.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ has already run, so userPledge is set from the intent by the time the superclass
        // onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This is called after the notifier swap is undone. The int overload still notifies this
        // activity's own notifier, so views are bound and setupViews runs only after the
        // superclass onCreate has finished.
        setContentView(R.layout.activity_pledge_withdrawal);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void readIntentExtras() {
        // With no extras, or no "userPledge" key, userPledge keeps its current value. A stored value of
        // another type fails the cast with ClassCastException.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("userPledge")) {
                this.userPledge = ((UserPledge) extras_.getSerializable("userPledge"));
            }
        }
    }

    /**
     * Fields are assigned first and the listeners are attached next, so initResultHelper and
     * setupViews can use every bound view. A missing id leaves its field null and skips that
     * view's listener.
     */
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        bankNameView = hasViews.internalFindViewById(R.id.tv_collection_method);
        cardNumberView = hasViews.internalFindViewById(R.id.tv_collection_method_no);
        unitView = hasViews.internalFindViewById(R.id.tv_usdt_amount);
        amountView = hasViews.internalFindViewById(R.id.tv_amount);
        rateView = hasViews.internalFindViewById(R.id.tv_fee);
        hintView = hasViews.internalFindViewById(R.id.tv_to_piebank);
        confirmButton = hasViews.internalFindViewById(R.id.tv_ok);
        contentContainer = hasViews.internalFindViewById(R.id.ll_collection_method);
        {
            // This looks up the same view as confirmButton, so the null check covers a layout
            // without R.id.tv_ok.
            View view = hasViews.internalFindViewById(R.id.tv_ok);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        PledgeWithdrawalActivity_.this.onWithdrawClick();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_collection_method);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        PledgeWithdrawalActivity_.this.onBankCardClick();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_to_piebank);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        PledgeWithdrawalActivity_.this.openCoinAssets();
                    }

                });
            }
        }
        // Both helpers run on each notification, so they run again each time setContentView is
        // called.
        initResultHelper();
        setupViews();
    }

    @Override
    public void onWithdrawalInfoLoaded(final PledgeWithdrawalInfo info) {
        // Posts to the main thread with no delay, so this call returns before super.onWithdrawalInfoLoaded runs. The
        // int 0 widens to the same long delay as 0L elsewhere.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PledgeWithdrawalActivity_.super.onWithdrawalInfoLoaded(info);
            }
        }, 0);
    }

    @Override
    public void showWithdrawalSuccess() {
        // The superclass display runs later on the main thread, so calling this from a background
        // task does not touch views off the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PledgeWithdrawalActivity_.super.showWithdrawalSuccess();
            }
        }, 0L);
    }

    @Override
    public void runAfterVerification(final Runnable task) {
        // The task is captured and handed to the superclass on the main thread, after this call
        // has returned.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PledgeWithdrawalActivity_.super.runAfterVerification(task);
            }
        }, 0L);
    }

    @Override
    public void submitCoinWithdrawal() {
        // Runs super.submitCoinWithdrawal off the main thread, so the caller returns at once and never sees its
        // exceptions. Those go to the default uncaught-exception handler instead.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PledgeWithdrawalActivity_.super.submitCoinWithdrawal();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void loadWithdrawalInfo() {
        // The caller returns at once. Any exception from the superclass load goes to the default
        // uncaught-exception handler, just as in submitCoinWithdrawal.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PledgeWithdrawalActivity_.super.loadWithdrawalInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void submitFiatWithdrawal() {
        // This is the same background handoff as submitCoinWithdrawal, applied to the superclass
        // fiat submission.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PledgeWithdrawalActivity_.super.submitFiatWithdrawal();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showError(final RetrofitError error) {
        // The error is captured as a final parameter and passed to the superclass on the main
        // thread after this call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PledgeWithdrawalActivity_.super.showError(error);
            }
        }, 0L);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again whenever the intent is replaced, so userPledge follows the new
        // intent. Views are not rebound and setupViews does not run again here.
        readIntentExtras();
    }

    /**
     * Callers chain withPledge and then start or startForResult on the builder returned here.
     */
    public static PledgeWithdrawalActivity_.PledgeWithdrawalIntentBuilder intent(Context context) {
        return new PledgeWithdrawalActivity_.PledgeWithdrawalIntentBuilder(context);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException when
        // the result is assigned, for example to one of the fields in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // An unregistered class returns null. The cast is unchecked, but putBean's signature ties
        // each stored bean to its class.
        return ((T) beanMap_.get(beanClass));
    }

    public static class PledgeWithdrawalIntentBuilder
        extends ActivityIntentBuilder<PledgeWithdrawalActivity_ .PledgeWithdrawalIntentBuilder>
    {

        /**
         * startForResult checks supportFragment_ first, then fragment_, then the context, so the
         * result is delivered to the first one that is set.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public PledgeWithdrawalIntentBuilder(Context context) {
            super(context, PledgeWithdrawalActivity_ .class);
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
            if (supportFragment_!= null) {
                // This branch passes only the intent and request code, so lastOptions is not used
                // when starting from a support fragment.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context gets a plain start, and the request code is never
                        // used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context as the builder.
            return new PostActivityStarter(context);
        }

        public PledgeWithdrawalActivity_ .PledgeWithdrawalIntentBuilder withPledge(UserPledge value) {
            // The key must match the one readIntentExtras reads. The pledge is stored as a
            // Serializable extra and cast back to UserPledge on the receiving side.
            return super.extra("userPledge", value);
        }

    }

}
