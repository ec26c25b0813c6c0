/*
 * Extends EosForgetModeActivity so that its purchase, sync and refresh work runs off the main
 * thread while its display updates run on it, and binds its layout views and click handlers.
 * purchaseCpu, syncSwitchToServer and onRefresh are wrapped as BackgroundExecutor tasks, and
 * onPurchaseSuccess, showBalance, showTickers, revertSwitch and startRefreshing are queued through
 * UiThreadExecutor; each wrapper then calls the superclass version unchanged. onCreate creates
 * preferences and the input method manager before super.onCreate, then sets the layout, which
 * fires onViewChanged to look up views, attach listeners and call initViews then setupViews. The
 * nested builder makes the Intent that opens this screen from a Context or a support Fragment.
 */
package com.melrofen.activity.eos.forgetmode;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.eos.ForgetModeBalance;
import com.melrofen.model.eos.ForgetModeTicker;
import com.walletconnect.AppPreferences_;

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

public final class EosForgetModeActivity_ extends EosForgetModeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in initInjection; each setContentView overload notifies it, so
     * onViewChanged runs after every new content view, not only the first.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean map kept per instance and keyed by class; putBean replaces any bean already stored
     * under the same class, and getBean returns null for a class never put.
     */
    public final Map<Class<?>, Object> beansHolder = new HashMap<>();

    public static EosForgetModeActivity_.EosForgetModeIntentBuilder intent(Context context) {
        return new EosForgetModeActivity_.EosForgetModeIntentBuilder(context);
    }

    /**
     * The builder takes its context from the fragment's activity, so the fragment must be attached
     * when this is called.
     */
    public static EosForgetModeActivity_.EosForgetModeIntentBuilder intent(Fragment fragment) {
        return new EosForgetModeActivity_.EosForgetModeIntentBuilder(fragment);
    }

    @Override
    public void onPurchaseSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EosForgetModeActivity_.super.onPurchaseSuccess();
            }
        }, 0);
    }

    @Override
    public void purchaseCpu(final long sysAmount) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EosForgetModeActivity_.super.purchaseCpu(sysAmount);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showBalance(final ForgetModeBalance balance) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EosForgetModeActivity_.super.showBalance(balance);
            }
        }, 0);
    }

    @Override
    public void showTickers(final List<ForgetModeTicker> tickers) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EosForgetModeActivity_.super.showTickers(tickers);
            }
        }, 0);
    }

    @Override
    public void revertSwitch() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EosForgetModeActivity_.super.revertSwitch();
            }
        }, 0);
    }

    @Override
    public void syncSwitchToServer() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EosForgetModeActivity_.super.syncSwitchToServer();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, which onCreate arranges;
     * registered anywhere else, this activity would never receive onViewChanged. preferences and
     * inputMethodManager are set here so they are ready before super.onCreate.
     */
    public final void initInjection(Bundle savedInstanceState) {
        preferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void startRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EosForgetModeActivity_.super.startRefreshing();
            }
        }, 0);
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = ((T) beansHolder.get(clazz));
        return result;
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EosForgetModeActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration done in initInjection lands on it;
        // the earlier notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so every view field is still null while the
        // superclass onCreate runs; this call triggers onViewChanged.
        setContentView(R.layout.activity_eos_forget_mode);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        remainCpuText = hasViews.internalFindViewById(R.id.tv_remain_res);
        ownTab = hasViews.internalFindViewById(R.id.tv_own_account);
        othersTab = hasViews.internalFindViewById(R.id.tv_other_account);
        answerOne = hasViews.internalFindViewById(R.id.tv_answer1);
        answerTwo = hasViews.internalFindViewById(R.id.tv_answer2);
        questionOne = hasViews.internalFindViewById(R.id.tv_question1);
        questionTwo = hasViews.internalFindViewById(R.id.tv_question2);
        accountInput = hasViews.internalFindViewById(R.id.et_account_name);
        othersPanel = hasViews.internalFindViewById(R.id.v_account_name);
        switchButton = hasViews.internalFindViewById(R.id.sw_btn);
        confirmButton = hasViews.internalFindViewById(R.id.btn_confirm);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        refreshLayout = hasViews.internalFindViewById(R.id.refresher);
        if (ownTab!= null) {
            ownTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosForgetModeActivity_.this.onOwnClick();
                }
            });
        }
        if (othersTab!= null) {
            othersTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosForgetModeActivity_.this.onOthersClick();
                }
            });
        }
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosForgetModeActivity_.this.onPurchaseClick();
                }
            });
        }
        initViews();
        setupViews();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beansHolder.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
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

    public static class EosForgetModeIntentBuilder
        extends ActivityIntentBuilder<EosForgetModeActivity_.EosForgetModeIntentBuilder>
    {

        public Fragment fragment;
        public android.app.Fragment nativeFragment;

        public EosForgetModeIntentBuilder(Context context) {
            super(context, EosForgetModeActivity_.class);
        }

        public EosForgetModeIntentBuilder(Fragment fragment) {
            // getActivity supplies the context, so the ActivityIntentBuilder state comes from the
            // host activity.
            super(fragment.getActivity(), EosForgetModeActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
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
