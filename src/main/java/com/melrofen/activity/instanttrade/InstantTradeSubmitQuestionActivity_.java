/*
 * Sends a question with a category, text and email about one instant order, and loads and shows
 * that order's comment list. Extras supply the order id, a buy flag, a bank flag and a coin code.
 * The activity then inflates activity_instant_trade_submit_question and binds a toolbar, a list, a
 * refresh container and the fragment in cif before calling initViews. Loading comments and sending
 * run on a background executor, while addComment, showComments, finishLoading and onSendFailed are
 * forced onto the main thread. That split lets background work report back through those display
 * methods.
 */
package com.melrofen.activity.instanttrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.instantordercomment.InstantOrderComment;
import com.walletconnect.FiatTradeChatFragment;
import com.walletconnect.InstantTradeSubmitQuestionActivity;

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
 * Implements BeanHolder through beanMap_, HasViews through internalFindViewById, and
 * OnViewChangedListener through onViewChanged.
 */
public final class InstantTradeSubmitQuestionActivity_ extends InstantTradeSubmitQuestionActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered in init, and every setContentView overload notifies it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Keeps one bean per class. putBean with an existing class replaces that bean, and getBean
     * returns null for an unknown class.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap();

    /**
     * The only factory here takes a Context, so startForResult uses the Activity branch or the
     * plain-context branch unless a fragment field is set on the builder.
     */
    public static IntentBuilder getIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * addComment always runs on the main thread. The comment object is captured so it can be passed on
     * when the call is posted from another thread.
     */
    @Override
    public void addComment(final InstantOrderComment instantOrderComment) {
        // Compares thread identity, so every other thread, including another looper thread, takes
        // the posted branch.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.addComment(instantOrderComment);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InstantTradeSubmitQuestionActivity_.super.addComment(instantOrderComment);
                }
            }, 0);
        }
    }

    /**
     * loadComments always runs on a background executor. Any throwable goes to the default uncaught handler
     * instead of the caller.
     */
    @Override
    public void loadComments() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    InstantTradeSubmitQuestionActivity_.super.loadComments();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * showComments always runs on the main thread. Both arguments are captured for the posted call when
     * invoked off the main thread.
     */
    @Override
    public void showComments(final boolean isReset, final List<InstantOrderComment> instantOrderCommentList) {
        // Both values are captured at call time, so a list handed over from a background load is
        // shown with the reset choice the caller passed.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showComments(isReset, instantOrderCommentList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InstantTradeSubmitQuestionActivity_.super.showComments(isReset, instantOrderCommentList);
                }
            }, 0);
        }
    }

    /**
     * onSend always runs on a background executor with its three strings captured. The caller returns
     * at once, and failures reach the default uncaught handler.
     */
    @Override
    public void onSend(final String questionCat, final String question, final String email) {
        // onSend returns before the send runs, so the caller cannot see the outcome or any
        // exception directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    InstantTradeSubmitQuestionActivity_.super.onSend(questionCat, question, email);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Searches the support fragment manager, so only androidx fragments are found. An id with no
     * fragment gives null.
     */
    public final Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public final void init(Bundle savedInstanceState_) {
        // Must run while onCreate has this activity's notifier installed, so the registration
        // lands on onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * A field changes only when its key is present, so absent keys keep defaults or values from an
     * earlier intent.
     */
    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("instantOrderId")) {
                // getInt returns 0 if the value stored under instantOrderId is not an int.
                this.instantOrderId = extras_.getInt("instantOrderId");
            }
            if (extras_.containsKey("isBuy")) {
                this.isBuy = extras_.getBoolean("isBuy");
            }
            if (extras_.containsKey("isInstantBank")) {
                this.isInstantBank = extras_.getBoolean("isInstantBank");
            }
            if (extras_.containsKey("coinCode")) {
                this.coinCode = extras_.getString("coinCode");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beanMap_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are loaded before super.onCreate runs, while this activity's notifier is current.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Called after the previous notifier is restored. It triggers onViewChanged, so toolbar,
        // recyclerView, springView and chatFragment are set only from here on.
        setContentView(R.layout.activity_instant_trade_submit_question);
    }

    /**
     * The cif container must hold a FiatTradeChatFragment, or the cast fails. initViews runs after every bind.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        springView = hasViews.internalFindViewById(R.id.sv);
        // A null lookup passes the cast, so chatFragment is null when cif holds no fragment. The
        // cast throws only when a different fragment type is there.
        chatFragment = (FiatTradeChatFragment) findFragment(R.id.cif);
        // Runs after all four fields are bound, and runs again on every setContentView call.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so the views exist before onViewChanged looks them up. The other two
        // overloads keep the same order.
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
    public <T> void putBean(Class<T> beanType, T bean) {
        beanMap_.put(beanType, bean);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads extras from the new intent. An intent with only isBuy changes isBuy and leaves
        // the other three fields as they were.
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * finishLoading and onSendFailed run directly on the main thread, or are posted there with zero delay from any
     * other thread.
     */
    @Override
    public void finishLoading() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.finishLoading();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InstantTradeSubmitQuestionActivity_.super.finishLoading();
                }
            }, 0);
        }
    }

    @Override
    public void onSendFailed() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onSendFailed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InstantTradeSubmitQuestionActivity_.super.onSendFailed();
                }
            }, 0);
        }
    }

    /**
     * Each setter stores one extra under the key loadExtras reads and returns the builder for
     * chaining.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public android.app.Fragment fragment;

        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, InstantTradeSubmitQuestionActivity_.class);
        }

        public IntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public IntentBuilder instantOrderId(int instantOrderId) {
            return super.extra("instantOrderId", instantOrderId);
        }

        public IntentBuilder isBuy(boolean isBuy) {
            return super.extra("isBuy", isBuy);
        }

        public IntentBuilder isInstantBank(boolean isInstantBank) {
            return super.extra("isInstantBank", isInstantBank);
        }

        /**
         * Launch order is: support fragment, then platform fragment, then an Activity context
         * through ActivityCompat.startActivityForResult. A plain context starts without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                // This branch passes no lastOptions, unlike the other result paths.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
