/*
 * Wraps the token-creation screen so that, once its layout is set, the views are found by ID,
 * bound to the base fields, and the create button is wired to onCreateClick. onCreate registers
 * this object as a view-change listener and then sets the layout. The setContentView override then
 * triggers onViewChanged, which binds the views and calls init and startLoadingPrivileges.
 * signAndCreate, loadPrivileges and requestTokenHash are handed to a background executor.
 * onTokenCreated, onCreateFailed and showPrivileges are posted to the main thread, so base code
 * may call either group from any thread.
 */
package com.melrofen.activity.expieToken;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.expieToken.ExpieToken;
import com.walletconnect.ExpieTokenCreateActivity;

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
 * Binds views and beans for the ExpieTokenCreateActivity screen, routing overridden calls to the main thread or a
 * background thread before they reach ExpieTokenCreateActivity.
 */
public final class ExpieTokenCreateActivity_ extends ExpieTokenCreateActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * A notifier to notify registered {@link org.androidannotations.api.view.OnViewChangedListener} that the target {@link android.app.Activity} or {@link android.view.View} has changed.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their class, so each class holds at most one instance. A second putBean
     * for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Builds the Intent that opens this screen. Setting fragment_ or supportFragment_ makes the
     * result return to that fragment rather than to the context.
     */
    public static class ExpieTokenCreateIntentBuilder extends ActivityIntentBuilder<ExpieTokenCreateActivity_.ExpieTokenCreateIntentBuilder> {

        public Fragment fragment_;

        public androidx.fragment.app.Fragment supportFragment_;

        public ExpieTokenCreateIntentBuilder(Context context) {
            super(context, ExpieTokenCreateActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in a fixed order: the support fragment first, then the
            // platform fragment, then the context if it is an Activity.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity, such as an application context, cannot
                    // receive results. requestCode is dropped here, and no onActivityResult
                    // follows.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * Static entry point. For example, intent(ctx).startForResult(5) opens this screen and, when
     * ctx is an Activity, delivers the result under request code 5.
     */
    public static ExpieTokenCreateActivity_.ExpieTokenCreateIntentBuilder intent(Context context) {
        return new ExpieTokenCreateActivity_.ExpieTokenCreateIntentBuilder(context);
    }

    @Override
    public void onCreateFailed() {
        // Runs the base's onCreateFailed on the main thread, so callers may be on any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenCreateActivity_.super.onCreateFailed();
            }
        }, 0L);
    }

    @Override
    public void signAndCreate(final String token) {
        // Runs the base signing and creation off the calling thread, with the token captured as a
        // final. Any Throwable goes to the default uncaught handler instead of vanishing inside
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExpieTokenCreateActivity_.super.signAndCreate(token);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadPrivileges() {
        // Uses the same background routing as signAndCreate, so the base loadPrivileges never runs
        // on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExpieTokenCreateActivity_.super.loadPrivileges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void requestTokenHash() {
        // requestTokenHash is also moved to the background executor, with failures forwarded to
        // the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExpieTokenCreateActivity_.super.requestTokenHash();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onTokenCreated(final ExpieToken token) {
        // The token reaches the base's onTokenCreated on the main thread, so it may be called from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenCreateActivity_.super.onTokenCreated(token);
            }
        }, 0L);
    }

    /**
     * Attaches to whichever notifier is current. onCreate makes viewChangedNotifier_ current
     * first, so this listener hears this activity's content changes.
     */
    public final void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    /**
     * The cast is unchecked: this returns null for a class never put, and it relies on putBean
     * having stored a T under beanClass.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so registration lands on it. Any listener that
        // registers during super.onCreate also attaches here. The previous notifier is restored
        // afterwards, leaving the shared slot as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the base onCreate runs before any view field is bound.
        // Setting it triggers onViewChanged through the override below.
        setContentView(R.layout.activity_expie_token_create);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the base has set the content, so onViewChanged finds
        // the new views. Calling any overload again rebinds every field.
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
    public void onViewChanged(HasViews hasViews) {
        // Each field becomes null when its ID is missing from the current layout.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        etDescription = (EditText) hasViews.internalFindViewById(R.id.et_description);
        llPrivileges = (LinearLayout) hasViews.internalFindViewById(R.id.ll_privileges);
        btnCreate = (Button) hasViews.internalFindViewById(R.id.btn_create);

        if (btnCreate!= null) {
            btnCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCreateClick();
                }
            });
        }
        // Runs after binding, so init and startLoadingPrivileges see the views; they run again on every content
        // change.
        init();
        startLoadingPrivileges();
    }

    @Override
    public void showPrivileges() {
        // Posted to the main thread, so a background task may call showPrivileges directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpieTokenCreateActivity_.super.showPrivileges();
            }
        }, 0L);
    }

}
