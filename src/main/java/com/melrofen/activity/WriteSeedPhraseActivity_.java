/*
 * Subclasses the seed phrase activity to read launch flags, bind views, route activity results and
 * move base methods between threads. initialize runs from onCreate before the base onCreate: it
 * builds the preferences object, registers this activity as the view listener, reads the extras
 * and starts loadSeed on a background executor. setContentView then triggers onViewChanged, which
 * wires the close button, queues checkPin and calls initViews. Several calls are posted with fixed
 * delays: closeDelayed and checkPin by 500 ms, goToVerify by 600 ms, and others by 0 ms. Pin,
 * verify and scan results arrive through onActivityResult.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;
import com.walletconnect.WriteSeedPhraseActivity;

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
 * Holds the dispatch overrides: the base methods do the work, while these choose the thread and
 * the delay.
 */
public final class WriteSeedPhraseActivity_ extends WriteSeedPhraseActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registration made in initialize, and is fired by each setContentView
     * override.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store. A repeated class replaces the earlier bean, and an unknown class
     * returns null.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<>();

    public static SeedPhraseIntentBuilder seedPhraseIntentBuilder(Context context)
    {
        return new SeedPhraseIntentBuilder(context);
    }

    /**
     * Records the support fragment, so startForResult launches through that fragment and the
     * result comes back to it.
     */
    public static SeedPhraseIntentBuilder seedPhraseIntentBuilderFromFragment(Fragment fragment)
    {
        return new SeedPhraseIntentBuilder(fragment);
    }

    @Override
    public void closeDelayed()
    {
        // Posted 500 ms later even when called on the main thread, so the base method never runs
        // inside this call.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WriteSeedPhraseActivity_.super.closeDelayed();
            }
        }
, 500L);
    }

    @Override
    public void checkPin()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WriteSeedPhraseActivity_.super.checkPin();
            }
        }
, 500L);
    }

    @Override
    public void onVerifyResult(int i)
    {
        // Posted with no delay even from the main thread, so the base handler runs only after
        // onActivityResult has returned.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WriteSeedPhraseActivity_.super.onVerifyResult(i);
            }
        }
, 0L);
    }

    @Override
    public void onPinResult(int i)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WriteSeedPhraseActivity_.super.onPinResult(i);
            }
        }
, 0L);
    }

    @Override
    public void keepSeed(byte[] seed)
    {
        // The task captures the caller's array reference, not a copy, so changes made to it before
        // the task runs are visible to the base keepSeed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    WriteSeedPhraseActivity_.super.keepSeed(seed);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void showFragment(Fragment fragment)
    {
        // On the main thread the fragment is shown before this call returns. From any other thread
        // it is queued instead.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showFragment(fragment);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    WriteSeedPhraseActivity_.super.showFragment(fragment);
                }
            }
, 0L);
            return;
        }
    }

    @Override
    public void onSeedLoaded(byte[] seed)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onSeedLoaded(seed);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    WriteSeedPhraseActivity_.super.onSeedLoaded(seed);
                }
            }
, 0L);
            return;
        }
    }

    @Override
    public void requestPin(boolean showPin)
    {
        // Always posted, so a request made during onActivityResult or onCreate is handled on a
        // later pass of the main loop.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WriteSeedPhraseActivity_.super.requestPin(showPin);
            }
        }
, 0L);
    }

    @Override
    public void selectStep(int selectedStep)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WriteSeedPhraseActivity_.super.selectStep(selectedStep);
            }
        }
