/*
 * Ties the list_item_comments_left layout to a comment view; apart from the constructor, its
 * behaviour comes from BaseCommentView.
 */
package com.walletconnect;

import android.content.Context;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.list_item_comments_left)
public class CommentLeftView
  extends BaseCommentView
{
  public CommentLeftView(Context context)
  {
    super(context);
  }
}
