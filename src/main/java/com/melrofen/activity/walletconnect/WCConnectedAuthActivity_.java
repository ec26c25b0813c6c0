package com.melrofen.activity.walletconnect;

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
import com.walletconnect.ec0;
import com.walletconnect.fg1;
import com.walletconnect.g9;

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
 * Fills the fields of ec0 from the launch extras and the layout, wires five click targets, and
 * moves E3, N3, O3 and P3 onto the main thread and H3 onto a background thread.
 */
public final class WCConnectedAuthActivity_
  extends ec0
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> beans_ = new HashMap<>();

  public static WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder intent(Context context) {
    return new WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder(context);
  }

  @Override
  public <T> T getBean(Class<T> key) {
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
    // Makes this activity's notifier current, so init_ registers its listener on
    // onViewChangedNotifier_. The previous notifier is restored right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so D and the extras are already set when the superclass's
    // onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Must come after the restore. setContentView fires onViewChanged, which binds the views and
    // then calls J3.
    setContentView(R.layout.activity_wc_connected_auth);
  }

  public final void init_(Bundle savedInstanceState) {
    D = new fg1(this);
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
    // Every overload notifies, so the views are rebound whichever form sets the content.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Returns null for any id missing from the layout.
    m = ((Toolbar) hasViews.internalFindViewById(R.id.tb) );
    n = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon) );
    ImageView viewAddressArrow = ((ImageView) hasViews.internalFindViewById(R.id.iv_address_arrow) );
    ImageView imageViewNetworkArrow = ((ImageView) hasViews.internalFindViewById(R.id.iv_network_arrow) );
    p = ((TextView) hasViews.internalFindViewById(R.id.tv_address) );
    q = ((TextView) hasViews.internalFindViewById(R.id.tv_switch_address) );
    r = ((TextView) hasViews.internalFindViewById(R.id.tv_name) );
    s = ((TextView) hasViews.internalFindViewById(R.id.tv_network) );
    t = ((TextView) hasViews.internalFindViewById(R.id.tv_network_view) );
    TextView viewConnect = ((TextView) hasViews.internalFindViewById(R.id.tv_connect) );
    u = ((TextView) hasViews.internalFindViewById(R.id.tv_desc) );
    v = ((TextView) hasViews.internalFindViewById(R.id.tv_link) );
    w = ((TextView) hasViews.internalFindViewById(R.id.tv_status) );
    x = ((TextView) hasViews.internalFindViewById(R.id.tv_change_address_tip) );
    y = ((LinearLayout) hasViews.internalFindViewById(R.id.v_remind) );
    z = ((LinearLayout) hasViews.internalFindViewById(R.id.v_connect) );
    A = ((LinearLayout) hasViews.internalFindViewById(R.id.v_disconnect) );
    LinearLayout viewAddressLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_address) );
    LinearLayout viewNetworksLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_network) );
    B = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_network_view) );
    C = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_status) );
    View viewApprove = hasViews.internalFindViewById(R.id.ll_connect);
    View viewDisconnect = hasViews.internalFindViewById(R.id.tv_cancel);
    // Each listener is attached only when its view exists. A missing view leaves that action
    // without a click target.
    if (B!= null) {
      B.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WCConnectedAuthActivity_ .this.L3();
        }
      });
    }
    if (q!= null) {
      q.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WCConnectedAuthActivity_ .this.S3();
        }
      });
    }
    if (viewApprove!= null) {
      viewApprove.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WCConnectedAuthActivity_ .this.K3();
        }
      });
    }
    if (A!= null) {
      A.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WCConnectedAuthActivity_ .this.T3();
        }
      });
    }
    if (viewDisconnect!= null) {
      viewDisconnect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WCConnectedAuthActivity_ .this.R3();
        }
      });
    }
    // J3 runs only after every view field and listener above is in place.
    J3();
  }

  @Override
  public void E3(final boolean disconnected) {
    // disconnected is final so the posted task can capture it. super.E3 runs later on the main
    // thread, and this call does not wait for it.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        WCConnectedAuthActivity_.super.E3(disconnected);
      }
    }
    , 0);
  }

  @Override
  public void H3() {
    // super.H3() runs off the main thread, and this call returns at once.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          WCConnectedAuthActivity_.super.H3();
        } catch (Throwable e) {
          // A failure reaches the default uncaught-exception handler instead of ending silently
          // inside the executor thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void N3(final String selectedCoinList) {
    // Posts super.N3 to the main thread with the captured argument, so callers may be on a
    // background thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        WCConnectedAuthActivity_.super.N3(selectedCoinList);
      }
    }
    , 0);
  }

  @Override
  public void O3(final String icon) {
    // Posts super.O3 to the main thread, the same way as N3.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        WCConnectedAuthActivity_.super.O3(icon);
      }
    }
    , 0);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so the fields follow the new intent. Keys absent from the new intent
    // leave the old values in place.
    readIntentExtras();
  }

  public final void readIntentExtras() {
    // With no extras, or with a key absent, the matching field keeps its current value.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("approve")) {
        // Throws ClassCastException if some other Serializable type is stored under "approve".
        E = ((Approve) extras_.getSerializable("approve"));
      }
      if (extras_.containsKey("wcUri")) {
        F = extras_.getString("wcUri");
      }
      if (extras_.containsKey("isOffer")) {
        // The containsKey guard keeps G unchanged when the flag is absent, instead of overwriting
        // it with getBoolean's default of false.
        G = extras_.getBoolean("isOffer");
      }
      if (extras_.containsKey("mCoinCode")) {
        H = extras_.getString("mCoinCode");
      }
      if (extras_.containsKey("topic")) {
        I = extras_.getString("topic");
      }
    }
  }

  @Override
  public void P3() {
    // Posts super.P3() to the main thread, the same way as E3.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        WCConnectedAuthActivity_.super.P3();
      }
    }
    , 0);
  }

  public static class WCConnectedAuthIntentBuilder
      extends ActivityIntentBuilder<WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder>
  {

    public androidx.fragment.app.Fragment fragment_;
    public Fragment fragment16_;

    public WCConnectedAuthIntentBuilder(Context context) {
      super(context, WCConnectedAuthActivity_.class);
    }

    /**
     * Each setter's key must match the key that readIntentExtras looks up, or the value never
     * reaches the activity.
     */
    public WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder setApprove(Approve approve) {
      return super.extra("approve", approve);
    }

    /**
     * fromDapp is stored under "isOffer" and read back into G.
     */
    public WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder setIsOffer(boolean fromDapp) {
      return super.extra("isOffer", fromDapp);
    }

    public WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder setCoinCode(String chainCode) {
      // Stored under "mCoinCode" and read back into H.
      return super.extra("mCoinCode", chainCode);
    }

    public WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder setTopic(String sessionTopic) {
      return super.extra("topic", sessionTopic);
    }

    public WCConnectedAuthActivity_.WCConnectedAuthIntentBuilder setWcUri(String wcUri) {
      return super.extra("wcUri", wcUri);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order is support fragment, then framework fragment, then an Activity context. A
      // plain Context cannot receive a result, so requestCode is not used there.
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment16_!= null) {
          fragment16_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            g9.t(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
