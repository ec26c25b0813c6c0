/*
 * Extends the plan detail screen's superclass so that the plan id, account id, decimal count and
 * the fromIsBuy flag are in its fields before its onCreate runs. It then binds the detail views
 * and the click handlers for the confirm button and the flow text. The display methods showPlan,
 * showAccount and showRefreshing are handed to UiThreadExecutor, and onRefresh is handed to
 * BackgroundExecutor, with its failures passed to the default uncaught exception handler. The
 * nested builder writes extras under exactly the keys readExtras reads.
 */
package com.melrofen.activity.financialplan;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.walletconnect.FinancialPlanDetailActivity;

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
 * Subclass of FinancialPlanDetailActivity that reads plan and account ids from the launch extras and binds the detail
 * layout's views. It also moves showPlan, showAccount and showRefreshing onto the UI thread and onRefresh() onto a background thread.
 */
public final class FinancialPlanDetailActivity_
  extends FinancialPlanDetailActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Made current by onCreate while init_ registers this activity on it; fired by every
   * setContentView overload to run onViewChanged.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bean storage keyed by class; a lookup for a class never put returns null.
   */
  public final Map<Class<?> , Object> BeanMap = new HashMap<Class<?> , Object>();

  /**
   * Returns a new builder bound to the context; set the ids and flags on it, then start.
   */
  public static FinancialPlanDetailActivity_.DetailIntentBuilder intent(Context context) {
    return new FinancialPlanDetailActivity_.DetailIntentBuilder(context);
  }

  @Override
  public void showPlan(final FinancialPlan financialPlan) {
    // The plan is captured as a final parameter and shown by the superclass body on the UI thread
    // executor with zero delay.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        FinancialPlanDetailActivity_.super.showPlan(financialPlan);
      }

    }
    , 0);
  }

  @Override
  public void showAccount(final UserFinancialAccount user) {
    // Same UI-thread hand-off for the account data.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        FinancialPlanDetailActivity_.super.showAccount(user);
      }

    }
    , 0);
  }

  /**
   * Relies on onCreate having made onViewChangedNotifier_ current, so that the static registration
   * attaches this activity to it.
   */
  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }

  /**
   * Three of the keys hold Integers read through getSerializable, so each must have been stored as
   * an Integer, which the builder's setters ensure. Any key that is absent leaves its field as it
   * was.
   */
  public final void readExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("financialPlanId")) {
        financialPlanId = ((Integer)(extras_.getSerializable("financialPlanId")));
      }
      if (extras_.containsKey("userFinancialAccountId")) {
        userFinancialAccountId = ((Integer)(extras_.getSerializable("userFinancialAccountId")));
      }
      if (extras_.containsKey("unitDecimal")) {
        unitDecimal = ((Integer)(extras_.getSerializable("unitDecimal")));
      }
      if (extras_.containsKey("fromIsBuy")) {
        fromIsBuy = extras_.getBoolean("fromIsBuy");
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public<T >T getBean(Class<T> classz) {
    return ((T) BeanMap.get(classz));
  }

  @Override
  @SuppressWarnings("unchecked")
  public<T extends View > T internalFindViewById(int id) {
    return ((T)(this.findViewById(id)));
  }

  @Override
  public<T >void putBean(Class<T> clazz, T bean) {
    BeanMap.put(clazz, bean);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this notifier, register and read extras, run the superclass onCreate with the ids
    // already set, then restore the earlier notifier.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Setting the layout after the superclass onCreate fires the notifier, which binds the views
    // and calls initViews.
    setContentView(R.layout.activity_financial_plan_detail);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Every view is looked up by id in the current content; an id the layout lacks leaves its
    // field null.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    this.flowView = ((TextView) hasViews.internalFindViewById(R.id.tv_flow));
    interestRateView = ((TextView) hasViews.internalFindViewById(R.id.tv_interest_rate));
    interestRateTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_interest_rate_title));
    limitView = ((TextView) hasViews.internalFindViewById(R.id.tv_limit));
    expiredEarningsView = ((TextView) hasViews.internalFindViewById(R.id.tv_expired_earnings));
    incomeTipsView = ((TextView) hasViews.internalFindViewById(R.id.tv_income_tips));
    extraInfoView = ((TextView) hasViews.internalFindViewById(R.id.tv_extra_info));
    this.confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    limitLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_limit));
    expiredEarningsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_expired_earnings));
    centerContentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_center_content));
    tipsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_tips));
    {
      // Only the confirm button and the flow text get click handlers, and each only if it was
      // found.
      View view = this.confirmButton;
      if (view!= (null)) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FinancialPlanDetailActivity_.this.confirmClicked();
          }

        }
        );
      }
      View view0 = this.flowView;
      if (view0!= (null)) {
        view0.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FinancialPlanDetailActivity_.this.flowClicked();
          }

        }
        );
      }
    }
    // initViews runs once the fields and handlers are in place, and again after any later
    // setContentView.
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Notifies after the superclass call so the lookups see the new content; the other overloads
    // follow the same order.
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
    // The extras are re-read from the new intent, and fields whose keys it lacks keep their
    // values.
    super.setIntent(newIntent);
    readExtras();
  }

  @Override
  public void showRefreshing(final boolean showPin) {
    // The refreshing flag is passed unchanged to the superclass body on the UI thread executor.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        FinancialPlanDetailActivity_.super.showRefreshing(showPin);
      }

    }
    , 0);
  }

  @Override
  public void onRefresh() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        // The superclass refresh runs on a background task; any Throwable goes to the default
        // uncaught exception handler along with the worker thread.
        try {
          FinancialPlanDetailActivity_.super.onRefresh();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  /**
   * Builds the launching intent for the detail screen and picks how to start it.
   */
  public static class DetailIntentBuilder
      extends ActivityIntentBuilder<FinancialPlanDetailActivity_.DetailIntentBuilder>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment supportFragment_;

    public DetailIntentBuilder(Context context) {
      super(context, FinancialPlanDetailActivity_.class);
    }

    /**
     * Each setter stores one extra and returns the builder; for example,
     * financialPlanId(7).fromIsBuy(true) leads readExtras to set financialPlanId to 7 and
     * fromIsBuy to true.
     */
    public FinancialPlanDetailActivity_.DetailIntentBuilder financialPlanId(Integer financialPlanId) {
      return super.extra("financialPlanId", financialPlanId);
    }

    public FinancialPlanDetailActivity_.DetailIntentBuilder fromIsBuy(boolean fromIsBuy) {
      return super.extra("fromIsBuy", fromIsBuy);
    }

    public FinancialPlanDetailActivity_.DetailIntentBuilder unitDecimal(Integer unitDecimal) {
      return super.extra("unitDecimal", unitDecimal);
    }

    public FinancialPlanDetailActivity_.DetailIntentBuilder userFinancialAccountId(Integer userFinancialAccountId) {
      return super.extra("userFinancialAccountId", userFinancialAccountId);
    }

    /**
     * Uses the support fragment first and passes it only the intent and request code; otherwise it
     * uses the platform fragment, then an Activity context via ActivityCompat, and finally a plain
     * startActivity, which gets no result back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment_ != null) {
        supportFragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ == null) {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        } else {
          if (fragment_!= (null)) {
            fragment_.startActivityForResult(intent, requestCode, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
