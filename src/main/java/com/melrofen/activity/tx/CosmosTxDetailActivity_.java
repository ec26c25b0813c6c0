/*
 * Wraps the transaction detail screen so that its views are bound, its launch extras are read and
 * its thread-sensitive methods run on the right thread. During onCreate the activity makes its own
 * notifier the current one, registers itself on it and reads the txHash, coinCode and displayCode
 * extras, then puts the previous notifier back. It then sets the content view, which fires
 * onViewChanged: views are looked up, click handlers attached, and initViews and startLoading are
 * run. showLatestBlock and showTx are queued to the main thread, while onRefresh runs on a
 * background executor. The nested builder writes the same extra keys that readIntentExtras reads.
 */
package com.melrofen.activity.tx;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.cosmos.BlocksLatest;
import com.melrofen.model.cosmos.CosmosTxDetail;
import com.walletconnect.CosmosTxDetailActivity;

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
 * Each override below delegates to the superclass, adding only a thread hop, view binding or extra
 * parsing.
 */
public final class CosmosTxDetailActivity_ extends CosmosTxDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that setContentView fires; onCreate registers this activity as its
     * only listener.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; getBean returns null for a class that was never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Entry point for callers: chain the setters, then start the screen through the builder.
     */
    public static CosmosTxDetailIntentBuilder createIntentBuilder(Context context) {
        return new CosmosTxDetailIntentBuilder(context);
    }

    /**
     * Wraps the superclass call in a task queued on the main thread, so a caller on a background
     * thread (such as the onRefresh work) can pass results without touching views off the UI
     * thread.
     */
    @Override
    public void showLatestBlock(final BlocksLatest latest) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CosmosTxDetailActivity_.super.showLatestBlock(latest);
            }
        }, 0L);
    }

    /**
     * Same main-thread queuing as showLatestBlock, with zero delay.
     */
    @Override
    public void showTx(final CosmosTxDetail tx) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CosmosTxDetailActivity_.super.showTx(tx);
            }
        }, 0L);
    }

    /**
     * Must run while viewChangedNotifier_ is the current notifier, since the registration goes to
     * whichever notifier is current at that moment.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * A field changes only when its key is present, so a missing key keeps the earlier value, and
     * an intent with no extras changes nothing.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("txHash")) {
                txHash = extras_.getString("txHash");
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("displayCode")) {
                displayCode = extras_.getString("displayCode");
            }
        }
    }

    /**
     * The unchecked cast holds because putBean stores each bean under its own class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
     * result is assigned, not here.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Runs the superclass refresh on a background thread; results reach the screen through the
     * main-thread wrappers above.
     */
    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CosmosTxDetailActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // Passes any failure to the default uncaught handler instead of letting it be
                    // lost in the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The order is required: the extras fields are filled before super.onCreate, but views stay
     * null until setContentView runs at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the notifier that was current so it can be put back once registration is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the saved notifier back so later registrations elsewhere do not reach this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged through the notifier.
        setContentView(R.layout.activity_tx_cosmos_detail);
    }

    /**
     * Runs after each setContentView; findViewById gives null for an id missing from the layout,
     * so the matching field stays null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        dateText = hasViews.internalFindViewById(R.id.tv_date);
        amountTypeTitleText = hasViews.internalFindViewById(R.id.tv_amount_type_title);
        valueText = hasViews.internalFindViewById(R.id.tv_value);
        feeText = hasViews.internalFindViewById(R.id.tv_fee);
        gasText = hasViews.internalFindViewById(R.id.tv_gas);
        gasUsedText = hasViews.internalFindViewById(R.id.tv_gas_used);
        confirmationText = hasViews.internalFindViewById(R.id.tv_confirmation);
        memoText = hasViews.internalFindViewById(R.id.tv_memo);
        hashText = hasViews.internalFindViewById(R.id.tv_hash);
        noteTitleText = hasViews.internalFindViewById(R.id.tv_note_title);
        noteText = hasViews.internalFindViewById(R.id.tv_note);
        errorInfoText = hasViews.internalFindViewById(R.id.tv_error_info);
        memoLayout = hasViews.internalFindViewById(R.id.v_memo);
        outputLayout = hasViews.internalFindViewById(R.id.v_output);
        inputText = hasViews.internalFindViewById(R.id.v_input);
        valueIconText = hasViews.internalFindViewById(R.id.itv_value);
        View view_ibtn_balance_search = hasViews.internalFindViewById(R.id.ibtn_balance_search);
        refresher = hasViews.internalFindViewById(R.id.refresher);
        scrollView = hasViews.internalFindViewById(R.id.scroll_view);
        View view_ibtn_share = hasViews.internalFindViewById(R.id.ibtn_share);
        // Handlers are attached only to views that exist in the layout.
        if (hashText != null) {
            hashText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CosmosTxDetailActivity_.this.onHashClick();
                }
            });
        }
        if (view_ibtn_share != null) {
            view_ibtn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CosmosTxDetailActivity_.this.onShareClick();
                }
            });
        }
        // Views are set up first, because startLoading may fill them.
        initViews();
        startLoading();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Each setContentView variant notifies after the superclass call, so lookups see the new
     * hierarchy.
     */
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

    /**
     * Re-reads extras so that a replacement intent updates the fields; keys it lacks keep their
     * old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Holds an optional support or platform fragment that, when set, starts the activity instead
     * of the context.
     */
    public static class CosmosTxDetailIntentBuilder extends ActivityIntentBuilder<CosmosTxDetailIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public CosmosTxDetailIntentBuilder(Context context) {
            super(context, CosmosTxDetailActivity_.class);
        }

        public CosmosTxDetailIntentBuilder setCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public CosmosTxDetailIntentBuilder setDisplayCode(String displayCode) {
            return super.extra("displayCode", displayCode);
        }

        public CosmosTxDetailIntentBuilder setTxHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        /**
         * Chooses the starter in order: support fragment, then platform fragment, then an Activity
         * context, then a plain context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment path passes no launch options.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain context cannot receive a result, so requestCode is not used
                        // here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
