package com.melrofen.activity.tokenapproval;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.tokenapproval.DetectApprovalChain;
import com.melrofen.model.tokenapproval.TokenApproval;
import com.walletconnect.bv2;
import com.walletconnect.g9;
import com.walletconnect.s90;

import java.math.BigInteger;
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

public final class DetectApprovalContractResultActivity_ extends s90 implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object>();

    public static ResultActivityBuilder intentBuilder(Context context) {
        return new ResultActivityBuilder(context);
    }

    @Override
    public void D3(final TxService.TxSigningInfo info, final String password) {
        // Runs super.D3 on a background executor, so this returns before the work starts. Anything
        // thrown there goes to the default uncaught-exception handler instead of being lost inside
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.D3(info, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void F3() {
        // On the main thread the base method runs inline, before this returns. From any other
        // thread it is posted to the UI thread and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.F3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.F3();
                }

            }, 0);
        }
    }

    @Override
    public void O3(final boolean multi) {
        // Same background hand-off as D3. The caller cannot observe completion or failure of
        // super.O3.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.O3(multi);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void P3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.P3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.P3();
                }

            }, 0);
        }
    }

    @Override
    public void Q3(final boolean multi, final String errMsg, final List<TokenApproval> approvals) {
        // The list is passed by reference to the background task, so changes the caller makes to
        // it afterwards can be seen while super.Q3 runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.Q3(multi, errMsg, approvals);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void R3(final TokenApproval tokenApproval, final Integer chainId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.R3(tokenApproval, chainId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void S3(final TokenApproval tokenApproval, final bv2.e approvalResult) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.S3(tokenApproval, approvalResult);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void T3(final TokenApproval tokenApproval) {
        // Unlike F3 or P3, there is no main-thread check, so super.T3 is always posted and never
        // runs inline, even when called from the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DetectApprovalContractResultActivity_.super.T3(tokenApproval);
            }

        }, 0);
    }

    @Override
    public void U3(final TokenApproval tokenApproval) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.U3(tokenApproval);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void W3(final boolean isCurrentChain, final List<TokenApproval> approvals) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.W3(isCurrentChain, approvals);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.W3(isCurrentChain, approvals);
                }

            }, 0);
        }
    }

    @Override
    public void X3(final String error) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.X3(error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.X3(error);
                }

            }, 0);
        }
    }

    @Override
    public void Z3(final Transaction transaction) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.Z3(transaction);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void a4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.a4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.a4();
                }

            }, 0);
        }
    }

    @Override
    public void c4(final TxService.TxSigningInfo info, final String password, final BigInteger minerFee) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.c4(info, password, minerFee);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.c4(info, password, minerFee);
                }

            }, 0);
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast. A class that was never registered through putBean returns null.
        return ((T) beanMap_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. The local notifier is installed first so that registerViewListener
        // registers this activity with it. Extras are read into m, n and p before super.onCreate
        // runs. The previous notifier is restored before setContentView, which then fires
        // onViewChanged on the local notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_detect_approval_contract_result);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound only after a setContentView call. Any ID missing from the layout leaves
        // its field null. M3 runs after every field is bound and the share listener is attached.
        q = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_content));
        r = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        s = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        t = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        u = ((ImageView) hasViews.internalFindViewById(R.id.iv_bg));
        View view_share = hasViews.internalFindViewById(R.id.iv_share);
        // A layout without iv_share gets no click handler, and N3 is never reachable from it.
        if (view_share!= null) {
            view_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    N3();
                }

            }
            );
        }
        M3();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second bean of the same class replaces the first.
        beanMap_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload re-runs view binding, so replacing the content view
        // rebinds q to u and calls M3 again.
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
        // Keeps the fields in step with a replaced intent. Keys absent from the new extras leave
        // the old field values unchanged.
        readExtras();
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readExtras();
    }

    public final void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras at all, m, n and p keep their current values.
        if (extras_!= null) {
            if (extras_.containsKey("chain")) {
                // Throws ClassCastException if something other than a DetectApprovalChain was
                // stored under "chain".
                this.m = ((DetectApprovalChain) extras_.getSerializable("chain"));
            }
            if (extras_.containsKey("address")) {
                this.n = extras_.getString("address");
            }
            if (extras_.containsKey("tokenApprovalsStr")) {
                this.p = extras_.getString("tokenApprovalsStr");
            }
        }
    }

    /**
     * The extra keys used here must match those read in readExtras. A renamed key on one side
     * alone leaves the field unset.
     */
    public static class ResultActivityBuilder
        extends ActivityIntentBuilder<ResultActivityBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public ResultActivityBuilder(Context context) {
            super(context, DetectApprovalContractResultActivity_.class);
        }

        public ResultActivityBuilder withAddress(String address) {
            return super.extra("address", address);
        }

        public ResultActivityBuilder withChain(DetectApprovalChain chain) {
            return super.extra("chain", chain);
        }

        public ResultActivityBuilder withTokenApprovals(String tokenApprovalsStr) {
            return super.extra("tokenApprovalsStr", tokenApprovalsStr);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
