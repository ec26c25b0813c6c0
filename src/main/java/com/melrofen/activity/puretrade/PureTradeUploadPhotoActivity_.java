/*
 * Wraps the photo-upload screen: fetchBankVideoList and uploadPhoto run on a background executor,
 * while resumeOrRetry, showUploadSuccess and goToVideoUpload run on the main thread, either
 * directly or posted there. In onCreate the activity registers itself on its own view notifier,
 * reads the bankCardId extra into uploadId, runs the superclass onCreate and then sets the layout.
 * That layout change triggers onViewChanged, which binds the toolbar, prompt text, photo image and
 * three buttons, attaches click handlers and calls initViews. Activity results with request code
 * 7017 go to onTakePhotoResult. The nested builder launches the screen with a bankCardId.
 */
package com.melrofen.activity.puretrade;

import com.walletconnect.PureTradeUploadPhotoActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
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

public final class PureTradeUploadPhotoActivity_ extends PureTradeUploadPhotoActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration in init_ and calls onViewChanged after each
     * setContentView overload.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class bean store behind getBean and putBean; putting a bean for a class that already has
     * one replaces it.
     */
    public final Map<Class<?>, Object> superBeans_ = new HashMap<Class<?>, Object>();

    public static UploadPhotoIntentBuilder intentBuilder(Context context) {
        return new UploadPhotoIntentBuilder(context);
    }

    @Override
    public void resumeOrRetry() {
        // When called on the main thread the superclass runs synchronously; otherwise it is posted
        // with no delay and this call returns first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resumeOrRetry();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeUploadPhotoActivity_ .super.resumeOrRetry();
                }

            }, 0L);
        }
    }

    @Override
    public void fetchBankVideoList() {
        // Runs the superclass fetch on a worker thread so the caller does not block on it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    PureTradeUploadPhotoActivity_ .super.fetchBankVideoList();
                } catch (final Throwable e) {
                    // A failure in the fetch is handed to the default uncaught-exception handler
                    // of the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showUploadSuccess() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showUploadSuccess();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeUploadPhotoActivity_ .super.showUploadSuccess();
                }

            }, 0L);
        }
    }

    @Override
    public void uploadPhoto() {
        // Runs the superclass upload off the calling thread; failures are reported the same way as
        // for fetchBankVideoList.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    PureTradeUploadPhotoActivity_ .super.uploadPhoto();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void goToVideoUpload(final ArrayList<PureTradeBankVideoInfo> videoInfos) {
        // The posted runnable holds the same list reference, so any changes to the list before it
        // runs are what the superclass sees.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.goToVideoUpload(videoInfos);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PureTradeUploadPhotoActivity_ .super.goToVideoUpload(videoInfos);
                }

            }, 0L);
        }
    }

    public final void init_(Bundle savedInstanceState) {
        // Registration must happen while this activity's notifier is current; onCreate swaps it in
        // before calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        // uploadId changes only when the bundle exists and contains bankCardId; otherwise it keeps
        // its current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bankCardId")) {
                this.uploadId = extras_.getInt("bankCardId");
            }
        }
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) superBeans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        superBeans_.put(beanClass, bean);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T)(this.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this activity's own
        // notifier fires its onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means view binding and initViews happen last
        // during creation.
        setContentView(R.layout.activity_pure_trade_upload_photo);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after installing the views, so every call rebinds
        // fields and attaches fresh click listeners.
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
        // Keeps uploadId in step with a replacement intent; without the key, the earlier value
        // stays.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids missing from the layout; the three buttons are null-checked
        // before wiring, but the other fields are not.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        tipText = ((TextView) hasViews.internalFindViewById(R.id.tv_prompt_title));
        photoImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_photo));
        uploadButton = ((Button) hasViews.internalFindViewById(R.id.btn_take));
        takePhotoButton = ((Button) hasViews.internalFindViewById(R.id.btn_save));
        nextButton = ((Button) hasViews.internalFindViewById(R.id.btn_retake));
        if (uploadButton!= null) {
            uploadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeUploadPhotoActivity_ .this.onRetakePhotoClick();
                }

            });
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeUploadPhotoActivity_ .this.onTakePhotoClick();
                }

            });
        }
        if (takePhotoButton!= null) {
            takePhotoButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PureTradeUploadPhotoActivity_ .this.onNextClick();
                }

            });
        }
        // Runs after all fields are bound and listeners are attached, so initViews can rely on
        // them.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; only request code 7017 is passed on, together
        // with its resultCode and data unchanged, cancellations included.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  7017 :
                onTakePhotoResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Builder whose only extra setter, bankCardId, writes the key that injectExtras_ reads into
     * uploadId.
     */
    public static class UploadPhotoIntentBuilder
        extends ActivityIntentBuilder<UploadPhotoIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public UploadPhotoIntentBuilder(Context context) {
            super(context, PureTradeUploadPhotoActivity_.class);
        }

        public UploadPhotoIntentBuilder bankCardId(int bankCardId) {
            return super.extra("bankCardId" , bankCardId);
        }

        /**
         * Prefers the support fragment, then the platform fragment, then an Activity context; a
         * non-Activity context is started with startActivity, and requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            androidx.fragment.app.Fragment supportFragment = supportFragment_;
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                android.app.Fragment fragment = fragment_;
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
