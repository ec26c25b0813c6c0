/*
 * Extends the upload-video tutorials screen so that it binds a toolbar and a list, wires a
 * next-click handler and reads an infos list from the launching intent. onCreate installs this
 * activity's notifier, registers the activity as a listener and reads infos, then runs the
 * superclass onCreate, restores the old notifier and sets the layout. Setting the layout fires
 * onViewChanged, which binds the fields, attaches the click handler and calls initViews.
 * IntentBuilder_ puts infos into an Intent and starts the screen from a fragment or a context.
 */
package com.melrofen.activity.puretrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.walletconnect.PureTradeUploadVideoTutorialsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PureTradeUploadVideoTutorialsActivity_ extends PureTradeUploadVideoTutorialsActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Holds the listeners registered in init_; each setContentView overload notifies them.
   */
  public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-keyed bean store: a repeated putBean replaces the earlier bean, and getBean gives null
   * for an unknown class.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  /**
   * Typical use: intent(context).infos(list), then a start call.
   */
  public static PureTradeUploadVideoTutorialsActivity_.IntentBuilder_ intent(Context context) {
    return new PureTradeUploadVideoTutorialsActivity_.IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is kept so it can be restored once the superclass onCreate has
    // finished.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // infos is read before super.onCreate, so the superclass already has infos.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Sets the layout after super.onCreate, so toolbar and listView are null while the superclass
    // onCreate runs.
    setContentView(R.layout.activity_pure_trade_upload_video_tutorials);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  public void onViewChanged(HasViews hasViews) {
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
    listView = (ListView) hasViews.internalFindViewById(R.id.lv);
    // If the layout lacks tv_next, this is null and no click handler is attached.
    View view_keil_id_0 = hasViews.internalFindViewById(R.id.tv_next);
    if (view_keil_id_0 != null) {
      view_keil_id_0.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeUploadVideoTutorialsActivity_.this.onNextClick();
        }
      });
    }
    // initViews runs after the toolbar, list and listener are bound.
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Calling any overload again rebinds the fields and reruns initViews on the new content.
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

  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked: a wrong expected type fails where the caller assigns the result.
    return (T) findViewById(id);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads infos from the new intent; if the key is absent, infos keeps its old value.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("infos")) {
        // A value that is not an ArrayList throws ClassCastException here, and a present key
        // holding null clears infos.
        infos = (ArrayList<PureTradeBankVideoInfo>) extras_.getSerializable("infos");
      }
    }
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<PureTradeUploadVideoTutorialsActivity_.IntentBuilder_> {

    public Fragment fragment_;
    /**
     * startForResult tries the support fragment, then the framework fragment, then the context.
     */
    public androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PureTradeUploadVideoTutorialsActivity_.class);
    }

    public PureTradeUploadVideoTutorialsActivity_.IntentBuilder_ infos(ArrayList<PureTradeBankVideoInfo> infos) {
      return super.extra("infos", infos);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        // This branch passes no options, unlike the two branches below.
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity gets a plain start, so requestCode is dropped and
            // no result comes back.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
