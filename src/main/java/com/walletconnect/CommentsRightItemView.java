package com.walletconnect;

import android.content.Context;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;

/**
 * Adds nothing to CommentItemBase except binding the right-side comment layout.
 */
@EViewGroup(R.layout.list_item_comments_right)
public class CommentsRightItemView extends CommentItemBase {

    public CommentsRightItemView(Context context) {
        super(context);
    }
}
