/*
 * Obtains the input method service, inflates activity_lightning_receive, binds the toolbar, price
 * text, two inputs and a submit button, then calls initHelper and setupViews. onCreate swaps in
 * this instance's notifier, registers the activity and fetches the service, runs the superclass
 * onCreate, restores the previous notifier and sets the content view, whose notification triggers
 * onViewChanged. fetchBtcPrice, requestInvoice and validateAmount run on a background executor
 * while showLimitError, showAmountError and showInvoice run on the main thread, so work started in
 * the background can report into the views. No intent extras are read by this activity.
 */
package com.melrofen.activity.lightning;

import com.walletconnect.LightningReceivingActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.lightning.LightningInvoice;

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
 * Wraps LightningReceivingActivity: obtains the input method service, inflates activity_lightning_receive, and binds
 * views. Some superclass methods run on a background thread or the main thread.
 */
public final class LightningReceivingActivity_
    extends LightningReceivingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload to call onViewChanged on this registered activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; one value per class, replaced on a repeat put.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * The service is fetched before super.onCreate, so inputMethodManager is already set when the
     * superclass onCreate runs; savedInstanceState is not used.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public <T> T getBean(Class<T> beanClass_) {
        return ((T) beans_.get(beanClass_));
    }

    @Override
    public <T> void putBean(Class<T> beanClass_, T bean) {
        beans_.put(beanClass_, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current for init_'s registration and keeps the previous
        // one for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here leads to onViewChanged, which binds the fields and calls initHelper and
        // setupViews.
        setContentView(R.layout.activity_lightning_receive);
    }

    /**
     * Notifies after the layout is installed; any later call rebinds every field and reattaches
     * the submit listener.
     */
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
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; null for a missing id, and a wrong class fails at the explicit cast in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; only submitButton is null-checked before use here.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        priceText = ((TextView) hasViews.internalFindViewById(R.id.tv_money_amount));
        amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_quantity));
        memoInput = ((EditText) hasViews.internalFindViewById(R.id.et_memo));
        submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        {
            if (submitButton!= null) {
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click runs on the main thread; whatever onSubmitClicked calls among
                        // the background methods returns before that work is done.
                        LightningReceivingActivity_.this.onSubmitClicked();
                    }
                });
            }
        }
        // initHelper then setupViews, in this order, after all view fields are assigned.
        initHelper();
        setupViews();
    }


    /**
     * Builder from a Context; neither fragment field is set, so startForResult launches through
     * the context.
     */
    public static LightningReceivingActivity_.IntentBuilder_ intent(Context context) {
        return new LightningReceivingActivity_.IntentBuilder_(context);
    }

    public static LightningReceivingActivity_.IntentBuilder_ intent(Fragment fragment) {
        // Builder from a support Fragment; its context is fragment.getActivity(), which is null
        // while the fragment is not attached.
        return new LightningReceivingActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LightningReceivingActivity_.IntentBuilder_ >
    {

        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, LightningReceivingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LightningReceivingActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then an Activity context with the
            // request code; any other context drops requestCode and gets no result back.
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

    /**
     * fetchBtcPrice, requestInvoice and validateAmount return immediately and run the superclass body on a background executor. A
     * Throwable there goes to the default uncaught-exception handler.
     */
    @Override
    public void fetchBtcPrice() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Runs on a worker thread, so the superclass body must not update views
                    // itself; showLimitError, showAmountError and showInvoice post to the main
                    // thread.
                    LightningReceivingActivity_.super.fetchBtcPrice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showLimitError(final long limit) {
        // showLimitError, showAmountError and showInvoice post the superclass body to the main thread, so results from the
        // background methods can reach the views from any thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // A Throwable from this body is not caught here and surfaces on the main thread.
                LightningReceivingActivity_.super.showLimitError(limit);
            }

        }, 0L);
    }

    @Override
    public void showAmountError() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // showAmountError returns before this body runs, since the task is posted rather
                // than run inline.
                LightningReceivingActivity_.super.showAmountError();
            }

        }, 0L);
    }

    @Override
    public void requestInvoice(final long amountInSathoshi) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // The long amount is copied into the task when requestInvoice is called, so
                    // later changes by the caller do not reach this body.
                    LightningReceivingActivity_.super.requestInvoice(amountInSathoshi);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showInvoice(final LightningInvoice invoice) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // invoice is passed by reference to the posted task, so the superclass sees the
                // object as it is when the task runs.
                LightningReceivingActivity_.super.showInvoice(invoice);
            }

        }, 0L);
    }

    @Override
    public void validateAmount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // validateAmount returns before this body has run, so a caller sees no effect
                    // of the validation on return.
                    LightningReceivingActivity_.super.validateAmount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
