package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Order;
import com.melrofen.model.OrderComment;
import com.melrofen.model.User;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One order comment of the order chat, with the commenter's avatar, the time, the text, a photo
 * or a voice note.
 */
@EViewGroup(R.layout.list_item_comments_info_left)
public class CommentInfoBaseLayout extends FrameLayout {
    @ViewById(R.id.tv_comment_time)
    public TextView tvCommentTime;
    @ViewById(R.id.tv_voice_length)
    public TextView tvVoiceLength;
    @ViewById(R.id.tv_comment_note)
    public TextView tvCommentNote;
    @ViewById(R.id.tv_payment_info_name)
    public TextView tvPaymentInfoName;
    @ViewById(R.id.tv_payment_info_account)
    public TextView tvPaymentInfoAccount;
    @ViewById(R.id.tv_pay_style_icon)
    public TextView tvPayStyleIcon;
    @ViewById(R.id.tv_pay_style_icon_alipay)
    public TextView tvPayStyleIconAlipay;
    @ViewById(R.id.tv_account_no)
    public TextView tvAccountNo;
    @ViewById(R.id.tv_account_name)
    public TextView tvAccountName;
    @ViewById(R.id.tv_bank)
    public TextView tvBank;
    @ViewById(R.id.iv_photo)
    public ImageView ivPhoto;
    @ViewById(R.id.iv_voice)
    public ImageView ivVoice;
    @ViewById(R.id.iv_avatar)
    public AvatarView ivAvatar;
    @ViewById(R.id.pb_voice)
    public ProgressBar pbVoice;
    @ViewById(R.id.ll_voice)
    public View llVoice;
    @ViewById(R.id.ll_payment_info)
    public LinearLayout llPaymentInfo;
    @ViewById(R.id.ll_payment_info_bank)
    public LinearLayout llPaymentInfoBank;

    public OrderComment comment;
    public Order order;

    public CommentInfoBaseLayout(Context context) {
        super(context);
    }

    public void bindComment(OrderComment comment, User user, Order order) {
        this.comment = comment;
        this.order = order;
        if (ivAvatar != null && user != null) {
            ivAvatar.setUser(user);
        }
        tvCommentTime.setText(comment.getCommentAt() == null ? "" : TimeFormatter.format(comment.getCommentAt()));
        String text = comment.getTxt();
        tvCommentNote.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        tvCommentNote.setText(text);
        String pic = comment.getPic();
        if (pic == null || pic.isEmpty()) {
            ivPhoto.setVisibility(GONE);
        } else {
            ivPhoto.setVisibility(VISIBLE);
            ImageLoader.load(getContext(), pic, null, ivPhoto);
        }
        String voice = comment.getVoice();
        llVoice.setVisibility(voice == null || voice.isEmpty() ? GONE : VISIBLE);
        pbVoice.setVisibility(GONE);
        // The payment info model carries no fields to show here.
        llPaymentInfo.setVisibility(GONE);
        llPaymentInfoBank.setVisibility(GONE);
    }

    /** Opens the photo of the comment full size. */
    @Click(R.id.iv_photo)
    public void onPhotoClick() {
        if (comment != null) {
            BrowserUtils.open(getContext(), comment.getPic(), true);
        }
    }
}
