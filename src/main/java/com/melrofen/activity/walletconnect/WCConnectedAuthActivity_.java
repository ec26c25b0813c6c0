/*
 * Extends WCConnectedAuthActivity so that creation makes authPrefs and reads five extras (approve,
 * wcUri, isOffer, mCoinCode, topic) into fields. It then inflates activity_wc_connected_auth,
 * binds the views, wires five click targets and calls setupViews. updateConnectedView, setChain,
 * loadIcon and showChains are overridden to post their superclass versions to the main thread.
 * loadSession runs its superclass version on a background executor and reports any Throwable to
 * the default uncaught-exception handler. A notifier swapped in during onCreate drives
 * onViewChanged after each setContentView. The nested builder stores extras under the same keys
 * that readIntentExtras reads.
 */
package com.melrofen.activity.walletconnect;

import com.walletconnect.WCConnectedAuthActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.walletconnect.Approve;
import com.walletconnect.AppPreferences_;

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
 * Fills the fields of WCConnectedAuthActivity from the launch extras and the layout, wires five click targets, and
 * moves updateConnectedView, setChain, loadIcon and showChains onto the main thread and loadSession onto a background thread.
 */
public final class WCConnectedAuthActivity_
  extends WCConnectedAuthActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * init_ registers this activity with the notifier, and every setContentView overload notifies
   * it, so views are bound and setupViews runs again on each new content view.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * One bean per class key; a repeated putBean for the same class replaces the stored value.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<>();

  public static WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder intent(Context context) {
    return new WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder(context);
  }

  @Override
  public <T> T getBean(Class<T> key) {
    // Null when the class was never put. putBean's typed signature is what makes the unchecked
    // cast hold.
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
    // The previous notifier is saved here and restored after super.onCreate, which limits this
    // activity's notifier to the span of creation.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so authPrefs and the extras are already set when the superclass's
    // onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Must come after the restore. setContentView fires onViewChanged, which binds the views and
    // then calls setupViews.
    setContentView(R.layout.activity_wc_connected_auth);
  }

  public final void init_(Bundle savedInstanceState) {
    // A new preferences wrapper bound to this activity is made each time init_ runs.
    authPrefs = new AppPreferences_(this);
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
    // Any id missing from the layout makes findViewById return null, so each of these fields can
    // be null.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb) );
    dappIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon) );
    ImageView viewAddressArrow = ((ImageView) hasViews.internalFindViewById(R.id.iv_address_arrow) );
    ImageView imageViewNetworkArrow = ((ImageView) hasViews.internalFindViewById(R.id.iv_network_arrow) );
    addressText = ((TextView) hasViews.internalFindViewById(R.id.tv_address) );
    dappNameLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_switch_address) );
    nameText = ((TextView) hasViews.internalFindViewById(R.id.tv_name) );
    chainsText = ((TextView) hasViews.internalFindViewById(R.id.tv_network) );
    titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_network_view) );
    TextView viewConnect = ((TextView) hasViews.internalFindViewById(R.id.tv_connect) );
    urlText = ((TextView) hasViews.internalFindViewById(R.id.tv_desc) );
    statusText = ((TextView) hasViews.internalFindViewById(R.id.tv_link) );
    networkStatusText = ((TextView) hasViews.internalFindViewById(R.id.tv_status) );
    changeAddressButton = ((TextView) hasViews.internalFindViewById(R.id.tv_change_address_tip) );
    connectedLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_remind) );
    loadingLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_connect) );
    disconnectedLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_disconnect) );
    LinearLayout viewAddressLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_address) );
    LinearLayout viewNetworksLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_network) );
    approveLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_network_view) );
    rejectLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_status) );
    View viewApprove = hasViews.internalFindViewById(R.id.ll_connect);
    View viewDisconnect = hasViews.internalFindViewById(R.id.tv_cancel);
    // Each listener is attached only if its view was found. Clicks go to ll_network_view to
    // onApproveClicked, tv_switch_address to onAddressClicked, ll_connect to onChangeClicked,
    // v_disconnect to onDisconnectClicked and tv_cancel to onDeleteClicked.
    if (approveLayout!= null) {
      approveLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Calls on this instance, so the superclass's implementation of each click method
          // handles the click.
          WCConnectedAuthActivity_ .this.onApproveClicked();
        }
      });
    }
    if (dappNameLabel!= null) {
      dappNameLabel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WCConnectedAuthActivity_ .this.onAddressClicked();
        }
      });
    }
    if (viewApprove!= null) {
      viewApprove.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WCConnectedAuthActivity_ .this.onChangeClicked();
        }
      });
    }
    if (disconnectedLayout!= null) {
      disconnectedLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WCConnectedAuthActivity_ .this.onDisconnectClicked();
        }
      });
    }
    if (viewDisconnect!= null) {
      viewDisconnect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WCConnectedAuthActivity_ .this.onDeleteClicked();
        }
      });
    }
    // setupViews runs only after every view field and listener above is in place.
    setupViews();
  }

  @Override
  public void updateConnectedView(final boolean disconnected) {
    // disconnected is final so the posted task can capture it. super.updateConnectedView runs later on the main
    // thread, and this call does not wait for it.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        // Calls the superclass version explicitly. Calling updateConnectedView here would reach
        // this override and post again without end.
        WCConnectedAuthActivity_.super.updateConnectedView(disconnected);
      }
    }
    , 0);
  }

  @Override
  public void loadSession() {
    // super.loadSession() runs off the main thread, and this call returns at once.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      // Runs with a delay of 0, so execution depends only on when the executor picks the task up.
      @Override
      public void execute() {
        // Any Throwable from the superclass is passed to the default uncaught-exception handler,
        // so the failure is reported like an uncaught crash and not swallowed inside the executor.
        try {
          // The superclass version is named directly, because calling loadSession would resubmit
          // this same background task.
          WCConnectedAuthActivity_.super.loadSession();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void setChain(final String selectedCoinList) {
    // Posts super.setChain to the main thread with the captured argument, so callers may be on a
    // background thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        // Uses the selectedCoinList captured at call time. Calling the superclass directly avoids
        // posting the task again.
        WCConnectedAuthActivity_.super.setChain(selectedCoinList);
      }
    }
    , 0);
  }

  @Override
  public void loadIcon(final String icon) {
    // Posts super.loadIcon to the main thread, the same way as setChain.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        // Goes straight to the superclass so this override is not entered again.
        WCConnectedAuthActivity_.super.loadIcon(icon);
      }
    }
    , 0);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Each replacement intent runs through readIntentExtras again, updating only the fields whose
    // keys it contains.
    readIntentExtras();
  }

  public final void readIntentExtras() {
    // Example: an intent built with setTopic("t") and setIsOffer(true) sets sessionTopic to "t"
    // and fromDapp to true. approval, sessionType and chainCode keep whatever values they held.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("approve")) {
        // The stored value is cast to Approve, so anything else under this key throws
        // ClassCastException here.
        approval = ((Approve) extras_.getSerializable("approve"));
      }
      if (extras_.containsKey("wcUri")) {
        // The value set by setWcUri lands in sessionType.
        sessionType = extras_.getString("wcUri");
      }
      if (extras_.containsKey("isOffer")) {
        // The containsKey guard keeps fromDapp unchanged when the flag is absent, instead of overwriting
        // it with getBoolean's default of false.
        fromDapp = extras_.getBoolean("isOffer");
      }
      if (extras_.containsKey("mCoinCode")) {
        chainCode = extras_.getString("mCoinCode");
      }
      if (extras_.containsKey("topic")) {
        // The value set by setTopic is kept in sessionTopic.
        sessionTopic = extras_.getString("topic");
      }
    }
  }

  @Override
  public void showChains() {
    // Posts super.showChains() to the main thread, the same way as updateConnectedView.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        // Uses the superclass version directly; calling showChains would land back in this
        // override.
        WCConnectedAuthActivity_.super.showChains();
      }
    }
    , 0);
  }

  public static class WCConnectedAuthIntentBuilder
      extends ActivityIntentBuilder<WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder>
  {

    /**
     * startForResult prefers fragment_, then fragment16_, and uses the context only when both are
     * null.
     */
    public androidx.fragment.app.Fragment fragment_;
    public Fragment fragment16_;

    public WCConnectedAuthIntentBuilder(Context context) {
      super(context, WCConnectedAuthActivity_.class);
    }

    public WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder setApprove(Approve approve) {
      // readIntentExtras reads this key back with getSerializable and casts it to Approve.
      return super.extra("approve", approve);
    }

    /**
     * fromDapp is stored under "isOffer" and read back into fromDapp.
     */
    public WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder setIsOffer(boolean fromDapp) {
      return super.extra("isOffer", fromDapp);
    }

    public WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder setCoinCode(String chainCode) {
      // Stored under "mCoinCode" and read back into chainCode.
      return super.extra("mCoinCode", chainCode);
    }

    public WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder setTopic(String sessionTopic) {
      // Read back into sessionTopic by readIntentExtras.
      return super.extra("topic", sessionTopic);
    }

    public WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder setWcUri(String wcUri) {
      // readIntentExtras puts this value into sessionType.
      return super.extra("wcUri", wcUri);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Example: with fragment_ set, the result goes to that fragment and lastOptions is not used.
      // With no fragment and an Activity context, ActivityCompat delivers the result to that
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
            // A context that is not an Activity cannot get a result back, so requestCode is
            // dropped and the activity is only started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
