/*
 * Binds the asset history screen. Before the base onCreate runs, init_ creates the preferences
 * helper, registers for view changes and copies the serialized asset list out of the intent
 * extras. Afterwards activity_assets_history is inflated, and onViewChanged binds the toolbar,
 * title, view pager and segmented indicator, makes the title clickable and calls setupViews.
 * loadHistories is moved onto a background thread and showHistories onto the UI thread, and each
 * returns before its base method runs.
 */
package com.melrofen.activity.Assets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.ui.base.indicator.SegmentedIndicator;
import com.walletconnect.AppPreferences_;
import com.walletconnect.AssetsHistoryActivity;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssetsHistoryActivity_ extends AssetsHistoryActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by class; getBean returns null for a class that putBean never stored.
     */
    public final java.util.Map<java.lang.Class<?>, Object> beans_ = new java.util.HashMap<java.lang.Class<?>, java.lang.Object>();

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public <T> T getBean(java.lang.Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    /**
     * This runs before super.onCreate, so assets is already loaded from the intent when the base
     * class's onCreate runs.
     */
    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadAssetsFromIntent();
    }

    // Reads the asset list passed in the intent extras, if present
    public final void loadAssetsFromIntent() {
        Bundle extras = getIntent().getExtras();
        // With no extras, or no "mAssets" key, assets keeps whatever value it already had and is not
        // cleared.
        if (extras != null && extras.containsKey("mAssets")) {
            // The cast expects the extra to have been stored as an ArrayList; any other
            // Serializable type throws ClassCastException here.
            assets = (ArrayList) extras.getSerializable("mAssets");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current while init_ registers with it and the base onCreate
        // runs, and then the previous one is restored.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating last fires onViewChanged through the overridden setContentView once the base
        // onCreate is done.
        setContentView(R.layout.activity_assets_history);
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

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads assets so it follows the replacement intent.
        super.setIntent(newIntent);
        loadAssetsFromIntent();
    }

    @Override
    public void loadHistories(final java.util.List<?> pages) {
        // Returns at once; the base loadHistories runs later on a BackgroundExecutor worker with
        // the pages list captured here, so callers must not expect its effects when this call
        // returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AssetsHistoryActivity_.super.loadHistories(pages);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showHistories() {
        // Posts to the UI thread even when already on it, so the base showHistories runs after
        // this call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AssetsHistoryActivity_.super.showHistories();
            }
        }, 0L);
    }

    @Override
    public <T> void putBean(java.lang.Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        this.tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        LinearLayout containerView = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_container));
        segmentedIndicator = ((SegmentedIndicator) hasViews.internalFindViewById(R.id.segmented_indicator));
        {
            // The field is copied to a local and null-checked, since findViewById gives null when
            // the layout lacks tv_title.
            TextView titleView = this.tvTitle;
            if (titleView != null) {
                titleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        AssetsHistoryActivity_.this.onTitleClick();
                    }

                }
                );
            }
        }
        // setupViews runs after all view fields above are assigned and the title listener is set.
        setupViews();
    }

}
