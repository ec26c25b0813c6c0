/*
 * Hosts the chat screen for one order and runs each overridden method on the thread its work
 * needs. Refresh, paging, loading and sending go to a background executor, while list updates,
 * refresh completion and scrolling run on the main thread. onCreate reads the orderId and coinCode
 * extras before the parent's onCreate, then sets the layout. Setting the layout fires the
 * notifier, whose onViewChanged callback binds the toolbar, list, spring view and chat fragment,
 * wires the call button and then calls initViews. The nested IntentBuilder writes the same two
 * extras that readIntentExtras reads back.
 */
package com.melrofen.activity.puretrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.OrderComment;
import com.liaoinstan.springview.widget.SpringView;
import com.walletconnect.FiatTradeChatFragment;
import com.walletconnect.PureTradeChatActivity;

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
 * Generated subclass that binds views and intent extras and dispatches the
 * parent's methods onto background or UI threads.
 */
public final class PureTradeChatActivity_ extends PureTradeChatActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this activity; every setContentView overload fires it so onViewChanged runs against
     * the views just attached.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs the BeanHolder methods; because it is a map keyed by class, a second putBean for the
     * same class replaces the first bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    public final void init_(Bundle bundle) {
        // Registers on whichever notifier is current, and onCreate has already swapped in
        // onViewChangedNotifier_, so the listener lands on this activity's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Copies extras into fields; a missing key keeps the field's current value, and an intent with
     * no extras changes nothing. setIntent calls this again so a replaced intent refreshes both
     * fields.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("orderId")) {
                this.orderId = extras.getInt("orderId");
            }
            if (extras.containsKey("coinCode")) {
                this.coinCode = extras.getString("coinCode");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast from the map; returns null when nothing was put for that class.
        return (T) this.beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onRefresh() {
        // Runs the parent's refresh on a background task with empty id and serial and no delay.
        // Any Throwable is handed to the default uncaught-exception handler; loadPage, onLoadmore,
        // onSend and loadComments follow the same pattern.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PureTradeChatActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadPage(final int i) {
        // The page number is captured as a final parameter and reaches the parent unchanged on the
        // background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PureTradeChatActivity_.super.loadPage(i);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onLoadmore() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PureTradeChatActivity_.super.onLoadmore();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Route view-change notifications to this activity's notifier while initialising
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Extras are read before super.onCreate, so orderId and coinCode already hold their values
        // when the parent's onCreate runs.
        init_(bundle);
        super.onCreate(bundle);
        // Puts back the previous notifier so listeners registered later elsewhere are not attached
        // to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Goes through the overridden setContentView, so onViewChanged binds the views only after
        // super.onCreate has returned.
        setContentView(R.layout.activity_fiat_trade_chat);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Notifies only after the parent has attached the layout, so the lookups in onViewChanged
        // can find the views.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the current layout; of these views,
        // only the call button is null-checked before use.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        this.springView = (SpringView) hasViews.internalFindViewById(R.id.sv);
        View callView = hasViews.internalFindViewById(R.id.iv_call);
        if (callView != null) {
            callView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PureTradeChatActivity_.this.onCallClick();
                }
            });
        }
        this.chatFragment = (FiatTradeChatFragment) findFragmentById(R.id.cif);
        // Called last, after every view field and the fragment above have been assigned.
        initViews();
    }

    @Override
    public void showComments(final boolean isLoadMore, final List<OrderComment> list) {
        // On the main thread the call runs at once; from other threads it is posted to the UI
        // thread. finishRefreshing and scrollToBottom follow the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showComments(isLoadMore, list);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradeChatActivity_.super.showComments(isLoadMore, list);
                }
            }, 0);
        }
    }

    @Override
    public void addComment(final OrderComment orderComment) {
        // Unlike showComments, this is always posted to the UI thread, even when the caller is
        // already on the main thread, so the comment is added on a later turn of the UI queue.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PureTradeChatActivity_.super.addComment(orderComment);
            }
        }, 0);
    }

    @Override
    public void onSend(final String message, final String imageUrl, final String imageSuffix) {
        // Captures the text and image values and calls the parent on a background thread, so this
        // method returns before sending completes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PureTradeChatActivity_.super.onSend(message, imageUrl, imageSuffix);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadComments(final boolean loadMore) {
        // Hands the loadMore flag unchanged to the parent on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PureTradeChatActivity_.super.loadComments(loadMore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void finishRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishRefreshing();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradeChatActivity_.super.finishRefreshing();
                }
            }, 0);
        }
    }

    @Override
    public void scrollToBottom() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.scrollToBottom();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradeChatActivity_.super.scrollToBottom();
                }
            }, 0);
        }
    }

    /**
     * Entry point for launching this screen: chain orderId and coinCode on the returned builder,
     * then start it.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int i) {
            // Picks the launcher in order: the support fragment, then the framework fragment, then
            // an Activity context. A context that is not an Activity cannot receive a result, so
            // it falls back to startActivity and the request code i is not used.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, i);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, i, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }

        public IntentBuilder(Context context) {
            // Targets this generated class, so the launched activity's onCreate reads the extras
            // set below.
            super(context, PureTradeChatActivity_.class);
        }

        public IntentBuilder orderId(int i) {
            // The key must match the one readIntentExtras checks, or the value is never read back.
            return super.extra("orderId", i);
        }

        public IntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }
    }

    /**
     * Searches the support fragment manager; returns null when no fragment has that id.
     */
    public final Fragment findFragmentById(int i) {
        return getSupportFragmentManager().findFragmentById(i);
    }
}
