/*
 * Extends VerifyStateActivity to set up the verification-state screen. onCreate makes
 * viewChangedNotifier_ the current notifier, registers this activity on it and reads showVideo,
 * all before the base onCreate runs, and then inflates activity_verify_state. Each setContentView
 * overload fires that notifier, and its onViewChanged callback fills the toolbar, photoPager,
 * indicatorLayout and hurryReviewView fields before initViews is posted. Calls to addPage,
 * initViews, updateIndicator, loadPhoto and loadVideoThumbnail return before the base work runs,
 * because that work is queued on the main looper or on BackgroundExecutor.
 */
package com.melrofen.activity.idverification;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.google.android.material.appbar.AppBarLayout;
import com.walletconnect.VerifyStateActivity;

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
 * Subclass of VerifyStateActivity that binds views, reads intent extras and moves some base methods onto the UI or
 * a background thread. Launch it through intentBuilder so the intent targets this class and not
 * VerifyStateActivity.
 */
public final class VerifyStateActivity_ extends VerifyStateActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * This notifier is current only while onCreate calls init_, which is when this activity
     * registers as its listener. Later setContentView calls notify this instance directly.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putBean for a class already present replaces the earlier bean, and
     * getBean for an absent class returns null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    public static class IntentBuilder extends ActivityIntentBuilder<VerifyStateActivity_.IntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder(Context context) {
            super(context, VerifyStateActivity_.class);
        }

        /**
         * Picks the launcher in a fixed order: the support fragment if set, then the platform
         * fragment, then the context as an Activity. Only when the context is not an Activity does
         * it fall back to startActivity, which takes no request code, so i is dropped and no
         * result comes back.
         */
        @Override // org.androidannotations.api.builder.ActivityIntentBuilder
        public PostActivityStarter startForResult(int i) {
            androidx.fragment.app.Fragment fragment = this.supportFragment_;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment2 = this.fragment_;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Must run while viewChangedNotifier_ is current, because registerOnViewChangedListener
     * attaches to whichever notifier is current at that moment. Called at any other time,
     * onViewChanged would never fire and the view fields would stay null.
     */
    public final void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readShowVideoExtra();
    }

    /**
     * An absent "showVideo" key leaves showVideo unchanged instead of resetting it to false.
     */
    public final void readShowVideoExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("showVideo")) {
            this.showVideo = extras.getBoolean("showVideo");
        }
    }

    @Override // org.androidannotations.api.bean.BeanHolder
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans_.get(beanClass);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        // Returns null when the id is not in the inflated layout. The explicit casts in
        // onViewChanged throw ClassCastException if an id names a view of another type.
        return (T) findViewById(i);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        // Keeps the previous notifier so it can be put back after the base onCreate. Meanwhile
        // init_ registers against this activity's notifier, and showVideo is set before the base
        // onCreate reads any fields.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Restoring before setContentView does no harm, since setContentView notifies
        // viewChangedNotifier_ directly and not through the current notifier.
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Inflation triggers onViewChanged synchronously, so the view fields are set when onCreate
        // returns. The base initViews runs later, from the main-thread queue.
        setContentView(R.layout.activity_verify_state);
    }

    /**
     * Runs once per setContentView call. initViews is queued only after every view field is bound.
     */
    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        AppBarLayout appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.abl);
        this.photoPager = (ViewPager) hasViews.internalFindViewById(R.id.vp_photo);
        this.indicatorLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_hottest_indicator);
        this.hurryReviewView = (TextView) hasViews.internalFindViewById(R.id.tv_hurry_review);
        initViews();
    }

    @Override // org.androidannotations.api.bean.BeanHolder
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override // android.app.Activity
    public void setContentView(int i) {
        super.setContentView(i);
        // Notifying after every inflation means a second setContentView call rebinds the fields to
        // the new views and posts initViews again.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads the extra so showVideo follows the new intent when that intent carries the key.
     */
    @Override // android.app.Activity
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readShowVideoExtra();
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override // android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override // com.walletconnect.VerifyStateActivity
    public void addPage(final PhotoType photoType) {
        // Posted even when already on the main thread, so the page is added on a later looper
        // turn, after the caller has returned.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                VerifyStateActivity_.super.addPage(photoType);
            }
        }, 0L);
    }

    @Override // com.walletconnect.VerifyStateActivity
    public void initViews() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                VerifyStateActivity_.super.initViews();
            }
        }, 0L);
    }

    @Override // com.walletconnect.VerifyStateActivity
    public void loadPhoto(final PhotoType photoType) {
        // The caller returns at once. A Throwable from the base loadPhoto goes to the process-wide
        // default uncaught-exception handler, not to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    VerifyStateActivity_.super.loadPhoto(photoType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override // com.walletconnect.VerifyStateActivity
    public void updateIndicator() {
        // Always posted, so it can be requested from any thread, and the base updateIndicator
        // still runs only on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                VerifyStateActivity_.super.updateIndicator();
            }
        }, 0L);
    }

    @Override // com.walletconnect.VerifyStateActivity
    public void loadVideoThumbnail(final PhotoType photoType) {
        // Same pattern as loadPhoto: the work is queued on BackgroundExecutor and any Throwable is
        // passed to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    VerifyStateActivity_.super.loadVideoThumbnail(photoType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
