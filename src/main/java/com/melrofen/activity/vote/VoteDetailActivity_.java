/*
 * Subclass that puts VoteDetailActivity's annotations into effect: it reads launch extras, binds
 * views and the submit click, and sends each background or UI-thread method to the matching
 * AndroidAnnotations executor. onCreate reads extras before the parent's onCreate runs. After
 * that, setContentView notifies onViewChanged, which binds views and calls initVerifier and then
 * initActivity. The nested intent builder writes extras under the same keys readExtras looks up.
 * It launches for a result from a support fragment, a framework fragment, an activity or a plain
 * context.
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
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.result.EOSResource;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.Candidate;
import com.melrofen.model.eos.EosAccountInfo;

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

public final class VoteDetailActivity_ extends VoteDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Swapped in as the active notifier during onCreate so the listener registered in init_
     * attaches here; each setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; nothing in this class adds to it.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Callers start the screen through this builder, which targets this subclass so the extras and
     * view wiring below take effect.
     */
    public static VoteDetailIntentBuilder intentBuilder(Context context) {
        return new VoteDetailIntentBuilder(context);
    }

    @Override
    public void setupViews() {
        // Posts the parent's setupViews to the UI thread with no delay, so it can be called from
        // any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VoteDetailActivity_.super.setupViews();
            }
        }, 0L);
    }

    @Override
    public void fetchBalance() {
        // Each background override hands the parent method to BackgroundExecutor with an empty id
        // and serial and no delay. The call returns at once and tasks may run in parallel. Any
        // Throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VoteDetailActivity_.super.fetchBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void pledge(final long amount, final EOSResource resource) {
        // Parameters are final so the task can capture them; the parent's pledge then runs on an
        // executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VoteDetailActivity_.super.pledge(amount, resource);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void pledgeAddVotes() {
        // The parent body calls pledge from the UI thread, and that override sends it back to the
        // background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VoteDetailActivity_.super.pledgeAddVotes();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void vote() {
        // Also reached from refreshAfterPledge's delayed runnable on the UI thread; this override
        // moves the network call off that thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VoteDetailActivity_.super.vote();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshAccount() {
        // loadData already runs as a background task, and this starts one more, so the account
        // fetch runs on a further executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VoteDetailActivity_.super.refreshAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void finishWithResult() {
        // Called from background code and transfer callbacks; wrapping it keeps dialog dismissal,
        // the activity start and finish on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VoteDetailActivity_.super.finishWithResult();
            }
        }, 0L);
    }

    /**
     * Registers this as a view-changed listener on the notifier that is swapped in at this point,
     * then reads extras so fields are set before the parent's onCreate.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    public final void readExtras() {
        // Each key is applied only when present, so absent extras keep the field defaults (type
        // History, balance zero), and a null bundle changes nothing. Keys must match those the
        // builder writes.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                type = ((VoteDetailType) extras_.getSerializable("type"));
            }
            if (extras_.containsKey("mCandidates")) {
                candidates = ((ArrayList<Candidate>) extras_.getSerializable("mCandidates"));
            }
            if (extras_.containsKey("accountInfo")) {
                accountInfo = ((AccountInfo) extras_.getSerializable("accountInfo"));
            }
            if (extras_.containsKey("currentEosAccountInfo")) {
                eosAccountInfo = ((EosAccountInfo) extras_.getSerializable("currentEosAccountInfo"));
            }
            if (extras_.containsKey("balance")) {
                balance = ((BigInteger) extras_.getSerializable("balance"));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void loadData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VoteDetailActivity_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after the parent's onCreate, and setContentView comes
        // last, so views bind after the data managers and chain code are set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_vote_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by the ids rv, tb and btn_submit; each may be null if the layout
        // lacks it, which is why initActivity checks the toolbar.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_submit));
        // The click is wired only when the button exists; initVerifier then runs before
        // initActivity so the verifier is ready before any load.
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoteDetailActivity_.this.onSubmit();
                }
            });
        }
        initVerifier();
        initActivity();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies listeners, so setting the content view again reruns
        // onViewChanged, including initActivity.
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
        // A new intent refills the extra fields but does not rerun initActivity or setupViews.
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Each with* method stores one extra under the key readExtras reads; candidates use
     * mCandidates and the EOS account uses currentEosAccountInfo.
     */
    public static class VoteDetailIntentBuilder extends ActivityIntentBuilder<VoteDetailIntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public VoteDetailIntentBuilder(Context context) {
            super(context, VoteDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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

        public VoteDetailIntentBuilder withAccountInfo(AccountInfo accountInfo) {
            return super.extra("accountInfo", accountInfo);
        }

        public VoteDetailIntentBuilder withBalance(BigInteger balance) {
            return super.extra("balance", balance);
        }

        public VoteDetailIntentBuilder withEosAccountInfo(EosAccountInfo eosAccountInfo) {
            return super.extra("currentEosAccountInfo", eosAccountInfo);
        }

        public VoteDetailIntentBuilder withCandidates(ArrayList<Candidate> candidates) {
            return super.extra("mCandidates", candidates);
        }

        public VoteDetailIntentBuilder withType(VoteDetailType type) {
            return super.extra("type", type);
        }
    }
}
