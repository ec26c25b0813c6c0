/*
 * Keeps a view shifted by a requested offset from the top-left position stored by saveTopLeft, and
 * re-applies that shift whenever an offset changes.
 */
package com.walletconnect;

import android.view.View;

public class ViewOffsetHelper
{
  public int offsetX;
  public int offsetY;
  public final View view;
  public int savedLeft;
  public int savedTop;
  public boolean verticalEnabled = true;
  public boolean horizontalEnabled = true;

  public ViewOffsetHelper(View view)
  {
    this.view = view;
  }

  /**
   * Moves the view by the gap between the wanted offset and its current offset. Example: savedTop
   * 100, offsetY 20 and view top 110 move it by 20 - (110 - 100) = 10, to 120.
   */
  public void applyOffsets()
  {
    int curTop = view.getTop();
    ViewUtils.offsetTopAndBottom(view, offsetY - (curTop - savedTop));
    int curLeft = view.getLeft();
    ViewUtils.offsetLeftAndRight(view, offsetX - (curLeft - savedLeft));
  }

  public int getSavedTop()
  {
    return savedTop;
  }

  public int getOffsetY()
  {
    return offsetY;
  }

  public void saveTopLeft()
  {
    savedTop = view.getTop();
    savedLeft = view.getLeft();
  }

  public boolean setOffsetX(int offsetX)
  {
    if ((horizontalEnabled) && (this.offsetX != offsetX))
    {
      this.offsetX = offsetX;
      applyOffsets();
      return true;
    }
    return false;
  }

  /**
   * Returns false without moving the view when vertical movement is disabled or the value is
   * unchanged.
   */
  public boolean setOffsetY(int offsetY)
  {
    if ((verticalEnabled) && (this.offsetY != offsetY))
    {
      this.offsetY = offsetY;
      applyOffsets();
      return true;
    }
    return false;
  }
}
