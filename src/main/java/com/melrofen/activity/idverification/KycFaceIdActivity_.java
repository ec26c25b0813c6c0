/*
 * Extends KycFaceIdActivity: it fills readNumber, faceId and faceIdType from the intent before the
 * base onCreate, then inflates activity_kyc_face_id. That binds the toolbar and text views and
 * sets three click handlers, for notice, take and exit. loadReadNumber and uploadVideo are handed
 * to BackgroundExecutor, with any Throwable sent to the default uncaught-exception handler.
 * showReadNumber, showMessage and onVerified always run on the main thread: directly when called
 * there, otherwise posted. onActivityResult forwards the video request's result to onVideoResult.
 * The builder's method names differ from the extra keys: numberId sets "faceId" and level sets
 * "faceIdType".
 */
package com.melrofen.activity.idverification;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.KycFaceIdActivity;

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
 * Activity subclass of KycFaceIdActivity. It reads the readNumber, faceId and faceIdType extras, inflates
 * activity_kyc_face_id, binds views and sets three click targets.
 */
public final class KycFaceIdActivity_
  extends KycFaceIdActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Receives the listener registration from init_ and is notified by each setContentView overload.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean, with one value per class key.
   */
  public final Map<Class<?>, Object> beansOfActivity = new HashMap<Class<?>, Object>();

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  public static KycFaceIdActivity_.KycFaceIdIntentBuilder_ intent(Context context) {
    return new KycFaceIdActivity_.KycFaceIdIntentBuilder_(context);
  }

  /**
   * Keeps the support fragment, so startForResult launches from it and it receives the result.
   */
  public static KycFaceIdActivity_.KycFaceIdIntentBuilder_ intent(Fragment supportFragment) {
    return new KycFaceIdActivity_.KycFaceIdIntentBuilder_(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Binding still fires after the restore above, because the overloads notify this class's own
    // notifier instance.
    setContentView(R.layout.activity_kyc_face_id);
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
    // Each key is re-read independently. Keys missing from the new intent leave their fields
    // unchanged.
    injectExtras_();
  }

  public final void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("readNumber")) {
        this.readNumber = extras_.getString("readNumber");
      }
      if (extras_.containsKey("faceId")) {
        // Bundle.getLong returns 0 when the key holds a value of another type. For example, an int
        // stored under "faceId" gives faceId 0, while numberId(42L) gives 42.
        this.faceId = extras_.getLong("faceId");
      }
      if (extras_.containsKey("faceIdType")) {
        // Likewise gives 0 if "faceIdType" holds something other than an int.
        this.faceIdType = extras_.getInt("faceIdType");
      }
    }
  }

  @Override
  public void showReadNumber() {
    // A main-thread call runs synchronously. Calls from other threads are queued, so readNumber
    // should be set before the call.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showReadNumber();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          KycFaceIdActivity_.super.showReadNumber();
        }

      }
      , 0);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The base class sees every result first. The switch below only adds the video routing.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only request code 1 is routed to onVideoResult. Other results go only to super, so the matching
      // launch must use 1.
      case  REQUEST_VIDEO :
        onVideoResult(resultCode, data);
        break;
    }
  }

  @Override
  public void loadReadNumber() {
    // Returns immediately, and the base loadReadNumber runs on a background thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          KycFaceIdActivity_.super.loadReadNumber();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void showMessage(final String message) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // message is final, so the posted task can capture it.
      super.showMessage(message);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          KycFaceIdActivity_.super.showMessage(message);
        }

      }
      , 0);
    }
  }

  @Override
  public void onVerified() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // From a background thread, the base onVerified is queued and runs after this call returns.
      super.onVerified();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          KycFaceIdActivity_.super.onVerified();
        }

      }
      , 0);
    }
  }

  @Override
  public void uploadVideo(final byte[] image) {
    // The base uploadVideo receives the same array reference later on a background thread, so the
    // caller must not modify it afterwards.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          KycFaceIdActivity_.super.uploadVideo(image);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    this.descriptionText = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
    this.readNumberText = ((TextView) hasViews.internalFindViewById(R.id.tv_read_number));
    this.takeButton = ((TextView) hasViews.internalFindViewById(R.id.tv_take));
    // The notice and exit views are kept in locals and used only to attach click handlers.
    View tv_notice = hasViews.internalFindViewById(R.id.tv_notice);
    View tv_exit = hasViews.internalFindViewById(R.id.tv_exit);
    {
      View view = tv_notice;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            KycFaceIdActivity_ .this.onNoticeClick();
          }

        }
        );
      }
    }
    {
      View view = this.takeButton;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            KycFaceIdActivity_ .this.onTakeClick();
          }

        }
        );
      }
    }
    {
      View view = tv_exit;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            KycFaceIdActivity_ .this.onExitClick();
          }

        }
        );
      }
    }
    // Runs after all three handlers are attached and the fields are bound.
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

  public static class KycFaceIdIntentBuilder_
      extends ActivityIntentBuilder<KycFaceIdActivity_.KycFaceIdIntentBuilder_>
  {

    public Fragment fragmentSupport_;
    public android.app.Fragment fragment_;

    public KycFaceIdIntentBuilder_(Context context) {
      super(context, KycFaceIdActivity_.class);
    }

    /**
     * getActivity is read when the builder is created, so the fragment must already be attached.
     */
    public KycFaceIdIntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), KycFaceIdActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch fallback order: support fragment, platform fragment, Activity context, then a plain
      // start with no result.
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

    public KycFaceIdActivity_.KycFaceIdIntentBuilder_ numberId(long faceId) {
      // Stores the long under "faceId", which injectExtras_ reads back with getLong.
      return super.extra("faceId", faceId);
    }

    public KycFaceIdActivity_.KycFaceIdIntentBuilder_ level(int faceIdType) {
      // Stores the int under "faceIdType", read back with getInt.
      return super.extra("faceIdType", faceIdType);
    }

    public KycFaceIdActivity_.KycFaceIdIntentBuilder_ readNumber(String readNumber) {
      return super.extra("readNumber", readNumber);
    }

  }

}
