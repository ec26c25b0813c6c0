/*
 * Wires up the phone-number list screen built on PersonalProfilePhoneNumber. init_ creates the
 * prefs and registers the activity on this instance's view notifier before the superclass onCreate
 * runs, and setting the layout afterwards triggers onViewChanged, which binds the toolbar, list
 * and refresher, hooks the add button and calls initViews. Threading is split by method:
 * loadPhones runs on a worker thread, while showError, showPhones and startRefresh are posted to
 * the UI thread. This lets code on any thread call the display methods. The nested builder starts
 * the screen from a support fragment, fragment or context.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.PandaPhones;
import com.walletconnect.PersonalProfilePhoneNumber;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalProfilePhoneNumber_ extends PersonalProfilePhoneNumber
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the registration from init_; each setContentView overload notifies it, which runs
     * onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class bean store for putBean and getBean; a second put for a class replaces the first.
     */
    public final Map<Class<?>, Object> viewById_ = new HashMap();

    /**
     * The builder's intent names this subclass, so the threading overrides below are in effect
     * when the screen opens.
     */
    public static PhoneNumberActivityBuilder builder(Context context)
    {
        return new PhoneNumberActivityBuilder(context);
    }

    // Runs the superclass implementation on a background thread.
    @Override
    public void loadPhones(final boolean loading)
    {
        // Zero delay means the call returns at once and the load runs later on a worker thread;
        // the loading flag is passed through unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalProfilePhoneNumber_.super.loadPhones(loading);
                }
                catch (Throwable throwable)
                {
                    // A throwable from the load is handed to the default uncaught-exception
                    // handler instead of escaping the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    // Runs the superclass implementation on the UI thread.
    @Override
    public void showError(final String message)
    {
        // Posted with zero delay, so any thread can report an error while the superclass body runs
        // on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalProfilePhoneNumber_.super.showError(message);
            }

        }, 0L);
    }

    // Runs the superclass implementation on the UI thread.
    @Override
    public void showPhones(final boolean loadMore, final List<PandaPhones> items)
    {
        // The loadMore flag and the list reference are passed on unchanged, and no copy of the
        // list is made here, so the caller should not change it before the post runs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalProfilePhoneNumber_.super.showPhones(loadMore, items);
            }

        }, 0L);
    }

    public final void init_(Bundle bundle)
    {
        // Created before super.onCreate, so prefs is available there, and before the views exist.
        prefs = new AppPreferences_(this);
        // Registers on this instance's notifier, which onCreate made current just before calling
        // init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputmethodmanager = (InputMethodManager) getSystemService("input_method");
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Returns null for a class putBean never stored; the cast is unchecked.
        return (T)viewById_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Backs every lookup in onViewChanged and returns null for an id the layout lacks.
        return (T)findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previously current notifier is kept here so it can be restored after the superclass
        // setup.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Restores the saved notifier, leaving the shared current notifier as it was.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout last means view fields are bound only after super.onCreate returns,
        // yet prefs already exists during it.
        setContentView(R.layout.activity_profile_phonenumber);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // The phone input and root layout go into locals only; the toolbar, list and refresher are
        // stored in fields.
        EditText edittext = (EditText) hasviews.internalFindViewById(R.id.et_phone_number);
        toolbar = (Toolbar) hasviews.internalFindViewById(R.id.tb);
        recyclerView = (RecyclerView) hasviews.internalFindViewById(R.id.rv);
        refresher = (SwipeRefreshLayout) hasviews.internalFindViewById(R.id.refresher);
        RelativeLayout relativelayout = (RelativeLayout) hasviews.internalFindViewById(R.id.root_layout);
        View view = hasviews.internalFindViewById(R.id.btn_add);
        // The add button is looked up as a plain View because only a click listener is attached to
        // it.
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // The add button calls onAddClick, and its listener is set only when the button
                    // exists.
                    onAddClick();
                }

            });
        }
        // Runs after the lookups and the listener step, so initViews sees the fields, any of which
        // may be null.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        // Replaces any bean already stored for the same class.
        viewById_.put(beanClass, bean);
    }

    // Runs the superclass implementation on the UI thread.
    @Override
    public void startRefresh()
    {
        // Posted with zero delay, so startRefresh may be called from any thread and its superclass body runs
        // on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                PersonalProfilePhoneNumber_.super.startRefresh();
            }

        }, 0L);
    }

    @Override
    public void setContentView(int i)
    {
        // Notifying after the superclass has set the layout lets onViewChanged find the new views;
        // each overload does the same.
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
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    public static class PhoneNumberActivityBuilder extends ActivityIntentBuilder<PhoneNumberActivityBuilder>
    {

        /**
         * Either fragment, when set, starts the activity and receives its result in place of the
         * builder's context.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Support fragment first, then platform fragment, then context; the support-fragment
            // path passes no options.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
            } else
            {
                if (fragment != null)
                {
                    fragment.startActivityForResult(intent, i, lastOptions);
                } else
                if (context instanceof Activity)
                {
                    // An Activity context is routed through ActivityCompat.startActivityForResult with the request code and
                    // options.
                    ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                } else
                {
                    // A non-Activity context cannot receive a result, so the request code is
                    // dropped and the activity is just started.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned on every branch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        public PhoneNumberActivityBuilder(Context context)
        {
            super(context, PersonalProfilePhoneNumber_.class);
        }
    }

}
