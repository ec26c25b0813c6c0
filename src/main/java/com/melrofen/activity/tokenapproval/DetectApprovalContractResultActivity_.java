/*
 * Runs the approval-result screen's work on the right threads and wires up its views and launch
 * intent. Seven methods (loading, node queries, key checks, fee estimates, revoking, signing and
 * broadcasting) are handed to a background executor. Six UI methods run inline on the main thread,
 * or are posted to it from any other thread. fetchNonceAndSend is always posted. onCreate reads
 * the chain, address and approvals JSON extras before the base onCreate. Setting the layout then
 * fires onViewChanged through the activity's own notifier, which binds view fields and calls
 * initViews. The nested builder writes the same extra keys that readExtras reads.
 */
package com.melrofen.activity.tokenapproval;


import com.walletconnect.DetectApprovalContractResultActivity;

import androidx.core.app.ActivityCompat;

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
import com.walletconnect.ApprovalOperations;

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

public final class DetectApprovalContractResultActivity_ extends DetectApprovalContractResultActivity implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity: onCreate registers the activity as its listener, and every
     * setContentView overload fires it, so binding runs once per content-view change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Storage behind getBean and putBean, keyed by class. One bean per key: a second put for the
     * same class replaces the first.
     */
    public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object>();

    /**
     * Returns a new builder on every call, so extras set on one builder never leak into another
     * launch.
     */
    public static ResultActivityBuilder intentBuilder(Context context) {
        return new ResultActivityBuilder(context);
    }

    /**
     * The task has an empty id and serial and zero delay, so it is queued at once and is not
     * chained on a named serial queue; two calls may overlap.
     */
    @Override
    public void broadcastSignedTx(final TxService.TxSigningInfo info, final String password) {
        // Runs super.broadcastSignedTx on a background executor, so this returns before the work starts. Anything
        // thrown there goes to the default uncaught-exception handler instead of being lost inside
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.broadcastSignedTx(info, password);
                } catch (Throwable ApprovalResult) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ApprovalResult);
                }
            }

        }
        );
    }

    /**
     * On the main thread the base method runs before this returns. From another thread it is
     * posted with zero delay, and this returns before it runs.
     */
    @Override
    public void finishLoading() {
        // The main thread is found by comparing the current thread with the main Looper's thread,
        // not with the activity's state.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishLoading();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.finishLoading();
                }

            }, 0);
        }
    }

    @Override
    public void loadApprovals(final boolean multi) {
        // Same background hand-off as broadcastSignedTx. The caller cannot observe completion or failure of
        // super.loadApprovals.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.loadApprovals(multi);
                } catch (Throwable ApprovalResult) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ApprovalResult);
                }
            }

        }
        );
    }

    /**
     * Uses the same main-thread check as finishLoading, because the base method shows a dialog.
     */
    @Override
    public void showNoPrivateKeyDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNoPrivateKeyDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.showNoPrivateKeyDialog();
                }

            }, 0);
        }
    }

    /**
     * errMsg and approvals are passed through unchecked, so a null value reaches the base method
     * as is.
     */
    @Override
    public void queryApprovalsOnNode(final boolean multi, final String errMsg, final List<TokenApproval> approvals) {
        // The list is passed by reference to the background task, so changes the caller makes to
        // it afterwards can be seen while super.queryApprovalsOnNode runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.queryApprovalsOnNode(multi, errMsg, approvals);
                } catch (Throwable ApprovalResult) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ApprovalResult);
                }
            }

        }
        );
    }

    /**
     * chainId is a boxed Integer, so null can be passed and reaches the base method unchanged.
     */
    @Override
    public void ensureAddressKey(final TokenApproval tokenApproval, final Integer chainId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.ensureAddressKey(tokenApproval, chainId);
                } catch (Throwable ApprovalResult) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ApprovalResult);
                }
            }

        }
        );
    }

    /**
     * Runs off the main thread. Any UI step inside the base method has to go through one of the
     * main-thread wrappers here, such as showRevokeConfirm or showError.
     */
    @Override
    public void estimateMinerFee(final TokenApproval tokenApproval, final ApprovalOperations.ApprovalResult approvalResult) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.estimateMinerFee(tokenApproval, approvalResult);
                } catch (Throwable ApprovalResult) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ApprovalResult);
                }
            }

        }
        );
    }

    @Override
    public void fetchNonceAndSend(final TokenApproval tokenApproval) {
        // Unlike finishLoading or showNoPrivateKeyDialog, there is no main-thread check, so super.fetchNonceAndSend is always posted and never
        // runs inline, even when called from the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // tokenApproval is the caller's reference, so the base method sees the object as
                // it is when the post runs, not as it was at the call.
                DetectApprovalContractResultActivity_.super.fetchNonceAndSend(tokenApproval);
            }

        }, 0);
    }

    /**
     * Revoking runs in the background and returns at once. Its result can only reach the screen
     * through methods such as showError or finishWithSuccess.
     */
    @Override
    public void revokeApproval(final TokenApproval tokenApproval) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.revokeApproval(tokenApproval);
                } catch (Throwable ApprovalResult) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ApprovalResult);
                }
            }

        }
        );
    }

    /**
     * approvals is shared by reference with the posted runnable, as in queryApprovalsOnNode, so
     * later changes to the list by the caller can show up.
     */
    @Override
    public void showApprovalResults(final boolean isCurrentChain, final List<TokenApproval> approvals) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApprovalResults(isCurrentChain, approvals);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.showApprovalResults(isCurrentChain, approvals);
                }

            }, 0);
        }
    }

    /**
     * From a background thread the error is shown later, in post order, after any UI tasks queued
     * before it.
     */
    @Override
    public void showError(final String error) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.showError(error);
                }

            }, 0);
        }
    }

    /**
     * The transaction is captured as a final local and used by the background task after this
     * method has returned.
     */
    @Override
    public void signAndBroadcast(final Transaction transaction) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DetectApprovalContractResultActivity_.super.signAndBroadcast(transaction);
                } catch (Throwable ApprovalResult) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ApprovalResult);
                }
            }

        }
        );
    }

    /**
     * Same inline-or-post rule as finishLoading.
     */
    @Override
    public void finishWithSuccess() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishWithSuccess();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.finishWithSuccess();
                }

            }, 0);
        }
    }

    /**
     * info, password and minerFee are held by the posted runnable until it runs on the main
     * thread.
     */
    @Override
    public void showRevokeConfirm(final TxService.TxSigningInfo info, final String password, final BigInteger minerFee) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showRevokeConfirm(info, password, minerFee);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DetectApprovalContractResultActivity_.super.showRevokeConfirm(info, password, minerFee);
                }

            }, 0);
        }
    }

    /**
     * Unchecked cast: returns whatever was put under beanClass, or null if nothing was.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beanMap_.get(beanClass));
    }

    /**
     * Delegates to Activity.findViewById, so it searches the current content view and returns null
     * for an id not in it.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. The local notifier is installed first so that registerViewListener
        // registers this activity with it. Extras are read into chain, address and approvalsJson before super.onCreate
        // runs. The previous notifier is restored before setContentView, which then fires
        // onViewChanged on the local notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This layout must contain rl_content, tb, refresher, rv and iv_bg, or onViewChanged
        // leaves those fields null.
        setContentView(R.layout.activity_detect_approval_contract_result);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound only after a setContentView call. Any ID missing from the layout leaves
        // its field null. initViews runs after every field is bound and the share listener is attached.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_content));
        // A missing id casts to null without error, but a view of another type under the same id
        // throws ClassCastException.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        warningImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_bg));
        View view_share = hasViews.internalFindViewById(R.id.iv_share);
        // A layout without iv_share gets no click handler, and onShareClick is never reachable from it.
        if (view_share!= null) {
            view_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Runs as a click callback on the main thread.
                    onShareClick();
                }

            }
            );
        }
        initViews();
    }

    /**
     * No check against the map's key type beyond generics, and a null bean is stored as given.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload re-runs view binding, so replacing the content view
        // rebinds rootLayout to warningImage and calls initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The passed view must hold the same ids, or the rebound fields become null before initViews
     * runs.
     */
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

    /**
     * Stores the new intent first, because readExtras reads from getIntent. Keys missing from the
     * new intent leave the old field values in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Registers with whatever notifier is current. Inside onCreate that is onViewChangedNotifier_,
     * because of the swap before this call.
     */
    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading extras here fills the fields before super.onCreate runs.
        this.readExtras();
    }

    public final void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras at all, chain, address and approvalsJson keep their current values.
        if (extras_!= null) {
            // A key that is present with a null value still sets chain to null. A value of another
            // type throws ClassCastException at the cast.
            if (extras_.containsKey("chain")) {
                this.chain = ((DetectApprovalChain) extras_.getSerializable("chain"));
            }
            if (extras_.containsKey("address")) {
                this.address = extras_.getString("address");
            }
            // This key must match the one withTokenApprovals writes. The JSON text is stored as it
            // is, without parsing.
            if (extras_.containsKey("tokenApprovalsStr")) {
                this.approvalsJson = extras_.getString("tokenApprovalsStr");
            }
        }
    }

    /**
     * Builds the launch intent for this subclass. Callers use its extra setters and then start it
     * with startForResult.
     */
    public static class ResultActivityBuilder
        extends ActivityIntentBuilder<ResultActivityBuilder>
    {

        /**
         * Set by the caller. startForResult checks supportFragment_ first, then fragment_, then
         * the context.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public ResultActivityBuilder(Context context) {
            // Targets this subclass, so the threading wrappers and extra reading above apply to
            // the launched screen.
            super(context, DetectApprovalContractResultActivity_.class);
        }

        public ResultActivityBuilder withAddress(String address) {
            return super.extra("address", address);
        }

        /**
         * Stored as a Serializable extra and read back with getSerializable under the same key.
         */
        public ResultActivityBuilder withChain(DetectApprovalChain chain) {
            return super.extra("chain", chain);
        }

        public ResultActivityBuilder withTokenApprovals(String tokenApprovalsStr) {
            return super.extra("tokenApprovalsStr", tokenApprovalsStr);
        }

        /**
         * For example, with an application context the last branch is taken: the request code is
         * dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context so the caller can chain post-start steps such as a transition
            // animation.
            return new PostActivityStarter(context);
        }

    }

}
