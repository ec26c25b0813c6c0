/*
 * Adds view binding, background dispatch and main-thread delivery on top of AddCustomCoinActivity,
 * plus a builder for intents that start it. onCreate swaps in this instance's notifier so init_
 * can register the activity, restores the old notifier after super.onCreate, then inflates the
 * layout, which fires onViewChanged to bind the inputs and the save text and call initViews.
 * checkAddress and saveCoin run their superclass versions on a background executor. onSaved and
 * onSaveFailed are always posted to the UI thread before they reach the superclass. The nested
 * builder picks which component starts the activity for a result.
 */
package com.melrofen.activity.rpc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.AddCustomCoinActivity;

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
 * Wraps AddCustomCoinActivity with view binding, an intent builder and thread hops. Each overridden callback ends in
 * the superclass method of the same name.
 */
public final class AddCustomCoinActivity_ extends AddCustomCoinActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made current only during init_ in onCreate. The three setContentView overrides notify it, so
     * onViewChanged runs after each content change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; putting a second bean for the same class
     * replaces the first.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<>();

    /**
     * Example: intentBuilder(context).startForResult(code) builds an intent that targets
     * AddCustomCoinActivity_ and starts it through the route chosen in startForResult.
     */
    public static AddCustomCoinActivityIntentBuilder intentBuilder(Context context)
    {
        return new AddCustomCoinActivityIntentBuilder(context);
    }

    /**
     * The InputMethodManager is fetched here, before super.onCreate, so inputMethodManager is set before the
     * superclass onCreate runs.
     */
    public final void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
    }

    /**
     * Static bridges that the anonymous tasks use to reach the private helpers at the end of the
     * class.
     */
    public static void invokeSuperOnSaveSuccess(AddCustomCoinActivity_ activity)
    {
        activity.superSaveSuccess();
    }

    public static void invokeSuperOnErrorOnUiThread(AddCustomCoinActivity_ activity, String message)
    {
        activity.superErrorOnUiThread(message);
    }

    public static void invokeSuperSaveCoin(AddCustomCoinActivity_ activity, String address)
    {
        activity.superSaveCoin(address);
    }

    public static void invokeSuperCheckAddress(AddCustomCoinActivity_ activity, String address)
    {
        activity.superCheckAddress(address);
    }

    @Override
    public void checkAddress(final String address)
    {
        // Runs the superclass checkAddress on a background thread, not on the UI thread. Throwables go to
        // the default uncaught handler.
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    invokeSuperCheckAddress(AddCustomCoinActivity_.this, address);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void saveCoin(final String address)
    {
        // Same background dispatch as checkAddress, for the superclass saveCoin.
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    invokeSuperSaveCoin(AddCustomCoinActivity_.this, address);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void onSaved()
    {
        // Posted even when the caller is already on the main thread, so the superclass onSaved
        // runs later on the UI thread and not inside this call.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                invokeSuperOnSaveSuccess(AddCustomCoinActivity_.this);
            }

        }, 0L);
    }

    /**
     * Same always-post rule as onSaved. The string is captured as a final and passed unchanged.
     */
    @Override
    public void onSaveFailed(final String message)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                invokeSuperOnErrorOnUiThread(AddCustomCoinActivity_.this, message);
            }

        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Returns null when no bean was put for beanClass.
        return (T) beanMap_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the listener registration goes into
        // onViewChangedNotifier_ and not into the notifier that was current before.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The layout is set after the previous notifier is restored, yet onViewChanged still runs,
        // because the setContentView overrides notify the instance field directly.
        setContentView(R.layout.activity_add_custom_coin);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        addressEdit = (EditText)hasviews.internalFindViewById(R.id.et_address);
        symbolEdit = (EditText)hasviews.internalFindViewById(R.id.et_symbol);
        decimalEdit = (EditText)hasviews.internalFindViewById(R.id.et_decimal);
        // Kept in a local so the click listener is attached to the same view that is stored in saveText.
        TextView saveView = (TextView)hasviews.internalFindViewById(R.id.tv_save);
        saveText = saveView;
        // A layout without tv_save leaves saveText null and attaches no save listener.
        if (saveView != null)
        {
            saveView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSaveClick();
                }

            });
        }
        // initViews runs only after all five view fields are assigned and the save click is wired.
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
     * Builder whose optional fragment fields, when set, decide which component launches the
     * activity and so receives its result.
     */
    public static class AddCustomCoinActivityIntentBuilder extends ActivityIntentBuilder<AddCustomCoinActivityIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public AddCustomCoinActivityIntentBuilder(Context context)
        {
            super(context, AddCustomCoinActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Precedence: support fragment, then framework fragment, then an Activity context. The
            // first one that applies starts the activity for a result.
            androidx.fragment.app.Fragment currentSupportFragment = supportFragment;
            if (currentSupportFragment != null)
            {
                currentSupportFragment.startActivityForResult(intent, requestCode);
            } else
            {
                Fragment currentFragment = fragment;
                if (currentFragment != null)
                {
                    // The framework Fragment path and the ActivityCompat path pass lastOptions;
                    // the support fragment path passes only the intent and request code.
                    currentFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else
                {
                    Context context = this.context;
                    if (context instanceof Activity)
                    {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else
                    {
                        // A context that is not an Activity cannot receive a result, so it falls
                        // back to a plain startActivity and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, even when a fragment started the
            // activity.
            return new PostActivityStarter(this.context);
        }
    }

    /**
     * The private helpers call the superclass directly. Calling the public overrides here would
     * loop back into the background and UI-thread dispatch.
     */
    private void superSaveSuccess()
    {
        super.onSaved();
    }

    private void superErrorOnUiThread(String message)
    {
        super.onSaveFailed(message);
    }

    private void superSaveCoin(String address)
    {
        super.saveCoin(address);
    }

    private void superCheckAddress(String address)
    {
        super.checkAddress(address);
    }

}
