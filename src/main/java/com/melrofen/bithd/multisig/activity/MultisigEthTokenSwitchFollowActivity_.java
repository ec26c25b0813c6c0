/*
 * Wraps the parent token-list screen so that two loading calls run off the main thread and two
 * display calls land on it. Because these are overrides, any call to loadTokens or searchTokens
 * returns before its work starts, and if that work later calls refreshViews or showTokens, the
 * override posts it back to the main thread. onCreate looks up the input method manager and the
 * coin and multisigAccountId extras before the parent onCreate, then sets the layout, which fires
 * onViewChanged to bind thirteen view fields, attach up to four click listeners and run initViews.
 * The builder can start the screen from a context or from an androidx fragment.
 */
package com.melrofen.bithd.multisig.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.CoinDetail;
import com.walletconnect.MultisigEthTokenSwitchFollowActivity;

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
 * Opens activity_coin_switch_follow for one coin and one multisig account id. loadTokens and searchTokens run on a
 * background executor, while refreshViews and showTokens always run on the main thread.
 */
public final class MultisigEthTokenSwitchFollowActivity_
    extends MultisigEthTokenSwitchFollowActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; each setContentView overload fires it, which leads back to
     * onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by exact Class; lookups for an absent type return null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public static MultisigEthTokenSwitchFollowIntentBuilder intentBuilder(Context context) {
        return new MultisigEthTokenSwitchFollowIntentBuilder(context);
    }

    public static MultisigEthTokenSwitchFollowIntentBuilder intentBuilder(Fragment fragment) {
        // Builds from an androidx fragment so a later startForResult delivers the result to that
        // fragment.
        return new MultisigEthTokenSwitchFollowIntentBuilder(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> type) {
        return (T) beans_.get(type);
    }

    @Override
    public<T> void putBean(Class<T> type, T bean) {
        beans_.put(type, bean);
    }

    @Override
    public void loadTokens(final boolean show) {
        // The call returns at once, and loadTokens' body runs on a background thread. Any Throwable is
        // passed to the process-wide default handler rather than being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // The qualified super calls the parent implementation; calling loadTokens
                    // plainly here would re-enter this override and queue another task.
                    MultisigEthTokenSwitchFollowActivity_ .super.loadTokens(show);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void searchTokens(final boolean show, final String message) {
        // Same pattern as loadTokens: show and message are captured as finals, and the caller gets
        // control back before the search starts, so results are only visible once the parent body
        // has run.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MultisigEthTokenSwitchFollowActivity_ .super.searchTokens(show, message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void refreshViews() {
        // When already on the main thread, refreshViews runs inline. Otherwise it is posted with no delay
        // and the caller does not wait for it, so state may change before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The thread check compares with the main looper's thread, so a call from the main
            // thread completes before refreshViews returns to its caller.
            super.refreshViews();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MultisigEthTokenSwitchFollowActivity_ .super.refreshViews();
                }

            }
            , 0);
        }
    }

    @Override
    public void showTokens(final boolean search, final List<CoinDetail> list, final boolean isSuccess) {
        // Only the list reference is captured. Changes made to the list after this call, but
        // before a posted run starts, are seen by showTokens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Runs inline on the main thread, e.g. when called from a click handler; from a
            // background thread, such as one running a loadTokens task, the call is posted
            // instead.
            super.showTokens(search, list, isSuccess);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // search and isSuccess are captured by value as finals, so later changes to
                    // the caller's variables do not reach the posted call.
                    MultisigEthTokenSwitchFollowActivity_ .super.showTokens(search, list, isSuccess);
                }

            }
            , 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the notifier swap is undone, still reaches onViewChanged
        // because setContentView fires viewChangedNotifier_ directly.
        setContentView(R.layout.activity_coin_switch_follow);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The input method manager is looked up once here, before super.onCreate, and held in inputMethodManager.
        inputMethodManager = ((InputMethodManager) this.getSystemService("input_method"));
        // Extras are loaded before the parent onCreate, so coin and multisigAccountId already hold
        // their intent values when it runs.
        loadExtras();
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing extras bundle or missing key leaves the matching field unchanged rather than
        // resetting it.
        if (extras_!= null) {
            if (extras_.containsKey("coin")) {
                // A stored value that is not a Coin throws ClassCastException here, during init_,
                // before the parent onCreate.
                coin = ((Coin) extras_.getSerializable("coin"));
            }
            if (extras_.containsKey("multisigAccountId")) {
                // Guarded by containsKey because getInt yields 0 for an absent key, which would
                // replace any earlier multisigAccountId.
                multisigAccountId = extras_.getInt("multisigAccountId");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        appBarLayout = hasViews.internalFindViewById(R.id.abl);
        toolbar = hasViews.internalFindViewById(R.id.tb);
        rvNormal = hasViews.internalFindViewById(R.id.rv_normal);
        rvSearch = hasViews.internalFindViewById(R.id.rv_search);
        refresherNormal = hasViews.internalFindViewById(R.id.refresher_normal);
        refresherSearch = hasViews.internalFindViewById(R.id.refresher_search);
        etSearch = hasViews.internalFindViewById(R.id.et_search);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvSearch = hasViews.internalFindViewById(R.id.tv_search);
        tvCancel = hasViews.internalFindViewById(R.id.tv_cancel);
        btnClear = hasViews.internalFindViewById(R.id.btn_clear);
        flSearch = hasViews.internalFindViewById(R.id.fl_search);
        llSearch = hasViews.internalFindViewById(R.id.ll_search);
        // iv_back is kept in a local variable, not a field; only its click listener outlives this
        // method.
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        // Each listener is attached only if its view exists; the qualified this routes clicks to
        // the activity's handler, not the anonymous class.
        if (flSearch!= null) {
            flSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultisigEthTokenSwitchFollowActivity_ .this.onSearchClick();
                }

            }
            );
        }
        if (tvCancel!= null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultisigEthTokenSwitchFollowActivity_ .this.onCancelClick();
                }

            }
            );
        }
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultisigEthTokenSwitchFollowActivity_ .this.onBackClick();
                }

            }
            );
        }
        if (btnClear!= null) {
            btnClear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultisigEthTokenSwitchFollowActivity_ .this.onClearClick();
                }

            }
            );
        }
        // initViews runs only after all view fields and listeners are in place.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates coin and multisigAccountId only for the keys it carries.
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static class MultisigEthTokenSwitchFollowIntentBuilder
        extends ActivityIntentBuilder<MultisigEthTokenSwitchFollowActivity_.MultisigEthTokenSwitchFollowIntentBuilder>
    {

        /**
         * Here the unqualified Fragment is the androidx class, so the platform fragment field is
         * spelled out with its full name.
         */
        public android.app.Fragment fragment_;
        public Fragment supportFragment_;

        public MultisigEthTokenSwitchFollowIntentBuilder(Context context) {
            super(context, MultisigEthTokenSwitchFollowActivity_.class);
        }

        public MultisigEthTokenSwitchFollowIntentBuilder(Fragment fragment) {
            // The context is taken from fragment.getActivity(), which is null for a fragment that
            // is not attached, so the fragment must be attached when the builder is made.
            super(fragment.getActivity(), MultisigEthTokenSwitchFollowActivity_.class);
            supportFragment_ = fragment;
        }

        public MultisigEthTokenSwitchFollowActivity_.MultisigEthTokenSwitchFollowIntentBuilder coin(Coin coin) {
            return super.extra("coin", coin);
        }

        public MultisigEthTokenSwitchFollowActivity_.MultisigEthTokenSwitchFollowIntentBuilder multisigAccountId(int multisigAccountId) {
            return super.extra("multisigAccountId", multisigAccountId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                // Order of precedence: support fragment, then platform fragment, then the context;
                // lastOptions is passed on every path but this one.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity context the request code is not used, so no result
                        // comes back to the caller.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
