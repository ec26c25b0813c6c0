/*
 * A comment row view that inflates its left-aligned layout once and then binds the inherited view
 * fields to its children. The constructor registers the view as a listener on its own notifier.
 * create then forces onFinishInflate, which inflates the layout and fires that notifier. As a
 * result, onViewChanged runs right after inflation and looks up each child by id.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentInfoLeftView extends CommentInfoBaseLayout
    implements HasViews, OnViewChangedListener {
  /**
   * Guards onFinishInflate so the layout is inflated only once, even when both create and the
   * framework call it.
   */
  public boolean                   inflated              = false;
  public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public CommentInfoLeftView(Context context) {
    super(context);
    registerNotifier();
  }

  public static CommentInfoBaseLayout create(Context context) {
    CommentInfoLeftView instance = new CommentInfoLeftView(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a wrong expected type surfaces as a ClassCastException where the
    // result is used.
    return (T) findViewById(id);
  }

  public final void registerNotifier() {
    // Makes this instance's notifier the current one only for the registration below, so the
    // listener lands on it, then restores whatever was current before.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.list_item_comments_info_left, this);
      // Triggers onViewChanged with this view, binding the fields now that the inflated children
      // exist.
      notifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // With this view as the source, a lookup yields null when the layout has no view with that id,
    // and the field stays null.
    tvCommentTime = (TextView) hasViews.internalFindViewById(R.id.tv_comment_time);
    tvVoiceLength = (TextView) hasViews.internalFindViewById(R.id.tv_voice_length);
    tvCommentNote = (TextView) hasViews.internalFindViewById(R.id.tv_comment_note);
    hasViews.internalFindViewById(R.id.tv_username);
    tvPaymentInfoName = (TextView) hasViews.internalFindViewById(R.id.tv_payment_info_name);
    tvPaymentInfoAccount = (TextView) hasViews.internalFindViewById(R.id.tv_payment_info_account);
    tvPayStyleIcon = (TextView) hasViews.internalFindViewById(R.id.tv_pay_style_icon);
    tvPayStyleIconAlipay = (TextView) hasViews.internalFindViewById(R.id.tv_pay_style_icon_alipay);
    tvAccountNo = (TextView) hasViews.internalFindViewById(R.id.tv_account_no);
    tvAccountName = (TextView) hasViews.internalFindViewById(R.id.tv_account_name);
    tvBank = (TextView) hasViews.internalFindViewById(R.id.tv_bank);
    ivPhoto = (ImageView) hasViews.internalFindViewById(R.id.iv_photo);
    ivVoice = (ImageView) hasViews.internalFindViewById(R.id.iv_voice);
    ivAvatar = (AvatarView) hasViews.internalFindViewById(R.id.iv_avatar);
    pbVoice = (ProgressBar) hasViews.internalFindViewById(R.id.pb_voice);
    hasViews.internalFindViewById(R.id.ll_comment_content);
    llVoice = hasViews.internalFindViewById(R.id.ll_voice);
    hasViews.internalFindViewById(R.id.ll_user);
    llPaymentInfo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_payment_info);
    llPaymentInfoBank = (LinearLayout) hasViews.internalFindViewById(R.id.ll_payment_info_bank);
    // The click listener is attached only when the layout contains the photo view; taps are
    // forwarded to onPhotoClick.
    if (ivPhoto != null) {
      ivPhoto.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          onPhotoClick();
        }
      });
    }
  }
}
