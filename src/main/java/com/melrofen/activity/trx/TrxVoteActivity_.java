/*
 * Moves each of the vote screen's overridden actions onto a fixed thread before the base class
 * implementation runs. Each public override chooses the thread. A static forward method is what
 * the immediate or queued task calls. A private super method then reaches the base implementation
 * without going through the override again. onCreate installs this instance's notifier, runs
 * init_, runs the base onCreate and then sets the layout, which binds views, wires click handlers
 * and calls initViews and initData. Beans are stored in a map keyed by class, and a nested builder
 * starts this activity from a context or a support fragment.
 */
package com.melrofen.activity.trx;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.protos.api.GrpcAPI$NumberMessage;
import com.walletconnect.TrxVoteActivity;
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

/**
 * This activity routes each of the overridden base methods to a fixed thread, then runs the base
 * implementation. showAccount, confirmClaimReward, hideLoading, showMessage, showReward, refresh, confirmVote and stopRefreshing run on the main thread. loadAccount, signAndBroadcast, buildVote and buildClaimReward
 * always run on a background executor. The class also binds views and click handlers whenever a
 * layout is set.
 */
public final class TrxVoteActivity_ extends TrxVoteActivity implements BeanHolder, HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Holds the listener that init_ registers, which is this activity. Every setContentView
     * overload fires it, so onViewChanged runs each time a layout is set.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Stores one bean per class key. Putting a second bean under the same class replaces the
     * first.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    /**
     * Runs when showAccount is already on the main thread. It calls superShowAccount instead of
     * showAccount, because calling the override again would repeat the thread check instead of
     * reaching the base method.
     */
    public static void forwardAccount(com.melrofen.activity.trx.TrxVoteActivity_ activity, Protocol$Account account) {
        activity.superShowAccount(account);
    }

    /**
     * Despite its name, it runs the base confirmClaimReward. It is the immediate main-thread path,
     * and forwardTransactionUpdatePosted is the posted one.
     */
    public static void forwardTransactionUpdate(com.melrofen.activity.trx.TrxVoteActivity_ activity, Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNetMessage, String fromName, String toName, long balance) {
        activity.superConfirmClaimReward(transaction, accountNetMessage, fromName, toName, balance);
    }

    /**
     * Runs the base signAndBroadcast from inside the background task, so that base method runs on
     * the executor thread and not on the caller's thread.
     */
    public static void forwardTransactionStatus(com.melrofen.activity.trx.TrxVoteActivity_ activity, Protocol$Transaction transaction, String fromName, boolean status) {
        activity.superSignAndBroadcast(transaction, fromName, status);
    }

    /**
     * Both forwardMessage and forwardMessagePosted make the same call. One serves the immediate
     * path of showMessage and the other the posted path.
     */
    public static void forwardMessage(com.melrofen.activity.trx.TrxVoteActivity_ activity, java.lang.String message) {
        activity.superShowMessage(message);
    }

    /**
     * This is the posted path of showReward, and it carries the message captured when showReward
     * was called.
     */
    public static void forwardNumberMessagePosted(com.melrofen.activity.trx.TrxVoteActivity_ activity, GrpcAPI$NumberMessage message) {
        activity.superShowReward(message);
    }

    /**
     * This is the immediate path of stopRefreshing. forwardLoadStatePosted makes the same call
     * from a posted task.
     */
    public static void forwardLoadState(com.melrofen.activity.trx.TrxVoteActivity_ activity) {
        activity.superStopRefreshing();
    }

    /**
     * The intent targets TrxVoteActivity_ rather than the base class. Only then do the thread
     * dispatch and view binding in this class apply to the started screen.
     */
    public static com.melrofen.activity.trx.TrxVoteActivity_.TrxVoteActivityBuilder newBuilder(Context context) {
        return new TrxVoteActivity_.TrxVoteActivityBuilder(context);
    }

    public static void forwardMessagePosted(com.melrofen.activity.trx.TrxVoteActivity_ activity, java.lang.String message) {
        activity.superShowMessage(message);
    }

    /**
     * Despite its name, it runs the base buildClaimReward, and it is called from the background
     * task that buildClaimReward queues.
     */
    public static void forwardReset(com.melrofen.activity.trx.TrxVoteActivity_ activity) {
        activity.superBuildClaimReward();
    }

    /**
     * This is the immediate path of hideLoading, and forwardBaseActionPosted is the posted path.
     */
    public static void forwardBaseAction(com.melrofen.activity.trx.TrxVoteActivity_ activity) {
        activity.superHideLoading();
    }

    public static void forwardLoadStatePosted(com.melrofen.activity.trx.TrxVoteActivity_ activity) {
        activity.superStopRefreshing();
    }

    /**
     * This is the posted path of confirmVote. It passes on the values that confirmVote captured
     * when it was called.
     */
    public static void forwardTransactionResultPosted(com.melrofen.activity.trx.TrxVoteActivity_ activity, Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNetMessage, String fromName, String toName, long balance) {
        activity.superConfirmVote(transaction, accountNetMessage, fromName, toName, balance);
    }

    public static void forwardNumberMessage(com.melrofen.activity.trx.TrxVoteActivity_ activity, GrpcAPI$NumberMessage message) {
        activity.superShowReward(message);
    }

    /**
     * This is the immediate path of refresh, taken when the caller is already on the main thread.
     */
    public static void forwardRefresh(com.melrofen.activity.trx.TrxVoteActivity_ activity) {
        activity.superRefresh();
    }

    /**
     * Runs the base buildVote on the executor thread with the names and estVolume exactly as
     * buildVote received them.
     */
    public static void forwardAmountResult(com.melrofen.activity.trx.TrxVoteActivity_ activity, String fromName, String toName, long estVolume) {
        activity.superBuildVote(fromName, toName, estVolume);
    }

    public static void forwardBaseActionPosted(com.melrofen.activity.trx.TrxVoteActivity_ activity) {
        activity.superHideLoading();
    }

    /**
     * This is the immediate path of confirmVote, used when the caller is on the main thread.
     */
    public static void forwardTransactionResult(com.melrofen.activity.trx.TrxVoteActivity_ activity, Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNetMessage, String fromName, String toName, long balance) {
        activity.superConfirmVote(transaction, accountNetMessage, fromName, toName, balance);
    }

    /**
     * The fragment's activity becomes the builder's context, so the fragment must be attached to
     * an activity when this is called.
     */
    public static com.melrofen.activity.trx.TrxVoteActivity_.TrxVoteActivityBuilder newBuilder(Fragment fragment) {
        return new TrxVoteActivity_.TrxVoteActivityBuilder(fragment);
    }

    public static void forwardTransactionStatusPosted(com.melrofen.activity.trx.TrxVoteActivity_ activity, Protocol$Transaction transaction, String fromName, boolean status) {
        activity.superSignAndBroadcast(transaction, fromName, status);
    }

    /**
     * This is the posted path of confirmClaimReward.
     */
    public static void forwardTransactionUpdatePosted(com.melrofen.activity.trx.TrxVoteActivity_ activity, Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNetMessage, String fromName, String toName, long balance) {
        activity.superConfirmClaimReward(transaction, accountNetMessage, fromName, toName, balance);
    }

    public static void forwardAccountPosted(com.melrofen.activity.trx.TrxVoteActivity_ activity, Protocol$Account account) {
        activity.superShowAccount(account);
    }

    /**
     * Despite its name, it runs the base loadAccount, and it is called from the background task
     * that loadAccount queues.
     */
    public static void forwardUpdate(com.melrofen.activity.trx.TrxVoteActivity_ activity) {
        activity.superLoadAccount();
    }

    public static void forwardRefreshPosted(com.melrofen.activity.trx.TrxVoteActivity_ activity) {
        activity.superRefresh();
    }

    /**
     * Returns null when no bean was put for the class. The cast is unchecked because of type
     * erasure, so a value of the wrong type fails only where the caller uses it.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) (beans.get(beanClass)));
    }

    /**
     * Returns null when the id is not in the current layout. For this reason onViewChanged checks
     * each clickable view before attaching a listener.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void showAccount(final Protocol$Account account) {
        // On the main thread the base call finishes before showAccount returns. From any other thread it is
        // posted with zero delay and runs later, so the caller cannot count on its effect when showAccount
        // returns. The parameters are final so the posted task can capture them.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteActivity_.forwardAccount(this, account);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteActivity_.forwardAccountPosted(TrxVoteActivity_.this, account);
                }
            }, 0L);
        }
    }

    @Override
    public void loadAccount() {
        // loadAccount leaves the calling thread even when called on the main thread, so the base loadAccount must
        // not touch views directly. It can hand UI work to main-thread methods such as showMessage or stopRefreshing.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TrxVoteActivity_.forwardUpdate(TrxVoteActivity_.this);
                } catch (Throwable e) {
                    // Any Throwable from the base method goes to the process-wide default handler,
                    // with the executor thread named as the failing thread, instead of ending
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void confirmClaimReward(final Protocol$Transaction transaction, final GrpcAPI$AccountNetMessage accountNetMessage, final String fromName, final String toName, final long balance) {
        // This uses the same dispatch as showAccount. When posted, the transaction, net message, names and
        // balance are the values captured at call time.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteActivity_.forwardTransactionUpdate(this, transaction, accountNetMessage, fromName, toName, balance);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteActivity_.forwardTransactionUpdatePosted(TrxVoteActivity_.this, transaction, accountNetMessage, fromName, toName, balance);
                }
            }, 0L);
        }
    }

    /**
     * Uses the same main-thread check and posting as showAccount, and it carries no arguments.
     */
    @Override
    public void hideLoading() {
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteActivity_.forwardBaseAction(this);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteActivity_.forwardBaseActionPosted(TrxVoteActivity_.this);
                }
            }, 0L);
        }
    }

    @Override
    public void signAndBroadcast(final Protocol$Transaction transaction, final String fromName, final boolean status) {
        // signAndBroadcast always runs in the background, like loadAccount, with the transaction, name and status fixed
        // when it is called.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TrxVoteActivity_.forwardTransactionStatus(TrxVoteActivity_.this, transaction, fromName, status);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The message is passed on unchanged. When the call is posted, it is the value captured when
     * showMessage was called.
     */
    @Override
    public void showMessage(final java.lang.String message) {
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteActivity_.forwardMessage(this, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteActivity_.forwardMessagePosted(TrxVoteActivity_.this, message);
                }
            }, 0L);
        }
    }

    /**
     * The total parameter is forwarded as it is, either at once or through a posted task.
     */
    @Override
    public void showReward(final GrpcAPI$NumberMessage total) {
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteActivity_.forwardNumberMessage(this, total);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteActivity_.forwardNumberMessagePosted(TrxVoteActivity_.this, total);
                }
            }, 0L);
        }
    }

    /**
     * refresh is confined to the main thread. A call from a background thread runs only after the
     * posted task reaches the main looper.
     */
    @Override
    public void refresh() {
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteActivity_.forwardRefresh(this);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteActivity_.forwardRefreshPosted(TrxVoteActivity_.this);
                }
            }, 0L);
        }
    }

    @Override
    public void buildVote(final String fromName, final String toName, final long estVolume) {
        // buildVote always runs off the calling thread, like loadAccount.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TrxVoteActivity_.forwardAmountResult(TrxVoteActivity_.this, fromName, toName, estVolume);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void buildClaimReward() {
        // buildClaimReward always runs off the calling thread, like loadAccount.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TrxVoteActivity_.forwardReset(TrxVoteActivity_.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Dispatches like confirmClaimReward but ends in the base confirmVote. The transaction, net
     * message, names and balance are fixed when the call is made.
     */
    @Override
    public void confirmVote(final Protocol$Transaction transaction, final GrpcAPI$AccountNetMessage accountNetMessage, final String fromName, final String toName, final long balance) {
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteActivity_.forwardTransactionResult(this, transaction, accountNetMessage, fromName, toName, balance);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteActivity_.forwardTransactionResultPosted(TrxVoteActivity_.this, transaction, accountNetMessage, fromName, toName, balance);
                }
            }, 0L);
        }
    }

    @Override
    public void stopRefreshing() {
        // Calls posted from the same thread run in the order they were posted. For example, if a
        // background thread calls showMessage and then stopRefreshing, both run in that order. A
        // call made directly on the main thread can still run before tasks that are already
        // posted.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteActivity_.forwardLoadState(this);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteActivity_.forwardLoadStatePosted(TrxVoteActivity_.this);
                }
            }, 0L);
        }
    }

    /**
     * A later putBean with the same class overwrites the earlier bean.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    public final void init_(Bundle savedInstanceState) {
        // prefs is set before super.onCreate, so the base onCreate can already use it.
        prefs = new AppPreferences_(this);
        // registerOnViewChangedListener attaches this activity to whichever notifier is current at
        // that moment. onCreate has just made that notifier this instance's notifier.
        OnViewChangedNotifier .registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Keeping it lets onCreate
        // restore it once init_ and the base onCreate are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps objects created after this point from registering
        // with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so onViewChanged, initViews and initData run
        // only once the base onCreate has finished.
        setContentView(R.layout.activity_trx_vote);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload re-runs onViewChanged. Replacing the layout therefore
        // rebinds every field, attaches new click handlers and calls initViews and initData again.
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Like the layout-id overload, this binds views again and reruns initViews and initData.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    /**
     * Each field gets whatever view the current layout has for its id, and a missing id leaves the
     * field null. For example, a layout without btn_confirm sets confirmButton to null, and that
     * button then gets no click handler.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        lockedView = ((TextView) hasViews.internalFindViewById(R.id.tv_locked));
        votedView = ((TextView) hasViews.internalFindViewById(R.id.tv_voted));
        rewardsView = ((TextView) hasViews.internalFindViewById(R.id.tv_rewards));
        getRewardView = ((TextView) hasViews.internalFindViewById(R.id.tv_get_reward));
        ownerAddressTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_owner_address_title));
        ownerAddressView = ((TextView) hasViews.internalFindViewById(R.id.tv_owner_address));
        balanceTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_balance_title));
        balanceView = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        nodeView = ((TextView) hasViews.internalFindViewById(R.id.tv_node));
        voteCountEdit = ((EditText) hasViews.internalFindViewById(R.id.et_vote_count));
        lockLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_lock));
        unlockLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_unlock));
        nodeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_node));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        // These four views are needed only for their click handlers, so they stay local instead of
        // becoming fields.
        View view_tv_history = hasViews.internalFindViewById(R.id.tv_history);
        View view_tv_all = hasViews.internalFindViewById(R.id.tv_all);
        View view_tv_rules = hasViews.internalFindViewById(R.id.tv_rules);
        View view_tv_locked_title = hasViews.internalFindViewById(R.id.tv_locked_title);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids still binds the rest.
        if (view_tv_history!= null) {
            view_tv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrxVoteActivity_.this.onHistoryClick();
                }
            });
        }
        if (ownerAddressTitleView!= null) {
            ownerAddressTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrxVoteActivity_.this.onOwnerAddressClick();
                }
            });
        }
        if (nodeLayout!= null) {
            nodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrxVoteActivity_.this.onNodeClick();
                }
            });
        }
        if (lockLayout!= null) {
            lockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrxVoteActivity_.this.onLockClick();
                }
            });
        }
        if (unlockLayout!= null) {
            unlockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrxVoteActivity_.this.onUnlockClick();
                }
            });
        }
        if (view_tv_all!= null) {
            view_tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrxVoteActivity_.this.onAllClick();
                }
            });
        }
        if (view_tv_rules!= null) {
            view_tv_rules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrxVoteActivity_.this.onRulesClick();
                }
            });
        }
        if (view_tv_locked_title!= null) {
            view_tv_locked_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrxVoteActivity_.this.onLockedTitleClick();
                }
            });
        }
        if (getRewardView!= null) {
            getRewardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrxVoteActivity_.this.onGetRewardClick();
                }
            });
        }
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrxVoteActivity_.this.onConfirmClick();
                }
            });
        }
        // initViews and initData run after every field and handler is bound, so they can rely on them.
        initViews();
        initData();
    }

    /**
     * This Java class is useful to start the Activity without the need to use the <code>Intent</code> Android Object.
     * <br/>
     * The starters (or methods starting with <code>start</code>) start the activity, accordingly to the chosen way.
     *
     */
    public static class TrxVoteActivityBuilder
        extends ActivityIntentBuilder<TrxVoteActivityBuilder> {

        /**
         * startForResult checks fragmentSupport first and fragment second. It falls back to the
         * context only when both are null.
         */
        public android.app.Fragment fragment;
        public Fragment fragmentSupport;

        public TrxVoteActivityBuilder(Context context) {
            super(context, com.melrofen.activity.trx.TrxVoteActivity_.class);
        }

        /**
         * Both the context and fragmentSupport are set, so startForResult starts the activity
         * through the fragment, and the result comes back to that fragment.
         */
        public TrxVoteActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), com.melrofen.activity.trx.TrxVoteActivity_.class);
            this.fragmentSupport = fragment;
        }

        /**
         * For example, with fragmentSupport null, fragment null and an Activity context,
         * ActivityCompat starts the activity, and the result returns to that Activity under
         * requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is not used on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter returned holds the same context the intent was started with.
            return new PostActivityStarter(context);
        }

    }

    /**
     * Each private super method calls the base implementation directly. Calling the public
     * override instead would repeat the thread dispatch and never reach the base code.
     */
    private void superShowReward(GrpcAPI$NumberMessage total) {
        super.showReward(total);
    }

    private void superConfirmVote(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNetMessage, java.lang.String fromName, java.lang.String toName, long balance) {
        super.confirmVote(transaction, accountNetMessage, fromName, toName, balance);
    }

    private void superRefresh() {
        super.refresh();
    }

    private void superStopRefreshing() {
        super.stopRefreshing();
    }

    private void superShowMessage(java.lang.String message) {
        super.showMessage(message);
    }

    private void superBuildVote(java.lang.String fromName, java.lang.String toName, long estVolume) {
        super.buildVote(fromName, toName, estVolume);
    }

    private void superBuildClaimReward() {
        super.buildClaimReward();
    }

    private void superSignAndBroadcast(Protocol$Transaction transaction, java.lang.String fromName, boolean status) {
        super.signAndBroadcast(transaction, fromName, status);
    }

    /**
     * If the forward method called loadAccount itself, each call would queue another background
     * task and the base loadAccount would never run.
     */
    private void superLoadAccount() {
        super.loadAccount();
    }

    private void superConfirmClaimReward(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNetMessage, java.lang.String fromName, java.lang.String toName, long balance) {
        super.confirmClaimReward(transaction, accountNetMessage, fromName, toName, balance);
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superShowAccount(Protocol$Account account) {
        super.showAccount(account);
    }

}
