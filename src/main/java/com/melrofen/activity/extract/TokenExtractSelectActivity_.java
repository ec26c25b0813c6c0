/*
 * Extends TokenExtractSelectActivity to supply its input-method service and coinCode extra, bind
 * its views and click handlers, and move its calls onto the right threads. onCreate installs this
 * instance's notifier, fetches the InputMethodManager, reads coinCode, runs the parent onCreate,
 * restores the prior notifier and sets the layout. That setContentView call fires onViewChanged,
 * which finds eight views plus the back icon, attaches three click listeners and calls initViews
 * and then initList. load runs the parent load on a background executor, while stopRefreshing and
 * showTokens are posted to the UI thread. setIntent refreshes coinCode from a replacing intent.
 */
package com.melrofen.activity.extract;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.TokenService;
import com.walletconnect.AppPreferences_;
import com.walletconnect.TokenExtractSelectActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TokenExtractSelectActivity_
    extends TokenExtractSelectActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class, at most one per class. A repeated putBean replaces the earlier value.
     */
    public final Map<Class<?>, Object> BeanHolders_ = new HashMap<Class<?>, Object>();

    public final void initComponents(final Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The input method service and the extras are set up before super.onCreate runs. After
        // that, inputMethodManager and coinCode are ready for the superclass.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // An intent without extras gives null, and coinCode is then left as it was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("coinCode")) {
                // If the key is present but maps to null, coinCode becomes null. Without the key, it keeps
                // its prior value.
                coinCode = (extras_.getString("coinCode"));
            }
        }
    }

    @Override
    public void stopRefreshing() {
        // Posted even when already on the main thread, so super.stopRefreshing() never runs synchronously here.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TokenExtractSelectActivity_.super.stopRefreshing();
            }
        }, 0L
        );
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast: a stored value of the wrong type fails with ClassCastException at the
        // caller's use, and an unknown class returns null.
        return ((T) BeanHolders_.get(beanClass));
    }

    @Override
    public void load(final Integer sortNum) {
        // With the serial "load", repeated load calls queue on the executor and run one after
        // another rather than at once. sortNum is passed through unchanged, even when null. A
        // Throwable from the parent goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "load") {


            @Override
            public void execute() {
                try {
                    TokenExtractSelectActivity_.super.load(sortNum);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier before initComponents makes its listener registration attach
        // to viewChangedNotifier_. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_token_extract_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        searchText = ((TextView) hasViews.internalFindViewById(R.id.tv_search));
        searchEdit = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        searchLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_search));
        clearButton = ((Button) hasViews.internalFindViewById(R.id.btn_clear));
        // The back icon is not kept in a field. It is looked up only to attach onSearchBackClick.
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        // Each listener is attached only when its view exists in the layout. If an id is missing,
        // that click simply has no handler and nothing fails here.
        if (searchText != null) {
            searchText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TokenExtractSelectActivity_.this.onSearchClick();
                }
            });
        }
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TokenExtractSelectActivity_.this.onSearchBackClick();
                }
            });
        }
        if (clearButton!= null) {
            clearButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TokenExtractSelectActivity_.this.onClearClick();
                }
            });
        }
        // initViews and initList run after all fields and click handlers are bound.
        initViews();
        initList();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        BeanHolders_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent sets the layout before the notify, so the lookups find the new views. Each
        // later setContentView call rebinds the fields and listeners and calls initViews and
        // initList again.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads coinCode from the replacing intent. If that intent lacks the key, the earlier coinCode
        // is kept.
        readIntentExtras();
    }

    @Override
    public void showTokens(final boolean success, final List<TokenService.TokenInfo> tokens) {
        // Always posted to the UI thread, so super.showTokens runs there even when called from a
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // success and tokens are captured as finals and handed unchanged to the parent on
                // the UI thread.
                TokenExtractSelectActivity_.super.showTokens(success, tokens);
            }
        }, 0L
        );
    }

}
