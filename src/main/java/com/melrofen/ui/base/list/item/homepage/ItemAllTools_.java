/*
 * Builds the homepage item for all tools as a view that inflates itself. The constructor registers
 * the view with its own notifier, onFinishInflate inflates item_all_tools once and fires it, and
 * onViewChanged then stores the tv_title and rv children in the inherited titleView and
 * recyclerView fields.
 */
package com.melrofen.ui.base.list.item.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melrofen.R;
import com.walletconnect.ItemAllTools;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemAllTools_ extends ItemAllTools implements HasViews, OnViewChangedListener {

  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ItemAllTools_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps repeated onFinishInflate calls from inflating the layout twice; the
    // superclass call still runs every time.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.item_all_tools, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public final void init_() {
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
    // findViewById returns null for an id the layout lacks, so either field can be null after
    // binding.
    titleView = hasViews.internalFindViewById(R.id.tv_title);
    recyclerView = hasViews.internalFindViewById(R.id.rv);
  }

}
