/*
 * Runs the about screen's version loading, link opening and account-close check on background
 * tasks, and its version display and page opening on the main thread. onCreate installs this
 * activity's notifier and registers with it around the base onCreate, then sets
 * activity_about_melrofen. That notification binds nine views into fields, attaches click
 * listeners to nine views and finally calls initViews. showVersion is always posted to the main
 * thread, whereas openPage runs inline when it is already there. The nested builder creates the
 * launching intent from a support fragment.
 */
package com.melrofen.activity.me;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.Version;
import com.walletconnect.AbountMelrofenActivity;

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
 * Extends AbountMelrofenActivity, splits selected overrides between a background executor and the main thread, and
 * binds views from activity_about_melrofen.
 */
public final class AbountMelrofenActivity_
        extends AbountMelrofenActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration during onCreate; each setContentView overload notifies
     * it, and that drives onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Beans from putBean, keyed by class, with a later put for the same class replacing the
     * earlier one.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

    /**
     * The fragment's host activity becomes the builder's context, and startForResult launches
     * through the fragment so the result returns to it.
     */
    public static AbountMelrofenActivity_.AbountMelrofenIntentBuilder createIntentBuilder(Fragment supportFragment) {
        return new AbountMelrofenActivity_.AbountMelrofenIntentBuilder(supportFragment);
    }

    @Override
    public void loadVersion() {
        // Returns immediately, and the base loadVersion runs later on a worker thread with no
        // delay. Anything it shows must reach the main thread through a routed method such as
        // showVersion or openPage.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // A throwable from the base method is not rethrown to the caller, which has
                    // already returned; it goes to the default uncaught-exception handler with the
                    // worker thread.
                    AbountMelrofenActivity_.super.loadVersion();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off as loadVersion; item is captured as given and used when the task runs.
     */
    @Override
    public void openLink(final AbountMelrofenActivity.Link item) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Runs on the worker, with item exactly as captured, so a null item reaches
                    // the base method as null.
                    AbountMelrofenActivity_.super.openLink(item);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off and error routing as loadVersion.
     */
    @Override
    public void checkCloseAccount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Any failure here follows the same handler route, so the caller never sees
                    // it.
                    AbountMelrofenActivity_.super.checkCloseAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showVersion(final Version version) {
        // Posted to the main thread every time, even when already on it, so it always runs after
        // the caller returns; openPage instead runs inline on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The version is captured at call time and passed on unchanged, including when it
                // is null.
                AbountMelrofenActivity_.super.showVersion(version);
            }
        }, 0L);
    }

    @Override
    public void openPage(final String message) {
        // Called from a background worker, such as the one used by loadVersion, the page opening
        // is posted and runs later. Called from a main-thread click handler, it finishes before
        // openPage returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openPage(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AbountMelrofenActivity_.super.openPage(message);
                }
            }, 0L);
        }
    }

    /**
     * Runs from onCreate while viewChangedNotifier is the current notifier, so this registration
     * lands there and later setContentView calls reach onViewChanged.
     */
    public final void initActivity(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public<T> T getBean(Class<T> beanClass) {
        // putBean's signature keeps each value matched to its key class, so the cast holds; an
        // unknown class returns null.
        return ((T) beanMap.get(beanClass));
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // A missing id returns null. A view whose type differs from the receiving field fails with
        // ClassCastException at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this activity's notifier while initializing, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initActivity(savedInstanceState);
        // The base onCreate runs before any view field is bound, so toolbar and the rest are still
        // unset during it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Reaches onViewChanged even after the previous notifier is restored, because
        // setContentView notifies viewChangedNotifier directly.
        setContentView(R.layout.activity_about_melrofen);
    }

    /**
     * A view absent from the layout stays null and gets no listener; updateVersionLayout and websiteText are wired through
     * their fields, the rest through locals, and initViews runs last so it sees all of them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are bound before any listener or initViews, so they refer to the current
        // layout's views.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        newVersionPoint = ((ImageView) hasViews.internalFindViewById(R.id.iv_new_version_point));
        versionText = ((TextView) hasViews.internalFindViewById(R.id.tv_version));
        userAgreementText = ((TextView) hasViews.internalFindViewById(R.id.tv_user_agreement));
        websiteText = ((TextView) hasViews.internalFindViewById(R.id.tv_website));
        websiteLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_website));
        updateVersionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_update_version));
        upgradeRemindLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_app_upgrade_remind));
        // Kept as a plain View, so no widget-specific calls can be made on updateVersionLine without a cast.
        updateVersionLine = hasViews.internalFindViewById(R.id.v_update_version_line);
        // Views that are needed only for their clicks are held in locals and not kept after this
        // method.
        View view_v_to_score = hasViews.internalFindViewById(R.id.v_to_score);
        View view_v_community = hasViews.internalFindViewById(R.id.v_community);
        View view_ll_justice_assistance = hasViews.internalFindViewById(R.id.ll_justice_assistance);
        View view_tv_app_upgrade_remind_detail = hasViews.internalFindViewById(R.id.tv_app_upgrade_remind_detail);
        View view_v_logout = hasViews.internalFindViewById(R.id.v_logout);
        View view_v_official_validation = hasViews.internalFindViewById(R.id.v_official_validation);
        View view_v_feed_back = hasViews.internalFindViewById(R.id.v_feed_back);
        if (view_v_to_score!= null) {
            view_v_to_score.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onScoreClicked();
                }
            });
        }
        if (view_v_community!= null) {
            view_v_community.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCommunityClicked();
                }
            });
        }
        if (view_ll_justice_assistance!= null) {
            view_ll_justice_assistance.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onJusticeAssistanceClicked();
                }
            });
        }
        // The listener goes on the same field that initViews and the base class can reach, so
        // replacing the layout rebinds both the field and its click.
        if (updateVersionLayout!= null) {
            updateVersionLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onUpdateVersionClicked();
                }
            });
        }
        // The click is attached to websiteText; websiteLayout gets no listener here, so taps on
        // the rest of that layout do not call onWebsiteClicked.
        if (websiteText!= null) {
            websiteText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onWebsiteClicked();
                }
            });
        }
        if (view_tv_app_upgrade_remind_detail!= null) {
            view_tv_app_upgrade_remind_detail.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onUpgradeRemindDetailClicked();
                }
            });
        }
        if (view_v_logout!= null) {
            view_v_logout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSignOutClicked();
                }
            });
        }
        if (view_v_official_validation!= null) {
            view_v_official_validation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onOfficialValidationClicked();
                }
            });
        }
        if (view_v_feed_back!= null) {
            view_v_feed_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onFeedbackClicked();
                }
            });
        }
        // Runs on every notification, so a repeated setContentView repeats initViews after
        // rebinding.
        initViews();
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        // Replaces any bean already stored for the same class.
        beanMap.put(beanClass, bean);
    }

    /**
     * Every overload notifies, so calling setContentView again rebinds toolbar through updateVersionLine to the new
     * layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Builds the intent for AbountMelrofenActivity_ and launches it through startForResult.
     */
    public static class AbountMelrofenIntentBuilder
            extends ActivityIntentBuilder<AbountMelrofenActivity_.AbountMelrofenIntentBuilder>
    {

        /**
         * Used only when supportFragment is null; nothing here assigns it.
         */
        public android.app.Fragment frameworkFragment;
        /**
         * Assigned by the constructor and checked first by startForResult.
         */
        public Fragment supportFragment;

        public AbountMelrofenIntentBuilder(Fragment fragment) {
            // The host activity of the fragment supplies the context, and the intent targets
            // AbountMelrofenActivity_.
            super(fragment.getActivity(), AbountMelrofenActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launcher priority is support fragment, then framework fragment, then an Activity
            // context, then a plain context. With the constructor's fragment left in place, the
            // first branch is taken.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot return a result, so the request
                        // code is dropped and the screen is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context the intent was launched from.
            return new PostActivityStarter(context);
        }

    }

}
