/*
 * Right-side comment row whose layout is set by the EViewGroup annotation; binding is done
 * entirely by CommentInfoBaseLayout.
 */
package com.walletconnect;

import android.content.Context;

import com.melrofen.R;
import com.melrofen.model.Order;
import com.melrofen.model.OrderComment;
import com.melrofen.model.User;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.list_item_comments_info_right)
public class CommentInfoRightView extends CommentInfoBaseLayout {

    public CommentInfoRightView(Context context) {
        super(context);
    }

    /**
     * Forwards all three arguments to the base unchanged, so behaviour matches the parent.
     */
    @Override
    public void bindComment(OrderComment comment, User user, Order order) {
        super.bindComment(comment, user, order);
    }
}