, 0L);
    }

    @Override
    @SuppressWarnings("unchecked")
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
        // Request codes other than the three cases get only the base handling.
        switch (requestCode)
        {
        case REQUEST_PIN:
            // onPinResult and onVerifyResult re-post to the main thread, while onScanResult below
            // is called directly.
            onPinResult(resultCode);
            return;

        case REQUEST_VERIFY:
            onVerifyResult(resultCode);
            return;

        case REQUEST_SCAN:
            Bundle extras;
            // With no intent or no extras an empty Bundle is used. getString then returns null, so
            // onScanResult must accept a null result.
            if (intent != null && intent.getExtras() != null)
            {
                extras = intent.getExtras();
            } else
            {
                extras = new Bundle();
            }
            onScanResult(resultCode, extras.getString("result"));
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Called after the earlier notifier is restored. The setContentView override fires
        // onViewChangedNotifier_ directly, so onViewChanged still runs.
        setContentView(R.layout.activity_register_on_chain);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Any of these lookups can return null, and the close listener is attached only if its
        // button exists.
        container = (FrameLayout)hasviews.internalFindViewById(R.id.fl_container);
        recoveryText = (TextView)hasviews.internalFindViewById(R.id.tv_recovery);
        closeButton = (ImageButton)hasviews.internalFindViewById(R.id.ibtn_close);
        if (closeButton != null)
        {
            closeButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCloseClicked();
                }

            });
        }
        // checkPin is delayed 500 ms while initViews runs now, so initViews always starts before checkPin.
        checkPin();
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

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        readIntentExtras();
    }

    public final void initialize(Bundle bundle)
    {
        // Set before loadSeed is queued, so the base loadSeed already finds prefs assigned.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // loadSeed starts before the base onCreate and views are bound. If it reports back through
        // onSeedLoaded or showNoSeed from its worker thread, those calls are posted to the main
        // thread and cannot run until onCreate returns.
        loadSeed();
    }

    public final void readIntentExtras()
    {
        // Keys that are absent leave their fields at the base values. With no extras at all, none
        // of the three flags is touched.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
        {
            return;
        }
        if (bundle.containsKey("isRecover"))
        {
            isRecover = bundle.getBoolean("isRecover");
        }
        if (bundle.containsKey("isHiddenBithdConnect"))
        {
            isHiddenBithdConnect = bundle.getBoolean("isHiddenBithdConnect");
        }
        if (bundle.containsKey("isShowPin"))
        {
            isShowPin = bundle.getBoolean("isShowPin");
        }
    }

    @Override
    public void goToVerify()
    {
        // Posted with a 600 ms delay, 100 ms longer than closeDelayed and checkPin.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                WriteSeedPhraseActivity_.super.goToVerify();
            }
        }
, 600L);
    }

    @Override
    public void loadSeed()
    {
        // Off the main thread, so the base loadSeed must reach views only through the main-thread
        // overrides such as onSeedLoaded and showNoSeed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    WriteSeedPhraseActivity_.super.loadSeed();
                }
                catch (Throwable throwable)
                {
                    // Failures go to the default uncaught handler instead of ending silently on
                    // the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void showNoSeed()
    {
        // Runs inline on the main thread and is queued otherwise, so its view work always happens
        // on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showNoSeed();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    WriteSeedPhraseActivity_.super.showNoSeed();
                }
            }
, 0L);
            return;
        }
    }

    public static class SeedPhraseIntentBuilder extends ActivityIntentBuilder<SeedPhraseIntentBuilder>
    {

        /**
         * The only flag with a setter here. isRecover and isHiddenBithdConnect have no builder
         * method in this class.
         */
        public SeedPhraseIntentBuilder showPin(boolean flag)
        {
            return super.extra("isShowPin", flag);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Same launch precedence: support fragment, then platform fragment, then an Activity
            // context. A non-Activity context starts without a result request.
            if (fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, i);
            } else
            if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, i, lastOptions);
            } else
            {
                if (context instanceof Activity)
                {
                    ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                } else
                {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public SeedPhraseIntentBuilder(Context context)
        {
            super(context, WriteSeedPhraseActivity_.class);
        }

        public SeedPhraseIntentBuilder(Fragment fragment)
        {
            // Uses the fragment's host activity as the context and keeps the fragment so results
            // return to it.
            super(fragment.getActivity(), WriteSeedPhraseActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
