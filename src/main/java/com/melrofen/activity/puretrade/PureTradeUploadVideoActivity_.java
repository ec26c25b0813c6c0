/*
 * Extends the upload-video screen so that it binds its views, wires its clicks, reads its launch
 * extras and runs some methods on a set thread. onCreate installs this activity's notifier,
 * registers the activity as a listener and reads the extras. It then runs the superclass onCreate,
 * restores the old notifier and sets the layout. Setting the layout fires onViewChanged, which
 * binds the view fields, attaches the click handlers and calls initViews. showUploadSuccess,
 * showError and updateButtons run on the main thread, while submitVideo and uploadVideo run as
 * BackgroundExecutor tasks. IntentBuilder_ packs bankCardId, otcOrderId, isKyc and infos into an
 * Intent and starts the screen from a fragment or a context.
 */
package com.melrofen.activity.puretrade;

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
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.walletconnect.PureTradeUploadVideoActivity;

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

public final class PureTradeUploadVideoActivity_ extends PureTradeUploadVideoActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Collects the listeners registered during init_ and notifies them each time one of the
   * setContentView overloads runs.
   */
  public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds beans keyed by class: putBean replaces any earlier bean of the same class, and getBean
   * returns null for a class never put.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  /**
   * Launch entry point, chained as intent(context).bankCardId(id).infos(list) and so on, then a
   * start call.
   */
  public static PureTradeUploadVideoActivity_.IntentBuilder_ intent(Context context) {
    return new PureTradeUploadVideoActivity_.IntentBuilder_(context);
  }

  @Override
  public void showUploadSuccess() {
    // On the main thread showUploadSuccess runs at once; otherwise it is posted with zero delay and runs later,
    // after this call returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showUploadSuccess();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          PureTradeUploadVideoActivity_.super.showUploadSuccess();
        }
      }, 0L);
    }
  }

  @Override
  public void showError(final String message) {
    // Same main-thread rule as showUploadSuccess; message is captured final for the posted task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          PureTradeUploadVideoActivity_.super.showError(message);
        }
      }, 0L);
    }
  }

  @Override
  public void updateButtons() {
    // Same main-thread rule again: a caller off the main thread returns before the buttons change.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateButtons();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          PureTradeUploadVideoActivity_.super.updateButtons();
        }
      }, 0L);
    }
  }

  @Override
  public void submitVideo() {
    // submitVideo always runs on a background task. Any Throwable goes to the default uncaught handler so
    // the executor does not swallow it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          PureTradeUploadVideoActivity_.super.submitVideo();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void uploadVideo(final byte[] data, final String name) {
    // uploadVideo also always runs in the background; data and name are passed by reference, not copied
    // here.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          PureTradeUploadVideoActivity_.super.uploadVideo(data, name);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current so it can be put back below; while
    // ours is current, the registration inside init_ lands in viewChangedNotifier_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Extras are read before super.onCreate, so the superclass already sees bankCardId, otcOrderId, isKyc and infos.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier here does not stop the callback, because setContentView
    // notifies through the viewChangedNotifier_ field directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so the view fields are still null throughout the superclass
    // onCreate.
    setContentView(R.layout.activity_pure_trade_upload_video);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  /**
   * A view whose id is missing from the current content comes back null: its field stays null and
   * no listener is set on it.
   */
  public void onViewChanged(HasViews hasViews) {
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
    tipText = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
    uploadText = (TextView) hasViews.internalFindViewById(R.id.tv_upload);
    uploadLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_upload);
    nextButton = (Button) hasViews.internalFindViewById(R.id.btn_next);
    View view_keil_id_0 = hasViews.internalFindViewById(R.id.tv_help);
    View view_keil_id_1 = hasViews.internalFindViewById(R.id.fl_upload_no_video);
    if (view_keil_id_0 != null) {
      view_keil_id_0.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeUploadVideoActivity_.this.onHelpClick();
        }
      });
    }
    if (nextButton != null) {
      nextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeUploadVideoActivity_.this.onNextClick();
        }
      });
    }
    if (view_keil_id_1 != null) {
      view_keil_id_1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeUploadVideoActivity_.this.onRecordClick();
        }
      });
    }
    // initViews runs only after every view field is bound and its listener wired.
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Each overload notifies after the content is set, so replacing the content again rebinds
    // every field, rewires the clicks and repeats initViews.
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  /**
   * Unchecked cast: if the caller expects the wrong view type, the ClassCastException is raised
   * where the result is assigned.
   */
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads the extras from the new intent; a key missing from it leaves the current field
    // value in place.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  /**
   * For each of the four keys, the field is changed only when the key is present. For example,
   * extras holding only isKyc=true set isKyc and leave bankCardId, otcOrderId and infos unchanged.
   */
  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("bankCardId")) {
        // A present key with a null value sets the field to null, and a value that is not an
        // Integer throws ClassCastException.
        bankCardId = (Integer) extras_.getSerializable("bankCardId");
      }
      if (extras_.containsKey("otcOrderId")) {
        otcOrderId = (Integer) extras_.getSerializable("otcOrderId");
      }
      if (extras_.containsKey("isKyc")) {
        // Bundle.getBoolean returns false if the stored value is not a boolean.
        isKyc = extras_.getBoolean("isKyc");
      }
      if (extras_.containsKey("infos")) {
        infos = (ArrayList<PureTradeBankVideoInfo>) extras_.getSerializable("infos");
      }
    }
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<PureTradeUploadVideoActivity_.IntentBuilder_> {

    /**
     * Whichever fragment field is set decides the caller in startForResult; the support fragment
     * is checked first.
     */
    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PureTradeUploadVideoActivity_.class);
    }

    public PureTradeUploadVideoActivity_.IntentBuilder_ bankCardId(Integer bankCardId) {
      return super.extra("bankCardId", bankCardId);
    }

    public PureTradeUploadVideoActivity_.IntentBuilder_ otcOrderId(Integer otcOrderId) {
      return super.extra("otcOrderId", otcOrderId);
    }

    public PureTradeUploadVideoActivity_.IntentBuilder_ isKyc(boolean isKyc) {
      return super.extra("isKyc", isKyc);
    }

    public PureTradeUploadVideoActivity_.IntentBuilder_ infos(ArrayList<PureTradeBankVideoInfo> infos) {
      return super.extra("infos", infos);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment call passes no options, so lastOptions applies only to the later
      // branches.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so requestCode is dropped
            // and a plain start is used.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned so the caller can chain follow-up actions on the same context.
      return new PostActivityStarter(context);
    }
  }
}
