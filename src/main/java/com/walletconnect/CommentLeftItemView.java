/*
 * Comment list item view that takes its layout from an annotation and all behavior from its base.
 */
package com.walletconnect;

import android.content.Context;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.list_item_comments_left)
public class CommentLeftItemView extends CommentItemBase {

    public CommentLeftItemView(Context context) {
        super(context);
    }
}
