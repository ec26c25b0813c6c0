/*
 * Wraps the feedback submission screen so that view binding, click wiring and thread placement
 * happen around the parent's own logic. onCreate installs this instance's view-change notifier,
 * registers as its listener and fetches the input method service. It then runs the parent's
 * onCreate, restores the previous notifier and inflates the layout. The setContentView override
 * then fires onViewChanged, which binds views and click handlers and ends in the parent's init().
 * dismissLoading, showSubmitError and showSubmitResult are moved to the main thread and
 * sendFeedback to a background thread.
 */
package com.melrofen.activity.feedback;

import com.walletconnect.FeedBackActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;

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
 * Subclass of FeedBackActivity that binds views and click handlers and moves parent calls onto the right
 * thread. createIntentBuilder targets this class, so start the screen through it rather than
 * through FeedBackActivity.
 */
public final class FeedBackActivity_ extends FeedBackActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Every setContentView overload fires it, and this activity
     * is its listener because init registers while onCreate has made it the current notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Storage for getBean and putBean, keyed by class, so it holds at most one bean per class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * The OnMain and InBackground variants of each helper run the same private forwarder. They
     * differ only in which branch of the thread check calls them.
     */
    public static void superSubmitResultOnMain(FeedBackActivity_ activity, boolean success) {
        activity.superShowSubmitResult(success);
    }

    public static void superSubmitResultInBackground(FeedBackActivity_ activity, boolean success) {
        activity.superShowSubmitResult(success);
    }

    /**
     * Both superSubmitSuccess helpers end in the parent's dismissLoading, not in a submit step.
     */
    public static void superSubmitSuccessOnMain(FeedBackActivity_ activity) {
        activity.superDismissLoading();
    }

    public static void superSubmitSuccessInBackground(FeedBackActivity_ activity) {
        activity.superDismissLoading();
    }

    public static void superSubmitErrorOnMain(FeedBackActivity_ activity, RetrofitError error) {
        activity.superShowSubmitError(error);
    }

    public static void superSubmitErrorInBackground(FeedBackActivity_ activity, RetrofitError error) {
        activity.superShowSubmitError(error);
    }

    public static void superSubmitFeedback(FeedBackActivity_ activity, String content, String contact) {
        activity.superSendFeedback(content, contact);
    }

    /**
     * The builder's target class is FeedBackActivity_, so a screen started from it gets the
     * binding and thread routing defined here. This builder adds no extras of its own.
     */
    public static FeedBackIntentBuilder createIntentBuilder(Context context) {
        return new FeedBackIntentBuilder(context);
    }

    @Override
    public void dismissLoading() {
        // On the main thread the parent runs inline, before dismissLoading returns. From any other thread it
        // is posted with zero delay and runs later on the main thread. showSubmitError and showSubmitResult follow the same
        // rule.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            superSubmitSuccessOnMain(this);
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FeedBackActivity_.superSubmitSuccessInBackground(FeedBackActivity_.this);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void showSubmitError(final RetrofitError error) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            superSubmitErrorOnMain(this, error);
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FeedBackActivity_.superSubmitErrorInBackground(FeedBackActivity_.this, error);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void showSubmitResult(final boolean success) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            superSubmitResultOnMain(this, success);
            return;
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    FeedBackActivity_.superSubmitResultInBackground(FeedBackActivity_.this, success);
                }

            }, 0L);
            return;
        }
    }

    @Override
    public void sendFeedback(final String content, final String contact) {
        // The parent's sendFeedback runs on a background thread and this returns at once. Callers must not
        // expect its effects to be visible when sendFeedback returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    FeedBackActivity_.superSubmitFeedback(FeedBackActivity_.this, content, contact);
                    return;
                }
                catch(Throwable throwable) {
                    // A Throwable from the parent is passed to the default uncaught-exception
                    // handler on the worker thread instead of disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of whatever putBean stored for the class; returns null if nothing was
        // stored.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    public final void init(Bundle bundle) {
        // registerOnViewChangedListener adds this activity to the notifier that replaceNotifier
        // last installed, which here is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // inputMethodManager is assigned before super.onCreate runs, so the parent can already use it there.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Installs this instance's notifier for the span of init and super.onCreate, keeping the
        // previous one. Restoring it afterwards keeps registrations made after onCreate off this
        // activity's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Inflation comes after the parent's onCreate, so the view fields assigned in
        // onViewChanged are still null while the parent's onCreate runs.
        setContentView(R.layout.activity_feedback_create);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // Every field is assigned even if its lookup returns null. Only the three views that
        // receive click handlers are null-checked.
        wordCountView = (TextView)hasviews.internalFindViewById(R.id.tv_limit);
        contentEdit = (EditText)hasviews.internalFindViewById(R.id.et_content);
        contactEdit = (EditText)hasviews.internalFindViewById(R.id.et_contact);
        submitButton = (Button)hasviews.internalFindViewById(R.id.btn_submit);
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        View contentLayout = hasviews.internalFindViewById(R.id.fl_content);
        View historyView = hasviews.internalFindViewById(R.id.tv_history);
        // A tap on the content area calls focusContentEdit, the submit button calls submitFeedback
        // and the history label calls openFeedbackList. A view absent from the layout simply gets
        // no handler.
        if(contentLayout != null)
            contentLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    focusContentEdit();
                }

            });
        if(submitButton != null)
            submitButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    submitFeedback();
                }

            });
        if(historyView != null)
            historyView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openFeedbackList();
                }

            });
        // The parent's init() runs after all fields and click handlers are set. Any later
        // setContentView call repeats this whole binding and calls init() again.
        init();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // The notifier fires only after super.setContentView has installed the views, so lookups
        // in onViewChanged see the new layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * These private forwarders reach the parent's versions through super. Calling showSubmitResult
     * here instead of super.showSubmitResult would re-enter the thread-routing override.
     */
    private void superShowSubmitResult(boolean flag) {
        super.showSubmitResult(flag);
    }

    private void superDismissLoading() {
        super.dismissLoading();
    }

    private void superShowSubmitError(RetrofitError retrofiterror) {
        super.showSubmitError(retrofiterror);
    }

    private void superSendFeedback(String content, String contact) {
        super.sendFeedback(content, contact);
    }


    public static class FeedBackIntentBuilder extends ActivityIntentBuilder<FeedBackIntentBuilder> {

        /**
         * Public fields a caller may set before starting. startForResult prefers supportFragment_,
         * then fragment_, then the context.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int i) {
            // A support fragment receives the result, and this branch passes no lastOptions. A
            // platform fragment or an Activity context passes lastOptions. Any other context uses
            // plain startActivity, which drops the request code i, so no result comes back.
            if(supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, i);
            } else
            if(fragment_ != null) {
                fragment_.startActivityForResult(intent, i, lastOptions);
            } else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public FeedBackIntentBuilder(Context context) {
            super(context, FeedBackActivity_.class);
        }
    }

}
