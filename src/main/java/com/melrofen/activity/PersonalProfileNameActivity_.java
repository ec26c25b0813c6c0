/*
 * Wires up the name-editing screen built on PersonalProfileNameActivity. onCreate makes this
 * instance's view notifier current, registers the activity and sets inputMethodManager in init_,
 * runs the superclass setup, restores the prior notifier and sets the layout. Setting the layout
 * triggers onViewChanged, which binds the name input, toolbar, confirm and clear buttons and the
 * tip text, attaches the two button handlers and then calls initViews. checkNameAvailable and
 * saveName are moved to worker threads, and the nested builder starts the screen from a support
 * fragment, fragment or context.
 */
package com.melrofen.activity;

import com.walletconnect.PersonalProfileNameActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalProfileNameActivity_ extends PersonalProfileNameActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the registration made in init_; each setContentView overload notifies it, which
     * calls onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class bean store behind putBean and getBean; a later put for the same class overwrites
     * the earlier one.
     */
    public final Map<Class<?>, Object> viewById_ = new HashMap();

    /**
     * The builder's intent targets this subclass, so the wiring and threading below are active
     * when the screen opens.
     */
    public static NameActivityBuilder builder(Context context)
    {
        return new NameActivityBuilder(context);
    }

    // Runs the superclass implementation on a background thread.
    @Override
    public void checkNameAvailable(final String name, final Runnable runnableOnSuccess)
    {
        // Queued with zero delay, so the caller returns before the check runs; both arguments
        // reach the superclass unchanged, and runnableOnSuccess runs on whatever thread the
        // superclass body chooses.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalProfileNameActivity_.super.checkNameAvailable(name, runnableOnSuccess);
                }
                catch (Throwable throwable)
                {
                    // Any throwable from the check is forwarded to the default uncaught-exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Runs before super.onCreate, so the registration goes to this instance's notifier and
     * inputMethodManager is already set during the superclass setup.
     */
    public final void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Null for a class putBean never stored; a mismatched type fails only where the result is
        // used.
        return (T)viewById_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Used by onViewChanged for every lookup; returns null when the id is not in the layout.
        return (T)findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The notifier returned here is the one that was current before, kept so it can be
        // restored below.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Puts the saved notifier back once the superclass setup is done.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The layout is set last, so the view fields are bound only after super.onCreate returns.
        setContentView(R.layout.activity_profile_name);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Five views are bound, including the tip text at tv_alert, but only the confirm and clear
        // buttons get listeners.
        nameInput = (EditText) hasviews.internalFindViewById(R.id.et_name);
        toolbar = (Toolbar) hasviews.internalFindViewById(R.id.tb);
        confirmButton = (Button) hasviews.internalFindViewById(R.id.btn_confirm);
        clearButton = (Button) hasviews.internalFindViewById(R.id.btn_clear);
        nameTipView = (TextView) hasviews.internalFindViewById(R.id.tv_alert);
        if (confirmButton != null)
        {
            confirmButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // The confirm button calls onConfirmClick and the clear button calls onClearClick.
                    onConfirmClick();
                }

            });
        }
        // A missing clear button is skipped without affecting the confirm handler already
        // attached.
        if (clearButton != null)
        {
            clearButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onClearClick();
                }

            });
        }
        // Runs after both listener steps, so initViews sees every field already looked up, though
        // any may be null.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        // Replaces any bean already stored for the same class.
        viewById_.put(beanClass, bean);
    }

    // Runs the superclass implementation on a background thread.
    @Override
    public void saveName(final String name)
    {
        // The name is captured as passed, so a later edit of the input does not change what this
        // queued call saves.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalProfileNameActivity_.super.saveName(name);
                }
                catch (Throwable throwable)
                {
                    // A throwable from the save goes to the default uncaught-exception handler
                    // rather than out of the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void setContentView(int i)
    {
        // Notifying only after the superclass has set the layout lets onViewChanged find the new
        // views; the other overloads do the same.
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


    public static class NameActivityBuilder extends ActivityIntentBuilder<NameActivityBuilder>
    {

        /**
         * When set, either fragment starts the activity and gets the result instead of the
         * builder's context.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The order is support fragment, then platform fragment, then context; the first path
            // passes no options.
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
                    // An Activity context goes through ActivityCompat.startActivityForResult with the request code and options.
                    ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                } else
                {
                    // A context that is not an Activity cannot get a result back, so the request
                    // code is dropped here.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned on every branch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        public NameActivityBuilder(Context context)
        {
            super(context, PersonalProfileNameActivity_.class);
        }
    }

}
