/*
 * Wires an account-name form activity onto its base class. A builder started from a support
 * fragment packs couponId and cpuStakeAmount into the intent, and onCreate reads them back before
 * the layout is set. Setting the layout fires this activity's notifier, which runs onViewChanged
 * to fill the view fields, attach the OK and clear handlers and call setupToolbar and setupViews.
 * stakeCpu is moved to a background thread and onStakeResult is posted back to the main thread. As
 * a result the base stake call runs off the UI thread, and the base result handler runs on it
 * whatever thread calls it.
 */
package com.melrofen.activity.eos.rewards;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.EosCpuEmergencyActivity;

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
 * Activity subclass of EosCpuEmergencyActivity that reads couponId and cpuStakeAmount from the launch intent, binds
 * the form views, and moves onStakeResult onto the main thread and stakeCpu onto a background thread.
 */
public final class EosCpuEmergencyActivity_ extends EosCpuEmergencyActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this activity. Every setContentView overload fires it, and onCreate makes
     * it the current notifier while initActivity registers this activity as its listener.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class with one bean per class, so a later
     * putBean for the same class replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    /**
     * Builds the launch intent for this activity. Its only constructor takes a support fragment,
     * gets the context from fragment.getActivity() and keeps the fragment so that startForResult
     * starts from it.
     */
    public static class EosCpuEmergencyIntentBuilder extends ActivityIntentBuilder<EosCpuEmergencyIntentBuilder> {
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public EosCpuEmergencyIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EosCpuEmergencyActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Stored as an int extra under "couponId", which readIntentExtras reads back with getInt.
         */
        public EosCpuEmergencyIntentBuilder couponId(int i) {
            return super.extra("couponId", i);
        }

        /**
         * A null amount is still stored under the key, so readIntentExtras finds the key and sets
         * cpuStakeAmount to null.
         */
        public EosCpuEmergencyIntentBuilder cpuStakeAmount(String cpuStakeAmount) {
            return super.extra("cpuStakeAmount", cpuStakeAmount);
        }

        /**
         * Picks the launcher in this order: support fragment, then platform fragment, then
         * context. The support-fragment branch passes no lastOptions. An Activity context starts
         * through ActivityCompat with request code i, and any other context falls back to
         * startActivity, where no result comes back and i is unused. For a builder made from a
         * fragment, supportFragment is set, so the first branch runs.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                android.app.Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

    /**
     * Entry point for callers inside a support fragment; chain couponId and cpuStakeAmount onto
     * the result, then start it.
     */
    public static EosCpuEmergencyIntentBuilder intentBuilder(Fragment fragment) {
        return new EosCpuEmergencyIntentBuilder(fragment);
    }

    /**
     * Posts the base handler to the main thread with no delay, so this can be called from any
     * thread, including the worker that stakeCpu uses. The call returns before super.onStakeResult
     * runs, and success is captured as it was at call time.
     */
    @Override
    public void onStakeResult(final boolean success) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosCpuEmergencyActivity_.super.onStakeResult(success);
            }
        }, 0L);
    }

    /**
     * Runs while this activity's notifier is current, so the registration attaches to it. It
     * fetches the input method service by its string name and loads the extras before
     * super.onCreate, so the base onCreate already sees couponId and cpuStakeAmount. The bundle is
     * not used.
     */
    public final void initActivity(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        readIntentExtras();
    }

    /**
     * With no extras, or with a key absent, couponId and cpuStakeAmount keep their previous values, so a later intent
     * only overwrites the keys it carries. getInt yields 0 if couponId was stored as another type.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("couponId")) {
            this.couponId = extras.getInt("couponId");
        }
        if (extras.containsKey("cpuStakeAmount")) {
            this.cpuStakeAmount = extras.getString("cpuStakeAmount");
        }
    }

    /**
     * Returns null for a class that was never put.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans.get(beanClass);
    }

    /**
     * Lookup used by onViewChanged. It returns null when the current content has no view with that
     * id, and the cast is unchecked, so a wrong view type fails at the caller's cast.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    /**
     * Swaps in this activity's notifier around initActivity and super.onCreate, then restores the
     * previous notifier. Without the swap, the registration in initActivity would go to whichever
     * notifier was current. setContentView runs after the restore and fires this activity's own
     * notifier, which calls onViewChanged.
     */
    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initActivity(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        setContentView(R.layout.activity_eos_cpu_emergency);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.accountNameInput = (EditText) hasViews.internalFindViewById(R.id.et_account_name);
        this.okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        this.sloganFirstText = (TextView) hasViews.internalFindViewById(R.id.tv_slogan_first);
        this.sloganTwoText = (TextView) hasViews.internalFindViewById(R.id.tv_slogan_two);
        this.clearText = (TextView) hasViews.internalFindViewById(R.id.tv_clear);
        this.remindText = (TextView) hasViews.internalFindViewById(R.id.tv_remind);
        this.accountNameLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_account_name);
        // Handlers are attached only when the layout has the view, so a missing okButton or
        // clearText is skipped instead of failing.
        Button button = this.okButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosCpuEmergencyActivity_.this.onOkClick();
                }
            });
        }
        TextView textView = this.clearText;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosCpuEmergencyActivity_.this.onClearClick();
                }
            });
        }
        // setupToolbar and setupViews run only after every field has been looked up.
        setupToolbar();
        setupViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    /**
     * Each setContentView overload notifies, so setting content again rebinds the fields and calls
     * setupToolbar and setupViews again.
     */
    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Re-reads the extras so a replacement intent updates couponId and cpuStakeAmount.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Hands the base stakeCpu to the background executor and returns at once; accountName is
     * captured when the call is made.
     */
    @Override
    public void stakeCpu(final String accountName) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosCpuEmergencyActivity_.super.stakeCpu(accountName);
                } catch (Throwable e) {
                    // Any Throwable from the base call goes to the default uncaught handler along
                    // with the worker thread, so the failure is reported instead of ending
                    // silently inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
