/*
 * Wraps the candidates list screen so that view binding, click routing and threading are set up
 * around the base activity. onCreate registers this activity with its notifier before
 * super.onCreate and sets the layout afterwards. That layout call fires onViewChanged, which binds
 * views, attaches click listeners to the vote, history and account-change views, and calls
 * initViews and init. The methods showCandidates, showAccount, showNoAccount, updateVoteButton,
 * onAccountChanged and startRefresh are rescheduled on the main thread, while loadAccount,
 * runWithAccount, reloadVotes, loadMore and onRefresh run their base versions on a background
 * thread. Results for REQUEST_ACCOUNT are forwarded to onAccountChanged, and the nested builder
 * starts the screen from a context or a support fragment.
 */
package com.melrofen.activity.vote;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.eos.Candidate;
import com.walletconnect.CandidatesActivity;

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

/**
 * Subclass of CandidatesActivity that binds views, wires three click handlers, sends request code 102 results to
 * onAccountChanged, and runs the overridden methods on the main thread or a background thread.
 */
public final class CandidatesActivity_
        extends CandidatesActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

/**
 * Notified after each setContentView overload; registerListeners adds this activity as its
 * listener.
 */
public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
/**
 * Per-class bean store for getBean and putBean; a second putBean for the same class overwrites the
 * first.
 */
public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?> , Object> ();

/**
 * Starts this screen from a plain context; results go to that context only if it is an Activity.
 */
public static com.melrofen.activity.vote.CandidatesActivity_.CandidatesIntentBuilder_ intentBuilder(Context context) {
    return new com.melrofen.activity.vote.CandidatesActivity_.CandidatesIntentBuilder_(context);
}

/**
 * The fragment must be attached, because its getActivity() becomes the builder's context, and
 * results from startForResult go back to that fragment.
 */
public static com.melrofen.activity.vote.CandidatesActivity_.CandidatesIntentBuilder_ intentBuilder(
    Fragment fragment) {
    return new com.melrofen.activity.vote.CandidatesActivity_.CandidatesIntentBuilder_(fragment);
}

@Override
public<T >T getBean(Class<T> clazz) {
    // Returns null for a class with nothing stored; the unchecked cast means a wrong type fails at
    // the caller's assignment.
    return ((T) beanMap_.get(clazz));
}

@Override
public<T >void putBean(Class<T> clazz, T bean) {
    beanMap_.put(clazz, bean);
}

/**
 * Unlike the detail screen, no extras are read here; only the registration has to come before
 * super.onCreate.
 */
public final void registerListeners(Bundle savedInstanceState) {
    viewChangedNotifier_.registerOnViewChangedListener(this);
}

@Override
public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier as the static current one while the base onCreate runs,
    // then restores the previous one so other components see the same state as before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerListeners(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call fires onViewChanged, so no view field is set and no click handler is attached
    // until after it.
    setContentView(R.layout.activity_candidates);
}

@Override
public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload rebinds the views and reruns initViews and init, so a second setContentView
    // repeats that setup.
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
    // A field stays null when the layout lacks its id, and later code that uses it unchecked would
    // fail.
    refresher = hasViews.internalFindViewById(R.id.refresher);
    recyclerView = hasViews.internalFindViewById(R.id.rv);
    toolbar = hasViews.internalFindViewById(R.id.tb);
    voteButton = hasViews.internalFindViewById(R.id.btn_vote);
    titleView = hasViews.internalFindViewById(R.id.tv_title);
    headerView = hasViews.internalFindViewById(R.id.v_header);
    // The history and account-change views stay local because they are needed only to attach their
    // listeners.
    View view_historyButton = hasViews.internalFindViewById(R.id.tv_history);
    View view_accountChangeButton = hasViews.internalFindViewById(R.id.ll_account_change);
    // A listener is attached only when its view exists, so a layout without one of these ids
    // simply loses that click.
    if (voteButton!= null) {
        voteButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                CandidatesActivity_.this.onVoteClick();
            }

        }
        );
    }
    if (view_historyButton!= null) {
        view_historyButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                CandidatesActivity_.this.onHistoryClick();
            }

        }
        );
    }
    if (view_accountChangeButton!= null) {
        view_accountChangeButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                CandidatesActivity_.this.onAccountChangeClick();
            }

        }
        );
    }
    // initViews runs before init, and both run after all fields above are set.
    initViews();
    init();
}

