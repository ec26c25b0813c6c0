/*
 * Adds AndroidAnnotations wiring to the token trade-record screen. onCreate registers this
 * activity on its own view notifier and reads the "coin" extra before super.onCreate runs. It then
 * sets the layout, and the resulting notification binds four views and runs initToolbar and
 * initList. refreshTokens and loadMoreTokens move to a background thread, while stopRefreshing and
 * showTokens are posted back to the UI thread, so the superclass loaders can hand results to the
 * screen. A nested builder makes intents that carry the coin and start this class.
 */
package com.melrofen.activity.TradeRecord;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.AppPreferences_;
import com.walletconnect.TokenTradeRecordActivity;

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
 * Binds views, intent extras and thread hops onto TokenTradeRecordActivity; view fields are filled only after
 * setContentView notifies viewChangedNotifier.
 */
public final class TokenTradeRecordActivity_
    extends TokenTradeRecordActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that initFromBundle registers; each setContentView overload notifies it,
     * and that call runs onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class: putting a class that is already present replaces the earlier
     * bean, and getBean returns null for a class never put.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    /**
     * Typical use is intentBuilder(context).withCoin(coin) followed by a start call, which builds
     * an intent aimed at this class rather than the bare superclass.
     */
    public static TokenTradeRecordIntentBuilder intentBuilder(Context context) {
        return new TokenTradeRecordIntentBuilder(context);
    }

    /**
     * Must run while viewChangedNotifier is the current notifier, as onCreate arranges, or the
     * registration lands on another notifier and onViewChanged never fires.
     */
    public final void initFromBundle(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without extras or a "coin" key, coin keeps its earlier value; a present key replaces
            // it, even with null.
            if (extras_.containsKey("coin")) {
                // getSerializable returns a plain Serializable, so a stored value of another type
                // fails here with ClassCastException.
                coin = (Coin)  extras_.getSerializable("coin");
            }
        }
    }

    @Override
    public void stopRefreshing() {
        // Posts super.stopRefreshing() to the UI thread with no delay, so stopRefreshing() may be called from a background
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call skips this override; calling stopRefreshing() here
                // would post the task again without end.
                TokenTradeRecordActivity_ .super.stopRefreshing();
            }
        }
        , 0);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked, so a bean stored under the wrong class only fails where the
        // caller uses the result.
        return (T) beanMap.get(clazz);
    }

    @Override
    public void refreshTokens() {
        // Runs super.refreshTokens() on a background thread; refreshTokens() returns before that work is done.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Calls the superclass body directly; calling refreshTokens() would schedule
                    // another background task instead of doing the work.
                    TokenTradeRecordActivity_ .super.refreshTokens();
                } catch (Throwable e) {
                    // A Throwable from the superclass body goes to the process-wide default
                    // handler instead of being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // findViewById gives null when the id is not in the current layout; the unchecked cast
        // means a wrong view type fails at the assignment that receives it.
        return ((T) findViewById(id));
    }

    @Override
    public void loadMoreTokens() {
        // Like refreshTokens, this returns at once and runs super.loadMoreTokens() on a background
        // thread, sending any Throwable to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TokenTradeRecordActivity_ .super.loadMoreTokens();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static register call in initFromBundle target this instance's
        // notifier; the earlier notifier is restored after super.onCreate so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        // View fields are still null here because no layout is set yet, but coin is already loaded
        // from the extras.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires viewChangedNotifier, so onViewChanged binds views only
        // once they exist.
        setContentView(R.layout.activity_token_trade_record);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound before initToolbar and initList, so both see them; this reruns on every
        // setContentView.
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        refresher = hasViews.internalFindViewById(R.id.refresher);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        initToolbar();
        initList();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super so that the lookups in onViewChanged search the new view hierarchy.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // A new intent reloads the "coin" extra, so coin follows the latest intent.
        super.setIntent(intent);
        // Runs after super.setIntent so getIntent() already returns the new intent when the extras
        // are read.
        loadExtras();
    }

    @Override
    public void showTokens(final boolean flush, final List<TokenService.TokenInfo> tokens) {
        // Posts super.showTokens to the UI thread; flush and tokens are final so the Runnable can
        // capture them, and showTokens returns before the list updates.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call avoids posting this override again.
                TokenTradeRecordActivity_ .super.showTokens(flush, tokens);
            }
        }
        , 0);
    }

    public static class TokenTradeRecordIntentBuilder
        extends ActivityIntentBuilder<TokenTradeRecordIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public TokenTradeRecordIntentBuilder(Context context) {
            // Targets TokenTradeRecordActivity_ so that the started activity gets this wiring.
            super(context, TokenTradeRecordActivity_.class);
        }

        public TokenTradeRecordIntentBuilder withCoin(Coin coin) {
            // Uses the same "coin" key that loadExtras reads back.
            return super.extra("coin", coin);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in a fixed order: supportFragment first, then fragment, then the
            // context; the first non-null one receives the result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the intent
                        // starts plainly and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context so callers can chain follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
