/*
 * Subclass of MultSendMinerFeeActivity that loads fee settings from intent extras into the
 * parent's fields, binds the activity_mult_send_miner_fee layout's views and clicks, and fixes the
 * thread each of five parent methods runs on. showFee and showFeeWithPrice run inline on the main
 * thread and are posted from other threads. refreshFee and finishWithResult are always posted to
 * the UI thread, and loadPrice always runs on a background thread. onCreate makes this instance's
 * notifier current, registers on it, reads the extras, runs the parent's onCreate, and then sets
 * the layout, which triggers onViewChanged and then initViews. The nested builder writes each
 * extra under the key readIntentExtras reads back.
 */
package com.melrofen.activity.multsend;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.TxMinerFee;
import com.kyleduo.switchbutton.SwitchButton;
import com.walletconnect.MultSendMinerFeeActivity;

import java.math.BigDecimal;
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
 * Implements HasViews so onViewChanged can find views through internalFindViewById, and BeanHolder
 * through a class-keyed map.
 */
public final class MultSendMinerFeeActivity_ extends MultSendMinerFeeActivity implements BeanHolder, HasViews, OnViewChangedListener {
  /**
   * Receives the listener registered in init_ and fires from every setContentView overload.
   */
  public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * One bean per class at most; putBean replaces and getBean returns null for an absent class.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<>();

  public static MinerFeeActivityIntentBuilder createIntentBuilder(Context context) {
    return new MinerFeeActivityIntentBuilder(context);
  }

  /**
   * The fragment's host activity becomes the builder's context, and results are routed back to
   * that fragment.
   */
  public static MinerFeeActivityIntentBuilder createIntentBuilder(Fragment supportFragment) {
    return new MinerFeeActivityIntentBuilder(supportFragment);
  }

