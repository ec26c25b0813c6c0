package com.walletconnect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.model.notification.Notification;

import java.util.Date;

import org.androidannotations.annotations.EViewGroup;

/**
 * A row of the notification list: type icon, title, optional subtitle, message and time. A
 * subclass per notification kind fills the parts in bindNotification and then calls
 * updateViews. The binders inflate no layout, so the row is built here.
 */
@EViewGroup
public class NotificationItemView extends LinearLayout {
    public final ImageView typeIconView;
    public final TextView titleView;
    public final TextView subTitleView;
    public final TextView messageView;
    public final TextView timeView;
    public final View divider;

    public int typeIconRes;
    public CharSequence title;
    public CharSequence subTitle;
    public CharSequence message;
    public Date createAt;
    public boolean isLastRow;

    public NotificationItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, 0);
        LinearLayout head = new LinearLayout(context);
        head.setOrientation(HORIZONTAL);
        typeIconView = new ImageView(context);
        int iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
        head.addView(typeIconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setPadding(padding / 2, 0, 0, 0);
        head.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeView = new TextView(context);
        head.addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        subTitleView = new TextView(context);
        addView(subTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.topMargin = padding;
        addView(divider, dividerParams);
    }

    /**
     * Kinds without their own row show the notification's text.
     */
    public void bindNotification(Notification notification, boolean isLastRow) {
        this.isLastRow = isLastRow;
        setMessage(notification.getDisplayText());
        setCreateAt(notification.getNotifyAt());
        updateViews();
    }

    public void setTypeIcon(int typeIconRes) {
        this.typeIconRes = typeIconRes;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public void updateViews() {
        if (typeIconRes != 0) {
            typeIconView.setImageResource(typeIconRes);
            typeIconView.setVisibility(VISIBLE);
        } else {
            typeIconView.setVisibility(GONE);
        }
        titleView.setText(title);
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        messageView.setText(message);
        timeView.setText(createAt == null ? "" : TimeFormatter.format(createAt));
        divider.setVisibility(isLastRow ? GONE : VISIBLE);
    }
}
