/*
 * Wires up the gender screen built on PersonalProfileGenderActivity. onCreate makes this
 * instance's view notifier current and registers the activity in init_, then runs the superclass
 * setup, restores the prior notifier and sets the layout. Setting the layout triggers
 * onViewChanged, which binds the two icons, toolbar and confirm button, hooks clicks on the
 * confirm button and on the male and female rows, and then calls initViews. saveGender is moved to
 * a worker thread, and the nested builder starts the screen from a support fragment, fragment or
 * plain context.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.PersonalProfileGenderActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalProfileGenderActivity_ extends PersonalProfileGenderActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_ and is notified by every setContentView overload,
     * which is what calls onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans kept by putBean and returned by getBean, one per class; a second put for the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> viewById_ = new HashMap();

    /**
     * The builder's intent names this subclass, so the view wiring and threading below apply when
     * the screen is opened.
     */
    public static GenderActivityBuilder builder(Context context)
    {
        return new GenderActivityBuilder(context);
    }

    // Runs the superclass implementation on a background thread.
    @Override
    public void saveGender()
    {
        // Queued with zero delay, so the caller returns before saveGender finishes. The superclass body
        // must not touch views from this thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    PersonalProfileGenderActivity_.super.saveGender();
                }
                catch (Throwable throwable)
                {
                    // A throwable from the save is passed to the default uncaught-exception
                    // handler rather than leaving the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Runs before super.onCreate while this instance's notifier is current, so the listener is
     * registered on it and not on whichever notifier was current before.
     */
    public final void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager inputmethodmanager = (InputMethodManager) getSystemService("input_method");
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Gives null for a class never stored; the unchecked cast means a wrong type surfaces only
        // when the result is used.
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
        // The notifier that was current before is returned here and kept so it can be put back
        // once the superclass setup is done.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Puts the saved notifier back, so the shared current notifier is left as it was found.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Because the layout is set last, onViewChanged runs only after the superclass onCreate
        // has finished.
        setContentView(R.layout.activity_profile_gender);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Icons, toolbar and button go into fields; the two row layouts are only looked up
        // locally, to attach their click handlers.
        maleIcon = (ImageView) hasviews.internalFindViewById(R.id.iv_male);
        femaleIcon = (ImageView) hasviews.internalFindViewById(R.id.iv_female);
        toolbar = (Toolbar) hasviews.internalFindViewById(R.id.tb);
        confirmButton = (Button) hasviews.internalFindViewById(R.id.btn_confirm);
        View femaleLayout = hasviews.internalFindViewById(R.id.ll_female);
        View maleLayout = hasviews.internalFindViewById(R.id.ll_male);
        if (confirmButton != null)
        {
            confirmButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onConfirmClick();
                }

            });
        }
        // Tapping anywhere on a row calls onFemaleClick or onMaleClick; a row missing from the
        // layout just gets no handler.
        if (femaleLayout != null)
        {
            femaleLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onFemaleClick();
                }

            });
        }
        if (maleLayout != null)
        {
            maleLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onMaleClick();
                }

            });
        }
        // Called after all lookups and listeners are set, so initViews can use the fields, any of
        // which may still be null.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        // Replaces any bean already stored for the same class.
        viewById_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        // Notifying after the superclass has set the layout lets onViewChanged find the new views;
        // the other two overloads do the same.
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


    public static class GenderActivityBuilder extends ActivityIntentBuilder<GenderActivityBuilder>
    {

        /**
         * Either fragment, when set, starts the activity and receives the result in place of the
         * builder's context.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The support fragment is tried first, then the platform fragment, then the context;
            // the support-fragment path passes no options.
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
                    // A non-Activity context has nowhere to deliver a result, so the request code
                    // is dropped and the activity is just started.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned on every branch, built from the builder's context.
            return new PostActivityStarter(context);
        }

        public GenderActivityBuilder(Context context)
        {
            super(context, PersonalProfileGenderActivity_.class);
        }
    }

}
