/*
 * Wraps the face-ID notice screen so that its layout is inflated, the toolbar field is bound and
 * initViews runs once the views exist, and offers an IntentBuilder to launch it. In onCreate a
 * per-instance OnViewChangedNotifier is installed, this activity registers with it, the superclass
 * runs, and the earlier notifier is put back. The setContentView call that follows fires the
 * notifier, which calls onViewChanged.
 */
package com.melrofen.activity.idverification;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import androidx.core.app.ActivityCompat;
import com.walletconnect.KycFaceIdNoticeActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KycFaceIdNoticeActivity_
  extends KycFaceIdNoticeActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> BEANS_ = new HashMap<Class<?> , Object>();

  /**
   * Returns a builder whose intent already targets this class, so callers only add options and
   * start it.
   */
  public static KycFaceIdNoticeActivity_.IntentBuilder intent(Context context) {
    return new KycFaceIdNoticeActivity_.IntentBuilder(context);
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    // Gives null when nothing was stored for the class; the cast is unchecked, so a mismatched
    // value fails only where the caller uses it.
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
    // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so this
    // instance's notifier must be installed first and the previous one restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating after super.onCreate fires onViewChanged, so toolbar is bound before initViews
    // runs.
    setContentView(R.layout.activity_kyc_face_id_notice);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies, so replacing the content later rebinds toolbar and calls initViews
    // again.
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
    initViews();
  }

  public static class IntentBuilder
      extends ActivityIntentBuilder<KycFaceIdNoticeActivity_.IntentBuilder>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder(Context context) {
      super(context, KycFaceIdNoticeActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launchers are tried in order: support fragment, platform fragment, then the context; only
      // the support-fragment path passes no lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive a result, so the request code is dropped and
            // the activity is simply started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
