/*
 * Wraps the base project-detail activity so that its work methods run on the right thread and its
 * views and intent extras are filled in before use. Loading, signing and broadcasting steps are
 * handed to a background executor, while UI steps go to the main thread, either always posted or
 * run inline when already there. On creation the activity installs its own view-change notifier,
 * reads the extras, lets the base onCreate run, then sets the layout, which calls back into
 * onViewChanged to bind views, wire clicks and start initUnlockHelper and initPage. A nested
 * builder puts a project or its id into the launch intent and starts the activity from a fragment
 * or activity.
 */
package com.melrofen.activity.discover;

import com.walletconnect.DcProjectDetailActivity;

import androidx.core.app.ActivityCompat;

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

public final class DcProjectDetailActivity_
    extends DcProjectDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate has it installed as the current notifier, and
     * notifies them after each setContentView, which is what runs onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = (new OnViewChangedNotifier());
    /**
     * Objects stored by putBean and read back by getBean, keyed by their class; a second put for
     * the same class replaces the first.
     */
    public final Map<Class<?> , Object > beans_ = new HashMap<Class<?> ,Object>();

    @Override
    public void onSigningInfoReady(final TxService.TxSigningInfo info, final SendAddress sendAddress) {
        // Always posted to the main thread with no delay, even when already on it. The base onSigningInfoReady
        // therefore runs after the current caller returns, never inline.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DcProjectDetailActivity_.super.onSigningInfoReady(info, sendAddress);
            }
        }
        , 0);
    }

    @Override
    public void onSendFinished(final boolean finite) {
        // Always posted, like onSigningInfoReady, so the base onSendFinished runs on a later main-loop pass.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DcProjectDetailActivity_.super.onSendFinished(finite);
            }
        }
        , 0);
    }

    @Override
    public void prepareSend(final DcInstruc instruc, final BigInteger iusA) {
        // Runs the base prepareSend off the main thread. Any Throwable goes to the default
        // uncaught-exception handler instead of being kept by the executor, so a failure surfaces
        // as it would on an ordinary thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.prepareSend(instruc, iusA);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same pattern as prepareSend: the caller returns at once, the base broadcastTx runs in a
     * background task with no delay, and any Throwable goes to the default uncaught-exception
     * handler rather than back to the caller.
     */
    @Override
    public void broadcastTx(final long i, final String iusJson) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.broadcastTx(i, iusJson);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void dismissProgress() {
        // Always posted, so the base dismissProgress runs on a later main-loop pass.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DcProjectDetailActivity_.super.dismissProgress();
            }
        }
        , 0);
    }

    /**
     * The base signAndSendBcd runs on a worker thread, so code after this call must not assume
     * signing has started or finished.
     */
    @Override
    public void signAndSendBcd(final TxService.TxSigningInfo info) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.signAndSendBcd(info);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void resolveInstruction(final DcInstruc instruction) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.resolveInstruction(instruction);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void resetActionButton() {
        // Unlike onSigningInfoReady, onSendFinished and dismissProgress, this runs synchronously when already on the main thread and is
        // posted only from other threads. Callers on the main thread see its effects as soon as it
        // returns.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.resetActionButton();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DcProjectDetailActivity_.super.resetActionButton();
                }
            }
            , 0);
        }
    }

    /**
     * Because showProject, openInvitationCode and resetActionButton post themselves to the main
     * thread when called from another thread, base code running in this background task can call
     * them directly.
     */
    @Override
    public void loadProject() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.loadProject();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void acceptInviteCode() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.acceptInviteCode();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showProject(final DcProject aProject) {
        // Same rule as resetActionButton: inline on the main thread, posted otherwise.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showProject(aProject);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DcProjectDetailActivity_.super.showProject(aProject);
                }
            }
            , 0);
        }
    }

    @Override
    public void openInvitationCode(final InviteCode inviteCode) {
        // Same rule as resetActionButton: inline on the main thread, posted otherwise.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.openInvitationCode(inviteCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DcProjectDetailActivity_.super.openInvitationCode(inviteCode);
                }
            }
            , 0);
        }
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast: it returns null when nothing was stored for the class, and otherwise
        // whatever putBean last stored under that key.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Every lookup in onViewChanged goes through here; findViewById returns null for an id
        // missing from the current layout, which is why each listener is set only after a null
        // check.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registerOnViewChangedListener
        // call in init_ attaches this listener to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before the base onCreate, so project and projectId are already set
        // when it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so registrations made elsewhere
        // afterwards do not land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which calls onViewChanged; views are
        // therefore bound only after the base onCreate has returned.
        setContentView(R.layout.activity_dc_project_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks that id, and the field is then left null.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        refreshLayout = hasViews.internalFindViewById(R.id.refresher);
        placeholderImage = hasViews.internalFindViewById(R.id.tv_share);
        detailContainer = hasViews.internalFindViewById(R.id.rl_detail);
        webView = hasViews.internalFindViewById(R.id.web_view);
        buyButton = hasViews.internalFindViewById(R.id.btn_open_ex_markets);
        actionButton = hasViews.internalFindViewById(R.id.btn_instruc);
        if (placeholderImage!= null) {
            // Clicks map as follows: the tv_share view calls onShareClick, btn_open_ex_markets
            // calls onBackClick and btn_instruc calls onActionClick; a view missing from the
            // layout simply gets no listener.
            placeholderImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DcProjectDetailActivity_.this.onShareClick();
                }
            }
            );
        }
        if (buyButton!= null) {
            buyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DcProjectDetailActivity_.this.onBackClick();
                }
            }
            );
        }
        if (actionButton!= null) {
            actionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DcProjectDetailActivity_.this.onActionClick();
                }
            }
            );
        }
        // initUnlockHelper and initPage run only after every field above is bound and the click listeners are set.
        initUnlockHelper();
        initPage();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so lookups in onViewChanged find the new
        // views; any of the three setContentView forms rebinds every field and reruns
        // initUnlockHelper and initPage.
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
        // Re-reads extras from the replacement intent; a key absent there leaves the earlier value
        // of project or projectId in place.
        injectExtras_();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("dcProject")) {
                // The getSerializable result is cast directly, so a value of another type under
                // this key throws ClassCastException here, during onCreate or setIntent.
                project = (DcProject) extras_.getSerializable("dcProject");
            }
            if (extras_.containsKey("id")) {
                // The id extra must be stored as an Integer: for example, a long passed through
                // putExtra is read back as a Long and fails this cast, while projectId on the
                // builder stores an Integer.
                projectId = (Integer) extras_.getSerializable("id");
            }
        }
    }

    @Override
    public void broadcastSignedTx(final TxService.TxSigningInfo txSigningInfo, final String signingResultJson) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.broadcastSignedTx(txSigningInfo, signingResultJson);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void broadcastWithSignatures(final TxService.TxSigningInfo txSigningInfo, final String... signatures) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectDetailActivity_.super.broadcastWithSignatures(txSigningInfo, signatures);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds a launcher bound to a support-library fragment, so a started-for-result launch
     * delivers its result to that fragment.
     */
    public static DcProjectDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new DcProjectDetailActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DcProjectDetailActivity_ .IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's host activity, read now, so the fragment needs to be
            // attached when intent(fragment) is called or getActivity returns null.
            super(fragment.getActivity(), DcProjectDetailActivity_ .class);
            fragmentSupport_ = fragment;
        }

        public DcProjectDetailActivity_ .IntentBuilder_ project(DcProject project) {
            // Stores the project under the dcProject key that injectExtras_ reads back.
            return super.extra("dcProject", project);
        }

        public DcProjectDetailActivity_ .IntentBuilder_ projectId(Integer projectId) {
            // Stored under the id key that injectExtras_ reads, as an Integer, which matches its
            // cast.
            return super.extra("id", projectId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Uses the first launcher available: the support fragment, without lastOptions, then a
            // platform fragment, then an Activity context; any other context gets a plain
            // startActivity, so the requestCode is dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
            return new PostActivityStarter(context);
        }

    }

}
