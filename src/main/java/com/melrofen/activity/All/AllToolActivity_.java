package com.melrofen.activity.All;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.model.PieOTCScanParser;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;
import com.melrofen.ui.base.list.item.homepage.ItemAllTools_;
import com.walletconnect.fg1;
import com.walletconnect.g9;
import com.walletconnect.uu;

import java.math.BigInteger;
import java.util.ArrayList;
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
 * Subclass of uu that binds this screen's views and makes each overridden method run on a set
 * thread before calling the superclass version.
 */
public final class AllToolActivity_ extends uu
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> componentsByTag = new HashMap<>();

    /**
     * Returns a builder that starts this activity from a support fragment, so that fragment
     * receives the result.
     */
    public static FragmentIntentBuilder newBuilder(Fragment fragment)
    {
        return new FragmentIntentBuilder(fragment);
    }

    @Override
    public void G4(final String response)
    {
        // The superclass work runs on a background task, with an empty id and serial and no delay.
        // This method returns before that work finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.G4(response);
                    return;
                }
                catch (Throwable throwable)
                {
                    // The task would otherwise swallow the exception, so it is passed to the
                    // default uncaught handler, which usually ends the process.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void H4()
    {
        // On the main thread the superclass runs at once, so its effects are visible when this
        // returns. From any other thread it is posted and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.H4();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.H4();
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void N3(final String id, final String response)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.N3(id, response);
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void P3(final DappSimpleWalletData w)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.P3(w);
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void Q3()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.Q3();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void R3(final String status, final boolean isSuccess)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.R3(status, isSuccess);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.R3(status, isSuccess);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void S3(final String chain, final EosParkTransaction trans, final String address)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.S3(chain, trans, address);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.S3(chain, trans, address);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void W3()
    {
        // This is always posted, even from the main thread. It runs after the current main-thread
        // message, never inside the caller.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                AllToolActivity_.super.W3();
            }
        }, 0L);
    }

    @Override
    public void X3(final PieOTCScanParser parser)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.X3(parser);
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void c4()
    {
        // Posted even on the main thread, the same way as W3.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                AllToolActivity_.super.c4();
            }
        }, 0L);
    }

    @Override
    public void e4(final Coin coin, final PieOTCScanParser parser)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.e4(coin, parser);
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        // Returns null when no bean was stored under key. The cast is unchecked, so a wrong stored
        // type fails only where the value is used.
        return (T) componentsByTag.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void j4()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.j4();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void k4()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.k4();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public final void init_(Bundle bundle)
    {
        // r is set before super.onCreate runs, so the superclass can use it during creation.
        r = new fg1(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void l4()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.l4();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void m4()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.m4();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void n4()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.n4();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 5 delivers its payload in the "result" extra
        if (requestCode == 5)
        {
            Bundle extras;
            // A missing intent or missing extras is replaced by an empty Bundle. F3 then receives
            // a null result string instead of failing.
            if (intent != null && intent.getExtras() != null)
            {
                extras = intent.getExtras();
            } else
            {
                extras = new Bundle();
            }
            F3(resultCode, extras.getString("result"));
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The notifier swap must surround init_ and super.onCreate. init_ registers this activity
        // with whatever notifier is current, so without the swap onViewChanged would never fire
        // for this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Put the previous notifier back so other components built later do not register on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must come after init_. setContentView triggers onViewChanged, which needs the
        // listener to be registered already.
        setContentView(R.layout.activity_all_tool);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Any of these views is null if the current layout lacks its id. The fields are assigned
        // even in that case.
        m = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        n_2 = (ItemAllTools_)hasviews.internalFindViewById(R.id.my_item_all_tools);
        p = (ItemAllTools_)hasviews.internalFindViewById(R.id.all_item_all_tools);
        TextView editLabel = (TextView)hasviews.internalFindViewById(R.id.tv_edit);
        q = editLabel;
        // The edit click handler is attached only when the layout has tv_edit.
        if (editLabel != null)
        {
            editLabel.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    E4();
                }
            });
        }
        // a4 runs last so it sees every view field already bound.
        a4();
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        // A later put with the same key replaces the earlier value.
        componentsByTag.put(key, value);
    }

    @Override
    public void q4(final PieOTCScanParser otcUser, final BigInteger otcUsdObj)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.q4(otcUser, otcUsdObj);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.q4(otcUser, otcUsdObj);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Every setContentView variant notifies listeners. Each call rebinds the view fields and
        // runs a4 again.
        super.setContentView(layoutResID);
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
    public void v4(final ExMarket market)
    {
        // Posted even on the main thread, the same way as W3.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                AllToolActivity_.super.v4(market);
            }
        }, 0L);
    }

    @Override
    public void x4(final ArrayList<MelrofenMultisigFeeOrder> fees)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.x4(fees);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.x4(fees);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void y4(final ArrayList<PassphraseRetrievalFeeOrder> fees)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.y4(fees);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.y4(fees);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void z4()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.z4();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.z4();
                }
            }, 0L);
            return;
        }
    }

    public static class FragmentIntentBuilder extends ActivityIntentBuilder<FragmentIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public FragmentIntentBuilder(Fragment fragment)
        {
            // The builder's context is the fragment's host activity, taken at construction time.
            super(fragment.getActivity(), AllToolActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // The support fragment is checked first. The constructor always sets it, so builders
            // made here start through that fragment and the result returns to it.
            if (fragmentSupport_ != null)
            {
                // This branch does not pass lastOptions, so any options set on the builder are not
                // used.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else
            if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else
            {
                // Without a fragment, only an Activity context can start for a result. Any other
                // context starts the activity plainly, and no result comes back.
                if (context instanceof Activity)
                {
                    g9.t((Activity)context, intent, requestCode, lastOptions);
                    return new PostActivityStarter(context);
                }
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
