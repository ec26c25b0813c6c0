/*
 * Shows a confirmation dialog whose coin, buy flag and one text value travel through the fragment
 * arguments, written by Builder and read back in onCreate into fields this class inherits. During
 * onCreate the fragment's own notifier is made current so that initialize can register the
 * fragment as a view-change listener. The root view is then kept in onCreateView, and
 * onViewCreated fires the notifier, which calls onViewChanged. That method looks up the labels,
 * icons and buttons through internalFindViewById, binds the clicks and finally calls initViews.
 * onDestroyView drops every view reference again.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BitHdConfirmFragment
    extends PureTradeToExchangeDialog
    implements BeanHolder, HasViews, OnViewChangedListener {
  /**
   * Only this fragment registers here, during onCreate, and each onViewCreated fires it once,
   * which ends up in onViewChanged.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  /**
   * Keyed by the exact class passed to putBean, so getBean returns null for any class never put.
   */
  private final Map<Class<?>, Object> beanMap = new HashMap<>();

  private View rootView;

  public static BitHdConfirmFragment.Builder newBuilder() {
    return new BitHdConfirmFragment.Builder();
  }

  /**
   * Must run while this fragment's notifier is the current one, as onCreate arranges, so that the
   * registration lands on it.
   */
  private void initialize(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  /**
   * Each key is optional: an absent key or a null Bundle leaves the inherited field as it was, and
   * the value stored under supportCoinsStr ends up in amountText.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("isBuy")) {
        isBuy = args.getBoolean("isBuy");
      }
      if (args.containsKey("supportCoinsStr")) {
        amountText = args.getString("supportCoinsStr");
      }
      if (args.containsKey("coin")) {
        coin = (Coin) args.getSerializable("coin");
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz) {
    return (T) beanMap.get(clazz);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so any lookup made then yields
    // null views.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap routes the listener registration made by initialize to this fragment's notifier,
    // and restoring the previous notifier afterwards keeps later registrations off it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Kept so that internalFindViewById has a view tree to search when the notifier fires.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs onViewChanged only after rootView is set, so the lookups find the inflated views.
    notifier.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releasing these references keeps the destroyed view tree from being held, and later lookups
    // return null.
    rootView = null;
    messageView = null;
    leftLabel = null;
    rightLabel = null;
    leftIcon = null;
    rightIcon = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    messageView = hasViews.internalFindViewById(R.id.tv_des);
    leftLabel = hasViews.internalFindViewById(R.id.tv_left);
    rightLabel = hasViews.internalFindViewById(R.id.tv_right);
    leftIcon = hasViews.internalFindViewById(R.id.iv_left);
    rightIcon = hasViews.internalFindViewById(R.id.iv_right);
    View view_ok = hasViews.internalFindViewById(R.id.tv_ok);
    View view_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
    // A button that is missing from the layout simply gets no click handler.
    if (view_ok != null) {
      view_ok.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BitHdConfirmFragment.this.onConfirmClick();
        }
      });
    }
    if (view_cancel != null) {
      view_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BitHdConfirmFragment.this.onCancelClick();
        }
      });
    }
    // Called last, so initViews sees every view field already bound.
    initViews();
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beanMap.put(clazz, bean);
  }

  /**
   * The with methods chain by writing into the same args Bundle, and each call to build returns a
   * new fragment that carries those arguments.
   */
  public static class Builder extends FragmentBuilder<BitHdConfirmFragment.Builder, PureTradeToExchangeDialog> {
    @Override
    public PureTradeToExchangeDialog build() {
      BitHdConfirmFragment fragment_ = new BitHdConfirmFragment();
      fragment_.setArguments(args);
      return fragment_;
    }

    public BitHdConfirmFragment.Builder withCoin(Coin coin) {
      args.putSerializable("coin", coin);
      return this;
    }

    public BitHdConfirmFragment.Builder withBuy(boolean buy) {
      args.putBoolean("isBuy", buy);
      return this;
    }

    public BitHdConfirmFragment.Builder withSupportCoins(String supportCoinsStr) {
      args.putString("supportCoinsStr", supportCoinsStr);
      return this;
    }
  }
}
