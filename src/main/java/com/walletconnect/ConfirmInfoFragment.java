/*
 * Wires a confirmation screen onto BaseConfirmFragment through the AndroidAnnotations runtime. The
 * Builder packs name, bankCard and amount into the fragment arguments, and onCreate copies them
 * back into the inherited fields. Once the view exists, the notifier calls onViewChanged, which
 * looks up the check boxes, text views and ok/cancel buttons and then calls initViews. View
 * lookups go through rootView, which is set in onCreateView and cleared along with every view
 * field in onDestroyView.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmInfoFragment extends BaseConfirmFragment implements BeanHolder, HasViews, OnViewChangedListener {
  public View rootView;

  /**
   * Collects listeners registered while this fragment's onCreate runs and is fired from
   * onViewCreated.
   */
  public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  /**
   * Bean store for BeanHolder keyed by class; a second putBean for the same type replaces the
   * first.
   */
  public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Must run inside onCreate while viewChangedNotifier is current, because the static register
   * call attaches this fragment to whichever notifier is current at that moment.
   */
  public final void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
  }

  /**
   * Only keys that are present are copied, so a missing argument leaves the inherited field value
   * untouched.
   */
  public final void injectExtras() {
    Bundle extras_ = this.getArguments();
    if (extras_!= null) {
      if (extras_.containsKey("name")) {
        name = extras_.getString("name");
      }
      if (extras_.containsKey("bankCard")) {
        bankCard = extras_.getString("bankCard");
      }
      if (extras_.containsKey("amount")) {
        amount = extras_.getString("amount");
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
    // Before onCreateView or after onDestroyView every lookup returns null.
    if (this.rootView == null) {
      return null;
    }
    return (T) this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this fragment's notifier only around init and super.onCreate, then restores the
    // previous one so later registrations elsewhere do not land here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // There is no fallback inflation: if the superclass returns null, rootView stays null and
    // every view lookup yields null.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    // Dropping the view references keeps the fragment from holding the destroyed view hierarchy;
    // onViewChanged binds them again for a new view.
    nameCheckBox = null;
    bankCardCheckBox = null;
    amountCheckBox = null;
    videoFlowCheckBox = null;
    nameView = null;
    bankCardView = null;
    amountView = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    nameCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_check_name);
    bankCardCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_check_bank_card);
    amountCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_check_amount);
    videoFlowCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_check_video_flow);
    nameView = (TextView) hasViews.internalFindViewById(R.id.tv_name);
    bankCardView = (TextView) hasViews.internalFindViewById(R.id.tv_bank_card);
    amountView = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
    {
      View view = hasViews.internalFindViewById(R.id.tv_ok);
      // A layout without this id gets no click handler instead of failing.
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ConfirmInfoFragment.this.onOkClick();
          }
        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tv_cancel);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ConfirmInfoFragment.this.onCancelClick();
          }
        });
      }
    }
    // initViews runs last so it sees every view field already bound.
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged only after rootView has been set by onCreateView, so lookups can
    // succeed.
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public <T> void putBean(Class<T> type, T bean) {
    this.beans.put(type, bean);
  }

  public static class Builder extends FragmentBuilder<Builder, BaseConfirmFragment> {

    @Override
    public BaseConfirmFragment build() {
      ConfirmInfoFragment fragment_ = new ConfirmInfoFragment();
      // args holds whatever setName, setBankCard and setAmount stored; injectExtras reads them
      // back under the same keys.
      fragment_.setArguments(args);
      return fragment_;
    }

    public Builder setName(String name) {
      args.putString("name", name);
      return this;
    }

    public Builder setBankCard(String bankCard) {
      args.putString("bankCard", bankCard);
      return this;
    }

    public Builder setAmount(String amount) {
      args.putString("amount", amount);
      return this;
    }
  }
}
