/*
 * Hosts the identity photo step. On creation it reads the ID type from the launch intent and
 * inflates the photo layout. Setting the content view then binds the toolbar, titles, photo view
 * and the take, save and retake buttons to the base activity's fields and handlers. refreshUi and
 * finishAuth are forced onto the main thread, while uploadPhoto always runs on the
 * AndroidAnnotations background executor. So an upload that calls refreshUi or finishAuth has that
 * work moved back to the UI thread. A nested builder assembles the launch intent and picks how to
 * start the screen.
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
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.model.KycIdType;
import com.walletconnect.KycPhotoAuthBaseActivity;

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

public final class KycXUserPhotoAuthActivity_
    extends KycPhotoAuthBaseActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. onCreate makes it the current notifier so that init_ registers this
     * activity with it, and every setContentView overload fires it to run onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class: putBean on a key already present replaces the earlier bean, and
     * getBean returns null for a class never put.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<>();

    /**
     * Static entry point that returns a fresh builder bound to the given context.
     */
    public static KycXUserPhotoAuthActivityIntentBuilder_ intentBuilder(Context context) {
        return new KycXUserPhotoAuthActivityIntentBuilder_(context);
    }

    @Override
    public void refreshUi() {
        // On the main thread the base method runs synchronously. From any other thread it is
        // posted to the UI thread with zero delay, so the caller returns before the refresh
        // happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshUi();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KycXUserPhotoAuthActivity_.super.refreshUi();
                }

            }
            , 0L);
        }
    }

    @Override
    public void finishAuth() {
        // Uses the same thread check as refreshUi, so a background caller such as the upload task
        // returns before the base finishAuth runs on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishAuth();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    KycXUserPhotoAuthActivity_.super.finishAuth();
                }

            }
            , 0L);
        }
    }

    @Override
    public void uploadPhoto(final PhotoType photoType) {
        // Always queued on the background executor, even from the main thread, so uploadPhoto
        // returns at once and the base upload runs off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    KycXUserPhotoAuthActivity_.super.uploadPhoto(photoType);
                } catch (Throwable e) {
                    // The caller has already returned, so errors cannot reach it; they are handed
                    // to the thread class's default uncaught-exception handler instead.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Runs before super.onCreate while this activity's notifier is current. That way registration
     * goes to onViewChangedNotifier_, and idType is set before the base onCreate can read it.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves idType at its previous value. A value of another Serializable
            // type fails the cast with ClassCastException.
            if (extras_.containsKey("idType")) {
                idType = ((KycIdType) extras_.getSerializable("idType"));
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beanMap_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; it is restored right after the
        // base onCreate, so the swap lasts only for init_ and super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate, so the view fields are still unbound
        // during it. This call fires onViewChanged, which binds them.
        setContentView(R.layout.activity_kyc_x_user_photo_auth);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        promptTitleView = hasViews.internalFindViewById(R.id.tv_prompt_title);
        TextView promptDesView = hasViews.internalFindViewById(R.id.tv_prompt_des);
        photoView = hasViews.internalFindViewById(R.id.iv_photo);
        takeButton = hasViews.internalFindViewById(R.id.btn_take);
        saveButton = hasViews.internalFindViewById(R.id.btn_save);
        retakeButton = hasViews.internalFindViewById(R.id.btn_retake);
        // A view id absent from the layout yields null, so each listener is attached only to a
        // button that was found; initViews still runs either way.
        if (takeButton!= null) {
            takeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onTakeClick();
                }

            });
        }
        if (retakeButton!= null) {
            retakeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRetakeClick();
                }

            });
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSaveClick();
                }

            });
        }
        // Called last, after every field above is assigned. A later setContentView call repeats
        // the whole binding and calls initViews again.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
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
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras so that idType follows the intent now returned by getIntent.
        readIntentExtras();
    }

    public static class KycXUserPhotoAuthActivityIntentBuilder_
        extends ActivityIntentBuilder<KycXUserPhotoAuthActivityIntentBuilder_>
    {

        /**
         * Launch targets set directly by the caller. When both stay null, the builder's context
         * starts the activity.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public KycXUserPhotoAuthActivityIntentBuilder_(Context context) {
            super(context, KycXUserPhotoAuthActivity_.class);
        }

        /**
         * Writes the same idType key that readIntentExtras reads back.
         */
        public KycXUserPhotoAuthActivity_.KycXUserPhotoAuthActivityIntentBuilder_ setIdType(KycIdType idType) {
            return super.extra("idType", idType);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then an Activity context
            // via ActivityCompat.startActivityForResult. The support-fragment path drops lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
            // The returned starter wraps only the context, whichever path launched the intent.
            return new PostActivityStarter(context);
        }

    }

}
