/*
 * Wraps the validation screen's base activity so that runInBackground runs on a worker thread and
 * showResult runs on the main thread. It also binds the layout's views and two click handlers, and
 * supplies an intent builder for starting the screen. In onCreate the instance registers itself as
 * view listener and the base onCreate runs. The following setContentView then fires onViewChanged,
 * which fills the view fields, wires the clicks and calls initViews last. The beans map is a
 * per-instance store keyed by class, read by getBean and written by putBean.
 */
package com.melrofen.activity.officialvalidation;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.OfficialValidationResult;
import androidx.core.app.ActivityCompat;
import com.walletconnect.OfficialValidationBaseActivity;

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

public final class OfficialValidationActivity_
  extends OfficialValidationBaseActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier that onCreate installs while registering. Every setContentView overload
   * fires it, so onViewChanged runs on each content change, including a later call with another
   * layout.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Callers start the screen through this: it returns a fresh builder aimed at this class, and
   * extras and the start call then go through that builder.
   */
  public final static OfficialValidationIntentBuilder intent(Context context) {
    return new OfficialValidationIntentBuilder(context);
  }

  @Override
  public void runInBackground() {
    // The caller returns at once. The base runInBackground runs later on the executor's pool, so
    // it must not touch views directly.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          OfficialValidationActivity_ .super.runInBackground();
        } catch (Throwable exception) {
          // A failure on the worker thread goes to the process-wide default handler instead of
          // being lost inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
      }

    });
  }

  @Override
  public void showResult(final OfficialValidationResult result) {
    // The result is posted to the main thread even when showResult is already called there. The
    // base showResult therefore runs after the current main-thread task ends, not immediately.
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        OfficialValidationActivity_ .super.showResult(result);
      }

    }, 0);
  }

  public final void initComponents(Bundle savedInstanceState) {
    // Registers with whichever notifier is current. onCreate makes that onViewChangedNotifier_,
    // which is why this call must run between the two replaceNotifier calls.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Fetched before super.onCreate, so the base onCreate can already use it.
    inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
  }

  @SuppressWarnings("unchecked")
  public<T >T getBean(Class<T> clazz) {
    // Returns null when no bean was put for that exact class. The cast is unchecked, so a stored
    // object of the wrong type fails only where the result is used.
    return ((T) beans.get(clazz));
  }

  @SuppressWarnings("unchecked")
  public<T extends View> T internalFindViewById(int id) {
    // Returns null when the id is not in the current layout, which is why onViewChanged checks
    // each view before adding a listener.
    return ((T) findViewById(id));
  }

  /**
   * Keyed by exact class; a second putBean for the same class replaces the first entry.
   */
  public final Map<Class<?> , Object> beans = new HashMap<Class<?> , Object>();

  @SuppressWarnings("unchecked")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this instance's notifier and keeps the previous one so it can be restored once
    // registration is done.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged. The view fields therefore stay null during
    // super.onCreate and are filled only from this point.
    setContentView(R.layout.activity_official_validation);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup can return null if the layout lacks the id; the fields are assigned either way.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    TextView titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    validationInput = ((EditText) hasViews.internalFindViewById(R.id.et_validation));
    confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    clearIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_clear));
    if (clearIcon!= null) {
      clearIcon.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OfficialValidationActivity_ .this.onClearClick();
        }

      }
      );
    }
    if (confirmButton!= null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OfficialValidationActivity_ .this.onConfirmClick();
        }

      }
      );
    }
    // Runs last, after every view field is bound and both click listeners are attached.
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged after the layout is inflated, so the views are bound again each time
    // content is set.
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

  public<T >void putBean(Class<T> clazz, T bean) {
    beans.put(clazz, bean);
  }

  public static class OfficialValidationIntentBuilder
    extends ActivityIntentBuilder<OfficialValidationIntentBuilder>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public OfficialValidationIntentBuilder(Context context) {
      super(context, OfficialValidationActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Picks the launch target in priority order: androidx fragment, then platform fragment, then
      // an Activity context. The androidx branch does not pass lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          } else {
            // A plain Context cannot receive results, so the activity is started without the
            // request code.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
