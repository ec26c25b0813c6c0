/*
 * Extends the token list screen so that its network-facing methods run on a background executor
 * and its view updates run on the main thread, and binds its layout views and click handlers.
 * onCreate installs this instance's view notifier and sets the preferences wrapper and input
 * method manager before the superclass runs, then inflates the layout. Inflation fires
 * onViewChanged, which looks up the views, wires the search, back and clear clicks, then calls
 * initSwipeRefresh and initViews. The nested builder starts the screen from a support fragment, a
 * platform fragment, an activity or a plain context, checked in that order.
 */
package com.melrofen.activity.token;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.TokenService;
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

public final class TokenListActivity_ extends TokenListActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Receives the registration made in init_ while it is installed as the current notifier in
     * onCreate; each setContentView override fires it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so it holds one bean per type; a second putBean for the same class replaces
     * the first.
     */
    public final Map<Class<?>, Object> _bean_holder_ = new HashMap<Class<?>, Object>();

    /**
     * Entry point for starting this screen: set extras or options on the returned builder, then
     * start it.
     */
    public static TokenListIntentBuilder intentBuilder(Context context) {
        return new TokenListIntentBuilder(context);
    }

    @Override
    public void loadMore() {
        // Returns at once; the superclass body runs on a background thread, so it must not touch
        // views directly. Any Throwable is handed to the default uncaught-exception handler on
        // that thread instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenListActivity_.super.loadMore();
                } catch (Throwable _e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }
        });
    }

    @Override
    public void onTokensLoaded(final boolean main, final List<TokenService.TokenInfo> tokens) {
        // Posts to the main thread so the superclass can touch views even when this is called from
        // a background task; the caller does not wait for it to run.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenListActivity_.super.onTokensLoaded(main, tokens);
            }
        }, 0L);
    }

    @Override
    public void followToken(final TokenService.TokenInfo token, final int position, final boolean believe) {
        // The same background pattern as loadMore; token, position and believe are captured as
        // finals, so the superclass sees the values from call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenListActivity_.super.followToken(token, position, believe);
                } catch (Throwable _e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }
        });
    }

    @Override
    public void onFollowResult(final boolean success, final int position, final boolean believe) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenListActivity_.super.onFollowResult(success, position, believe);
            }
        }, 0L);
    }

    @Override
    public void unfollowToken(final int position) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenListActivity_.super.unfollowToken(position);
                } catch (Throwable _e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }
        });
    }

    @Override
    public void onUnfollowResult(final boolean success, final int position) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenListActivity_.super.onUnfollowResult(success, position);
            }
        }, 0L);
    }

    @Override
    public void onRefresh() {
        // Unlike refresh(), which is posted to the main thread, this override goes to the
        // background, so the two names are not interchangeable.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenListActivity_.super.onRefresh();
                } catch (Throwable _e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }
        });
    }

    @Override
    public void refreshItem(final int position) {
        // Calls posted to the main thread run one after another in the order they were queued.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenListActivity_.super.refreshItem(position);
            }
        }, 0L);
    }

    @Override
    public void refresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenListActivity_.super.refresh();
            }
        }, 0L);
    }

    @Override
    public void dismissLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenListActivity_.super.dismissLoading();
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registerOnViewChangedListener call inside init_
        // attach to viewChangedNotifier_; the previous notifier is restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so appPreferences and imm are already set when the superclass
        // body runs; view fields are still null then because the layout is set afterward.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChanged and binds every view field.
        setContentView(R.layout.activity_token_list);
    }

    public final void init_(Bundle savedInstanceState) {
        appPreferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
    }

    /**
     * Each overload notifies after the superclass has set the content, so any later setContentView
     * call rebinds all views, reattaches the click listeners and runs both init methods again.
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

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) _bean_holder_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        _bean_holder_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups are cast directly: an id missing from the layout leaves the field null, and a
        // view of another type throws ClassCastException here.
        swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        tb = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvSearch = (TextView) hasViews.internalFindViewById(R.id.tv_search);
        etSearch = (EditText) hasViews.internalFindViewById(R.id.et_search);
        llSearch = (LinearLayout) hasViews.internalFindViewById(R.id.ll_search);
        btnClear = (Button) hasViews.internalFindViewById(R.id.btn_clear);
        // The back view is needed only for its click handler, so it stays a local instead of a
        // field.
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        // The null checks let a layout without one of these ids skip that listener instead of
        // crashing.
        if (tvSearch != null) {
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TokenListActivity_.this.onSearchClick();
                }
            });
        }
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TokenListActivity_.this.onBackClick();
                }
            });
        }
        if (btnClear != null) {
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TokenListActivity_.this.onClearClick();
                }
            });
        }
        // Runs after every field above is bound, so both init methods can use the views.
        initSwipeRefresh();
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns; returns null when the id is not in
        // the current view hierarchy.
        return ((T) (findViewById(id)));
    }

    /**
     * Only a context constructor is shown, so both fragment fields stay null unless assigned
     * directly, and launches then take the context branch.
     */
    public static class TokenListIntentBuilder extends ActivityIntentBuilder<TokenListIntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public TokenListIntentBuilder(Context context) {
            super(context, TokenListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // For example, with an application context neither fragment nor activity matches, so
            // startActivity is used and requestCode is dropped: no result comes back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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
    }
}
