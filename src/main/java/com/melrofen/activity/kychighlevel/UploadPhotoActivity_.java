/*
 * Reads launch extras into superclass fields, inflates activity_upload_photo, finds its views and
 * attaches click listeners that forward to UploadPhotoActivity methods, then calls initScreen.
 * onCreate sets the order: it installs this instance's OnViewChangedNotifier, registers this
 * activity and reads extras, runs the superclass onCreate, restores the previous notifier and only
 * then sets the content view, whose notification triggers onViewChanged. The superclass onCreate
 * therefore sees the extras but none of the bound view fields. A static intent builder writes the
 * same five extra keys the activity reads, and setIntent rereads them.
 */
package com.melrofen.activity.kychighlevel;

import com.walletconnect.UploadPhotoActivity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.model.KycIdType;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wraps UploadPhotoActivity: reads the launch extras, inflates activity_upload_photo, then binds its views and
 * click handlers before any superclass method runs against them.
 */
public final class UploadPhotoActivity_ extends UploadPhotoActivity implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Owned by this instance; every setContentView overload fires it, which calls onViewChanged on
     * each listener registered to it in init_.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store read and written through getBean and putBean; keyed by class, so a second putBean
     * for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, as onCreate arranges, so that
     * registerOnViewChangedListener attaches this activity to it; savedInstanceState is not used
     * here.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initExtras_();
    }

    /**
     * Copies a field only when its key is present, so an absent key keeps the field's existing
     * value and a null extras bundle changes nothing. Keys map to fields by code, not by name:
     * "isFaceId" sets hideInfo, "pureKycPromptDes" sets idNumber and "isPureBankCardPhoto" sets
     * isBankCard.
     */
    public final void initExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("idType")) {
                // A key stored with a null value gives null here; a stored object of another type
                // throws ClassCastException at this cast.
                this.idType = ((KycIdType) extras_.getSerializable("idType"));
            }
            if (extras_.containsKey("isFaceId")) {
                this.hideInfo = extras_.getBoolean("isFaceId");
            }
            if (extras_.containsKey("pureKycPromptDes")) {
                this.idNumber = extras_.getString("pureKycPromptDes");
            }
            if (extras_.containsKey("isPureBankCardPhoto")) {
                this.isBankCard = extras_.getBoolean("isPureBankCardPhoto");
            }
            if (extras_.containsKey("photoType")) {
                this.photoType = ((PhotoType) extras_.getSerializable("photoType"));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass_) {
        // Returns null when nothing was put for this class; the cast to T is unchecked, so a
        // wrong-typed value fails only where the caller uses it.
        return ((T) beans_.get(beanClass_));
    }

    @Override
    public <T> void putBean(Class<T> beanClass_, T bean) {
        beans_.put(beanClass_, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ goes to it,
        // and keeps the previous one to restore afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs with extras already read but before any view field is bound, so the superclass
        // onCreate must not rely on those fields.
        super.onCreate(savedInstanceState);
        // Restored before setContentView because the notification below goes through the instance
        // field directly, not through the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires notifyViewChanged, which reaches onViewChanged to bind the views
        // and call initScreen.
        setContentView(R.layout.activity_upload_photo);
    }

    /**
     * Each overload notifies after the superclass has installed the content, so lookups in
     * onViewChanged see the new hierarchy; calling any overload again rebinds every field and
     * reattaches every listener.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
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
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The cast here is unchecked; a missing id gives null, and a view of the wrong class fails
        // at the explicit cast in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null, and the null checks below then skip
        // that view's listener.
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_capture_photo));
        recordButton = ((Button) hasViews.internalFindViewById(R.id.btn_capture_video));
        topPrompt = ((TextView) hasViews.internalFindViewById(R.id.tv_option_note));
        centerPrompt = ((TextView) hasViews.internalFindViewById(R.id.tv_notice));
        bottomPrompt = ((TextView) hasViews.internalFindViewById(R.id.tv_notice_des));
        timeLimitTip = ((TextView) hasViews.internalFindViewById(R.id.tv_video_retake));
        restartTip = ((TextView) hasViews.internalFindViewById(R.id.tv_save));
        guideIcon = ((ImageView) hasViews.internalFindViewById(R.id.im_front_photo));
        cameraSwitchButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_switch));
        expandArrow = ((ImageView) hasViews.internalFindViewById(R.id.iv_arrow));
        previewLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_mask));
        idInfoContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_notice));
        // tv_cancel is needed only for its listener, so it is kept in a local rather than a field.
        View view_tv_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        {
            // Handlers are wired by code rather than by name: btn_capture_photo calls
            // onFocusClick, tv_cancel onCloseClick, iv_switch onLowPixelHintClick, tv_save
            // onConfirmClick, btn_capture_video onRecordClick, tv_video_retake onRetakeClick and
            // iv_arrow toggleExpand.
            if (confirmButton!= null) {
                confirmButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UploadPhotoActivity_.this.onFocusClick();
                    }
                });
            }
            if (view_tv_cancel!= null) {
                view_tv_cancel.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UploadPhotoActivity_.this.onCloseClick();
                    }
                });
            }
            if (cameraSwitchButton!= null) {
                cameraSwitchButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UploadPhotoActivity_.this.onLowPixelHintClick();
                    }
                });
            }
            if (restartTip!= null) {
                restartTip.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UploadPhotoActivity_.this.onConfirmClick();
                    }
                });
            }
            if (recordButton!= null) {
                recordButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UploadPhotoActivity_.this.onRecordClick();
                    }
                });
            }
            if (timeLimitTip!= null) {
                timeLimitTip.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UploadPhotoActivity_.this.onRetakeClick();
                    }
                });
            }
            if (expandArrow!= null) {
                expandArrow.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UploadPhotoActivity_.this.toggleExpand();
                    }
                });
            }
        }
        // Runs after all fields and listeners are set, so initScreen can use any view the layout
        // provided.
        initScreen();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads extras from the new intent; keys missing from it keep earlier values rather than
        // resetting them.
        initExtras_();
    }

    public static UploadPhotoActivity_ .IntentBuilder_ intent(Context context) {
        return new UploadPhotoActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UploadPhotoActivity_ .IntentBuilder_>
    {

        /**
         * The constructor sets neither fragment field; while both stay null, startForResult
         * launches through the context.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, UploadPhotoActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context with the request code; any other context gets a plain startActivity, where
            // requestCode is dropped and no result is delivered.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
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

        /**
         * Stored as a Serializable under "idType", which initExtras_ casts back to KycIdType.
         */
        public UploadPhotoActivity_ .IntentBuilder_ idType(KycIdType idType) {
            return super.extra("idType", idType);
        }

        public UploadPhotoActivity_ .IntentBuilder_ isFaceId(boolean isFaceId) {
            // Stored under "isFaceId", which the activity copies into hideInfo.
            return super.extra("isFaceId", isFaceId);
        }

        public UploadPhotoActivity_ .IntentBuilder_ isPureBankCardPhoto(boolean isPureBankCardPhoto) {
            return super.extra("isPureBankCardPhoto", isPureBankCardPhoto);
        }

        public UploadPhotoActivity_ .IntentBuilder_ photoType(PhotoType photoType) {
            return super.extra("photoType", photoType);
        }

        public UploadPhotoActivity_ .IntentBuilder_ pureKycPromptDes(String pureKycPromptDes) {
            // Stored under "pureKycPromptDes", which the activity copies into idNumber.
            return super.extra("pureKycPromptDes", pureKycPromptDes);
        }

    }

}
