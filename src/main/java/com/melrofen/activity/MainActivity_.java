/*
 * Wires MainActivity's views, click handlers and thread routing. initComponents creates prefs and
 * registers this activity before the base onCreate runs. The main layout is set afterwards, and
 * the resulting notification reaches onViewChanged, which binds the tab bar and floating panels,
 * attaches three click handlers and calls initViews. setWalletConnectFloatVisibility is posted to
 * the main thread, checkWalletConnectSession runs on a worker, and onActivityResult runs inline
 * only when already on the main thread. Builders from intentFor start the activity from a context
 * or a support fragment.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melrofen.R;
import com.walletconnect.MainActivity;
import com.walletconnect.AppPreferences_;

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

// Binds views and click listeners and routes the annotated calls of the base activity to the UI or background thread.
public final class MainActivity_
    extends MainActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Instance notifier. It reaches onViewChanged because onCreate makes it current while
     * initComponents registers this activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store. getBean returns null for a class never stored, and storing a class
     * again replaces its bean.
     */
    public final Map<Class<?> , Object> classAnnotatedBeans_ = new HashMap<Class<?> , Object>();

    /**
     * The cast is unchecked: a stored object of another type surfaces as a ClassCastException
     * where the caller uses the result.
     */
    public<T >T getBean(Class<T> beanClass) {
        return ((T) classAnnotatedBeans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        classAnnotatedBeans_.put(beanClass, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Searches the current content view, so it returns null before any setContentView or for
        // an id that is not in the layout.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be put back once the base onCreate
        // returns. Meanwhile, registration targets onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout only after the swap is undone still notifies this activity's own
        // notifier. That binds the views, attaches the click listeners and runs initViews.
        setContentView(R.layout.activity_main);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so any content change rebinds the six view fields,
        // reattaches the click handlers and reruns initViews.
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
    public void setWalletConnectFloatVisibility(final int visibility) {
        // setWalletConnectFloatVisibility always goes through the main-thread queue, so visibility is captured as a final
        // value for the deferred call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainActivity_.super.setWalletConnectFloatVisibility(visibility);
            }
        }
        , 0);
    }

    @Override
    public void checkWalletConnectSession() {
        // checkWalletConnectSession runs on a worker thread with no id or serial, so overlapping calls are not
        // serialised.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // The Throwable is forwarded to the default uncaught exception handler on the
                    // worker thread, instead of vanishing inside the executor.
                    MainActivity_.super.checkWalletConnectSession();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout's view types, and ids absent from the layout leave these
        // fields null.
        tabBar = ((BottomNavigationBar) hasViews.internalFindViewById(R.id.tab_bar));
        walletConnectFloat = ((FrameLayout) hasViews.internalFindViewById(R.id.v_wc));
        defiFloat = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_defi_float));
        defiTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_defi_title));
        defiIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_defi_icon));
        defiClose = ((ImageView) hasViews.internalFindViewById(R.id.iv_defi_close));
        {
            // The same id is looked up again for the listener. The null check skips the listener
            // when the layout lacks this view, and a tap calls onWalletConnectFloatClick on the
            // main thread.
            View view = hasViews.internalFindViewById(R.id.v_wc);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onWalletConnectFloatClick();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_defi_float);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onDefiFloatClick();
                    }
                }
                );
            }
        }
        {
            // The close icon has its own handler, onDefiCloseClick, separate from onDefiFloatClick
            // on the defi float layout.
            View view = hasViews.internalFindViewById(R.id.iv_defi_close);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onDefiCloseClick();
                    }
                }
                );
            }
        }
        // initViews runs last, after every field and listener is in place.
        initViews();
    }

    public final void initComponents(Bundle savedInstanceState) {
        // prefs is created before super.onCreate so it already exists when the base onCreate runs.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static MainActivity_ .MainActivityIntentBuilder_ intentFor(Context context) {
        return new MainActivity_ .MainActivityIntentBuilder_(context);
    }

    /**
     * The support fragment must already be attached, because the builder takes its context from
     * getActivity.
     */
    public static MainActivity_ .MainActivityIntentBuilder_ intentFor(Fragment supportFragment) {
        return new MainActivity_ .MainActivityIntentBuilder_(supportFragment);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // On the main thread the base handler runs inline. From any other thread it is posted with
        // delay 0, and the request code, result code and data are captured for the deferred call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MainActivity_.super.onActivityResult(requestCode, resultCode, data);
                }
            }
            , 0);
        }
    }

    public static class MainActivityIntentBuilder_
        extends ActivityIntentBuilder<MainActivity_ .MainActivityIntentBuilder_>
    {

        /**
         * Set by the fragment constructor. fragment stays null unless a caller assigns it.
         */
        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public MainActivityIntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public MainActivityIntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, platform fragment, then Activity context. A
            // non-Activity context falls back to startActivity, which ignores requestCode, so that
            // launch never produces a result. For a builder made from a fragment with requestCode
            // 3, the first branch is taken.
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

}
