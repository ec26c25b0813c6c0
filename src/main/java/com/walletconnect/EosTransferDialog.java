/*
 * Concrete dialog fragment over EosTransferDialogBase that wires arguments, views and threading
 * for it. A builder stores the transfer details in the argument bundle. onCreate swaps in this
 * fragment's notifier, registers itself and copies those arguments into the base fields, then
 * restores the previous notifier. Once the view exists, onViewCreated fires the notifier, which
 * binds view fields and click handlers and then calls initViews. onDestroyView drops those
 * references again. runOnUi and loadInBackground run the base implementations on the UI thread and
 * on a background executor.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EosTransferDialog extends EosTransferDialogBase implements BeanHolder, HasViews, OnViewChangedListener {
  public View rootView;

  public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public static EosTransferDialogBuilder builder() {
    return new EosTransferDialogBuilder();
  }

  @Override
  public void runOnUi(Runnable runnable) {
    // Posted with an empty id and no delay; the base runOnUi then runs inside the posted task.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EosTransferDialog.super.runOnUi(runnable);
      }
    }, 0);
  }

  @Override
  public void loadInBackground() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          EosTransferDialog.super.loadInBackground();
        } catch (Throwable e) {
          // Any throwable from the base work goes to the default uncaught exception handler rather
          // than being lost on the executor thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before setUp so the listener registration lands on this fragment's
    // notifier; the previous notifier is restored only after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    setUp(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public final void setUp(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are copied into fields here, before super.onCreate, so the base class already sees
    // them.
    injectFragmentArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A view from the base class wins; otherwise dialog_eos_transfer is inflated without attaching
    // it to the container.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.dialog_eos_transfer, container, false);
    }
    return this.rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated, so onViewChanged binds fields once the view is complete.
    notifier.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the bound views lets the destroyed hierarchy be freed; they stay null until
    // onViewChanged runs again.
    tvAmount = null;
    tvInfo = null;
    tvToAccount = null;
    tvFromAccount = null;
    tvMemo = null;
    tvFee = null;
    vMemo = null;
    vPayAccount = null;
    vFee = null;
    rootView = null;
  }

  public static class EosTransferDialogBuilder extends org.androidannotations.api.builder.FragmentBuilder<EosTransferDialogBuilder, EosTransferDialogBase> {

    @Override
    public EosTransferDialogBase build() {
      EosTransferDialog fragment_ = new EosTransferDialog();
      // args is the builder's Bundle, filled by the setters below with keys that
      // injectFragmentArguments reads back.
      fragment_.setArguments(args);
      return fragment_;
    }

    public EosTransferDialogBuilder setCoinDetail(CoinDetail coinDetail) {
      args.putSerializable("coinDetail", coinDetail);
      return this;
    }

    public EosTransferDialogBuilder setFee(long fee) {
      args.putLong("fee", fee);
      return this;
    }

    public EosTransferDialogBuilder setFromAccountName(String fromAccountName) {
      args.putString("fromAccountName", fromAccountName);
      return this;
    }

    public EosTransferDialogBuilder setMemo(String memo) {
      args.putString("memo", memo);
      return this;
    }

    public EosTransferDialogBuilder setQuantity(long quantity) {
      args.putLong("quantity", quantity);
      return this;
    }

    public EosTransferDialogBuilder setToAccountName(String toAccountName) {
      args.putString("toAccountName", toAccountName);
      return this;
    }
  }

  public final void injectFragmentArguments() {
    Bundle args = getArguments();
    // A missing bundle or key leaves the corresponding field at its existing value.
    if (args != null) {
      if (args.containsKey("toAccountName")) {
        toAccountName = args.getString("toAccountName");
      }
      if (args.containsKey("fromAccountName")) {
        fromAccountName = args.getString("fromAccountName");
      }
      if (args.containsKey("memo")) {
        memo = args.getString("memo");
      }
      if (args.containsKey("coinDetail")) {
        coinDetail = (CoinDetail) args.getSerializable("coinDetail");
      }
      if (args.containsKey("quantity")) {
        quantity = args.getLong("quantity");
      }
      if (args.containsKey("fee")) {
        fee = args.getLong("fee");
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView, so lookups then bind null fields.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // An id absent from the layout leaves its field null.
    tvAmount = hasViews.internalFindViewById(R.id.tv_amount);
    tvInfo = hasViews.internalFindViewById(R.id.tv_info);
    tvToAccount = hasViews.internalFindViewById(R.id.tv_to_account);
    tvFromAccount = hasViews.internalFindViewById(R.id.tv_from_account);
    tvMemo = hasViews.internalFindViewById(R.id.tv_memo);
    tvFee = hasViews.internalFindViewById(R.id.tv_fee);
    vMemo = hasViews.internalFindViewById(R.id.v_memo);
    vPayAccount = hasViews.internalFindViewById(R.id.v_pay_account);
    vFee = hasViews.internalFindViewById(R.id.v_fee);
    {
      View view = hasViews.internalFindViewById(R.id.iv_close);
      // Click handlers are attached only to views that exist in the layout.
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            EosTransferDialog.this.onCloseClick();
          }
        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.btn_confirm);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            EosTransferDialog.this.onConfirmClick();
          }
        });
      }
    }
    // initViews runs last, after every field and listener is bound.
    initViews();
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans.put(clazz, bean);
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    return (T) beans.get(clazz);
  }

  public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();
}
