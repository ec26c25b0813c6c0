/*
 * Subclasses DCCallMarginActivity so a margin-call screen can be opened with an order id, and so
 * its loading and submit work run off the main thread. onCreate makes this instance's notifier
 * current, reads "orderId" into marginCallId through init_, runs the superclass onCreate, restores
 * the earlier notifier, and then sets the layout. Setting the layout fires onViewChanged, which
 * binds the toolbar, text views and input, wires the submit button to onSubmitClicked, and calls
 * init. loadMarginCall and submitAmount return at once and run the superclass bodies on a
 * background thread, while showMarginCall, showSuccessDialog and hideLoading post theirs to the
 * main thread.
 */
package com.melrofen.activity.dc;

import com.walletconnect.DCCallMarginActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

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
 * Wraps DCCallMarginActivity: reads "orderId", binds views and the button click, runs loadMarginCall and submitAmount on a background
 * thread, and queues showMarginCall, showSuccessDialog and hideLoading to the main thread.
 */
public final class DCCallMarginActivity_
    extends DCCallMarginActivity
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Receives the registration from init_. Each setContentView overload calls notifyViewChanged
     * on it, which leads to onViewChanged on this activity.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putBean replaces any earlier bean of the same class, and getBean returns
     * null for a class never put.
     */
    public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object> ();

    /**
     * Must run while viewChangedNotifier_ is the current notifier, which onCreate ensures by
     * calling it between the two replaceNotifier calls.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // A null bundle means the intent carries no extras, and marginCallId is then left as it
        // was.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("orderId")) {
                // The extra must hold an Integer, as setOrderId stores it, or this cast throws; a
                // missing key leaves marginCallId unchanged.
                this.marginCallId = ((Integer) extras_.getSerializable("orderId"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is saved here and restored after super.onCreate, so the listener
        // registered in init_ lands on this activity's notifier only.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // marginCallId is already set when the superclass onCreate runs, because the extras are
        // read first.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set last, so the views, the click listener and the init call are all in
        // place only after the superclass onCreate has returned.
        setContentView(R.layout.activity_dc_call_margin);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras for the new intent; an intent without "orderId" keeps the earlier marginCallId.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        this.amountText = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_name));
        this.balanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        // The lookups return null for any id missing from the layout, and that field then stays
        // null when init runs.
        this.amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_amount));
        View view_btn_call_margin = hasViews.internalFindViewById(R.id.btn_call_margin);
        // The listener is attached only if the layout has the button; without it onSubmitClicked is never
        // reached by a click.
        if (view_btn_call_margin!= null) {
            view_btn_call_margin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Click listeners run on the main thread, so onSubmitClicked runs there as
                    // well.
                    DCCallMarginActivity_.this.onSubmitClicked();
                }

            }
            );
        }
        // init runs after the views and listener are set, and again on each setContentView call.
        init();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beanMap_.put(clazz, bean);
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        return ((T) beanMap_.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void loadMarginCall() {
        // Each call queues a new task, and nothing here drops a repeated call. The superclass
        // loadMarginCall runs with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DCCallMarginActivity_.super.loadMarginCall();
                } catch (Throwable e) {
                    // Any Throwable, checked or not, is handed to the default uncaught exception
                    // handler together with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void submitAmount() {
        // The same background wrapping as loadMarginCall, with the same error routing.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DCCallMarginActivity_.super.submitAmount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showMarginCall() {
        // Queued to the main thread, so background work may call showMarginCall, showSuccessDialog and hideLoading directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DCCallMarginActivity_.super.showMarginCall();
            }

        }
        , 0);
    }

    @Override
    public void showSuccessDialog() {
        // Posting keeps the superclass showSuccessDialog on the main thread even when it is called
        // from the submitAmount background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DCCallMarginActivity_.super.showSuccessDialog();
            }

        }
        , 0);
    }

    @Override
    public void hideLoading() {
        // Uses the same main-thread hand-off, so background work can end the loading state without
        // switching threads itself.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DCCallMarginActivity_.super.hideLoading();
            }

        }
        , 0);
    }

    /**
     * Entry point for callers, who chain setOrderId and then start the activity.
     */
    public static DCCallMarginActivity_.DCCallMarginIntentBuilder builderFromContext(Context context) {
        return new DCCallMarginActivity_.DCCallMarginIntentBuilder(context);
    }

    public static class DCCallMarginIntentBuilder
        extends ActivityIntentBuilder<DCCallMarginActivity_.DCCallMarginIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public DCCallMarginIntentBuilder(Context context) {
            super(context, DCCallMarginActivity_.class);
        }

        public DCCallMarginActivity_.DCCallMarginIntentBuilder setOrderId(Integer orderId) {
            // Written under "orderId", and readIntentExtras maps that key to marginCallId, so the
            // two strings must stay the same.
            return super.extra("orderId", orderId);
        }

        // Starts from the support fragment, else the platform fragment, else the context.
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Without a fragment-based constructor, fragment and supportFragment stay null unless
            // they are assigned directly, so the context branch is normally the one taken.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {

                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);

                    } else {
                        // A context that is not an activity cannot receive a result, so
                        // requestCode is dropped and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
