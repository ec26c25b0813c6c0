/*
 * Wraps the advanced KYC base activity with intent-extra reading, view binding and thread
 * switching. onCreate copies isForeign and kycVerifyInfo from the intent, runs the base onCreate,
 * then inflates activity_advanced_kyc. That setContentView fires onViewChanged, which binds the
 * toolbar, image area and texts, wires the submit button and calls initViews. prepareImage and
 * uploadImage hand their base work to a background thread, and onImageReady and onUploaded move
 * theirs to the main thread. Picked images arrive through onActivityResult, and
 * AdvancedKycIntentBuilder fills both extras for the launch.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.kyc.KycVerifyInfo;
import com.walletconnect.AdvancedKycActivity;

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

public final class AdvancedKycActivity_ extends AdvancedKycActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * This activity registers on this notifier in init_, and every setContentView overload below
     * fires it to rebind the views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beansMap = new HashMap();

    /**
     * Only a Context entry exists. The builder has no fragment constructor, so results return to
     * the launching activity.
     */
    public static AdvancedKycIntentBuilder intent(Context context) {
        return new AdvancedKycIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savesInstanceState) {
        // The previous notifier is saved so it can be put back once super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Runs before super.onCreate, so isForeign and kycVerifyInfo are set before the base class starts.
        init_(savesInstanceState);
        super.onCreate(savesInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are inflated and bound only after the base onCreate finishes, so the view fields
        // are null during it on a fresh start.
        setContentView(R.layout.activity_advanced_kyc);
    }

    @Override
    public void onUploaded() {
        // Always posted, even from the main thread, so onUploaded returns before super.onUploaded
        // runs. onImageReady, by contrast, runs inline on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                AdvancedKycActivity_.super.onUploaded();
            }
        }, 0);
    }

    @Override
    public void onImageReady(final byte[] result) {
        // Already on the main thread: run directly instead of posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onImageReady(result);
        } else {
            // Off the main thread, the caller returns before super.onImageReady runs. The same result array
            // is handed over, not copied, so the caller must not change it afterwards.
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    AdvancedKycActivity_.super.onImageReady(result);
                }
            }, 0);
        }
    }

    @Override
    public void uploadImage(final String encrypted) {
        // super.uploadImage runs on a background thread. A Throwable from it goes to the default uncaught
        // exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AdvancedKycActivity_.super.uploadImage(encrypted);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void prepareImage(final byte[] bytes) {
        // Background handoff like uploadImage. bytes is shared with the task, so the caller must leave the
        // array untouched while the task may still run.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AdvancedKycActivity_.super.prepareImage(bytes);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Activity.setIntent only changes what getIntent returns. Re-reading keeps isForeign and
        // kycVerifyInfo in step with it, but views are not refreshed.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each overload notifies after the view is set, and a second call rebinds the fields and
        // runs initViews again.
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
        // Returns null for a class that was never put.
        return (T) beansMap.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beansMap.put(clazz, bean);
    }

    public final void readIntentExtras() {
        // getExtras is null for an intent with no extras, and then both fields keep their values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Missing keys leave isForeign and kycVerifyInfo unchanged, including after setIntent.
            if (extras_.containsKey("isForeign")) {
                // getBoolean returns false when the key holds a value of another type.
                this.isForeign = extras_.getBoolean("isForeign");
            }
            if (extras_.containsKey("kycVerifyInfo")) {
                // A key mapped to null sets kycVerifyInfo to null. A stored object of another
                // Serializable type fails this cast with ClassCastException.
                this.kycVerifyInfo = (KycVerifyInfo) extras_.getSerializable("kycVerifyInfo");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids missing from the layout. A view of another type fails its
        // cast.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.imageLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_image);
        this.tipText = (TextView) hasViews.internalFindViewById(R.id.tv_tip);
        this.warningText = (TextView) hasViews.internalFindViewById(R.id.tv_warning);
        View _buttonSubmit = hasViews.internalFindViewById(R.id.btn_submit);
        // If the layout lacks btn_submit, onSubmitClick is never reachable by click.
        if (_buttonSubmit != null) {
            _buttonSubmit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AdvancedKycActivity_.this.onSubmitClick();
                }
            });
        }
        // Runs last, once every field and the submit listener are in place.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base class sees each result before onImagePicked handles the
        // picked image.
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 is forwarded to onImagePicked. Every other result reaches only the base class.
        if (requestCode == REQUEST_PICK_IMAGE) {
            onImagePicked(resultCode, data);
        }
    }

    public static class AdvancedKycIntentBuilder extends ActivityIntentBuilder<AdvancedKycIntentBuilder> {

        /**
         * Neither constructor sets these fields, so both stay null unless assigned directly, and
         * startForResult then uses the context path.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public AdvancedKycIntentBuilder(Context context) {
            super(context, AdvancedKycActivity_.class);
        }

        public AdvancedKycIntentBuilder setForeign(boolean _foreign) {
            // The key matches the one readIntentExtras reads for isForeign.
            return super.extra("isForeign", _foreign);
        }

        public AdvancedKycIntentBuilder setKycVerifyInfo(KycVerifyInfo _kycVerifyInfo) {
            // Stored as a Serializable under the key that readIntentExtras casts back to
            // KycVerifyInfo.
            return super.extra("kycVerifyInfo", _kycVerifyInfo);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Activity activity;
            // Tried in order: support fragment, platform fragment, Activity context, then a plain
            // context. The last path starts the activity without requestCode, so no result
            // returns.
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
