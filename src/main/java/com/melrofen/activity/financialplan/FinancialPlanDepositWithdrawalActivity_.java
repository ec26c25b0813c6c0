/*
 * Extends the deposit/withdrawal screen's superclass so that launch extras are copied into its
 * fields before the superclass onCreate runs. Views and click handlers are bound each time content
 * is set, and a group of overridden methods hands its superclass body to a chosen thread. The work
 * methods (submitDeposit, submitWithdrawal, loadRate, loadRedeem) go to BackgroundExecutor, and
 * the display callbacks (confirmRedeem, showRate, showProgress, onSubmitted, onSubmitFailed) go to
 * UiThreadExecutor. Callers build the launching Intent with the nested builder, whose extra keys
 * are the same strings readExtras looks up.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.model.financialplan.UserFinancialRedeem;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.FinancialPlanDepositWithdrawalActivity;

import java.math.BigInteger;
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
 * Subclass of FinancialPlanDepositWithdrawalActivity that reads its launch extras into fields, binds views once a layout is set, and
 * sends several overridden methods to the UI thread or a background thread before running the
 * superclass body.
 */
public final class FinancialPlanDepositWithdrawalActivity_
  extends FinancialPlanDepositWithdrawalActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier that onCreate makes current while init_ registers this activity on it;
   * each setContentView overload later fires it, which runs onViewChanged.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans stored by putBean and returned by getBean, keyed by their class; a class that was never
   * put yields null.
   */
  public final Map<Class<?> , Object> BeanMap = new HashMap<Class<?> , Object>();

  /**
   * Starting point for launching this screen: returns a fresh builder bound to the given context,
   * on which the extra setters are chained before starting.
   */
  public static FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder intent(Context context) {
    return new FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder(context);
  }

  @Override
  public void confirmRedeem(final UserFinancialRedeem amount) {
    // Hands the superclass body to the UI thread executor with zero delay; the argument is final
    // so the Runnable can still read it after this method has returned.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        FinancialPlanDepositWithdrawalActivity_.super.confirmRedeem(amount);
      }

    }
    , 0);
  }

  @Override
  public void submitDeposit() {
    // The superclass deposit body runs as a BackgroundExecutor task, so the caller returns without
    // waiting for it to finish.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        // Any Throwable from the superclass body, Errors included, is passed to the default
        // uncaught exception handler along with the worker thread instead of escaping execute().
        try {
          FinancialPlanDepositWithdrawalActivity_.super.submitDeposit();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void onSubmitFailed(final Integer error) {
    // The boxed error code, null included, is passed through unchanged to the superclass handler
    // on the UI thread executor.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        FinancialPlanDepositWithdrawalActivity_.super.onSubmitFailed(error);
      }

    }
    , 0);
  }

  @Override
  public void onSubmitted() {
    // Same UI-thread hand-off as the other callbacks, with no argument to capture.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        FinancialPlanDepositWithdrawalActivity_.super.onSubmitted();
      }

    }
    , 0);
  }

  @Override
  public void loadRate() {
    // The rate load runs on a background task; a failure takes the same path to the default
    // uncaught exception handler as submitDeposit.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          FinancialPlanDepositWithdrawalActivity_.super.loadRate();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void showRate(final String rate) {
    // The rate string is captured and shown by the superclass body on the UI thread executor.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        FinancialPlanDepositWithdrawalActivity_.super.showRate(rate);
      }

    }
    , 0);
  }

  @Override
  public void loadRedeem() {
    // The redeem load runs on a background task, with failures forwarded the same way as the other
    // background methods.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          FinancialPlanDepositWithdrawalActivity_.super.loadRedeem();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void submitWithdrawal(final UserFinancialRedeem amount) {
    // The redeem amount is captured as a final parameter so the background task can pass it to the
    // superclass withdrawal body.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          FinancialPlanDepositWithdrawalActivity_.super.submitWithdrawal(amount);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void showProgress(final boolean showPin) {
    // The boolean flag is forwarded unchanged to the superclass body on the UI thread executor.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        FinancialPlanDepositWithdrawalActivity_.super.showProgress(showPin);
      }

    }
    , 0);
  }

  /**
   * Must run while onViewChangedNotifier_ is the current notifier (onCreate arranges this),
   * because the static registration attaches this activity to the notifier current at that moment;
   * it then fills the fields from the extras.
   */
  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }

  /**
   * Copies a known extra into its field only when its key is present, so an absent key leaves the
   * field's earlier value, and a missing extras bundle changes nothing. The values under type,
   * min, max and unitDecimal are cast, so each must have been stored with that type, as the
   * builder's setters do.
   */
  public final void readExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("coinCode")) {
        coinCode = extras_.getString("coinCode");
      }
      if (extras_.containsKey("id")) {
        id = extras_.getInt("id");
      }
      if (extras_.containsKey("type")) {
        type = ((FinancialPlan.Type)(extras_.getSerializable("type")));
      }
      if (extras_.containsKey("balance")) {
        balance = extras_.getString("balance");
      }
      if (extras_.containsKey("min")) {
        min = ((BigInteger)(extras_.getSerializable("min")));
      }
      if (extras_.containsKey("max")) {
        max = ((BigInteger)(extras_.getSerializable("max")));
      }
      if (extras_.containsKey("unitDecimal")) {
        unitDecimal = ((Integer)(extras_.getSerializable("unitDecimal")));
      }
      if (extras_.containsKey("isAutoRenewal")) {
        isAutoRenewal = extras_.getBoolean("isAutoRenewal");
      }
      if (extras_.containsKey("isExchange")) {
        isExchange = extras_.getBoolean("isExchange");
      }
      if (extras_.containsKey("btnName")) {
        btnName = extras_.getString("btnName");
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public<T >T getBean(Class<T> classz) {
    // Unchecked cast: the caller must ask with the same class the bean was stored under.
    return ((T) BeanMap.get(classz));
  }

  @Override
  @SuppressWarnings("unchecked")
  public<T extends View > T internalFindViewById(int id) {
    // Unchecked cast of findViewById; if the requested type does not match the view, the
    // ClassCastException shows up where the result is assigned.
    return ((T)(this.findViewById(id)));
  }

  @Override
  public<T >void putBean(Class<T> clazz, T bean) {
    BeanMap.put(clazz, bean);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Order matters: install this notifier, register and read extras, run the superclass onCreate
    // with the fields already filled, then restore the previous notifier so later registrations by
    // other objects do not land on this one.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Setting the layout last fires the notifier, so view binding and initViews happen only after
    // the superclass onCreate has finished.
    setContentView(R.layout.activity_financial_plan_deposit_withdrawal);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each view is looked up by id in the current content and stored in a superclass field; an id
    // missing from the layout leaves that field null.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    infoView = ((TextView) hasViews.internalFindViewById(R.id.tv_info));
    TextView _view_alert = ((TextView) hasViews.internalFindViewById(R.id.tv_alert));
    balanceView = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
    this.allView = ((TextView) hasViews.internalFindViewById(R.id.tv_all));
    useUnconfirmedView = ((TextView) hasViews.internalFindViewById(R.id.tv_use_unconfirmed));
    amountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_amount));
    LinearLayout _view_ll_balance = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_balance));
    this.confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    this.useUnconfirmedCheck = ((CheckBox) hasViews.internalFindViewById(R.id.cb_use_unconfirmed));
    useUnconfirmedLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_use_unconfirmed));
    {
      // Handlers are attached only to views that were found, so a layout without one of these ids
      // gets no handler for it rather than failing.
      View view = this.confirmButton;
      if (view!= (null)) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FinancialPlanDepositWithdrawalActivity_.this.confirmClicked();
          }

        }
        );
      }
      View view0 = this.allView;
      if (view0!= (null)) {
        view0.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FinancialPlanDepositWithdrawalActivity_.this.allClicked();
          }

        }
        );
      }
      View view1 = this.useUnconfirmedCheck;
      if (view1!= (null)) {
        view1.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FinancialPlanDepositWithdrawalActivity_.this.useUnconfirmedClicked();
          }

        }
        );
      }
    }
    // initViews runs after every field and listener is set, and again after any later
    // setContentView, since each one triggers this method.
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    // The notifier fires after the superclass call, so the lookups in onViewChanged see the new
    // view hierarchy; the two overloads below follow the same order.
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
    // The extras are re-read from the new intent; fields whose keys the new intent lacks keep
    // their current values.
    super.setIntent(newIntent);
    readExtras();
  }

  /**
   * Puts extras on the intent under the keys readExtras reads and chooses how to start the
   * activity.
   */
  public static class DepositWithdrawalIntentBuilder
      extends ActivityIntentBuilder<FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder>
  {

    /**
     * Set one of these to start from a fragment; in startForResult, supportFragment_ is checked
     * before fragment_.
     */
    public Fragment fragment_;
    public androidx.fragment.app.Fragment supportFragment_;

    public DepositWithdrawalIntentBuilder(Context context) {
      super(context, FinancialPlanDepositWithdrawalActivity_.class);
    }

    /**
     * Each setter stores one extra and returns the builder for chaining; for example,
     * intent(ctx).coinCode(c).id(3) leads readExtras to set coinCode to c and id to 3 and to leave
     * the other fields as they were.
     */
    public FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder balance(String balance) {
      return super.extra("balance", balance);
    }

    public FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder btnName(String btnName) {
      return super.extra("btnName", btnName);
    }

    public FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder coinCode(String coinCode) {
      return super.extra("coinCode", coinCode);
    }

    public FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder id(int id) {
      return super.extra("id", id);
    }

    public FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder isAutoRenewal(boolean isAutoRenewal) {
      return super.extra("isAutoRenewal", isAutoRenewal);
    }

    public FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder isExchange(boolean isExchange) {
      return super.extra("isExchange", isExchange);
    }

    public FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder max(BigInteger max) {
      return super.extra("max", max);
    }

    public FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder min(BigInteger min) {
      return super.extra("min", min);
    }

    public FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder type(FinancialPlan.Type type) {
      return super.extra("type", type);
    }

    public FinancialPlanDepositWithdrawalActivity_.DepositWithdrawalIntentBuilder unitDecimal(Integer unitDecimal) {
      return super.extra("unitDecimal", unitDecimal);
    }

    /**
     * Chooses the launcher in this order: support fragment (intent and request code only),
     * platform fragment, then an Activity context through ActivityCompat; a context that is not an
     * Activity starts the activity with no request code, so no result comes back to it.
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
      // A PostActivityStarter is returned for the builder's context whichever launcher was used.
      return new PostActivityStarter(context);
    }

  }

}
