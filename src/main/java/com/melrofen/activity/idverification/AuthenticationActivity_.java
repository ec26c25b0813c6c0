/*
 * Wraps the photo authentication base activity with intent flags, view binding and thread
 * switching. onCreate copies needFaceId and withVideo from the intent, runs the base onCreate,
 * then inflates acticity_authentication. The onViewChanged call that follows binds the prompt,
 * photo and button views, attaches three click handlers and calls initViews. checkFaceId and
 * uploadPhoto push their base work onto a background thread. advanceStep brings its base work to
 * the main thread and runs it inline when the caller is already there. AuthenticationIntentBuilder
 * sets the isFaceId and isShowVideo extras for the launch.
 */
package com.melrofen.activity.idverification;

import com.walletconnect.AuthenticationActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.google.android.material.appbar.AppBarLayout;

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

public final class AuthenticationActivity_ extends AuthenticationActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * init_ registers this activity on this notifier, and each setContentView overload fires it so
     * that onViewChanged rebinds the views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beansMap = new HashMap();

    /**
     * Launching through this builder targets the subclass, so the thread-switching overrides below
     * take effect.
     */
    public static AuthenticationIntentBuilder intent(Context context) {
        return new AuthenticationIntentBuilder(context);
    }

    @Override
    public void advanceStep() {
        // Already on the main thread: run directly instead of posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AuthenticationActivity_.super.advanceStep();
        } else {
            // Off the main thread, advanceStep returns before super.advanceStep runs.
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    AuthenticationActivity_.super.advanceStep();
                }
            }, 0);
        }
    }

    @Override
    public void checkFaceId() {
        // super.checkFaceId runs on a background thread. A Throwable from it is passed to the default
        // uncaught exception handler, not to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AuthenticationActivity_.super.checkFaceId();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void uploadPhoto(final PhotoType photoType) {
        // photoType is captured by the task and passed unchanged to super.uploadPhoto. Each call
        // returns at once, so several uploads can be queued before any finishes. A Throwable goes
        // to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AuthenticationActivity_.super.uploadPhoto(photoType);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savesInstanceState) {
        // The current notifier is swapped for this activity's own one until super.onCreate
        // returns, then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Placed before super.onCreate so needFaceId and withVideo already hold the intent values when the base
        // class runs.
        init_(savesInstanceState);
        super.onCreate(savesInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here, after the base onCreate, so the view fields are null while that
        // base code runs on a fresh start.
        setContentView(R.layout.acticity_authentication);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads both flags after the intent is replaced. Views already shown are not updated.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view) {
        // Notifies after the view is set. A repeated call rebinds every field, re-attaches the
        // listeners and runs initViews again.
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class never stored. putBean replaces any earlier bean of the same
        // class.
        return (T) beansMap.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beansMap.put(clazz, bean);
    }

    public final void readIntentExtras() {
        // With no extras at all, getExtras is null and both flags keep their values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key keeps the current value of needFaceId or withVideo, so an intent that sets only one
            // flag leaves the other as it was.
            if (extras_.containsKey("isFaceId")) {
                // getBoolean gives false when the key holds a non-boolean value.
                this.needFaceId = extras_.getBoolean("isFaceId");
            }
            if (extras_.containsKey("isShowVideo")) {
                this.withVideo = extras_.getBoolean("isShowVideo");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup is cast, including the ones kept only in locals, so a view of another type
        // under any of these ids throws ClassCastException.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        AppBarLayout appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.abl);
        TextView title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.promptText = (TextView) hasViews.internalFindViewById(R.id.tv_prompt_title);
        this.photoImage = (ImageView) hasViews.internalFindViewById(R.id.iv_photo);
        this.photoTypeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_pic_prompt);
        this.videoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_video_prompt);
        this.retryLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_save);
        this.actionLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_take);
        this.actionButton = (TextView) hasViews.internalFindViewById(R.id.tv_take);
        this.retryButtonLayout = (TextView) hasViews.internalFindViewById(R.id.tv_retake);
        this.afterTitleText = (TextView) hasViews.internalFindViewById(R.id.tv_save);
        FrameLayout container = (FrameLayout) hasViews.internalFindViewById(R.id.fl_container);
        // fl_take triggers onTakePhotoClick, tv_retake triggers onRetakeClick and fl_save triggers
        // onSubmitClick. Each handler exists only if its view was found.
        FrameLayout frameLayout = this.actionLayout;
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AuthenticationActivity_.this.onTakePhotoClick();
                }
            });
        }
        TextView textView = this.retryButtonLayout;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AuthenticationActivity_.this.onRetakeClick();
                }
            });
        }
        FrameLayout frameLayout2 = this.retryLayout;
        if (frameLayout2 != null) {
            frameLayout2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AuthenticationActivity_.this.onSubmitClick();
                }
            });
        }
        // Called after all fields and listeners are set, so initViews sees the bound views.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before setContentView or for an id not in the current layout.
        return findViewById(id);
    }

    public static class AuthenticationIntentBuilder extends ActivityIntentBuilder<AuthenticationIntentBuilder> {

        /**
         * Neither field is filled by the constructor, so both stay null unless set directly, and
         * startForResult falls through to the context path.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public AuthenticationIntentBuilder(Context context) {
            super(context, AuthenticationActivity_.class);
        }

        public AuthenticationIntentBuilder setFaceId(boolean faceId) {
            // The key isFaceId is the one readIntentExtras maps to needFaceId.
            return super.extra("isFaceId", faceId);
        }

        public AuthenticationIntentBuilder setShowVideo(boolean showVideo) {
            // The key isShowVideo is the one readIntentExtras maps to withVideo.
            return super.extra("isShowVideo", showVideo);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Activity activity;
            // Order of preference: support fragment, platform fragment, Activity context, then a
            // plain context. The plain context path calls startActivity, which drops requestCode,
            // so no result returns.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, this.intent, requestCode, this.lastOptions);
                } else {
                    this.context.startActivity(this.intent, this.lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }
}
