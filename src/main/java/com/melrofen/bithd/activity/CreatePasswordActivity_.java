/*
 * Prepares CreatePasswordActivity. onCreate registers this activity with its own notifier before
 * the parent onCreate, then sets the password layout. That fires onViewChanged, which binds the
 * toolbar and the four input fields, attaches the generate and confirm clicks and calls initViews.
 * sendCreateCommand and createPassword are both handed to a background executor, so a caller on
 * the main thread does not wait for them and gets neither a result nor an exception back. The
 * intent builder has no extra setters, because nothing here reads extras.
 */
package com.melrofen.bithd.activity;

import com.walletconnect.CreatePasswordActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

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

/**
 * Activity used in place of CreatePasswordActivity. It binds the password form views, sends sendCreateCommand and createPassword to a background
 * executor, and reads no intent extras.
 */
public final class CreatePasswordActivity_
    extends CreatePasswordActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload; init_ registers this activity on it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class. getBean returns null for a class never passed to putBean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * The returned builder carries no extras; use it to start the activity plainly or for a
     * result.
     */
    public static CreatePasswordIntentBuilder intentBuilder(Context context) {
        return new CreatePasswordIntentBuilder(context);
    }

    @Override
    public void sendCreateCommand() {
        // sendCreateCommand always runs off the main thread. Any throwable goes to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CreatePasswordActivity_.super.sendCreateCommand();
                } catch (Throwable e) {
                    // The worker thread is passed as the failing thread, so the default handler
                    // sees the executor's thread, not the thread that called sendCreateCommand.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void createPassword(final String cipher, final String iv, final String hmac, final int index) {
        // createPassword returns at once and the parent body runs later on a worker thread. The four arguments
        // are captured as they are at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // The parent's createPassword receives the values that were captured when this
                    // override was called.
                    CreatePasswordActivity_.super.createPassword(cipher, iv, hmac, index);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Unlike the firmware and recovery activities, this init_ only registers the listener. No
     * extras are read, and setIntent is not overridden.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier stays installed only across init_ and super.onCreate; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set only after the parent onCreate returns, so fields such as passwordEdit
        // are still unbound while it runs.
        setContentView(R.layout.activity_create_password);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are reassigned on every notify and are null when the layout lacks the id.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        passwordEdit = ((EditText) hasViews.internalFindViewById(R.id.et_password));
        scopeEdit = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_scope));
        usernameEdit = ((EditText) hasViews.internalFindViewById(R.id.et_username));
        noteEdit = ((EditText) hasViews.internalFindViewById(R.id.et_note));
        View view_random = hasViews.internalFindViewById(R.id.random_passwrod);
        View view_confirm = hasViews.internalFindViewById(R.id.btn_confirm);
        // Click handlers are attached only to views present in the layout. Without
        // random_passwrod, onGenerateClick is unreachable from the UI.
        if (view_random!= null) {
            view_random.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CreatePasswordActivity_.this.onGenerateClick();
                }
            });
        }
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Confirm calls onSubmitClick on the calling thread; nothing here moves it off the main
                    // thread.
                    CreatePasswordActivity_.this.onSubmitClick();
                }
            });
        }
        // initViews runs after all fields are bound and reruns on each setContentView.
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The superclass call comes first so that the lookups in onViewChanged see the new
        // content.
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

    public static class CreatePasswordIntentBuilder
        extends ActivityIntentBuilder<CreatePasswordIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public CreatePasswordIntentBuilder(Context context) {
            super(context, CreatePasswordActivity_.class);
        }

        /**
         * Same launch order as the other builders: supportFragment, then fragment, then an
         * Activity context. As a last resort it uses a plain startActivity, and requestCode is
         * ignored.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
