/*
 * Row view that inflates the price list-item layout into itself and binds the price, amount and
 * background views declared in PriceItemBase. The constructor attaches this view as a listener to
 * its own notifier. onFinishInflate inflates the layout only once and then fires the notifier,
 * which calls onViewChanged to look up the three child views. Code-created instances must go
 * through build, which triggers that inflation.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PriceItemView extends PriceItemBase
    implements HasViews, OnViewChangedListener {

  public boolean inflated = false;
  public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public PriceItemView(Context context) {
    super(context);
    init();
  }

  public static PriceItemBase build(Context context) {
    PriceItemView instance = new PriceItemView(context);
    // A view constructed in code gets no inflation callback from a layout file, so build calls
    // onFinishInflate itself.
    instance.onFinishInflate();
    return instance;
  }

  public final void init() {
    // The notifier is swapped in so that the static register call attaches this view to it. The
    // previous notifier is then restored, leaving the shared notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps a second onFinishInflate call from inflating the layout and binding the
    // children twice.
    if (!inflated) {
      inflated = true;
      FrameLayout.inflate(getContext(), R.layout.list_item_ex_price, this);
      notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    priceView = (TextView) hasViews.internalFindViewById(R.id.tv_price);
    amountView = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
    backgroundView = hasViews.internalFindViewById(R.id.v_bg);
  }
}
