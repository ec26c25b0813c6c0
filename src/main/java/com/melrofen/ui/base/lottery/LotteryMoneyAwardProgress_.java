/*
 * Builds the lottery prize progress view that inflates itself. The constructor runs init_, which
 * registers the view with its own notifier. onFinishInflate then inflates
 * view_lottery_money_award_progress once and fires the notifier, and onViewChanged stores the
 * child views in fields inherited from LotteryMoneyAwardProgress. Those fields are four top
 * labels, four bottom labels, four icons, the prize title and the ticket progress bar, so the base
 * class can use them only after inflation has finished.
 */
package com.melrofen.ui.base.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melrofen.R;
import com.walletconnect.LotteryMoneyAwardProgress;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LotteryMoneyAwardProgress_ extends LotteryMoneyAwardProgress implements HasViews, OnViewChangedListener {

  /**
   * True once the layout has been inflated; a later onFinishInflate skips inflation but still
   * calls the superclass.
   */
  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public LotteryMoneyAwardProgress_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_lottery_money_award_progress, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * The current notifier is swapped in only around the registration and then put back, leaving any
   * notifier another view is using as it was.
   */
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
    LinearLayout topLabelContainer = hasViews.internalFindViewById(R.id.v_progress_top);
    LinearLayout bottomLabelContainer = hasViews.internalFindViewById(R.id.v_progress_bottom);
    LinearLayout iconsContainer = hasViews.internalFindViewById(R.id.v_progress_icons);
    // Top, bottom and icon views are numbered 1 to 4 by their ids; a missing id leaves its field
    // null, since findViewById returns null.
    tvProgressTopLabel1 = hasViews.internalFindViewById(R.id.tv_progress_top_label1);
    tvProgressTopLabel2 = hasViews.internalFindViewById(R.id.tv_progress_top_label2);
    tvProgressTopLabel3 = hasViews.internalFindViewById(R.id.tv_progress_top_label3);
    tvProgressTopLabel4 = hasViews.internalFindViewById(R.id.tv_progress_top_label4);
    tvProgressBottomLabel1 = hasViews.internalFindViewById(R.id.tv_progress_bottom_label1);
    tvProgressBottomLabel2 = hasViews.internalFindViewById(R.id.tv_progress_bottom_label2);
    tvProgressBottomLabel3 = hasViews.internalFindViewById(R.id.tv_progress_bottom_label3);
    tvProgressBottomLabel4 = hasViews.internalFindViewById(R.id.tv_progress_bottom_label4);
    tvPrizeTitle = hasViews.internalFindViewById(R.id.tv_prize_title);
    ivIcon1 = hasViews.internalFindViewById(R.id.iv_icon1);
    ivIcon2 = hasViews.internalFindViewById(R.id.iv_icon2);
    ivIcon3 = hasViews.internalFindViewById(R.id.iv_icon3);
    ivIcon4 = hasViews.internalFindViewById(R.id.iv_icon4);
    pbTicket = hasViews.internalFindViewById(R.id.pb_ticket);
    FrameLayout progressContainer = hasViews.internalFindViewById(R.id.v_progress_container);
  }

}
