package com.melrofen.activity.nervos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.User;
import com.walletconnect.a60;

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
 * Extends a60. Binds the address views with copy and tap handlers, and sends some superclass
 * methods to the main thread or a background thread.
 */
public final class NervosAddressActivity_
    extends a60
    implements BeanHolder, HasViews, OnViewChangedListener
{


    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = (new HashMap<Class<?>, Object>());

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in while super.onCreate runs, so listeners
        // registered there attach here. The old notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView below.
        setContentView(R.layout.activity_nervos_address);
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three variants notify, so changing the layout rebinds the fields and reruns x3 and
        // A3.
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
        m = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        TextView tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        n = ((TextView) hasViews.internalFindViewById(R.id.tv_old_address));
        p = ((TextView) hasViews.internalFindViewById(R.id.tv_new_address));
        // q and r are the copy labels. The address labels n and p get their own handlers below.
        q = ((TextView) hasViews.internalFindViewById(R.id.tv_address_copy_old));
        r = ((TextView) hasViews.internalFindViewById(R.id.tv_address_copy_new));
        s = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // Each listener is set only if its view exists in the layout.
        if (q!= null) {
            q.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The old-address copy label calls E3, and the new one calls D3.
                    NervosAddressActivity_.this.E3();
                }

            }
            );
        }
        if (r!= null) {
            r.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NervosAddressActivity_.this.D3();
                }

            }
            );
        }
        if (n!= null) {
            n.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Tapping the old address calls G3, and tapping the new address calls F3.
                    NervosAddressActivity_.this.G3();
                }

            }
            );
        }
        if (p!= null) {
            p.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NervosAddressActivity_.this.F3();
                }

            }
            );
        }
        x3();
        // x3 runs, then A3, once all fields are bound.
        A3();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void C3() {
        // Posted to the main thread with no delay, so the caller continues before the superclass
        // body runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NervosAddressActivity_.super.C3();
            }

        }
        , 0);
    }

    @Override
    public void w3() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NervosAddressActivity_.super.w3();
            }

        }
        , 0);
    }

    @Override
    public void k() {
        // The superclass body runs off the main thread and must not touch views directly.
        // Throwables go to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NervosAddressActivity_.super.k();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * user and runnable are passed unchanged to the background superclass call.
     */
    @Override
    public void B3(final User user, final Runnable runnable) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NervosAddressActivity_.super.B3(user, runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void z3(final User user) {
        // Posted to the main thread, so the superclass z3 runs where views can be touched.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NervosAddressActivity_.super.z3(user);
            }

        }
        , 0);
    }

    public static NervosAddressActivity_.NervosAddressIntentBuilder createIntentBuilder(Context context) {
        return new NervosAddressActivity_.NervosAddressIntentBuilder(context);
    }

    /**
     * This builder adds no extras; it only chooses how to launch.
     */
    public static class NervosAddressIntentBuilder
        extends ActivityIntentBuilder<NervosAddressActivity_.NervosAddressIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public NervosAddressIntentBuilder(Context context) {
            super(context, NervosAddressActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, platform fragment, Activity context, then plain
            // context. The support-fragment path omits lastOptions, and the plain-context path
            // drops requestCode.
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