  @Override
  public void showFeeWithPrice(final Coin _coin, final BigDecimal newVal, final double _price, final Currency _currency) {
    // On the main thread the parent's showFeeWithPrice runs at once; from any other thread it is
    // posted to the UI thread with no delay, and this call returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFeeWithPrice(_coin, newVal, _price, _currency);
    } else {
      // All four arguments are final, so the Runnable carries the same references to the main
      // thread.
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MultSendMinerFeeActivity_.super.showFeeWithPrice(_coin, newVal, _price, _currency);
        }
      }, 0L);
    }
  }

  @Override
  public void loadPrice(final String tag, final Runnable runnable) {
    // The parent's loadPrice runs on a background thread, and this call returns at once. Anything it
    // throws goes to the default uncaught exception handler, not to the caller.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          MultSendMinerFeeActivity_.super.loadPrice(tag, runnable);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void showFee(final Coin _coin, final BigDecimal newVal) {
    // Same rule as showFeeWithPrice: it runs inline on the main thread and is posted from any other thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFee(_coin, newVal);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MultSendMinerFeeActivity_.super.showFee(_coin, newVal);
        }
      }, 0L);
    }
  }

  @Override
  public void refreshFee() {
    // Always posted to the UI thread, even when the caller is already on it. The parent's refreshFee
    // therefore runs after the current main-thread task ends, not inline as showFeeWithPrice and showFee do.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MultSendMinerFeeActivity_.super.refreshFee();
      }
    }, 0L);
  }

  @Override
  public void finishWithResult(final boolean isRefresh, final boolean isSend) {
    // Posted the same way as refreshFee, so the parent's finishWithResult never runs before this call returns.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MultSendMinerFeeActivity_.super.finishWithResult(isRefresh, isSend);
      }
    }, 0L);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must precede init_, so registerOnViewChangedListener adds this object to
    // viewChangedNotifier_ and not to whatever notifier was current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts the earlier notifier back once the parent's onCreate has run.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the extras are read, so the view binding and initViews in onViewChanged already see txMinerFee
    // through supportCustomGas.
    setContentView(R.layout.activity_mult_send_miner_fee);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate, so the parent's onCreate can already use it.
    inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    // Reading here, before super.onCreate, means the parent's onCreate sees the fee, gas and
    // op-return fields already filled.
    readIntentExtras();
  }

  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
    // Notifying after the layout is set lets onViewChanged find its views; calling setContentView
    // again rebinds the fields, replaces the click listeners and reruns initViews.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Only keys present in the new intent overwrite fields; missing keys keep earlier values.
    readIntentExtras();
  }

  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // Without extras, every field keeps its default or earlier value.
    if (extras_ != null) {
      // Serializable extras are cast to their field types; a stored value of another type throws
      // ClassCastException at the cast.
      if (extras_.containsKey("txMinerFee")) {
        txMinerFee = ((CoinTxMinerFee) extras_.getSerializable("txMinerFee"));
      }
      if (extras_.containsKey("btcTxMinerFee")) {
        btcTxMinerFee = ((TxMinerFee) extras_.getSerializable("btcTxMinerFee"));
      }
      // An int key that is present but holds another type reads as 0, which then replaces the
      // field.
      if (extras_.containsKey("feeBase")) {
        feeBase = extras_.getInt("feeBase");
      }
      if (extras_.containsKey("coinCode")) {
        coinCode = extras_.getString("coinCode");
      }
      // The mGas key feeds gas, and mGasPrice feeds gasPrice.
      if (extras_.containsKey("mGas")) {
        gas = extras_.getInt("mGas");
      }
      if (extras_.containsKey("mGasPrice")) {
        gasPrice = ((BigDecimal) extras_.getSerializable("mGasPrice"));
      }
      if (extras_.containsKey("toAddressCount")) {
        toAddressCount = extras_.getInt("toAddressCount");
      }
      if (extras_.containsKey("opReturnString")) {
        opReturnString = extras_.getString("opReturnString");
      }
      // The key is spelled opretrunType both here and in the builder's opReturnType setter;
      // changing only one side breaks the round trip, and the field keeps its old value.
      if (extras_.containsKey("opretrunType")) {
        opReturnType = extras_.getInt("opretrunType");
      }
      if (extras_.containsKey("supportCustomGas")) {
        supportCustomGas = extras_.getBoolean("supportCustomGas");
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a mismatched view type fails with ClassCastException where the result is
    // assigned.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any id absent from the current layout leaves its field null.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    feeText = ((TextView) hasViews.internalFindViewById(R.id.tv_miners_fee));
    feeBaseText = ((TextView) hasViews.internalFindViewById(R.id.tv_miners_fee_base));
    bestFeeText = ((TextView) hasViews.internalFindViewById(R.id.tv_best_miners_fee));
    hexPrefixText = ((TextView) hasViews.internalFindViewById(R.id.tv_hex_prefix));
    gasPriceInput = ((EditText) hasViews.internalFindViewById(R.id.et_gas_price));
    gasInput = ((EditText) hasViews.internalFindViewById(R.id.et_gas));
    opReturnInput = ((EditText) hasViews.internalFindViewById(R.id.et_hex));
    LinearLayout feeBottomLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_fee_bottom));
    feeSetLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_miners_fee_set));
    advancedLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_advanced));
    opReturnLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.v_hex));
    gasPriceLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.v_gas_price));
    gasLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.v_gas));
    hexButton = ((Button) hasViews.internalFindViewById(R.id.btn_hex));
    stringButton = ((Button) hasViews.internalFindViewById(R.id.btn_string));
    feeSeekBar = ((SeekBar) hasViews.internalFindViewById(R.id.sb_miners_fee));
    advancedSwitch = ((SwitchButton) hasViews.internalFindViewById(R.id.sw_advanced_option));
    confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    View view_iv_miners_fee_question = hasViews.internalFindViewById(R.id.iv_miners_fee_question);
    // Each listener is attached only if its view exists; bestFeeText is both kept as a field and
    // made clickable.
    if (bestFeeText != null) {
      bestFeeText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MultSendMinerFeeActivity_.this.onBestFeeClick();
        }
      });
    }
    if (hexButton != null) {
      hexButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MultSendMinerFeeActivity_.this.onHexClick();
        }
      });
    }
    if (stringButton != null) {
      stringButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MultSendMinerFeeActivity_.this.onStringClick();
        }
      });
    }
    // The question icon is not stored in a field; only its click is wired.
    if (view_iv_miners_fee_question != null) {
      view_iv_miners_fee_question.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MultSendMinerFeeActivity_.this.onQuestionClick();
        }
      });
    }
    if (confirmButton != null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MultSendMinerFeeActivity_.this.onConfirmClick();
        }
      });
    }
    // Runs last, so every view field and click handler is in place before initViews uses them.
    initViews();
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  /**
   * Setters store extras in the builder's intent under the keys readIntentExtras reads and return
   * the builder for chaining.
   */
  public static class MinerFeeActivityIntentBuilder extends ActivityIntentBuilder<MinerFeeActivityIntentBuilder> {
    public Fragment supportFragment;
    public android.app.Fragment fragment;

    public MinerFeeActivityIntentBuilder(Context context) {
      super(context, MultSendMinerFeeActivity_.class);
    }

    public MinerFeeActivityIntentBuilder(Fragment fragment) {
      // The fragment's activity at construction time becomes the context.
      super(fragment.getActivity(), MultSendMinerFeeActivity_.class);
      supportFragment = fragment;
    }

    public MinerFeeActivityIntentBuilder btcTxMinerFee(TxMinerFee btcTxMinerFee) {
      return super.extra("btcTxMinerFee", btcTxMinerFee);
    }

    public MinerFeeActivityIntentBuilder coinCode(String coinCode) {
      return super.extra("coinCode", coinCode);
    }

    public MinerFeeActivityIntentBuilder feeBase(int feeBase) {
      return super.extra("feeBase", feeBase);
    }

    /**
     * Written under mGas and read back into the gas field.
     */
    public MinerFeeActivityIntentBuilder mGas(int mGas) {
      return super.extra("mGas", mGas);
    }

    /**
     * Stored as a Serializable and read back into gasPrice with a cast.
     */
    public MinerFeeActivityIntentBuilder mGasPrice(BigDecimal mGasPrice) {
      return super.extra("mGasPrice", mGasPrice);
    }

    public MinerFeeActivityIntentBuilder opReturnString(String opReturnString) {
      return super.extra("opReturnString", opReturnString);
    }

    /**
     * Stored under opretrunType, the key readIntentExtras reads into opReturnType.
     */
    public MinerFeeActivityIntentBuilder opReturnType(int opReturnType) {
      return super.extra("opretrunType", opReturnType);
    }

    public MinerFeeActivityIntentBuilder supportCustomGas(boolean supportCustomGas) {
      return super.extra("supportCustomGas", supportCustomGas);
    }

    public MinerFeeActivityIntentBuilder toAddressCount(int toAddressCount) {
      return super.extra("toAddressCount", toAddressCount);
    }

    public MinerFeeActivityIntentBuilder txMinerFee(CoinTxMinerFee txMinerFee) {
      return super.extra("txMinerFee", txMinerFee);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order: support fragment first, then platform fragment, then context. The
      // support-fragment path passes no lastOptions.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          // A non-Activity context cannot get a result back, so requestCode is dropped and the
          // activity is started plainly.
          context.startActivity(intent, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
