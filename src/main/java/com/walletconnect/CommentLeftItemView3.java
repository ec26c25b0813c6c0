/*
 * Builds a left-aligned comment row in code. The constructor registers the view as a listener on
 * its own notifier. build() then calls onFinishInflate, which inflates list_item_comments_left
 * into the view once and fires the notifier. That runs onViewChanged, which looks up the child
 * views, stores several into fields inherited from CommentItemBase2 and wires the photo click. The
 * constructor alone neither inflates nor binds views, so instances should come from build().
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentLeftItemView3 extends CommentItemBase2 implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and the views bound at most once, even if
     * the method is called again.
     */
    public boolean inflated = false;
    /**
     * Holds this view as its registered listener, so notifyViewChanged on it runs onViewChanged
     * after inflation.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CommentLeftItemView3(Context context) {
        super(context);
        init();
    }

    /**
     * Calls onFinishInflate itself, since a view constructed in code does not get that callback
     * the way a view inflated from XML does.
     */
    public static CommentItemBase2 build(Context context) {
        CommentLeftItemView3 instance = new CommentLeftItemView3(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Makes the HasViews lookups in onViewChanged search this view's own child hierarchy.
        return findViewById(id);
    }

    public final void init() {
        // Makes this view's notifier the current one so registerOnViewChangedListener attaches
        // this view to it, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            this.inflated = true;
            // Adds the row layout as children of this view; this must come before the notify call,
            // or the lookups in onViewChanged would find nothing.
            inflate(getContext(), R.layout.list_item_comments_left, this);
            this.notifier.notifyViewChanged(this);
        }
        // The base implementation runs on every call, whether or not this call inflated anything.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The time, voice length, note, photo, voice, avatar, progress and voice layout views go
        // into fields inherited from the base class, where its code can reach them.
        this.timeView = hasViews.internalFindViewById(R.id.tv_comment_time);
        this.voiceLengthView = hasViews.internalFindViewById(R.id.tv_voice_length);
        this.noteView = hasViews.internalFindViewById(R.id.tv_comment_note);
        TextView usernameView = hasViews.internalFindViewById(R.id.tv_username);
        TextView paymentInfoNameView = hasViews.internalFindViewById(R.id.tv_payment_info_name);
        TextView paymentInfoAccountView = hasViews.internalFindViewById(R.id.tv_payment_info_account);
        TextView paymentInfoStyleIconView = hasViews.internalFindViewById(R.id.tv_pay_style_icon);
        TextView paymentInfoStyleIconAlipayView = hasViews.internalFindViewById(R.id.tv_pay_style_icon_alipay);
        TextView bankAccountNumberView = hasViews.internalFindViewById(R.id.tv_account_no);
        TextView bankAccountNameView = hasViews.internalFindViewById(R.id.tv_account_name);
        TextView bankNameView = hasViews.internalFindViewById(R.id.tv_bank);
        TextView adUsernameView = hasViews.internalFindViewById(R.id.tv_ad_username);
        TextView adTypeView = hasViews.internalFindViewById(R.id.tv_ad_type);
        TextView adDescView = hasViews.internalFindViewById(R.id.tv_ad_desc);
        this.photoView = hasViews.internalFindViewById(R.id.iv_photo);
        this.voiceView = hasViews.internalFindViewById(R.id.iv_voice);
        ImageView adCurrencyView = hasViews.internalFindViewById(R.id.iv_ad_currency);
        this.avatarView = hasViews.internalFindViewById(R.id.iv_avatar);
        AvatarImageView adAvatarView = hasViews.internalFindViewById(R.id.iv_ad_avatar);
        this.voiceProgress = hasViews.internalFindViewById(R.id.pb_voice);
        hasViews.internalFindViewById(R.id.ll_comment_content);
        this.voiceLayout = hasViews.internalFindViewById(R.id.ll_voice);
        hasViews.internalFindViewById(R.id.ll_user);
        hasViews.internalFindViewById(R.id.ll_ad);
        hasViews.internalFindViewById(R.id.v_dividing_line);
        LinearLayout paymentInfoLayout = hasViews.internalFindViewById(R.id.ll_payment_info);
        LinearLayout paymentInfoBankLayout = hasViews.internalFindViewById(R.id.ll_payment_info_bank);
        // A layout without the photo view leaves photoView null; a photo click is routed to
        // onPhotoClick only when the view exists.
        if (photoView != null) {
            photoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentLeftItemView3.this.onPhotoClick();
                }
            });
        }
    }
}
