/*
 * Comment row view whose layout, list_item_comments_left, is attached through AndroidAnnotations'
 * @EViewGroup; all its behaviour comes from CommentItemView.
 */
package com.walletconnect;

import android.content.Context;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.list_item_comments_left)
public class CommentLeftItemView4 extends CommentItemView {
    public CommentLeftItemView4(Context context) {
        super(context);
    }
}
