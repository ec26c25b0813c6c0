/*
 * Adds preferences setup, view binding, click wiring, intent-extra reading and thread switching to
 * the transfer screen. In onCreate, init_ builds the preferences object, registers for view
 * changes and reads coinCode, available and unitDecimal, all while this instance's notifier is
 * current. Setting the layout afterwards triggers onViewChanged, which binds the text views,
 * amount view, uid input, confirm button and rule checkbox, attaches four click listeners and
 * calls initViews. lookupReceiver and submitTransfer run their base logic on a background
 * executor. resetSubmit, onTransferDone and showReceiverConfirm always reach the base on the main
 * thread. TransferIntentBuilder stores the extras under the keys readIntentExtras reads back.
 */
package com.melrofen.activity.piebank;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.TransferUser;
import com.melrofen.model.transfer.Transfer;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AppPreferences_;
import com.walletconnect.PieBankTransferActivity;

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

public final class PieBankTransferActivity_
  extends PieBankTransferActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Fired by every setContentView override so that view binding follows each layout change.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * One bean per class key; a second putBean for the same class replaces the first.
   */
  public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object> ();

  @Override
  public <T> T getBean(Class<T> clazz) {
    // Unchecked cast that returns null for a class never stored.
    return ((T) beanMap_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beanMap_.put(clazz, bean);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier current so the registration in init_ attaches to it; the old
    // one is restored right after the base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // Inside the base onCreate, prefs and the extras are already set but no views are bound yet.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call triggers onViewChanged, so the views are bound only from here on.
    setContentView(R.layout.activity_pie_bank_transfer);
  }

  public final void init_(Bundle savedInstanceState) {
    // Created before super.onCreate runs, so the base class can already use prefs there.
    prefs = new AppPreferences_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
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
  public void onViewChanged(HasViews hasViews) {
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
    titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    balanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
    rulesText = ((TextView) hasViews.internalFindViewById(R.id.tv_rules));
    amountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_amount));
    uidInput = ((EditText) hasViews.internalFindViewById(R.id.et_to_uid));
    confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    ruleCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.cb_rule_select));
    // These two views are kept local because they only need click listeners.
    View view_all = hasViews.internalFindViewById(R.id.btn_all);
    View ll_uid = hasViews.internalFindViewById(R.id.ll_uid);
    {
      View.OnClickListener listener;
      listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onRuleClick();
        }
      }
      ;
      // If the layout lacks this view, the field stays null and simply gets no listener instead of
      // throwing.
      if (ruleCheckBox!= null) {
        ruleCheckBox.setOnClickListener(listener);
      }
    }
    {
      View.OnClickListener listener;
      listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onAllClick();
        }
      }
      ;
      if (view_all!= null) {
        view_all.setOnClickListener(listener);
      }
    }
    {
      View.OnClickListener listener;
      listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onUidClick();
        }
      }
      ;
      if (ll_uid!= null) {
        ll_uid.setOnClickListener(listener);
      }
    }
    {
      View.OnClickListener listener;
      listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onConfirmClick();
        }
      }
      ;
      if (confirmButton!= null) {
        confirmButton.setOnClickListener(listener);
      }
    }
    // Runs only after all eight fields are bound and the listeners are attached.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so coinCode, available and unitDecimal follow an intent set after
    // creation.
    readIntentExtras();
  }

  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // A missing bundle leaves all three fields at their earlier values; likewise, each missing key
    // leaves its field untouched.
    if (extras_ == null) {
      return ;
    }
    if (extras_.containsKey("coinCode")) {
      coinCode = extras_.getString("coinCode");
    }
    if (extras_.containsKey("available")) {
      // The value is read as a Serializable; anything other than a BigInteger under this key
      // throws ClassCastException here.
      available = ((BigInteger) extras_.getSerializable("available"));
    }
    if (extras_.containsKey("unitDecimal")) {
      unitDecimal = extras_.getInt("unitDecimal");
    }
  }

  @Override
  public void resetSubmit() {
    // On the main thread the base method runs directly; elsewhere it is posted with zero delay and
    // this call returns first.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.resetSubmit();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PieBankTransferActivity_.super.resetSubmit();
        }
      }
      , 0);
    }
  }

  @Override
  public void lookupReceiver(final Transfer a) {
    // The base lookup runs off the main thread and this call returns at once; a Throwable reaches
    // the default uncaught exception handler rather than vanishing in the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

      @Override
      public void execute() {
        try {
          PieBankTransferActivity_.super.lookupReceiver(a);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void submitTransfer(final Transfer a) {
    // Same background dispatch as lookupReceiver, so the base method must route any UI work
    // through main-thread methods.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

      @Override
      public void execute() {
        try {
          PieBankTransferActivity_.super.submitTransfer(a);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onTransferDone() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onTransferDone();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PieBankTransferActivity_.super.onTransferDone();
        }
      }
      , 0);
    }
  }

  @Override
  public void showReceiverConfirm(final TransferUser user, final Transfer transfer) {
    // Both arguments are final so the posted runnable still sees them if the call came from a
    // background thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showReceiverConfirm(user, transfer);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PieBankTransferActivity_.super.showReceiverConfirm(user, transfer);
        }
      }
      , 0);
    }
  }

  /**
   * Starts a builder for launching this screen with coinCode, available and unitDecimal.
   */
  public static PieBankTransferActivity_ .TransferIntentBuilder newBuilder(Context context) {
    return new PieBankTransferActivity_ .TransferIntentBuilder(context);
  }

  public static class TransferIntentBuilder
      extends ActivityIntentBuilder<PieBankTransferActivity_.TransferIntentBuilder>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public TransferIntentBuilder(Context context) {
      super(context, PieBankTransferActivity_.class);
    }

    public PieBankTransferActivity_.TransferIntentBuilder coinCode(String coinCode) {
      return super.extra("coinCode", coinCode);
    }

    public PieBankTransferActivity_.TransferIntentBuilder available(BigInteger available) {
      // The BigInteger is stored as a Serializable extra, matching the getSerializable read in
      // readIntentExtras.
      return super.extra("available", available);
    }

    public PieBankTransferActivity_.TransferIntentBuilder unitDecimal(int unitDecimal) {
      return super.extra("unitDecimal", unitDecimal);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment takes precedence, then a platform fragment, then the context; a
      // non-Activity context falls back to a plain start and drops requestCode.
      if (fragmentSupport_ == null) {
        if (fragment_ == null) {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        } else {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        }
      } else {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      }
      return new PostActivityStarter(context);
    }

  }

}
