/*
 * Binds a receive-amount dialog view to BaseReceiveAmountFragment. The Builder stores unitDecimal
 * in the arguments, and onCreate copies it into the inherited field. onCreateView uses the
 * superclass view or inflates dialog_set_receive_amount. onViewChanged then binds the amount view,
 * memo input, and confirm and close buttons before calling initViews. The view notifier is
 * installed only during onCreate and fired from onViewCreated, and every view reference is dropped
 * again in onDestroyView.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melrofen.R;
import com.melrofen.ui.base.CurrencyAmountView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiveAmountFragment extends BaseReceiveAmountFragment implements BeanHolder, HasViews, OnViewChangedListener {
  public View rootView;

  public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

  public static Builder builder() {
    return new Builder();
  }

  public final void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
  }

  public final void injectExtras() {
    Bundle extras_ = this.getArguments();
    if (extras_!= null) {
      if (extras_.containsKey("unitDecimal")) {
        // The containsKey check matters because getInt returns 0 for a missing key, which would
        // otherwise overwrite the superclass default with zero.
        unitDecimal = extras_.getInt("unitDecimal");
      }
    }
  }

  @Override
  @SuppressWarnings({ "unchecked", "hiding" })
  public <T> T getBean(Class<T> type) {
    return (T) this.beans.get(type);
  }

  @Override
  @SuppressWarnings({ "unchecked", "hiding" })
  public <T extends View> T internalFindViewById(int id) {
    if (this.rootView == null) {
      return null;
    }
    return (T) this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier keeps later registrations elsewhere from attaching to this
    // fragment.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // A null result from the superclass falls back to inflating the dialog layout, unattached to
    // container because the fragment host attaches the returned view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.dialog_set_receive_amount, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    amountView = null;
    // Both fields are rebound by onViewChanged when a new view is created.
    memoInput = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    amountView = (CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_amount);
    memoInput = (EditText) hasViews.internalFindViewById(R.id.et_memo);
    {
      View view = hasViews.internalFindViewById(R.id.btn_confirm);
      // A layout lacking the confirm button skips the handler instead of failing.
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ReceiveAmountFragment.this.onConfirmClick();
          }
        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.iv_close);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ReceiveAmountFragment.this.onCloseClick();
          }
        });
      }
    }
    // initViews runs after every view field and click handler is bound.
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifies only after super.onViewCreated, when rootView is already set, so
    // internalFindViewById finds the views.
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public <T> void putBean(Class<T> type, T bean) {
    this.beans.put(type, bean);
  }

  public static class Builder extends FragmentBuilder<Builder, BaseReceiveAmountFragment> {

    @Override
    public BaseReceiveAmountFragment build() {
      ReceiveAmountFragment fragment_ = new ReceiveAmountFragment();
      fragment_.setArguments(args);
      return fragment_;
    }

    public Builder setUnitDecimal(int unitDecimal) {
      // Stored as an int under the key injectExtras checks; calling it twice keeps the last value.
      args.putInt("unitDecimal", unitDecimal);
      return this;
    }
  }
}
