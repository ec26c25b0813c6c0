/*
 * Applies the same thread dispatch to the vote history screen. showVotes, stopRefreshing and
 * refresh go through a main-thread check, while loadVotes is queued on a background executor. Each
 * reaches its base implementation through a private super method. onCreate swaps in this
 * instance's notifier, runs init_ and the base onCreate, and then sets the history layout, which
 * binds the list, toolbar and refresher and calls initViews.
 */
package com.melrofen.activity.trx;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.trx.VoteData;
import com.walletconnect.TrxVoteHistoryActivity;
import com.walletconnect.AppPreferences_;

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
 * This follows the same pattern: showVotes, stopRefreshing and a run on the main thread, and loadVotes always runs on a
 * background executor. Views are bound and initViews runs whenever a layout is set.
 */
public final class TrxVoteHistoryActivity_ extends TrxVoteHistoryActivity implements BeanHolder, HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Fired by each setContentView overload, so that onViewChanged binds the views again for every
     * new layout.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    /**
     * This is the posted path of showVotes. superW3 runs the base showVotes with the same list.
     */
    public static void forwardVoteListPosted(com.melrofen.activity.trx.TrxVoteHistoryActivity_ activity, ArrayList<VoteData> voteList) {
        activity.superW3(voteList);
    }

    /**
     * This is the posted path of stopRefreshing. superX3 runs the base stopRefreshing.
     */
    public static void forwardReloadPosted(com.melrofen.activity.trx.TrxVoteHistoryActivity_ activity) {
        activity.superX3();
    }

    /**
     * The intent targets TrxVoteHistoryActivity_, so the started screen gets this class's dispatch
     * and view binding.
     */
    public static com.melrofen.activity.trx.TrxVoteHistoryActivity_.TrxVoteHistoryActivityBuilder newBuilder(Context context) {
        return new TrxVoteHistoryActivity_.TrxVoteHistoryActivityBuilder(context);
    }

    public static void forwardVoteList(com.melrofen.activity.trx.TrxVoteHistoryActivity_ activity, ArrayList<VoteData> voteList) {
        activity.superW3(voteList);
    }

    /**
     * This is the immediate path of refresh. superA runs the base refresh.
     */
    public static void forwardBaseAction(com.melrofen.activity.trx.TrxVoteHistoryActivity_ activity) {
        activity.superA();
    }

    public static void forwardBaseActionPosted(com.melrofen.activity.trx.TrxVoteHistoryActivity_ activity) {
        activity.superA();
    }

    public static void forwardReload(com.melrofen.activity.trx.TrxVoteHistoryActivity_ activity) {
        activity.superX3();
    }

    /**
     * Returns null when nothing was stored for the class, and the unchecked cast defers any type
     * mismatch to the caller.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) (beans.get(beanClass)));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void showVotes(final ArrayList<VoteData> voteList) {
        // On the main thread this runs at once; otherwise it is posted. The list is handed on by
        // reference, so changes made to it before a posted task runs are what the base showVotes sees.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteHistoryActivity_.forwardVoteList(this, voteList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteHistoryActivity_.forwardVoteListPosted(TrxVoteHistoryActivity_.this, voteList);
                }
            }, 0L);
        }
    }

    /**
     * Uses the same main-thread check as showVotes. The immediate path uses forwardReload and the
     * posted path uses forwardReloadPosted.
     */
    @Override
    public void stopRefreshing() {
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteHistoryActivity_.forwardReload(this);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteHistoryActivity_.forwardReloadPosted(TrxVoteHistoryActivity_.this);
                }
            }, 0L);
        }
    }

    /**
     * Goes to the base refresh through forwardBaseAction, so refresh runs on the main thread
     * whichever thread calls it.
     */
    @Override
    public void refresh() {
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            TrxVoteHistoryActivity_.forwardBaseAction(this);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TrxVoteHistoryActivity_.forwardBaseActionPosted(TrxVoteHistoryActivity_.this);
                }
            }, 0L);
        }
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        // This registers with the notifier that onCreate has made current, which is this
        // instance's notifier.
        OnViewChangedNotifier .registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Holds the notifier that was current before, so it can be restored once init_ and the
        // base onCreate have run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means the views are bound and initViews runs only after the base
        // onCreate has finished.
        setContentView(R.layout.activity_trx_vote_history);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is missing from the layout leaves its field null. No listeners are
        // attached here, so none of the fields is null-checked.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // initViews runs only after the views are bound. Any later setContentView call binds them again
        // and repeats initViews.
        initViews();
    }

    /**
     * This Java class is useful to start the Activity without the need to use the <code>Intent</code> Android Object.
     * <br/>
     * The starters (or methods starting with <code>start</code>) start the activity, accordingly to the chosen way.
     *
     */
    public static class TrxVoteHistoryActivityBuilder
        extends ActivityIntentBuilder<com.melrofen.activity.trx.TrxVoteHistoryActivity_.TrxVoteHistoryActivityBuilder> {

        /**
         * startForResult checks fragmentSupport first and fragment second, and falls back to the
         * context only when both are null.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment fragmentSupport;

        public TrxVoteHistoryActivityBuilder(Context context) {
            super(context, com.melrofen.activity.trx.TrxVoteHistoryActivity_.class);
        }

        /**
         * When the context is not an Activity, the last branch ignores requestCode, so no result
         * can be delivered.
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void loadVotes() {
        // loadVotes leaves the calling thread even from the main thread, so the base loadVotes must not touch
        // views directly. Failures go to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Despite its name, forwardClose runs the base loadVotes through superB3 on
                    // the executor thread.
                    TrxVoteHistoryActivity_.forwardClose(TrxVoteHistoryActivity_.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Calls the base refresh directly. Calling the override would post or re-enter the dispatch
     * instead.
     */
    private void superA() {
        super.refresh();
    }

    private void superX3() {
        super.stopRefreshing();
    }

    private void superW3(java.util.ArrayList<com.melrofen.model.trx.VoteData> voteList) {
        super.showVotes(voteList);
    }

    /**
     * This is what loadVotes' background task calls.
     */
    public static void forwardClose(com.melrofen.activity.trx.TrxVoteHistoryActivity_ activity) {
        activity.superB3();
    }

    /**
     * Reaches the base loadVotes directly. Calling loadVotes would queue another background task
     * instead of running the base method.
     */
    private void superB3() {
        super.loadVotes();
    }

}
