/*
 * Subclass of the step-one multisig setup activity that connects its layout to the base class's
 * handlers. onCreate swaps in this activity's own view-change notifier, registers itself and
 * fetches the input method service, runs the base onCreate, restores the previous notifier, and
 * only then inflates the layout. That inflation fires onViewChanged, which fills the view fields,
 * attaches click listeners and finally calls initViews, so initViews sees bound views.
 * StepOneIntentBuilder builds intents aimed at this subclass and chooses how to launch it.
 */
package com.melrofen.bithd.multisig.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.MultisigSetupStep1Activity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity for the first multisig setup step. It binds the views of activity_multisig_setup_1,
 * routes clicks and results to the inherited handlers, and makes checkEosAccount run off the main thread.
 */
public final class MultisigSetupStep1Activity_ extends MultisigSetupStep1Activity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-change listener, registered during onCreate; each setContentView
     * overload notifies it, so onViewChanged runs again after every content change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class, so each type holds at most one bean and a later
     * putBean replaces the earlier one.
     */
    public final Map<Class<?>, Object> map = new HashMap<Class<?>, Object>();

    /**
     * The builder targets MultisigSetupStep1Activity_, so the launched activity is this subclass
     * with its view binding, not the bare base class.
     */
    public static StepOneIntentBuilder intentBuilder(Context context) {
        return new StepOneIntentBuilder(context);
    }

    public static StepOneIntentBuilder intentBuilder(Fragment supportFragment) {
        return new StepOneIntentBuilder(supportFragment);
    }

    /**
     * super.checkEosAccount runs on a BackgroundExecutor thread with no delay, so this returns before the work
     * starts. Anything thrown there is passed to the default uncaught handler instead of being
     * swallowed by the executor.
     */
    @Override
    public void checkEosAccount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The qualified super call reaches the base implementation; an unqualified
                    // checkEosAccount() would re-enter this override and queue a new task each
                    // time, never doing the work.
                    MultisigSetupStep1Activity_.super.checkEosAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Must run while onViewChangedNotifier_ is installed, or the registration lands in another
     * notifier and onViewChanged never fires. It also fetches the input method service into inputMethodManager.
     */
    public final void initInputService(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched before super.onCreate runs, so inputMethodManager is already set for the base
        // onCreate and everything after it.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public <T> T getBean(Class<T> type) {
        // Returns null for a type never stored; the cast is unchecked, so a wrong type only fails
        // where the caller uses the result.
        return ((T) map.get(type));
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        map.put(type, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify comes after the layout is attached so onViewChanged can find the views; a
        // second setContentView rebinds the fields, adds fresh listeners and calls initViews
        // again.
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
        // A missing id yields null; the generic cast is unchecked, so a view of the wrong class
        // fails with ClassCastException at the explicit cast in onViewChanged.
        return ((T) findViewById(id));
    }

    /**
     * super runs first. Request code 1 goes to onAvatarPicked and 2 goes to onCoinChosen, each with the result code and
     * the possibly null data. Any other code is ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_AVATAR and REQUEST_COIN must be distinct compile-time constants for this switch
        // to compile, so each request code reaches at most one handler.
        switch (requestCode) {
            case REQUEST_AVATAR:
                onAvatarPicked(resultCode, data);
                break;
            case REQUEST_COIN:
                onCoinChosen(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs onViewChangedNotifier_ as the current notifier and returns the
        // one it displaced, which is put back below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInputService(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring here keeps registrations made after this point out of this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies onViewChangedNotifier_ directly, not the current notifier, so
        // the views are bound and initViews runs even though the swap was already undone.
        setContentView(R.layout.activity_multisig_setup_1);
    }

    /**
     * Any id missing from the layout yields null, so each listener is attached only when its view
     * exists. initViews runs last, after every field and listener is in place.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleEdit = ((EditText) hasViews.internalFindViewById(R.id.et_title));
        eosAccountEdit = ((EditText) hasViews.internalFindViewById(R.id.et_eos_account_name));
        avatarView = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        helpView = ((ImageView) hasViews.internalFindViewById(R.id.iv_multisig_help));
        nextButton = ((Button) hasViews.internalFindViewById(R.id.btn_next));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        coinTypeView = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_type));
        accountLengthView = ((TextView) hasViews.internalFindViewById(R.id.tv_account_length));
        desView = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
        coinTypeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_coin_type));
        eosAccountLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_eos_account));
        // tv_title_next is only clicked, never read, so it is a local rather than a field.
        View view_tv_title_next = hasViews.internalFindViewById(R.id.tv_title_next);
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAvatarClicked();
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
        if (view_tv_title_next != null) {
            view_tv_title_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onTitleNextClicked();
                }
            });
        }
        if (coinTypeLayout != null) {
            coinTypeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCoinTypeClicked();
                }
            });
        }
        if (helpView != null) {
            helpView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onHelpClicked();
                }
            });
        }
        initViews();
    }

    /**
     * supportFragment_ is set by the fragment constructor, while fragment_ is a public field a
     * caller may set.
     */
    public static class StepOneIntentBuilder
        extends ActivityIntentBuilder<StepOneIntentBuilder> {

        public android.app.Fragment fragment_;
        public Fragment supportFragment_;

        public StepOneIntentBuilder(Context context) {
            super(context, MultisigSetupStep1Activity_.class);
        }

        /**
         * The fragment's host activity serves as the context for the intent, and the fragment is
         * kept so startForResult launches through it.
         */
        public StepOneIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MultisigSetupStep1Activity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then the context; the
            // first available fragment or Activity is the one that receives the result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
