package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melrofen.R;
import com.melrofen.model.User;
import com.melrofen.util.Utils;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A user's avatar picture, with a badge over it when the user is the app's admin user.
 */
@EViewGroup(R.layout.layout_avatar_view)
public class AvatarView extends FrameLayout {
    @ViewById(R.id.iv_avatar_inner_avatar)
    public ImageView avatarImage;
    @ViewById(R.id.iv_admin_icon)
    public ImageView adminIcon;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void onViewsReady() {
        adminIcon.setVisibility(GONE);
    }

    /** The badge lies over the avatar, so a tap on it counts as a tap on the avatar. */
    @Click(R.id.iv_admin_icon)
    public void onAdminIconClick() {
        performClick();
    }

    public void setUser(User user) {
        if (user == null) {
            return;
        }
        if (!Utils.isEmpty(user.getAvatar())) {
            Picasso.get().load(user.getAvatar()).into(avatarImage);
        } else {
            Picasso.get().cancelRequest(avatarImage);
            avatarImage.setImageDrawable(null);
        }
        boolean admin = User.adminUser != null && User.adminUser.getUid() == user.getUid();
        adminIcon.setVisibility(admin ? View.VISIBLE : View.GONE);
    }
}
