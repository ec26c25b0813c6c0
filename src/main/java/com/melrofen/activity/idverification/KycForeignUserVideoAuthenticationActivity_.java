/*
 * Adds view binding, intent-extra reading and thread dispatch to
 * KycForeignUserVideoAuthenticationActivity. onCreate swaps in its own notifier, then registers
 * itself and reads extras, then runs the superclass onCreate, then restores the previous notifier
 * and finally sets the layout. That setContentView notifies onViewChanged, which binds the views,
 * wires the three buttons and calls initViews. loadVideo and uploadVideo are moved onto a
 * background thread, while onVideoSaved and showVideoResult are posted to the UI thread. The
 * nested builder writes the idType and isSubmit extras, which readExtras later reads back under
 * the same keys.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.model.KycIdType;
import com.walletconnect.KycForeignUserVideoAuthenticationActivity;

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

public final class KycForeignUserVideoAuthenticationActivity_
    extends KycForeignUserVideoAuthenticationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_. Each setContentView overload notifies it, and
     * that is what drives onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class for getBean and putBean. A later putBean with the same class replaces
     * the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public KycForeignUserVideoAuthenticationActivity_() {
    }

    /**
     * init_ must run while onViewChangedNotifier_ is the current notifier, because
     * registerOnViewChangedListener adds this to whichever notifier is current. onCreate arranges
     * that.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, so that one can be put back once
        // super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made after this point off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the superclass onCreate runs before any
        // view field is bound and before initViews.
        setContentView(R.layout.activity_kyc_foreign_user_video_authentication);
    }

    /**
     * Each overload calls notifyViewChanged after the superclass sets the content. Any later
     * content change therefore rebinds every view field and repeats the listener wiring and
     * initViews.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass always sees the result first, before onCaptureResult.
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is passed to onCaptureResult. Any other result stops at the superclass.
        if (requestCode == REQUEST_CAPTURE) {
            onCaptureResult(resultCode, data);
        }
    }

    /**
     * Views are read from the current content. An id that is absent leaves its field null, and the
     * button null checks below then skip that listener. initViews runs last, after every field here has
     * been assigned.
     */
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        takeButton = ((Button) hasViews.internalFindViewById(R.id.btn_take));
        retakeButton = ((Button) hasViews.internalFindViewById(R.id.btn_retake));
        saveButton = ((Button) hasViews.internalFindViewById(R.id.btn_save));
        hurryReviewView = ((TextView) hasViews.internalFindViewById(R.id.tv_hurry_review));
        promptView = ((TextView) hasViews.internalFindViewById(R.id.tv_prompt));
        videoSampleView = ((ImageView) hasViews.internalFindViewById(R.id.iv_video));
        videoResultView = ((ImageView) hasViews.internalFindViewById(R.id.iv_video_result));
        resultLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_result_show));
        sampleLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_container));
        if (takeButton!= null) {
            takeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    KycForeignUserVideoAuthenticationActivity_.this.onTakeClick();
                }
            });
        }
        if (retakeButton!= null) {
            retakeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    KycForeignUserVideoAuthenticationActivity_.this.onRetakeClick();
                }
            });
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    KycForeignUserVideoAuthenticationActivity_.this.onSaveClick();
                }
            });
        }
        initViews();
    }

    /**
     * A replacement intent re-reads its extras so that isSubmit and idType follow the new intent.
     */
    public void setIntent(Intent newIntent) {
        // The superclass stores the intent first, because readExtras reads it back through
        // getIntent.
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Fields keep their previous values when there are no extras or a key is absent. A missing
     * "isSubmit" does not reset isSubmit to false.
     */
    public final void readExtras() {
        // getExtras returns null when the intent carries no extras, and the check below covers
        // that case.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isSubmit")) {
                // If the key holds a value that is not a boolean, getBoolean yields false.
                isSubmit = extras_.getBoolean("isSubmit");
            }
            if (extras_.containsKey("idType")) {
                // An explicit null stored under the key sets idType to null. A Serializable of
                // another type makes this cast throw ClassCastException.
                idType = ((KycIdType) extras_.getSerializable("idType"));
            }
        }
    }

    /**
     * Returns null for a class that was never put. The cast is unchecked, so a mismatched bean
     * fails only where the result is used.
     */
    public <T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Typical use is intentBuilder(context).idType(type).isSubmit(true).startForResult(code).
     */
    public static KycForeignUserVideoAuthenticationActivity_ .KycForeignVideoAuthIntentBuilder intentBuilder(Context context) {
        return new KycForeignUserVideoAuthenticationActivity_ .KycForeignVideoAuthIntentBuilder(context);
    }

    @Override
    public void loadVideo() {
        // The superclass loadVideo runs on a background thread. Any throwable goes to the default
        // uncaught-exception handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycForeignUserVideoAuthenticationActivity_.super.loadVideo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onVideoSaved() {
        // This is posted even when it is called on the main thread, so onVideoSaved runs after the current
        // call returns, not inline.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                KycForeignUserVideoAuthenticationActivity_.super.onVideoSaved();
            }

        }
        , 0);
    }

    @Override
    public void uploadVideo(final PhotoType type) {
        // The superclass uploadVideo runs on a background thread, with the same throwable routing as loadVideo.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycForeignUserVideoAuthenticationActivity_.super.uploadVideo(type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showVideoResult() {
        // This is always posted to the UI thread, as with onVideoSaved.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                KycForeignUserVideoAuthenticationActivity_.super.showVideoResult();
            }

        }
        , 0);
    }

    /**
     * The cast here is unchecked, so a view of the wrong type only throws at the explicit casts in
     * onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Builds the launch intent for this activity. fragment_ and supportFragment_ decide which
     * component starts it in startForResult.
     */
    public static class KycForeignVideoAuthIntentBuilder
        extends ActivityIntentBuilder<KycForeignUserVideoAuthenticationActivity_.KycForeignVideoAuthIntentBuilder>
    {

        /**
         * Both fields are public and stay null unless set. When both are set, supportFragment_
         * takes precedence.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public KycForeignVideoAuthIntentBuilder(Context context) {
            super(context, KycForeignUserVideoAuthenticationActivity_.class);
        }

        /**
         * Tries supportFragment_ first, then fragment_, then an Activity context, and otherwise
         * falls back to plain startActivity. In that last branch requestCode is dropped, so no
         * result comes back. The supportFragment_ branch does not pass lastOptions.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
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
            // The returned starter wraps the same context, whichever branch launched.
            return new PostActivityStarter(context);
        }

        public KycForeignUserVideoAuthenticationActivity_.KycForeignVideoAuthIntentBuilder idType(KycIdType idType) {
            // Stored under "idType", the key readExtras looks for, as a Serializable extra that
            // readExtras casts back to KycIdType.
            return super.extra("idType", idType);
        }

        public KycForeignUserVideoAuthenticationActivity_.KycForeignVideoAuthIntentBuilder isSubmit(boolean isSubmit) {
            // Stored under "isSubmit", matching the key readExtras reads with getBoolean.
            return super.extra("isSubmit", isSubmit);
        }

    }

}
