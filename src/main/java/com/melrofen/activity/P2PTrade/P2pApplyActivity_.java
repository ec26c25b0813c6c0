/*
 * Creates the application-status screen and wires it to its base activity using
 * AndroidAnnotations. onCreate reads the launch extras, then sets the layout; each setContentView
 * call fires onViewChanged, which binds the view fields, attaches row and hint click handlers and
 * finally calls init(). Status loading runs on a background executor, and showStatus and
 * stopRefreshing are posted to the UI thread, so the base methods never touch views off the main
 * thread. The nested builder packs the ad, type and pledgeDeposit extras into an Intent and
 * chooses how to start the activity.
 */
package com.melrofen.activity.P2PTrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.result.UserP2pStatus;
import com.melrofen.model.Ad;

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

public final class P2pApplyActivity_
  extends P2pApplyActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listener registered in init_; setContentView uses it to run onViewChanged on this
   * activity.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Keyed by class; getBean returns null for a key that was never put.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier the current one, so the registerOnViewChangedListener call in
    // init_ lands in onViewChangedNotifier_ and not in whatever notifier was active before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so applyType and readOnly are already set from the extras when
    // the base onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier so later registrations elsewhere are not added to this
    // activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Comes after the restore; the setContentView override then calls notifyViewChanged, which
    // leads to onViewChanged and init().
    setContentView(R.layout.activity_p2p_apply);
  }

  /**
   * Must run while onViewChangedNotifier_ is current, which onCreate arranges.
   */
  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  @Override
  public void loadStatusInBackground() {
    // Hands the base load to a background thread; any Throwable is passed to the default
    // uncaught-exception handler instead of being lost on the worker thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          P2pApplyActivity_.super.loadStatusInBackground();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);;
        }
      }
    }
    );
  }

  @Override
  public void showStatus(final UserP2pStatus status) {
    // Posts the base showStatus to the UI thread so it may update views after a background load.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        P2pApplyActivity_.super.showStatus(status);
      }

    }, 0);
  }

  @Override
  public <T> T getBean(Class<T> key) {
    // Unchecked cast: the value is returned as T with no type check here.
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
  public void onViewChanged(HasViews hasViews) {
    // Each lookup may return null if the id is absent from the current layout; only the
    // click-handler blocks below test for that.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    nameStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_status_name));
    TextView nameDesc = ((TextView) hasViews.internalFindViewById(R.id.tv_desc_name));
    avatarStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_status_avatar));
    TextView avatarDesc = ((TextView) hasViews.internalFindViewById(R.id.tv_desc_avatar));
    kycStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_status_kyc));
    kycDescription = ((TextView) hasViews.internalFindViewById(R.id.tv_desc_kyc));
    pledgeStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_status_pledge));
    pledgeDescription = ((TextView) hasViews.internalFindViewById(R.id.tv_desc_pledge));
    titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    nameIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_status_name));
    avatarIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_status_avatar));
    kycIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_status_kyc));
    pledgeIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_status_pledge));
    hasViews.internalFindViewById(R.id.ll_container_avatar_wrap);
    headerDivider = hasViews.internalFindViewById(R.id.ll_container_pledge_wrap);
    nameLine = hasViews.internalFindViewById(R.id.v_name_line);
    avatarLineRight = hasViews.internalFindViewById(R.id.v_avatar_line1);
    avatarLineLeft = hasViews.internalFindViewById(R.id.v_avatar_line2);
    kycLineRight = hasViews.internalFindViewById(R.id.v_kyc_line1);
    kycLineLeft = hasViews.internalFindViewById(R.id.v_kyc_line2);
    pledgeLine = hasViews.internalFindViewById(R.id.v_pledge_line);
    nameHint = ((TextView) hasViews.internalFindViewById(R.id.tv_name_perfect));
    avatarHint = ((TextView) hasViews.internalFindViewById(R.id.tv_avatar_perfect));
    kycHint = ((TextView) hasViews.internalFindViewById(R.id.tv_kyc_perfect));
    pledgeHint = ((TextView) hasViews.internalFindViewById(R.id.tv_pledge_perfect));
    {
      // The four row containers each forward clicks to their own handler; a row missing from the
      // layout simply gets no listener.
      View view = hasViews.internalFindViewById(R.id.ll_container_name);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            P2pApplyActivity_.this.onNameClick();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.ll_container_avatar);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            P2pApplyActivity_.this.onAvatarClick();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.ll_container_kyc);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            P2pApplyActivity_.this.onKycClick();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.ll_container_pledge);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            P2pApplyActivity_.this.onPledgeClick();
          }

        }
        );
      }
    }
    // The hint texts get separate handlers from their rows, so tapping the hint and tapping the
    // row can act differently.
    if (nameHint!= null) {
      nameHint.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          P2pApplyActivity_.this.onNameRowClick();
        }

      }
      );
    }
    if (avatarHint!= null) {
      avatarHint.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          P2pApplyActivity_.this.onAvatarRowClick();
        }

      }
      );
    }
    if (kycHint!= null) {
      kycHint.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          P2pApplyActivity_.this.onKycRowClick();
        }

      }
      );
    }
    if (pledgeHint!= null) {
      pledgeHint.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          P2pApplyActivity_.this.onPledgeRowClick();
        }

      }
      );
    }
    // Called last so init() sees every field above already bound.
    init();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies listeners, so replacing the content rebinds all view
    // fields and runs init() again.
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
   * Only keys that are present overwrite fields; a missing key leaves the earlier value in place.
   * For example an Intent holding only "type" changes applyType and leaves readOnly unchanged.
   */
  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("ad")) {
        Ad ad = ((Ad) extras_.getSerializable("ad"));
      }
      if (extras_.containsKey("type")) {
        applyType = ((ApplyType) extras_.getSerializable("type"));
      }
      if (extras_.containsKey("pledgeDeposit")) {
        // The value stored under "pledgeDeposit" is what sets readOnly.
        readOnly = ((Boolean) extras_.getSerializable("pledgeDeposit"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so applyType and readOnly follow the new Intent.
    readIntentExtras();
  }

  @Override
  public void stopRefreshing() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        P2pApplyActivity_.super.stopRefreshing();
      }

    }, 0);
  }

  /**
   * Typical use: intent(context).type(t).pledgeDeposit(true).startForResult(code).
   */
  public static P2pApplyActivity_.P2pApplyIntentBuilder_ intent(Context context) {
    return new P2pApplyActivity_.P2pApplyIntentBuilder_(context);
  }

  public static P2pApplyActivity_.P2pApplyIntentBuilder_ intent(Fragment fragment) {
    return new P2pApplyActivity_.P2pApplyIntentBuilder_(fragment);
  }

  public static class P2pApplyIntentBuilder_
      extends ActivityIntentBuilder<P2pApplyActivity_.P2pApplyIntentBuilder_>
  {

    public Fragment fragmentSupport_;
    public android.app.Fragment fragment_;

    public P2pApplyIntentBuilder_(Context context) {
      super(context, P2pApplyActivity_.class);
    }

    /**
     * Uses the fragment's host activity as the context and keeps the fragment so the result is
     * delivered back to it.
     */
    public P2pApplyIntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), P2pApplyActivity_.class);
      fragmentSupport_ = fragment;
    }

    public P2pApplyActivity_.P2pApplyIntentBuilder_ ad(Ad ad) {
      return super.extra("ad", ad);
    }

    public P2pApplyActivity_.P2pApplyIntentBuilder_ pledgeDeposit(Boolean pledgeDeposit) {
      return super.extra("pledgeDeposit", pledgeDeposit);
    }

    public P2pApplyActivity_.P2pApplyIntentBuilder_ type(P2pApplyActivity.ApplyType type) {
      return super.extra("type", type);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starts through the support fragment first, then a platform fragment, then an Activity
      // context; a non-Activity context falls back to startActivity, so no result comes back in
      // that case.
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

  }

}
