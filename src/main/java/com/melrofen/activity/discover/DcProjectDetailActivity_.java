package com.melrofen.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.model.SendAddress;
import com.melrofen.model.discover.DcInstruc;
import com.melrofen.model.discover.DcProject;
import com.melrofen.model.invitecode.InviteCode;
import com.walletconnect.g9;
import com.walletconnect.jz;

import java.math.BigInteger;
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
 * Activity subclass that wires views, extras and threading around the base class. Each override
 * below only picks the thread the base implementation runs on.
 */
public final class DcProjectDetailActivity_
    extends jz
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = (new OnViewChangedNotifier());
    public final Map<Class<?> , Object > beans_ = new HashMap<Class<?> ,Object>();

    @Override
    public void D3(final TxService.TxSigningInfo info, final SendAddress sendAddress) {
        // Always posted to the main thread with no delay, even when already on it. The base D3
        // therefore runs after the current caller returns, never inline.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DcProjectDetailActivity_.super.D3(info, sendAddress);
            }
        }
        , 0);
    }

    @Override
    public void E3(final boolean finite) {
        // Always posted, like D3, so the base E3 runs on a later main-loop pass.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DcProjectDetailActivity_.super.E3(finite);
            }
        }
        , 0);
    }

    @Override
    public void F3(final DcInstruc instruc, final BigInteger iusA) {
        // Runs the base F3 off the main thread. Any Throwable goes to the default
        // uncaught-exception handler instead of being kept by the executor, so a failure surfaces
        // as it would on an ordinary thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.F3(instruc, iusA);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void H3(final long i, final String iusJson) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.H3(i, iusJson);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void I3() {
        // Always posted, so the base I3 runs on a later main-loop pass.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DcProjectDetailActivity_.super.I3();
            }
        }
        , 0);
    }

    @Override
    public void K3(final TxService.TxSigningInfo info) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.K3(info);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void M3(final DcInstruc instruction) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.M3(instruction);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void R3() {
        // Unlike D3, E3 and I3, this runs synchronously when already on the main thread and is
        // posted only from other threads. Callers on the main thread see its effects as soon as it
        // returns.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.R3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DcProjectDetailActivity_.super.R3();
                }
            }
            , 0);
        }
    }

    @Override
    public void S3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.S3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void T3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.T3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void V3(final DcProject aProject) {
        // Same rule as R3: inline on the main thread, posted otherwise.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.V3(aProject);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DcProjectDetailActivity_.super.V3(aProject);
                }
            }
            , 0);
        }
    }

    @Override
    public void c4(final InviteCode inviteCode) {
        // Same rule as R3: inline on the main thread, posted otherwise.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.c4(inviteCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DcProjectDetailActivity_.super.c4(inviteCode);
                }
            }
            , 0);
        }
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class never passed to putBean. The cast is unchecked, so a mismatched
        // type fails only at the caller's use.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registering the listener and reading extras before super.onCreate means the notifier
        // swapped in above receives the registration, and the base onCreate already sees the
        // injected fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView, so the view-binding callback
        // below fires on this activity's own notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_dc_project_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every setContentView overload, so fields are rebound whenever the content view
        // is replaced.
        m = hasViews.internalFindViewById(R.id.tb);
        n = hasViews.internalFindViewById(R.id.rv);
        p = hasViews.internalFindViewById(R.id.refresher);
        q = hasViews.internalFindViewById(R.id.tv_share);
        r = hasViews.internalFindViewById(R.id.rl_detail);
        s = hasViews.internalFindViewById(R.id.web_view);
        t = hasViews.internalFindViewById(R.id.btn_open_ex_markets);
        u = hasViews.internalFindViewById(R.id.btn_instruc);
        // A null check is needed because these ids may be absent from the current layout.
        if (q!= null) {
            q.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DcProjectDetailActivity_.this.d4();
                }
            }
            );
        }
        if (t!= null) {
            t.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DcProjectDetailActivity_.this.B3();
                }
            }
            );
        }
        if (u!= null) {
            u.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DcProjectDetailActivity_.this.A3();
                }
            }
            );
        }
        // C3 and Q3 run only after every field above is bound and the click listeners are set.
        C3();
        Q3();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the new intent. Only keys present overwrite the fields, so a key
        // missing from the new intent leaves the previous value in place.
        injectExtras_();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // getExtras returns null when the intent carries no extras, and then both fields keep
        // their current values.
        if (extras_ != null) {
            if (extras_.containsKey("dcProject")) {
                v = (DcProject) extras_.getSerializable("dcProject");
            }
            if (extras_.containsKey("id")) {
                // The "id" extra must hold an Integer or null. Any other serializable type throws
                // ClassCastException here.
                w = (Integer) extras_.getSerializable("id");
            }
        }
    }

    @Override
    public void y3(final TxService.TxSigningInfo txSigningInfo, final String signingResultJson) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.y3(txSigningInfo, signingResultJson);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void z3(final TxService.TxSigningInfo txSigningInfo, final String... signatures) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.z3(txSigningInfo, signatures);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static DcProjectDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new DcProjectDetailActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DcProjectDetailActivity_ .IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        /**
         * The context comes from fragment.getActivity(), so the fragment must be attached when the
         * builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DcProjectDetailActivity_ .class);
            fragmentSupport_ = fragment;
        }

        public DcProjectDetailActivity_ .IntentBuilder_ project(DcProject project) {
            return super.extra("dcProject", project);
        }

        public DcProjectDetailActivity_ .IntentBuilder_ projectId(Integer projectId) {
            return super.extra("id", projectId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The constructor always sets fragmentSupport_, so unless it is cleared the result is
            // delivered to that fragment. This path passes no launch options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context the request code is dropped and no result
                        // comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
