/*
 * Shows an unconfirmed-count screen that needs no launch data: the builder adds no extras, and
 * init_ only registers the view listener. onCreate sets the layout last, which fires onViewChanged
 * to bind the toolbar and three text views and then call initViews. loadTxStats does its work on a
 * background thread. showUnconfirmedCount carries a count string back onto the main thread for
 * display.
 */
package com.melrofen.activity.tx;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.TxUnconfirmedActivity;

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

public final class TxUnconfirmedActivity_ extends TxUnconfirmedActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Target of the registration in init_. Every setContentView overload notifies it, which calls
     * onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Map behind getBean and putBean. It holds one bean per class, and a later put replaces the
     * earlier one.
     */
    public final Map<Class<?>, Object> initializerBeans = new HashMap<>();

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Reads no extras, and there is no setIntent override, so a new intent changes no field on
     * this screen.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        // Returns null when no bean was put for the class.
        return ((T) initializerBeans.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the current content view. Returns null before setContentView or for an absent
        // id.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap around init_ and super.onCreate keeps the listener on this instance.
        // setContentView last means initViews runs after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_tx_unconfirmed);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups may return null if the layout lacks an id. initViews runs after all four fields are
        // bound.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        helpText = ((TextView) hasViews.internalFindViewById(R.id.tv_help));
        tips3Text = ((TextView) hasViews.internalFindViewById(R.id.tv_tips3));
        unconfirmedLinkText = ((TextView) hasViews.internalFindViewById(R.id.tv_unconfirmed_link));
        initViews();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        initializerBeans.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification follows the parent call, so onViewChanged sees the new views. Each
        // later call rebinds the fields and runs initViews again.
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
    public void showUnconfirmedCount(final String count) {
        // Always queued to the main thread, so the background load can report through it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxUnconfirmedActivity_.super.showUnconfirmedCount(count);
            }
        }, 0L);
    }

    @Override
    public void loadTxStats() {
        // Runs on a background thread. A Throwable goes to the default uncaught-exception
        // handler because the caller has already returned.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TxUnconfirmedActivity_.super.loadTxStats();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Has no extra setters, so the intent only names this activity.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<TxUnconfirmedActivity_.IntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragmentFragment;

        public IntentBuilder(Context context) {
            super(context, TxUnconfirmedActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch sources are tried in order: support fragment (without lastOptions), platform
            // fragment, Activity via ActivityCompat, then a plain startActivity.
            if (supportFragmentFragment!= null) {
                supportFragmentFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode,lastOptions);
                    } else {
                        // startActivity takes no request code, so no result returns on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
