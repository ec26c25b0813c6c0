/*
 * Creates a token record screen on top of its base activity using AndroidAnnotations. onCreate
 * reads the coinCode and displayCode extras, then sets the layout; the setContentView override
 * fires onViewChanged, which binds the toolbar and title and calls initViews. The nested builder
 * puts those two extras into an Intent and starts the activity from a fragment, an Activity or
 * another context.
 */
package com.melrofen.activity.TradeRecord;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.TokenRecordFlowActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TokenRecordFlowActivity_
  extends TokenRecordFlowActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier so init_ registers with it; the earlier one is restored
    // after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so both codes are set when the base onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Causes onViewChanged to run via the override, which binds views and calls initViews.
    setContentView(R.layout.activity_token_record_flow);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  @Override
  public <T> T getBean(Class<T> key) {
    return (T) beans_.get(key);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    FrameLayout content = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_content));
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    // Called after toolbar and titleView are assigned, so initViews can use them.
    initViews();
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies, so changing the content rebinds the fields and calls initViews
    // again.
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

  /**
   * Each field changes only if its key is present; an Intent with just "coinCode" leaves
   * displayCode as it was.
   */
  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("coinCode")) {
        this.coinCode = extras_.getString("coinCode");
      }
      if (extras_.containsKey("displayCode")) {
        this.displayCode = extras_.getString("displayCode");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads both codes from the new Intent.
    readIntentExtras();
  }

  /**
   * Typical use: intent(context).coinCode(c).displayCode(d).start().
   */
  public static TokenRecordFlowActivity_.TokenRecordFlowIntentBuilder_ intent(Context context) {
    return new TokenRecordFlowActivity_.TokenRecordFlowIntentBuilder_(context);
  }

  public static class TokenRecordFlowIntentBuilder_
      extends ActivityIntentBuilder<TokenRecordFlowActivity_.TokenRecordFlowIntentBuilder_>
  {

    public androidx.fragment.app.Fragment fragmentSupport_;
    public Fragment fragment_;

    public TokenRecordFlowIntentBuilder_(Context context) {
      super(context, TokenRecordFlowActivity_.class);
    }

    public TokenRecordFlowActivity_.TokenRecordFlowIntentBuilder_ coinCode(String coinCode) {
      return super.extra("coinCode", coinCode);
    }

    public TokenRecordFlowActivity_.TokenRecordFlowIntentBuilder_ displayCode(String displayCode) {
      return super.extra("displayCode", displayCode);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Prefers a support fragment, then a platform fragment, then an Activity context; other
      // contexts use startActivity, which returns no result.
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
      // Returned after the launch so callers can chain further calls on the starting context.
      return new PostActivityStarter(context);
    }

  }

}
