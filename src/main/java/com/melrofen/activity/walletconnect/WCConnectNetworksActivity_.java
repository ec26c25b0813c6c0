/*
 * Extends WCConnectNetworksActivity so that creation reads the "proposals" string extra into
 * proposals, inflates activity_wc_networks, binds recyclerView and toolbar, and then hands control
 * to initViews. onCreate puts this activity's view notifier in place while init_ registers the
 * activity as its listener. Each setContentView overload then fires onViewChanged through that
 * notifier. beans_ backs getBean and putBean, keyed by class. The nested builder makes the launch
 * intent for this class and picks how to start it.
 */
package com.melrofen.activity.walletconnect;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.walletconnect.WCConnectNetworksActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills the fields of WCConnectNetworksActivity from the launch intent and the layout. Start it through intent(context)
 * so the "proposals" extra is stored under the key that readIntentExtras reads.
 */
public final class WCConnectNetworksActivity_
  extends WCConnectNetworksActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * init_ registers the activity with this notifier, and each setContentView overload notifies it,
   * so the views are bound again whenever the content view is replaced.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds one value per class key; a second putBean with the same key replaces the first.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<>();

  public static WCConnectNetworksActivity_.WCConnectNetworksIntentBuilder intent(Context context) {
    return new WCConnectNetworksActivity_.WCConnectNetworksIntentBuilder(context);
  }

  @Override
  public <T> T getBean(Class<T> key) {
    // Returns null when nothing was put under key. putBean's signature ties each value to its
    // key's type, and the unchecked cast relies on that.
    return (T) beans_.get(key);
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The displaced notifier is kept and restored after super.onCreate, so the registration made
    // in init_ goes to this activity's notifier and not to whatever was current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so proposals already holds the extra when the superclass's
    // onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Must come after the restore. setContentView fires onViewChanged, which binds the views and
    // then calls initViews.
    setContentView(R.layout.activity_wc_networks);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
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
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup searches the current content view, and an id missing from the layout leaves its
    // field null.
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv) );
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb) );
    TextView titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title) );
    // Called only after recyclerView and toolbar are assigned, so initViews can use them.
    initViews();
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A replacement intent runs proposals through readIntentExtras again, so the field follows the
    // latest intent.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // getExtras is null when the intent carries no extras, and proposals then keeps its current value.
    if (extras_!= null) {
      if (extras_.containsKey("proposals")) {
        proposals = extras_.getString("proposals");
      }
    }
  }

  public static class WCConnectNetworksIntentBuilder
      extends ActivityIntentBuilder<WCConnectNetworksActivity_.WCConnectNetworksIntentBuilder>
  {

    /**
     * startForResult uses fragment_ first, then fragment16_, and falls back to the context only
     * when both are null.
     */
    public androidx.fragment.app.Fragment fragment_;
    public Fragment fragment16_;

    public WCConnectNetworksIntentBuilder(Context context) {
      super(context, WCConnectNetworksActivity_.class);
    }

    public WCConnectNetworksActivity_.WCConnectNetworksIntentBuilder setProposals(String proposals) {
      // Uses the same key that readIntentExtras checks, so the value comes back into proposals.
      return super.extra("proposals", proposals);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Example: with fragment_ set, the result goes back to that fragment and lastOptions is not
      // passed. With both fragments null and an Activity context, the result goes to that
      // activity.
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment16_!= null) {
          fragment16_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so requestCode is dropped
            // and the activity is only started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
