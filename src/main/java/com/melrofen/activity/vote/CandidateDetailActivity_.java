/*
 * Wraps the candidate detail screen so that its fields and threading are set up around the base
 * activity's lifecycle. onCreate puts this activity's notifier in place for the length of
 * super.onCreate and loads the "candidate" extra into the candidate field before the base class
 * runs. It then sets the layout, and that setContentView call fires onViewChanged, which looks up
 * every view, wires the website click, and calls initViews and then init. A call to showCandidate
 * schedules the base method on the main thread, and a call to onRefresh schedules it on a
 * background thread, so neither runs in place. The nested builder makes intents that carry the
 * candidate.
 */
package com.melrofen.activity.vote;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.eos.Candidate;
import com.walletconnect.CandidateDetailActivity;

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
 * Subclass of CandidateDetailActivity that binds views by id, reads the "candidate" extra, runs
 * showCandidate on the main thread and runs onRefresh on a background thread.
 */
public final class CandidateDetailActivity_
        extends CandidateDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

/**
 * Holds this activity as its view-changed listener and is told to notify it after each
 * setContentView overload.
 */
public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
/**
 * Per-activity store for getBean and putBean, keyed by class, so each class holds one object and a
 * later putBean for the same class replaces the earlier one.
 */
public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?> , Object> ();

/**
 * Entry point for opening this screen: call intentBuilder(context).putCandidate(c) and then start
 * it; the intent targets CandidateDetailActivity_, so the wrappers in this class take effect.
 */
public static com.melrofen.activity.vote.CandidateDetailActivity_.CandidateDetailIntentBuilder_ intentBuilder(Context context) {
    return new com.melrofen.activity.vote.CandidateDetailActivity_.CandidateDetailIntentBuilder_(context);
}

@Override
public<T >T getBean(Class<T> clazz) {
    // Returns null when nothing was stored for clazz; the cast is unchecked, so a wrongly typed
    // bean fails only where the result is used.
    return ((T) beanMap_.get(clazz));
}

@Override
public<T >void putBean(Class<T> clazz, T bean) {
    beanMap_.put(clazz, bean);
}

/**
 * Called from onCreate before super.onCreate; registering here is what lets the later
 * setContentView reach onViewChanged.
 */
public final void registerListeners(Bundle savedInstanceState) {
    viewChangedNotifier_.registerOnViewChangedListener(this);
    readCandidateExtra();
}

public final void readCandidateExtra() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras at all, candidate keeps whatever it held, and the same happens when the key is
    // missing.
    if (extras_ == null) {
        return ;
    }
    if (extras_.containsKey("candidate")) {
        // getSerializable returns null for a stored null value, so candidate can become null even
        // when the key is present.
        candidate = ((Candidate) extras_.getSerializable("candidate"));
    }
}

@Override
public void onCreate(Bundle savedInstanceState) {
    // During super.onCreate the static current notifier is this activity's own, so anything the
    // base onCreate registers through OnViewChangedNotifier lands here; restoring the previous one
    // afterwards leaves the static state as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // This runs before super.onCreate, so candidate already holds the extra when the base class starts.
    registerListeners(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate is what triggers onViewChanged, so the view fields
    // stay null until this line.
    setContentView(R.layout.activity_candidate_detail);
}

@Override
public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies once the view is in place, so replacing the content view again
    // rebinds all fields and runs initViews and init once more.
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
public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // The extra is read again so candidate follows a new intent, but an intent without the key leaves the
    // old candidate in place.
    readCandidateExtra();
}

@Override
public void onViewChanged(HasViews hasViews) {
    // A field is null when the layout lacks its id; only websiteView is null-checked before use
    // here.
    refresher = hasViews.internalFindViewById(R.id.refresher);
    logoView = hasViews.internalFindViewById(R.id.iv_logo);
    toolbar = hasViews.internalFindViewById(R.id.tb);
    nameView = hasViews.internalFindViewById(R.id.tv_name);
    countryView = hasViews.internalFindViewById(R.id.tv_country);
    votesView = hasViews.internalFindViewById(R.id.tv_votes);
    rankView = hasViews.internalFindViewById(R.id.tv_rank);
    websiteView = hasViews.internalFindViewById(R.id.tv_website);
    infoView = hasViews.internalFindViewById(R.id.tv_info);
    accountView = hasViews.internalFindViewById(R.id.tv_account);
    rateView = hasViews.internalFindViewById(R.id.tv_rate);
    if (websiteView!= null) {
        websiteView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                CandidateDetailActivity_.this.onWebsiteClick();
            }

        }
        );
    }
    // initViews and init run only after every field above has been assigned.
    initViews();
    init();
}

@Override
public <T extends View >T internalFindViewById(int id) {
    // Unchecked cast: the type the caller expects decides T, and a mismatch surfaces as a
    // ClassCastException at the assignment.
    return ((T) findViewById(id));
}

@Override
public void showCandidate(final Candidate candidate) {
    // The base showCandidate runs on the main thread with no added delay, so callers may be on any thread.
    UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
            CandidateDetailActivity_.super.showCandidate(candidate);
        }

    }
    , 0);
}

@Override
public void onRefresh() {
    // The base onRefresh runs on a worker thread with no delay, and any Throwable is passed to the
    // default uncaught handler so it is not lost with the task; the call returns before the work
    // finishes.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


        @Override
        public void execute() {
            try {
                CandidateDetailActivity_.super.onRefresh();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }
    );
}

/**
 * Builds the intent for CandidateDetailActivity_ and chooses which component launches it.
 */
public static class CandidateDetailIntentBuilder_
    extends ActivityIntentBuilder<com.melrofen.activity.vote.CandidateDetailActivity_.CandidateDetailIntentBuilder_>
{

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public CandidateDetailIntentBuilder_(Context context) {
        super(context, CandidateDetailActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Launch order is support fragment, then platform fragment, then an Activity context; any
        // other Context starts the activity without a result, so requestCode goes unused on that
        // path, and the support-fragment call passes no options.
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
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
        return new PostActivityStarter(context);
    }

    /**
     * Stores the candidate under the same "candidate" key that readCandidateExtra reads, so the
     * two strings must stay equal.
     */
    public com.melrofen.activity.vote.CandidateDetailActivity_.CandidateDetailIntentBuilder_ putCandidate(Candidate candidate) {
        return super.extra("candidate", candidate);
    }

}

}
