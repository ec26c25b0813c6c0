/*
 * Wraps the share screen. onCreate makes this instance's notifier current, registers the activity
 * and reads url, runs the parent's onCreate, restores the old notifier and then sets the layout,
 * whose notification binds the views and calls initViews. Two parent methods are rerouted by
 * thread. showMessage always reaches the parent on the main thread, either immediately or posted,
 * and saveToAlbum always runs the parent's version on a background worker.
 */
package com.melrofen.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.ShareAppActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds activity_share_app, reads the "url" extra into url, and wires the album, more and cancel
 * actions.
 */
public final class ShareAppActivity_ extends ShareAppActivity implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Receives this activity as its listener in init, and each setContentView variant notifies it
     * directly, so binding works even after onCreate restores the previous static notifier.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * One bean per class: a second putBean for the same class replaces the first, and getBean
     * returns null for a class never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading extras here, before super.onCreate, makes url available during the parent's
        // onCreate.
        readExtras();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    // Runs the parent implementation on the main thread.
    @Override
    public void showMessage(final String text) {
        // When already on the main thread, the parent runs synchronously before showMessage
        // returns. From any other thread the call is posted with zero delay, and showMessage
        // returns before the message is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ShareAppActivity_.invokeSuperShowOnUiMain(this, text);
        } else {
            // text is final so the posted Runnable can carry it to the main thread.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ShareAppActivity_.invokeSuperShowOnUi(ShareAppActivity_.this, text);
                }

            }, 0L);
        }
    }

    /**
     * Both bridges call the parent's showMessage directly. Calling showMessage on this instance would re-enter the
     * thread check instead.
     */
    public static void invokeSuperShowOnUiMain(ShareAppActivity_ ShareAppActivity, String text) {
        ShareAppActivity.superShowOnUiThread(text);
    }

    public static void invokeSuperShowOnUi(ShareAppActivity_ ShareAppActivity, String text) {
        ShareAppActivity.superShowOnUiThread(text);
    }

    private void superShowOnUiThread(final String text) {
        super.showMessage(text);
    }

    // Runs the parent implementation on a background thread.
    @Override
    public void saveToAlbum() {
        // saveToAlbum returns as soon as the task is queued, and the parent's body then runs on a
        // worker thread, not the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Goes to the parent's saveToAlbum through the bridge, because calling the override
                    // would only schedule another task. Failures go to the default
                    // uncaught-exception handler.
                    ShareAppActivity_.invokeSuperRunInBackground(ShareAppActivity_.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    public static void invokeSuperRunInBackground(ShareAppActivity_ ShareAppActivity) {
        ShareAppActivity.superRunInBackground();
    }

    private void superRunInBackground() {
        super.saveToAlbum();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init and the parent's onCreate, so registering in init
        // attaches the listener to this instance's notifier.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore and still reaches this instance, because the
        // override notifies the notifier field rather than the static current one.
        setContentView(R.layout.activity_share_app);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs onViewChanged, so the fields, the three click listeners and
        // initViews are redone for the new hierarchy.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id missing from the current content, which is why each listener
        // below is null-checked.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These seven fields are assigned even when the lookup returns null, leaving a missing
        // view as null for initViews.
        this.contentLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_content);
        this.titleImage = (ImageView) hasViews.internalFindViewById(R.id.iv_title);
        this.urlQrImage = (ImageView) hasViews.internalFindViewById(R.id.iv_url_qr);
        this.logoImage = (ImageView) hasViews.internalFindViewById(R.id.iv_logo);
        this.logoUrlText = (TextView) hasViews.internalFindViewById(R.id.tv_logo_url);
        this.urlText = (TextView) hasViews.internalFindViewById(R.id.tv_url);
        this.descriptionText = (TextView) hasViews.internalFindViewById(R.id.tv_des);
        // The three action views are only click targets, so they are kept as locals.
        View textAlbum = hasViews.internalFindViewById(R.id.tv_album);
        View textMore = hasViews.internalFindViewById(R.id.tv_more);
        View textCance = hasViews.internalFindViewById(R.id.tv_cancel);
        // Each view that is present forwards taps to its handler: tv_album to onAlbumClick,
        // tv_more to onMoreClick, tv_cancel to onCancelClick.
        if (textAlbum!= null) {
            textAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareAppActivity_.this.onAlbumClick();
                }
            });
        }
        if (textMore!= null) {
            textMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareAppActivity_.this.onMoreClick();
                }
            });
        }
        if (textCance!= null) {
            textCance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareAppActivity_.this.onCancelClick();
                }
            });
        }
        // initViews runs after all fields are bound, and url has already been read in init.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces url only if it carries "url". Views are not re-bound.
        readExtras();
    }

    public final void readExtras() {
        // A null extras bundle, or one without the url key, leaves url at its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                // Bundle.getString returns null when the key holds a non-String value, so url can
                // become null here.
                url = extras_.getString("url");
            }
        }
    }

}