@Override
public <T extends View >T internalFindViewById(int id) {
    // Unchecked cast: T is taken from the assignment target, so a mismatched view type throws
    // ClassCastException there.
    return ((T) findViewById(id));
}

@Override
public void showCandidates(final boolean showHeader, final List<Candidate> candidates) {
    // Both arguments are captured and passed unchanged to the base method when the main thread
    // runs the task; the list is handed over by reference, so the caller's later changes are
    // visible to it.
    UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
            CandidatesActivity_.super.showCandidates(showHeader, candidates);
        }

    }
    , 0);
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super runs first so the base class sees every result; request codes other than
    // REQUEST_ACCOUNT are ignored here.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
        case REQUEST_ACCOUNT:
            // onAccountChanged is the main-thread wrapper below, so the result is handled through the UI thread
            // executor.
            onAccountChanged(resultCode);
            break;
        default:
            break;
    }
}

@Override
public void showAccount() {
    // showAccount, showNoAccount, updateVoteButton, onAccountChanged and startRefresh each run their base version on the main thread with zero delay.
    UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
            CandidatesActivity_.super.showAccount();
        }

    }
    , 0);
}

@Override
public void showNoAccount() {
    UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
            CandidatesActivity_.super.showNoAccount();
        }

    }
    , 0);
}

@Override
public void updateVoteButton() {
    UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
            CandidatesActivity_.super.updateVoteButton();
        }

    }
    , 0);
}

@Override
public void onAccountChanged(final int resultCode) {
    UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
            CandidatesActivity_.super.onAccountChanged(resultCode);
        }

    }
    , 0);
}

@Override
public void loadAccount() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


        @Override
        public void execute() {
            try {
                CandidatesActivity_.super.loadAccount();
            } catch (Throwable e) {
                // A Throwable from the base loadAccount goes to the default uncaught handler instead of
                // vanishing with the worker task.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }
    );
}

@Override
public void runWithAccount(final Runnable runnable) {
    // runnable is passed to the base runWithAccount unchanged, on the background thread, and runWithAccount decides where
    // it runs.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


        @Override
        public void execute() {
            try {
                CandidatesActivity_.super.runWithAccount(runnable);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }
    );
}

@Override
public void reloadVotes() {
    // reloadVotes, loadMore and onRefresh follow the same pattern: the base method runs on a
    // worker thread with no delay, errors go to the default handler, and the call returns before
    // the work has finished.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


        @Override
        public void execute() {
            try {
                CandidatesActivity_.super.reloadVotes();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }
    );
}

@Override
public void startRefresh() {
    // Whatever thread calls startRefresh, including the worker threads used above, the base
    // version runs only on the main thread.
    UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
            CandidatesActivity_.super.startRefresh();
        }

    }
    , 0);
}

@Override
public void loadMore() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


        @Override
        public void execute() {
            try {
                CandidatesActivity_.super.loadMore();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }
    );
}

@Override
public void onRefresh() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


        @Override
        public void execute() {
            try {
                CandidatesActivity_.super.onRefresh();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }
    );
}

/**
 * Builds the intent for CandidatesActivity_ and decides whether a support fragment, a platform
 * fragment or the context launches it.
 */
public static class CandidatesIntentBuilder_
    extends ActivityIntentBuilder<com.melrofen.activity.vote.CandidatesActivity_.CandidatesIntentBuilder_>
{

    /**
     * Neither constructor sets this; if a caller assigns it, startForResult uses it when no
     * support fragment is set.
     */
    public android.app.Fragment fragment_;
    public Fragment supportFragment_;

    public CandidatesIntentBuilder_(Context context) {
        super(context, CandidatesActivity_.class);
    }

    public CandidatesIntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), CandidatesActivity_.class);
        // Keeping the fragment makes startForResult launch through it, so its onActivityResult
        // receives the result.
        supportFragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Launch order is support fragment, then platform fragment, then an Activity context; a
        // non-Activity context starts the screen with no result, and the support-fragment call
        // passes no options.
        if (supportFragment_!= null) {
            supportFragment_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }
        // The returned starter is built from the builder's context whichever path launched the
        // activity.
        return new PostActivityStarter(context);
    }

}

}
