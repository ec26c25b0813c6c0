/*
 * Binds the redeem screen's views and moves its redeem work between threads on top of
 * RedeemActivity, using AndroidAnnotations runtime helpers. onCreate makes this instance's
 * notifier current while init_ registers the activity as a view-change listener, then restores the
 * previous notifier and inflates the layout. Each setContentView override fires onViewChanged,
 * which looks up the views, wires the two buttons and calls initViews. redeem hands the superclass
 * redeem to a background executor, while onRedeemed and onRedeemFailed bring results to the main
 * thread before the superclass versions run. Scan results arrive through onActivityResult and go
 * to onScanResult.
 */
package com.melrofen.activity.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.redeem.RedeemResult;
import com.walletconnect.RedeemActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wraps RedeemActivity with view binding, click wiring and thread hops. Every overridden callback ends in the
 * superclass method of the same name.
 */
public final class RedeemActivity_ extends RedeemActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it current only long enough for init_ to register this
     * activity, and each setContentView override notifies it directly.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; a later putBean for the same class replaces
     * the earlier bean.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<>();

    public final void init_(Bundle bundle)
    {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ only
        // because onCreate swapped it in just before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The static bridges let the anonymous tasks below reach the private helpers at the end of the
     * class.
     */
    public static void invokeSuperOnResult(RedeemActivity_ activity, RedeemResult redeemresult)
    {
        activity.superResult(redeemresult);
    }

    public static void invokeSuperOnResultOnUiThread(RedeemActivity_ activity, RedeemResult redeemresult)
    {
        activity.superResult(redeemresult);
    }

    public static void invokeSuperOnError(RedeemActivity_ activity, RetrofitError retrofiterror)
    {
        activity.superError(retrofiterror);
    }

    public static void invokeSuperOnErrorOnUiThread(RedeemActivity_ activity, RetrofitError retrofiterror)
    {
        activity.superError(retrofiterror);
    }

    public static void invokeSuperOnBackground(RedeemActivity_ activity)
    {
        activity.superBackground();
    }

    @Override
    public void redeem()
    {
        // Returns at once; the superclass redeem runs on a background thread with zero delay, so
        // the caller never waits for it.
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    invokeSuperOnBackground(RedeemActivity_.this);
                }
                catch (Throwable throwable)
                {
                    // Any Throwable from the superclass redeem goes to the default uncaught
                    // exception handler instead of ending silently on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void onRedeemFailed(final RetrofitError retrofiterror)
    {
        // On the main thread the superclass handler runs immediately, inside this call; from any
        // other thread it is posted to the UI thread with no delay and runs after this call
        // returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            invokeSuperOnError(this, retrofiterror);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    invokeSuperOnErrorOnUiThread(RedeemActivity_.this, retrofiterror);
                }

            }, 0L);
        }
    }

    /**
     * Same main-thread rule as onRedeemFailed, applied to a successful result.
     */
    @Override
    public void onRedeemed(final RedeemResult redeemresult)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            invokeSuperOnResult(this, redeemresult);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    invokeSuperOnResultOnUiThread(RedeemActivity_.this, redeemresult);
                }

            }, 0L);
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        return (T) beanMap_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // super.onActivityResult has already run for every request code; only REQUEST_SCAN gets
        // extra handling here.
        switch (requestCode)
        {
        default:
            return;

        case REQUEST_SCAN:
            Bundle extras;
            // A missing intent or missing extras becomes an empty Bundle, so onScanResult gets a null string
            // instead of this method throwing.
            if (intent == null || intent.getExtras() == null)
            {
                extras = new Bundle();
            } else
            {
                extras = intent.getExtras();
            }
            // The result code is passed on unchanged together with the "result" extra, which is
            // null when that key is absent.
            onScanResult(resultCode, extras.getString("result"));
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the previous notifier, kept so it can be restored after
        // super.onCreate. No views are bound yet while the superclass onCreate runs.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Inflating after super.onCreate triggers notifyViewChanged, and through it onViewChanged
        // and initViews.
        setContentView(R.layout.activity_redeem);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        codeEdit = (EditText)hasviews.internalFindViewById(R.id.et_code);
        useCodeButton = (Button)hasviews.internalFindViewById(R.id.btn_use_code);
        scanButton = (Button)hasviews.internalFindViewById(R.id.ibtn_scan);
        // A view missing from the layout leaves its field null and gets no click listener.
        if (useCodeButton != null)
        {
            useCodeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onUseCodeClick();
                }

            });
        }
        if (scanButton != null)
        {
            scanButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onScanClick();
                }

            });
        }
        // initViews runs only after every field is assigned and the listeners are attached.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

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

    /**
     * These helpers call the superclass methods directly. Calling the public overrides instead
     * would re-enter the thread dispatch above and never reach the superclass.
     */
    private void superResult(RedeemResult redeemresult)
    {
        super.onRedeemed(redeemresult);
    }

    private void superError(RetrofitError retrofiterror)
    {
        super.onRedeemFailed(retrofiterror);
    }

    private void superBackground()
    {
        super.redeem();
    }

}
