/*
 * Opens the withdraw-by-address screen and runs its work on the right threads. IntentBuilder_
 * packs coinCode and assetsBalance into the intent. onCreate reads them back into fields through
 * initFromBundle_ before super.onCreate runs. The later setContentView call makes the notifier
 * call onViewChanged, which binds views and click buttons and then calls initViews. After that,
 * network and check methods run on background workers, and UI methods are posted to or run on the
 * main thread. A scan result that comes back under request code 5 is passed to onScanResult.
 */
package com.melrofen.activity.piebank;

import com.walletconnect.WithdrawWithAddressActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.model.CoinAssetsBalance;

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
 * Reads coinCode and assetsBalance from the intent and binds the withdraw screen views. Each
 * overridden method is routed onto a fixed thread before the WithdrawWithAddressActivity version is called.
 */
public final class WithdrawWithAddressActivity_
  extends WithdrawWithAddressActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Belongs to this activity alone. onViewChanged is reached through it only because
   * initFromBundle_ registers this activity on it while onCreate has it installed as the current
   * notifier.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds beans keyed by their class. Putting a second bean for the same class replaces the first,
   * and asking for a class never put gives null.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  /**
   * The only factory here. It leaves both fragment fields of the builder null, so startForResult
   * goes through the context branch unless a caller sets those public fields.
   */
  public static WithdrawWithAddressActivity_.IntentBuilder_ intent(Context context) {
    return new WithdrawWithAddressActivity_.IntentBuilder_(context);
  }

  @Override
  public void showBalanceInsufficient() {
      // Posted to the main thread even when already on it, so it runs after the current call
      // returns. showErrorMessage differs: it runs at once when called on the main thread.
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.showBalanceInsufficient();
          }
      }, 0);
  }

  @Override
  public void showErrorMessage(final String msg) {
    // Runs directly on the main thread and is posted from any other thread. showWithdrawConfirm, showWarning and handleError follow
    // the same rule.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showErrorMessage(msg);
    } else {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
              WithdrawWithAddressActivity_.super.showErrorMessage(msg);
            }
        }, 0);
    }
  }

  /**
   * Like every posted method below, this returns at once. The status string is captured when the
   * method is called and read later on the main thread.
   */
  @Override
  public void showPendingStatus(final String status) {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.showPendingStatus (status);
          }
      }, 0);
  }

  @Override
  public void hideLoading() {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.hideLoading ();
          }
      }, 0);
  }

  @Override
  public void showSignConfirm(final String msg) {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.showSignConfirm (msg);
          }
      }, 0);
  }

  @Override
  public void showSignError(final String msg) {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.showSignError(msg);
          }
      }, 0);
  }

  @Override
  public void signAndRequest(final String nonce, final String signatureServerType, final String coinCode) {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.signAndRequest(nonce, signatureServerType, coinCode);
          }
      }, 0);
  }

  @Override
  public void showAddressValidationFail() {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.showAddressValidationFail ();
          }
      }, 0);
  }

  /**
   * Queued with no delay and run on a background worker, so the caller returns before the
   * verification runs. The three strings are captured as final values when the call is made.
   */
  @Override
  public void verifyBithdSignature(final String nonce, final String hash, final String coinCode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.verifyBithdSignature(nonce, hash, coinCode);
          } catch (Throwable e) {
              // A Throwable from the superclass method never reaches the caller, which has already
              // returned. It is reported to the process default handler from the worker thread
              // instead.
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  @Override
  public void showWithdrawConfirm(final CoinAssetsService.WithdrawInfo info, final BigInteger amount) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWithdrawConfirm(info, amount);
    } else {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
              WithdrawWithAddressActivity_.super.showWithdrawConfirm(info, amount) ;
            }
        }, 0);
    }
  }

  @Override
  public void submitWithdraw(final BigInteger amount, final String nonce, final String hash) {
    // submitWithdraw, doWithdraw, loadWithdrawalNote, prepareSignMessage and checkWithdrawStatus use the same background dispatch as verifyBithdSignature.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.submitWithdraw(amount, nonce, hash);
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  /**
   * The info, the amount and the address are fixed at call time. Later changes to the screen's
   * input do not affect a withdrawal already queued.
   */
  @Override
  public void doWithdraw(final CoinAssetsService.WithdrawInfo info, final BigInteger transferAmount, final String remoteAddress) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.doWithdraw(info, transferAmount, remoteAddress);
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  /**
   * Unlike loadWithdrawalNote and checkWithdrawStatus, this query is posted to the main thread,
   * not run on a worker.
   */
  @Override
  public void queryCheckInfo() {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.queryCheckInfo();
          }
      }, 0);
  }

  @Override
  public void loadWithdrawalNote() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.loadWithdrawalNote();
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  /**
   * The cast is unchecked. It holds because putBean only stores a bean under its own class, so a
   * missing class gives null rather than a wrong type.
   */
  @Override
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  /**
   * Runs before super.onCreate so that inputMethodManager, coinCode and coinBalance are already set when the WithdrawWithAddressActivity onCreate runs.
   */
  public final void initFromBundle_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current. onCreate has swapped in onViewChangedNotifier_
    // just before, so calling this outside that window would attach the listener elsewhere.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
    loadExtras_();
  }

  /**
   * Changes only the fields whose key is present. For example, an intent carrying only "coinCode"
   * updates coinCode and leaves coinBalance as it was.
   */
  public final void loadExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // getExtras gives null when the intent has no extras, and then both fields keep their current
    // values.
    if (extras_!= null) {
      if (extras_.containsKey("coinCode")) {
        coinCode = extras_.getString("coinCode");
      }
      if (extras_.containsKey("assetsBalance")) {
        // The cast expects the type that withAssetsBalance stores under this key. Any other
        // Serializable under the same key fails here with a ClassCastException.
        coinBalance = ((CoinAssetsBalance) extras_.getSerializable("assetsBalance"));
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass sees every result first. Only then is request code 5 turned into an
    // onScanResult call, and other codes stop after super.
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 5 is handled here. onScanResult always gets resultCode, along with the "result"
    // string, or null when the data or its extras are absent.
    switch (requestCode) {
      case 5 :
        if (data!= null) {
          Bundle extras = data.getExtras();
          if (extras!= null) {
            String qrUrl = extras.getString("result");
            onScanResult(resultCode, qrUrl);
          } else {
            onScanResult(resultCode, null);
          }
        } else {
          onScanResult(resultCode, null);
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Views bound during super.onCreate are reported to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Must come before super.onCreate and before the notifier is restored, so both the field
    // values and the listener registration are in place when the superclass code runs.
    initFromBundle_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts back the notifier that was current before, so views bound later by other code are not
    // reported to this activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The notifier fires here, after super.onCreate. It fills the view fields, attaches the click
    // listeners and then calls initViews.
    setContentView(R.layout.activity_withdraw_with_address);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    addressHintText = ((TextView) hasViews.internalFindViewById(R.id.tv_address_title));
    balanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_amount));
    TextView deadlineText = ((TextView) hasViews.internalFindViewById(R.id.tv_deadline));
    warningText = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
    scanButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_scan));
    addressInput = ((EditText) hasViews.internalFindViewById(R.id.et_address));
    submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_withdraw));
    {
      // A listener is attached only if the button exists in the current layout. A missing id skips
      // it quietly, and each rebind attaches a fresh listener to the new view.
      View view = submitButton;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            // The clicked view is ignored. Both handlers call the outer activity's method with no
            // arguments.
            WithdrawWithAddressActivity_.this.onSubmitClick();
          }

        }
        );
      }
    }
    {
      View view = scanButton;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            // Starts the scan flow in the superclass. Its result is expected back through
            // onActivityResult with request code 5.
            WithdrawWithAddressActivity_.this.onScanClick();
          }

        }
        );
      }
    }
    // initViews runs only after all view fields and both listeners are set.
    initViews();
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    // Stores the bean under its declared class, so getBean with the same class returns it without
    // a cast failure.
    beans_.put(beanClass, bean);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies again, so views are rebound and initViews runs once per call.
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
  public void setIntent(Intent intent) {
    // A new intent replaces the extras source. A key missing from the new intent leaves the value
    // read from the old one in place.
    super.setIntent(intent);
    loadExtras_();
  }

  @Override
  public void prepareSignMessage(final String value) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.prepareSignMessage(value);
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  @Override
  public void showResult(final boolean success) {
      // showResult, showPendingStatus, hideLoading, showSignConfirm, showSignError, signAndRequest, showAddressValidationFail and queryCheckInfo are always posted in the same way as showBalanceInsufficient.
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.showResult(success);
          }
      }, 0);
  }

  @Override
  public void checkWithdrawStatus() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.checkWithdrawStatus();
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  @Override
  public void showWarning(final String msg) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarning(msg);
    } else {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
              WithdrawWithAddressActivity_.super.showWarning(msg);
            }
        }, 0);
    }
  }

  @Override
  public void handleError(final RetrofitError error) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.handleError(error);
    } else {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
              WithdrawWithAddressActivity_.super.handleError(error);
            }
        }, 0);
    }
  }

  /**
   * Builds the intent for this activity. The with methods add extras under the keys loadExtras_
   * reads, and startForResult picks who launches it.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<WithdrawWithAddressActivity_ .IntentBuilder_>
  {

    /**
     * Both fields are public and are not set by the only constructor here. A caller must assign
     * one for the fragment branches of startForResult to be taken.
     */
    public Fragment fragment_;
    public androidx.fragment.app.Fragment supportFragment_;

    public IntentBuilder_(Context context) {
      super(context, WithdrawWithAddressActivity_.class);
    }

    public WithdrawWithAddressActivity_ .IntentBuilder_ withCoinCode(String coinCode) {
      // This key must match the one loadExtras_ reads, or coinCode stays unset.
      return super.extra("coinCode", coinCode);
    }

    /**
     * Stored under the same key that loadExtras_ reads with getSerializable. A different key would
     * leave coinBalance unset.
     */
    public WithdrawWithAddressActivity_ .IntentBuilder_ withAssetsBalance(CoinAssetsBalance assetsBalance) {
      return super.extra("assetsBalance", assetsBalance);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Uses the same starter order as SelectCoinAssetsActivity_: support fragment, then platform
      // fragment, then an Activity context via ActivityCompat.startActivityForResult. Otherwise it falls back to a plain start with
      // no result.
      if (supportFragment_!= null) {
        // This branch passes no lastOptions, while the platform fragment and Activity branches
        // pass it.
        supportFragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ == null) {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        } else {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        }
      }
      // Returned whichever starter was used. It is built from the builder's context, not from a
      // fragment.
      return new PostActivityStarter(context);
    }

  }

}
