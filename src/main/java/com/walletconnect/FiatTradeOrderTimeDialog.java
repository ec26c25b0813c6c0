/*
 * Concrete dialog fragment that connects the base dialog's fields and click handlers at runtime.
 * The Builder stores an optional date string in the fragment arguments. onCreate installs this
 * instance's notifier, registers the dialog as a view-change listener and copies the date into the
 * base field. Once the view exists, onViewCreated fires the notifier, whose onViewChanged call
 * finds the year and month pickers and the cancel and confirm views, attaches clicks and then
 * calls initViews; onDestroyView drops these view references.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.ui.base.pickerview.FiatTradeOrderChoodeYearMonthPickerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FiatTradeOrderTimeDialog
  extends FiatTradeOrderTimeBaseDialog
  implements BeanHolder, HasViews, OnViewChangedListener
{
  public View rootView;
  public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  /**
   * Keyed by class; putBean replaces any earlier bean of the same type, and getBean returns null
   * for a type never stored.
   */
  public final Map<Class<?>, Object> beans = new HashMap();

  public static Builder builder()
  {
    return new Builder();
  }

  public final void setup(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // A missing arguments bundle or an absent date key leaves the base date field unchanged.
    readArguments();
  }

  public final void readArguments()
  {
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("date")) {
        date = arguments.getString("date");
      }
    }
  }

  public static class Builder
    extends FragmentBuilder<Builder, FiatTradeOrderTimeBaseDialog>
  {
    @Override
    public FiatTradeOrderTimeBaseDialog build()
    {
      FiatTradeOrderTimeDialog dialog = new FiatTradeOrderTimeDialog();
      // The date travels in the arguments bundle, where readArguments picks it up during onCreate.
      dialog.setArguments(args);
      return dialog;
    }

    public Builder setDate(String date)
    {
      args.putString("date", date);
      return this;
    }
  }

  @Override
  public <T> T getBean(Class<T> type)
  {
    return (T) beans.get(type);
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The listener registration inside setup attaches to whichever notifier is current, so this
    // dialog's own notifier is swapped in first and the previous one is restored after
    // super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    setup(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      // Inflated only when the base class supplies no view of its own.
      this.rootView = inflater.inflate(R.layout.dialog_choose_fiat_trade_orders_time, container, false);
    }
    return this.rootView;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing the root view makes internalFindViewById return null until the next onCreateView.
    this.rootView = null;
    yearPicker = null;
    monthPicker = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    yearPicker = ((FiatTradeOrderChoodeYearMonthPickerView)hasViews.internalFindViewById(R.id.pv_year));
    monthPicker = ((FiatTradeOrderChoodeYearMonthPickerView)hasViews.internalFindViewById(R.id.pv_month));
    View cancelView = hasViews.internalFindViewById(R.id.tv_cancel);
    View confirmView = hasViews.internalFindViewById(R.id.tv_confirm);
    // Each view is checked for null, and a view the layout lacks simply gets no click handler.
    if (cancelView != null) {
      cancelView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FiatTradeOrderTimeDialog.this.onCancelClicked();
        }
      });
    }
    if (confirmView != null) {
      confirmView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FiatTradeOrderTimeDialog.this.onConfirmClicked();
        }
      });
    }
    // Runs after the pickers are assigned so initViews can use them.
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Calls onViewChanged on this dialog, which setup registered with this notifier.
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public <T> void putBean(Class<T> type, T bean)
  {
    beans.put(type, bean);
  }
}
