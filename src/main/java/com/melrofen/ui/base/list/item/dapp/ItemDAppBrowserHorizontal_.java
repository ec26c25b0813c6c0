/*
 * Turns the horizontal dApp browser row into a view that inflates itself. The constructor runs
 * init_, which registers the view as a listener on its own notifier. onFinishInflate later
 * inflates item_dapp_browser_horizontal into this view and fires that notifier. The notification
 * calls onViewChanged, which looks up child views by id and routes taps on the more-dApps text to
 * the inherited onMoreDAppsClick. init_ has to run before onFinishInflate, or the notification
 * would reach no listener and no view would be bound.
 */
package com.melrofen.ui.base.list.item.dapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.walletconnect.ItemDAppBrowserHorizontal;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemDAppBrowserHorizontal_ extends ItemDAppBrowserHorizontal implements HasViews, OnViewChangedListener {

  /**
   * Set before inflating so that a second onFinishInflate call does not add the layout's children
   * again.
   */
  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ItemDAppBrowserHorizontal_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.item_dapp_browser_horizontal, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public final void init_() {
    // Installs this view's notifier as the current one only for the registration, then restores
    // the previous one so other views being built are not affected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    onViewChangedNotifier_.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    TextView titleView = hasViews.internalFindViewById(R.id.tv_title);
    // The click listener is attached only when the layout has tv_more_dapps; otherwise moreDAppsText stays
    // null and nothing here becomes clickable.
    moreDAppsText = hasViews.internalFindViewById(R.id.tv_more_dapps);
    RecyclerView dAppListView = hasViews.internalFindViewById(R.id.rv_dapp_list);
    {
      TextView view = this.moreDAppsText;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            ItemDAppBrowserHorizontal_.this.onMoreDAppsClick();
          }

        }
        );
      }
    }
  }

}
