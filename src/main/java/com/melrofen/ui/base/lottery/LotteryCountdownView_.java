/*
 * Builds a lottery countdown view that inflates itself. After the constructor registers the view
 * with its own notifier, onFinishInflate inflates view_lottry_countdown once. onViewChanged then
 * stores six digit text views in inherited fields: a tens and a units digit each for hours,
 * minutes and seconds. start is overridden so that the base countdown always begins from a task
 * posted to the UI thread, whatever thread calls it.
 */
package com.melrofen.ui.base.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melrofen.R;
import com.walletconnect.LotteryCountdownView;

import java.util.Date;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LotteryCountdownView_ extends LotteryCountdownView implements HasViews, OnViewChangedListener {

  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public LotteryCountdownView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_lottry_countdown, this);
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
    // The ids pair up as tens then units: tv_h1 and tv_h2 hold the two hour digits, and tv_min and
    // tv_sec follow the same pattern.
    hourTensText = hasViews.internalFindViewById(R.id.tv_h1);
    hourUnitsText = hasViews.internalFindViewById(R.id.tv_h2);
    minuteTensText = hasViews.internalFindViewById(R.id.tv_min1);
    minuteUnitsText = hasViews.internalFindViewById(R.id.tv_min2);
    secondTensText = hasViews.internalFindViewById(R.id.tv_sec1);
    secondUnitsText = hasViews.internalFindViewById(R.id.tv_sec2);
  }

  @Override
  public void start(final Date startTime, final Date endTime, final LotteryCountdownView.OnCountdownListener listener) {
    // Forward to the base implementation on the UI thread
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        LotteryCountdownView_.super.start(startTime, endTime, listener);
      }

    }
    , 0L);
  }

}
