/*
 * Extends VideoVerifyActivity for the video verification screen. onCreate makes
 * viewChangedNotifier_ current, registers this activity and reads isSubmit, pureVideoInfo and
 * otcOrderToDoId, all before the base onCreate runs, and then inflates activity_video_verify. That
 * inflation fires onViewChanged, which fills eleven view fields, attaches the take, complete,
 * retake and save click handlers, and then calls the base initViews synchronously. loadTutorial,
 * loadVideo and uploadVideo are moved onto BackgroundExecutor, while showTutorial and
 * showVideoResult always end up on the main thread. onActivityResult routes capture results to
 * onCaptureResult after the base class has seen them.
 */
package com.melrofen.activity.idverification;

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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.walletconnect.VideoVerifyActivity;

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
 * Subclass of VideoVerifyActivity that binds views and click listeners, reads the launch extras and sends some
 * base methods to the UI thread or a background thread. Start it through intentBuilder so the
 * setters below fill in the extras it reads.
 */
public final class VideoVerifyActivity_ extends VideoVerifyActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Current only during init_, when this activity registers on it. Every setContentView overload
     * later notifies it directly, which reruns onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class: putBean for a class already present replaces the stored bean, and getBean
     * for an absent class returns null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder(Context context) {
            super(context, VideoVerifyActivity_.class);
        }

        /**
         * Launcher precedence is support fragment, then platform fragment, then an Activity
         * context. With any other context it falls back to startActivity, which takes no request
         * code, so no result is delivered back.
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

        /**
         * Stored under isSubmit, which readIntentExtras reads back with getBoolean.
         */
        public IntentBuilder setSubmit(boolean isSubmit) {
            return super.extra("isSubmit", isSubmit);
        }

        /**
         * An Integer argument binds to the Serializable extra overload, which matches the
         * getSerializable read in readIntentExtras. Passing null still creates the key, so the
         * field is later set to null.
         */
        public IntentBuilder setOtcOrderToDoId(Integer num) {
            return super.extra("otcOrderToDoId", num);
        }

        /**
         * Read back with getSerializable and cast to PureTradeBankVideoInfo in readIntentExtras.
         */
        public IntentBuilder setPureVideoInfo(PureTradeBankVideoInfo pureTradeBankVideoInfo) {
            return super.extra("pureVideoInfo", pureTradeBankVideoInfo);
        }
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Has to run while viewChangedNotifier_ is current; otherwise onViewChanged never fires and
     * the view fields and click listeners are never set.
     */
    public final void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each key is checked on its own, so a missing key keeps the field's current value. When
     * setIntent delivers an intent without a key, the old value stays. A value of another type
     * under pureVideoInfo or otcOrderToDoId throws ClassCastException at the cast.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("isSubmit")) {
                this.isSubmit = extras.getBoolean("isSubmit");
            }
            if (extras.containsKey("pureVideoInfo")) {
                this.pureVideoInfo = (PureTradeBankVideoInfo) extras.getSerializable("pureVideoInfo");
            }
            if (extras.containsKey("otcOrderToDoId")) {
                this.otcOrderToDoId = (Integer) extras.getSerializable("otcOrderToDoId");
            }
        }
    }

    @Override // org.androidannotations.api.bean.BeanHolder
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans_.get(beanClass);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    /**
     * Only request code 1 is forwarded to onCaptureResult. Any other code is handled by the superclass alone.
     */
    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The superclass sees every result first, capture results included, before onCaptureResult
        // runs for REQUEST_CAPTURE.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        onCaptureResult(resultCode, intent);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        // Swaps in this activity's notifier and keeps the old one, so the extras and the listener
        // registration are in place before the base onCreate runs.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Inflation calls onViewChanged synchronously, so the views, the listeners and the base
        // initViews are all done when onCreate returns.
        setContentView(R.layout.activity_video_verify);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for an id missing from the layout, and each cast
        // throws ClassCastException if the view has another type.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.saveLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_save);
        this.takeLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_take);
        this.retakeText = (TextView) hasViews.internalFindViewById(R.id.tv_retake);
        this.completeText = (TextView) hasViews.internalFindViewById(R.id.tv_complete);
        this.desText = (TextView) hasViews.internalFindViewById(R.id.tv_des);
        this.videoDesText = (TextView) hasViews.internalFindViewById(R.id.tv_video_des);
        this.videoImage = (ImageView) hasViews.internalFindViewById(R.id.iv_video);
        this.resultLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_result_show);
        this.containerLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_container);
        this.bottomLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_bottom);
        // Each listener is attached only when its view was found, so a layout without one of these
        // ids leaves that action unhandled instead of throwing. A repeated setContentView attaches
        // new listeners to the newly inflated views.
        FrameLayout frameLayout = this.takeLayout;
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    VideoVerifyActivity_.this.onTakeClick();
                }
            });
        }
        TextView textView = this.completeText;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    VideoVerifyActivity_.this.onCompleteClick();
                }
            });
        }
        TextView textView2 = this.retakeText;
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    VideoVerifyActivity_.this.onRetakeClick();
                }
            });
        }
        FrameLayout frameLayout2 = this.saveLayout;
        if (frameLayout2 != null) {
            frameLayout2.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    VideoVerifyActivity_.this.onSaveClick();
                }
            });
        }
        // initViews runs last, after all fields and click listeners are in place.
        initViews();
    }

    @Override // org.androidannotations.api.bean.BeanHolder
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override // android.app.Activity
    public void setContentView(int i) {
        super.setContentView(i);
        // Notifying after every inflation rebinds the fields and listeners and runs initViews
        // again on each setContentView call.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override // android.app.Activity
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras so the fields follow the new intent for the keys it carries.
        readIntentExtras();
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

    /**
     * loadTutorial, loadVideo and uploadVideo run off the main thread. Failures go to the default uncaught-exception handler
     * instead of being lost in the executor.
     */
    @Override // com.walletconnect.VideoVerifyActivity
    public void loadTutorial() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    VideoVerifyActivity_.super.loadTutorial();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override // com.walletconnect.VideoVerifyActivity
    public void showTutorial() {
        // On the main thread the base showTutorial runs inline and finishes before this call
        // returns. From any other thread it is posted to the main looper and the caller returns
        // first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTutorial();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    VideoVerifyActivity_.super.showTutorial();
                }
            }, 0L);
        }
    }

    @Override // com.walletconnect.VideoVerifyActivity
    public void loadVideo() {
        // Each call queues its own task, and the base loadVideo runs only after this method has
        // returned.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    VideoVerifyActivity_.super.loadVideo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override // com.walletconnect.VideoVerifyActivity
    public void uploadVideo() {
        // Returns before the upload starts, so no completion or failure reaches the caller through
        // this method; any Throwable goes to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    VideoVerifyActivity_.super.uploadVideo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same dispatch as showTutorial: inline on the main thread, queued otherwise.
     */
    @Override // com.walletconnect.VideoVerifyActivity
    public void showVideoResult() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showVideoResult();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    VideoVerifyActivity_.super.showVideoResult();
                }
            }, 0L);
        }
    }
}
