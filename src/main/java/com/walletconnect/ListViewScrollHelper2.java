/*
 * Checks and performs ListView scrolling. From API 19 it calls the platform's canScrollList and
 * scrollListBy; below that it works from the visible children and setSelectionFromTop.
 */
package com.walletconnect;

import android.os.Build;
import android.view.View;
import android.widget.ListView;

public final class ListViewScrollHelper2
{

    public ListViewScrollHelper2()
    {
    }

    public static boolean canScrollList(ListView listview, int i)
    {
        if (Build.VERSION.SDK_INT >= 19)
        {
            return ListViewScrollHelper2.ListViewApi19.canScroll(listview, i);
        }
        int j = listview.getChildCount();
        if (j == 0)
        {
            return false;
        }
        int k = listview.getFirstVisiblePosition();
        // A positive direction means toward the end: true when items follow the last visible one
        // or the last child ends below the bottom padding. Example: first visible 5, 10 children
        // and 20 items give 15 < 20, so true.
        if (i > 0)
        {
            i = listview.getChildAt(j - 1).getBottom();
            if (k + j < listview.getCount() || i > listview.getHeight() - listview.getListPaddingBottom())
            {
                return true;
            }
        } else
        {
            // Toward the start: true when items come before the first visible one or the first
            // child's top sits above the top padding.
            i = listview.getChildAt(0).getTop();
            if (k > 0 || i < listview.getListPaddingTop())
            {
                return true;
            }
        }
        return false;
    }

    public static void scrollListBy(ListView listview, int i)
    {
        if (Build.VERSION.SDK_INT >= 19)
        {
            ListViewScrollHelper2.ListViewApi19.scrollBy(listview, i);
            return;
        }
        int j = listview.getFirstVisiblePosition();
        if (j == -1)
        {
            return;
        }
        View view = listview.getChildAt(0);
        if (view == null)
        {
            return;
        } else
        {
            // Moves the first visible item up by i pixels. Example: top -10 and i 30 reselect it
            // with top -40.
            listview.setSelectionFromTop(j, view.getTop() - i);
            return;
        }
    }

    public static class ListViewApi19
    {

        public static boolean canScroll(ListView listview, int i)
        {
            return listview.canScrollList(i);
        }

        public static void scrollBy(ListView listview, int i)
        {
            listview.scrollListBy(i);
        }
    }

}
