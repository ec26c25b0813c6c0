/*
 * Builds a comment list item for the left side in code, without XML. The constructor registers the
 * view on its own notifier. build() then calls onFinishInflate, which inflates the layout into the
 * view once and fires the notifier. onViewChanged then copies child views into the inherited
 * fields and hooks up the photo click. The swap-and-restore around registration keeps the listener
 * off any notifier that another view is using.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentLeftItemView_ extends CommentLeftItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate runs more than once.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public CommentLeftItemView_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    /**
     * The only shown path that inflates the content; a view made with the bare constructor has no
     * children and its fields stay null.
     */
    public static CommentLeftItemView build(Context context) {
        CommentLeftItemView_ p = new CommentLeftItemView_(context);
        p.onFinishInflate();
        return p;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public final void registerViewChangedListener() {
        // The static register call targets the current notifier, so this view's notifier is
        // installed briefly and the previous one restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Attaches the inflated children directly to this view, then tells the listener that
            // the views now exist.
            inflate(getContext(), R.layout.list_item_comments_left, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // Called after inflation, so super sees the children already added.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id, and the fields then stay null.
        tvCommentTime = hasViews.internalFindViewById(R.id.tv_comment_time);
        tvVoiceLength = hasViews.internalFindViewById(R.id.tv_voice_length);
        tvCommentNote = hasViews.internalFindViewById(R.id.tv_comment_note);
        TextView tvUsername = hasViews.internalFindViewById(R.id.tv_username);
        TextView tvPaymentInfoName = hasViews.internalFindViewById(R.id.tv_payment_info_name);
        TextView tvPaymentInfoAccount = hasViews.internalFindViewById(R.id.tv_payment_info_account);
        TextView tvPayStyleIcon = hasViews.internalFindViewById(R.id.tv_pay_style_icon);
        TextView tvPayStyleIconAlipay = hasViews.internalFindViewById(R.id.tv_pay_style_icon_alipay);
        TextView tvAccountNo = hasViews.internalFindViewById(R.id.tv_account_no);
        TextView tvAccountName = hasViews.internalFindViewById(R.id.tv_account_name);
        TextView tvBank = hasViews.internalFindViewById(R.id.tv_bank);
        tvAdUsername = hasViews.internalFindViewById(R.id.tv_ad_username);
        tvAdType = hasViews.internalFindViewById(R.id.tv_ad_type);
        tvAdDesc = hasViews.internalFindViewById(R.id.tv_ad_desc);
        ivPhoto = hasViews.internalFindViewById(R.id.iv_photo);
        ivVoice = hasViews.internalFindViewById(R.id.iv_voice);
        ivAdCurrency = hasViews.internalFindViewById(R.id.iv_ad_currency);
        ivAvatar = hasViews.internalFindViewById(R.id.iv_avatar);
        ivAdAvatar = hasViews.internalFindViewById(R.id.iv_ad_avatar);
        pbVoice = hasViews.internalFindViewById(R.id.pb_voice);
        hasViews.internalFindViewById(R.id.ll_comment_content);
        llVoice = hasViews.internalFindViewById(R.id.ll_voice);
        hasViews.internalFindViewById(R.id.ll_user);
        llAd = hasViews.internalFindViewById(R.id.ll_ad);
        vDividingLine = hasViews.internalFindViewById(R.id.v_dividing_line);
        LinearLayout llPaymentInfo = hasViews.internalFindViewById(R.id.ll_payment_info);
        LinearLayout llPaymentInfoBank = hasViews.internalFindViewById(R.id.ll_payment_info_bank);
        // Adds the listener only when the layout has an iv_photo view; a click calls
        // onPhotoClicked.
        if (ivPhoto != null) {
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhotoClicked();
                }
            });
        }
    }
}
