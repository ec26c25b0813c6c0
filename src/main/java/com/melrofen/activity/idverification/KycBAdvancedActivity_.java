/*
 * Extends KycBAdvancedActivity: it fills kycVerifyInfo from the intent before the base onCreate,
 * then inflates activity_kycb_advanced, which binds the views and wires the help and submit
 * clicks. The overrides split work by thread. loadKycInfo, uploadImage and prepareImage are handed
 * to BackgroundExecutor and return at once. showKycInfo, showError, onUploaded and onImageReady
 * run directly on the main thread or are posted to it from other threads, and finishLoading is
 * always posted. Background failures go to the thread's default uncaught-exception handler, not to
 * the caller. onActivityResult forwards the image-pick result to onImagePicked after the base
 * class has seen it.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.kyc.KycVerifyInfo;
import com.walletconnect.KycBAdvancedActivity;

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
 * Activity subclass of KycBAdvancedActivity. It reads a KycVerifyInfo extra, inflates activity_kycb_advanced, binds
 * views, and moves selected calls onto the UI thread or a background thread.
 */
public final class KycBAdvancedActivity_
  extends KycBAdvancedActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * The listener is registered on this instance in init_. The setContentView overloads notify this
   * instance directly.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Per-activity store for getBean and putBean, keyed by class.
   */
  public final Map<Class<?>, Object> beansOfActivity = new HashMap<Class<?>, Object>();

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * Only a Context factory exists here. The builder's two fragment fields therefore stay null
   * unless a caller assigns them, so launches go through the context.
   */
  public static KycBAdvancedActivity_.KycBAdvancedIntentBuilder_ intent(Context context) {
    return new KycBAdvancedActivity_.KycBAdvancedIntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // kycVerifyInfo is already set from the extras when the base onCreate runs.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the previous notifier is restored. Binding still happens, because
    // setContentView notifies onViewChangedNotifier_ itself rather than whichever notifier is
    // current.
    setContentView(R.layout.activity_kycb_advanced);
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
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replacement intent without the key keeps the earlier kycVerifyInfo. One that carries the
    // key overwrites it, even with null.
    injectExtras_();
  }

  public final void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("kycVerifyInfo")) {
        // The cast throws ClassCastException if a different Serializable type was stored under the
        // key.
        this.kycVerifyInfo = ((KycVerifyInfo) extras_.getSerializable("kycVerifyInfo"));
      }
    }
  }

  // Always posted to the UI thread, even when already on it.
  @Override
  public void finishLoading() {
    // Posted with no delay. Even a call made from the main thread returns before the base
    // finishLoading runs.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        KycBAdvancedActivity_.super.finishLoading();
      }

    }
    , 0);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The base class handles every result first. The switch only adds the extra routing.
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 8 is routed to onImagePicked. Any other result reaches only super, so the launch this
    // answers must use 8.
    switch (requestCode) {
      case  REQUEST_PICK_IMAGE :
        onImagePicked(resultCode, data);
        break;
    }
  }

  @Override
  public void loadKycInfo() {
    // The call returns at once. The base loadKycInfo runs later on a background thread, so nothing
    // after this call may assume the data has loaded.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          KycBAdvancedActivity_.super.loadKycInfo();
        } catch (Throwable e) {
          // The Throwable is passed on rather than thrown, because no caller is waiting on this
          // thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void showKycInfo(final KycVerifyInfo kycVerifyInfo) {
    // On the main thread the base method runs synchronously, before this call returns. From any
    // other thread it is queued, so it runs after the caller has moved on.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showKycInfo(kycVerifyInfo);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          KycBAdvancedActivity_.super.showKycInfo(kycVerifyInfo);
        }

      }
      , 0);
    }
  }

  @Override
  public void showError(final String content) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Same thread rule as showKycInfo, with the message captured for the posted task.
      super.showError(content);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          KycBAdvancedActivity_.super.showError(content);
        }

      }
      , 0);
    }
  }

  @Override
  public void onUploaded() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Lets a background upload report completion from its own thread. The base method always
      // ends up on the main thread.
      super.onUploaded();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          KycBAdvancedActivity_.super.onUploaded();
        }

      }
      , 0);
    }
  }

  @Override
  public void onImageReady(final byte[] image) {
    // The array reference is captured, not copied. Writes made to it before the posted task runs
    // are seen by super.onImageReady.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onImageReady(image);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          KycBAdvancedActivity_.super.onImageReady(image);
        }

      }
      , 0);
    }
  }

  @Override
  public void uploadImage(final String photo) {
    // Same background dispatch as loadKycInfo. Failures reach the default uncaught handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          KycBAdvancedActivity_.super.uploadImage(photo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void prepareImage(final byte[] imageData) {
    // The base prepareImage runs off the main thread. The caller's array is shared with that task,
    // so it must not be reused until the work is done.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          KycBAdvancedActivity_.super.prepareImage(imageData);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The fields are reassigned on every content-view change. An id missing from the layout leaves
    // its field null.
    this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    this.helpDesText = ((TextView) hasViews.internalFindViewById(R.id.tv_help_des));
    this.tipText = ((TextView) hasViews.internalFindViewById(R.id.tv_tip));
    this.warningText = ((TextView) hasViews.internalFindViewById(R.id.tv_warning));
    this.submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_submit));
    this.imageLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_image));
    {
      // helpDesText is a TextView but is made clickable here to reach onHelpClick.
      View view = this.helpDesText;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            KycBAdvancedActivity_ .this.onHelpClick();
          }

        }
        );
      }
    }
    {
      View view = this.submitButton;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            KycBAdvancedActivity_ .this.onSubmitClick();
          }

        }
        );
      }
    }
    // Called only after every field above is bound and both listeners are set.
    initViews();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> key) {
    return ((T) beansOfActivity.get(key));
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beansOfActivity.put(key, value);
  }

  public static class KycBAdvancedIntentBuilder_
      extends ActivityIntentBuilder<KycBAdvancedActivity_.KycBAdvancedIntentBuilder_>
  {

    public androidx.fragment.app.Fragment fragmentSupport_;
    public Fragment fragment_;

    public KycBAdvancedIntentBuilder_(Context context) {
      super(context, KycBAdvancedActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Same launch fallback order as the other builders: support fragment, platform fragment,
      // Activity context, then a plain start that returns no result.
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
      return new PostActivityStarter(context);
    }

    public KycBAdvancedActivity_.KycBAdvancedIntentBuilder_ withKycVerifyInfo(KycVerifyInfo kycVerifyInfo) {
      // The key matches the one injectExtras_ reads, so the object arrives in kycVerifyInfo before
      // the base onCreate.
      return super.extra("kycVerifyInfo", kycVerifyInfo);
    }

  }

}
