package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.OrderComment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One comment of a chat: the time, the text, a photo or a voice note, and the advert it talks
 * about when there is one.
 */
@EViewGroup(R.layout.list_item_comments_left)
public class CommentItemBase extends FrameLayout {
    @ViewById(R.id.tv_comment_time)
    public TextView tvCommentTime;
    @ViewById(R.id.tv_voice_length)
    public TextView tvVoiceLength;
    @ViewById(R.id.tv_comment_note)
    public TextView tvCommentNote;
    @ViewById(R.id.tv_ad_username)
    public TextView tvAdUsername;
    @ViewById(R.id.tv_ad_type)
    public TextView tvAdType;
    @ViewById(R.id.tv_ad_desc)
    public TextView tvAdDesc;
    @ViewById(R.id.iv_photo)
    public ImageView ivPhoto;
    @ViewById(R.id.iv_voice)
    public ImageView ivVoice;
    @ViewById(R.id.iv_ad_currency)
    public ImageView ivAdCurrency;
    @ViewById(R.id.iv_avatar)
    public ImageView ivAvatar;
    @ViewById(R.id.iv_ad_avatar)
    public ImageView ivAdAvatar;
    @ViewById(R.id.pb_voice)
    public ProgressBar pbVoice;
    @ViewById(R.id.ll_voice)
    public View llVoice;
    @ViewById(R.id.ll_ad)
    public LinearLayout llAd;
    @ViewById(R.id.v_dividing_line)
    public View vDividingLine;

    public OrderComment comment;

    public CommentItemBase(Context context) {
        super(context);
    }

    public void bindComment(OrderComment comment) {
        this.comment = comment;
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
        // No advert is attached to a plain comment.
        llAd.setVisibility(GONE);
        vDividingLine.setVisibility(GONE);
    }

    /** Opens the photo of the comment full size. */
    @Click(R.id.iv_photo)
    public void onPhotoClicked() {
        if (comment != null) {
            BrowserUtils.open(getContext(), comment.getPic(), true);
        }
    }
}
