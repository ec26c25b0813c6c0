package com.melrofen.activity.piebank;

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
import com.walletconnect.g9;
import com.walletconnect.u70;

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
 * overridden method is routed onto a fixed thread before the u70 version is called.
 */
public final class WithdrawWithAddressActivity_
  extends u70
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  public static WithdrawWithAddressActivity_.IntentBuilder_ intent(Context context) {
    return new WithdrawWithAddressActivity_.IntentBuilder_(context);
  }

  @Override
  public void A3() {
      // Posted to the main thread even when already on it, so it runs after the current call
      // returns. A4 differs: it runs at once when called on the main thread.
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.A3();
          }
      }, 0);
  }

  @Override
  public void A4(final String msg) {
    // Runs directly on the main thread and is posted from any other thread. I3, y4 and z4 follow
    // the same rule.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.A4(msg);
    } else {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
              WithdrawWithAddressActivity_.super.A4(msg);
            }
        }, 0);
    }
  }

  @Override
  public void B4(final String status) {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.B4 (status);
          }
      }, 0);
  }

  @Override
  public void C4() {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.C4 ();
          }
      }, 0);
  }

  @Override
  public void D4(final String msg) {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.D4 (msg);
          }
      }, 0);
  }

  @Override
  public void E3(final String msg) {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.E3(msg);
          }
      }, 0);
  }

  @Override
  public void E4(final String nonce, final String signatureServerType, final String coinCode) {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.E4(nonce, signatureServerType, coinCode);
          }
      }, 0);
  }

  @Override
  public void F4() {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.F4 ();
          }
      }, 0);
  }

  @Override
  public void H4(final String nonce, final String hash, final String coinCode) {
    // Always runs on a background thread, and the caller returns at once. Anything thrown goes to
    // the default uncaught exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.H4(nonce, hash, coinCode);
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  @Override
  public void I3(final CoinAssetsService.WithdrawInfo info, final BigInteger amount) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.I3(info, amount);
    } else {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
              WithdrawWithAddressActivity_.super.I3(info, amount) ;
            }
        }, 0);
    }
  }

  @Override
  public void I4(final BigInteger amount, final String nonce, final String hash) {
    // I4, J4, Q3, v4 and x4 use the same background dispatch as H4.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.I4(amount, nonce, hash);
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  @Override
  public void J4(final CoinAssetsService.WithdrawInfo info, final BigInteger transferAmount, final String remoteAddress) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.J4(info, transferAmount, remoteAddress);
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  @Override
  public void L3() {
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.L3();
          }
      }, 0);
  }

  @Override
  public void Q3() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.Q3();
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  /**
   * Runs before super.onCreate so that x, m and n are already set when the u70 onCreate runs.
   */
  public final void initFromBundle_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    x = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
    loadExtras_();
  }

  public final void loadExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras, or a missing key, the field keeps its previous value rather than being
    // cleared.
    if (extras_!= null) {
      if (extras_.containsKey("coinCode")) {
        m = extras_.getString("coinCode");
      }
      if (extras_.containsKey("assetsBalance")) {
        // Read back as a Serializable, under the same key that withAssetsBalance writes.
        n = ((CoinAssetsBalance) extras_.getSerializable("assetsBalance"));
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 5 is handled here. z3 always gets resultCode, along with the "result"
    // string, or null when the data or its extras are absent.
    switch (requestCode) {
      case 5 :
        if (data!= null) {
          Bundle extras = data.getExtras();
          if (extras!= null) {
            String qrUrl = extras.getString("result");
            z3(resultCode, qrUrl);
          } else {
            z3(resultCode, null);
          }
        } else {
          z3(resultCode, null);
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Views bound during super.onCreate are reported to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initFromBundle_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The notifier fires here, after super.onCreate. It fills the view fields, attaches the click
    // listeners and then calls V3.
    setContentView(R.layout.activity_withdraw_with_address);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    p = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    q = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    r = ((TextView) hasViews.internalFindViewById(R.id.tv_address_title));
    s = ((TextView) hasViews.internalFindViewById(R.id.tv_amount));
    TextView deadlineText = ((TextView) hasViews.internalFindViewById(R.id.tv_deadline));
    t = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
    u = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_scan));
    v = ((EditText) hasViews.internalFindViewById(R.id.et_address));
    w = ((Button) hasViews.internalFindViewById(R.id.btn_withdraw));
    {
      // A listener is attached only when its view exists in the layout; otherwise the click does
      // nothing.
      View view = w;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            WithdrawWithAddressActivity_.this.G3();
          }

        }
        );
      }
    }
    {
      View view = u;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            WithdrawWithAddressActivity_.this.S3();
          }

        }
        );
      }
    }
    // V3 runs only after all view fields and both listeners are set.
    V3();
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies again, so views are rebound and V3 runs once per call.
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
    // A replaced intent reloads coinCode and assetsBalance. Keys absent from the new intent keep
    // the old values.
    super.setIntent(intent);
    loadExtras_();
  }

  @Override
  public void v4(final String value) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.v4(value);
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  @Override
  public void w3(final boolean flag) {
      // w3, B4, C4, D4, E3, E4, F4 and L3 are always posted in the same way as A3.
      UiThreadExecutor.runTask("", new Runnable() {

          @Override
          public void run() {
            WithdrawWithAddressActivity_.super.w3(flag);
          }
      }, 0);
  }

  @Override
  public void x4() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            WithdrawWithAddressActivity_.super.x4();
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  @Override
  public void y4(final String msg) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.y4(msg);
    } else {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
              WithdrawWithAddressActivity_.super.y4(msg);
            }
        }, 0);
    }
  }

  @Override
  public void z4(final RetrofitError error) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.z4(error);
    } else {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
              WithdrawWithAddressActivity_.super.z4(error);
            }
        }, 0);
    }
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<WithdrawWithAddressActivity_ .IntentBuilder_>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment supportFragment_;

    public IntentBuilder_(Context context) {
      super(context, WithdrawWithAddressActivity_.class);
    }

    public WithdrawWithAddressActivity_ .IntentBuilder_ withCoinCode(String coinCode) {
      // This key must match the one loadExtras_ reads, or m stays unset.
      return super.extra("coinCode", coinCode);
    }

    public WithdrawWithAddressActivity_ .IntentBuilder_ withAssetsBalance(CoinAssetsBalance assetsBalance) {
      return super.extra("assetsBalance", assetsBalance);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Uses the same starter order as SelectCoinAssetsActivity_: support fragment, then platform
      // fragment, then an Activity context via g9.t. Otherwise it falls back to a plain start with
      // no result.
      if (supportFragment_!= null) {
        supportFragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ == null) {
          if (context instanceof Activity) {
            g9.t(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        } else {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
