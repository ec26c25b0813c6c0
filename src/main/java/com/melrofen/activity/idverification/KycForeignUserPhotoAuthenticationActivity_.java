/*
 * Runs the document-photo step for foreign users: it reads which ID type to photograph from the
 * launching intent, binds title, prompt, photo preview and the take, retake and save buttons, and
 * routes their clicks to the base class. onCreate registers with this instance's notifier and
 * loads idType before super.onCreate, so the type is known during base setup; the later
 * setContentView binds views and calls initViews. capturePhoto and resetPhoto always run on the
 * main thread, while uploadPhoto is moved to a background thread, letting the base class mix UI
 * updates and network work.
 */
package com.melrofen.activity.idverification;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.api.renrenbit.service.PhotoType;
import com.melrofen.model.KycIdType;
import androidx.core.app.ActivityCompat;
import com.walletconnect.KycPhotoBaseActivity;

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

public final class KycForeignUserPhotoAuthenticationActivity_
  extends KycPhotoBaseActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> BEANS_ = new HashMap<Class<?> , Object>();

  public static KycForeignUserPhotoAuthenticationActivity_.IntentBuilder intent(Context context) {
    return new KycForeignUserPhotoAuthenticationActivity_.IntentBuilder(context);
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    return ((T) BEANS_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    BEANS_.put(clazz, bean);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating fires onViewChanged, which binds the views and wires the three buttons before
    // initViews runs.
    setContentView(R.layout.activity_kyc_foreign_user_photo_authentication);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = hasViews.internalFindViewById(R.id.tb);
    tvTitle = hasViews.internalFindViewById(R.id.tv_title);
    tvPromptTitle = hasViews.internalFindViewById(R.id.tv_prompt_title);
    tvPromptDes = hasViews.internalFindViewById(R.id.tv_prompt_des);
    ivPhoto = hasViews.internalFindViewById(R.id.iv_photo);
    btnTake = hasViews.internalFindViewById(R.id.btn_take);
    btnSave = hasViews.internalFindViewById(R.id.btn_save);
    btnRetake = hasViews.internalFindViewById(R.id.btn_retake);
    // Take, retake and save each get a handler only if the layout contains that button; a missing
    // one stays null and clickless.
    if (btnTake!= null) {
      btnTake.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          KycForeignUserPhotoAuthenticationActivity_.this.onTakeClick();
        }

      }
      );
    }
    if (btnRetake!= null) {
      btnRetake.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          KycForeignUserPhotoAuthenticationActivity_.this.onRetakeClick();
        }

      }
      );
    }
    if (btnSave!= null) {
      btnSave.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          KycForeignUserPhotoAuthenticationActivity_.this.onSaveClick();
        }

      }
      );
    }
    // Called after all bindings so base-class setup can use tvTitle, ivPhoto and the buttons.
    initViews();
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Reloads idType when the intent is replaced, so the screen follows the new document type.
    loadExtras_();
  }

  public final void loadExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("idType")) {
        // The value stored under "idType" must be a KycIdType; anything else makes this cast
        // throw. If the key or the bundle is missing, idType keeps its current value.
        idType = ((KycIdType)(extras_.getSerializable("idType")));
      }
    }
  }

  @Override
  public void capturePhoto() {
    // Called from the main thread it runs directly; from a background thread, such as an upload,
    // it is posted to the UI thread with zero delay and returns before running.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.capturePhoto();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          KycForeignUserPhotoAuthenticationActivity_.super.capturePhoto();
        }

      }
      , 0L);
    }
  }

  @Override
  public void resetPhoto() {
    // Same thread rule as capturePhoto, so callers on any thread can clear the preview.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.resetPhoto();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          KycForeignUserPhotoAuthenticationActivity_.super.resetPhoto();
        }

      }
      , 0L);
    }
  }

  @Override
  public void uploadPhoto(PhotoType type) {
    // Returns at once; the base upload runs on a background executor, and each call queues a
    // separate task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          KycForeignUserPhotoAuthenticationActivity_.super.uploadPhoto(type);
        } catch (Throwable e) {
          // A failure in the upload is handed to the default uncaught-exception handler, since the
          // caller has already returned.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  public static class IntentBuilder
      extends ActivityIntentBuilder<KycForeignUserPhotoAuthenticationActivity_.IntentBuilder>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder(Context context) {
      super(context, KycForeignUserPhotoAuthenticationActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Support fragment, then platform fragment, then the context; a plain Context starts the
      // screen without a request code and so gets no result.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
     * KycIdType goes in as a serializable extra under "idType", the same key loadExtras_ reads and
     * casts back.
     */
    public KycForeignUserPhotoAuthenticationActivity_.IntentBuilder setIdType(KycIdType idType) {
      return super.extra("idType", idType);
    }

  }

}
