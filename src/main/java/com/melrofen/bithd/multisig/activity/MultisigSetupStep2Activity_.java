/*
 * Subclass of the step-two multisig setup activity that binds its layout and fixes the threads two
 * base methods run on. Startup follows the same order as the other setup step: notifier swap,
 * self-registration and input service lookup, base onCreate, notifier restore, then inflation,
 * whose notification makes onViewChanged fill the fields, attach click listeners and call
 * initViews. Callers may invoke addMember and loadMember from any thread, since the wrappers
 * decide where the base versions run. StepTwoIntentBuilder launches this subclass from a context
 * or through a fragment set on its public fields.
 */
package com.melrofen.bithd.multisig.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.walletconnect.MultisigSetupStep2Activity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity for the second multisig setup step. It binds the views of activity_multisig_setup_2,
 * runs addMember on the main thread and loadMember on a background thread.
 */
public final class MultisigSetupStep2Activity_ extends MultisigSetupStep2Activity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration during onCreate and is notified by every
     * setContentView overload, each of which reruns onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for getBean and putBean, one entry per class; putting the same class twice keeps
     * only the last bean.
     */
    public final Map<Class<?>, Object> map = new HashMap<Class<?>, Object>();

    /**
     * Only a Context factory exists; to launch from a fragment, set fragment_ or supportFragment_
     * on the returned builder.
     */
    public static StepTwoIntentBuilder intentBuilder(Context context) {
        return new StepTwoIntentBuilder(context);
    }

    /**
     * super.addMember always runs on the main thread. When called from the main thread it runs
     * synchronously. From any other thread it is posted with no delay, so this returns before it
     * runs.
     */
    @Override
    public void addMember(final MultisigUser user) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addMember(user);
        } else {
            // user is captured as a final reference, so the posted task adds exactly the object
            // passed in, even though addMember has already returned.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Qualified super call; an unqualified addMember would loop back into this
                    // override.
                    MultisigSetupStep2Activity_.super.addMember(user);
                }
            }, 0L);
        }
    }

    /**
     * super.loadMember runs on a BackgroundExecutor thread, so this never blocks the caller. A throwable
     * goes to the default uncaught handler.
     */
    @Override
    public void loadMember(final String message) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Calls the base implementation; an unqualified call would re-enter this
                    // override and only queue another task.
                    MultisigSetupStep2Activity_.super.loadMember(message);
                } catch (Throwable e) {
                    // The caller has already returned, so the error cannot be rethrown to it and
                    // is reported on the worker thread instead.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread()
                        , e);
                }
            }

        });
    }

    /**
     * Registers with whichever notifier onCreate has installed and fetches the input method
     * service into inputMethodManager. It has to run before super.onCreate.
     */
    public final void initInputService(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the base onCreate can already use inputMethodManager.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public <T> T getBean(Class<T> type) {
        // null when nothing is stored for the type; the cast is unchecked.
        return ((T) map.get(type));
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        map.put(type, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is attached lets onViewChanged find the new views; calling
        // setContentView again repeats the binding and initViews.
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
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id not in the current layout; a view of the wrong class fails at the
        // cast in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so initInputService registers into it; the displaced
        // notifier is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInputService(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation comes after the restore; its notification goes straight to
        // onViewChangedNotifier_, so binding and initViews follow the base onCreate.
        setContentView(R.layout.activity_multisig_setup_2);
    }

    /**
     * Views absent from the layout stay null and get no listener. tv_invite is used only for its
     * click. initViews runs once every field is bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        userIdEdit = ((EditText) hasViews.internalFindViewById(R.id.et_user_id));
        memberList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        joinerTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_joiner_title));
        // addMemberView is bound to tv_title_next, the id that step one wires to
        // onTitleNextClicked; on this screen its click calls onAddMemberClicked.
        addMemberView = ((TextView) hasViews.internalFindViewById(R.id.tv_title_next));
        accountTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_account_title));
        accountNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
        uidTipView = ((TextView) hasViews.internalFindViewById(R.id.tv_uid_tip));
        nextButton = ((Button) hasViews.internalFindViewById(R.id.btn_next));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        accountLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_account));
        // tv_invite is only clicked, so it stays a local.
        View view_tv_invite = hasViews.internalFindViewById(R.id.tv_invite);
        if (accountLayout != null) {
            accountLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onThresholdClicked();
                }
            });
        }
        if (view_tv_invite != null) {
            view_tv_invite.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onInviteClicked();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNextClicked();
                }
            });
        }
        if (addMemberView != null) {
            addMemberView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAddMemberClicked();
                }
            });
        }
        initViews();
    }

    public static class StepTwoIntentBuilder
        extends ActivityIntentBuilder<StepTwoIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public StepTwoIntentBuilder(Context context) {
            super(context, MultisigSetupStep2Activity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The first non-null of support fragment and framework fragment makes the call and
            // gets the result; otherwise the context is used.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context no result can come back, so requestCode is
                        // dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
