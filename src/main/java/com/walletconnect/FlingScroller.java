/*
 * Adapts an OverScroller to the PlatformLayoutHelper methods, passing fling, position and finish
 * calls straight through.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.OverScroller;

//基于 OverScroller 的滚动实现

public class FlingScroller extends PlatformLayoutHelper {
    public final OverScroller scroller;
    public boolean flinging = false;

    public FlingScroller(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // When flinging is set, one extra step advances the scroller before the step whose result
        // is returned; the flag is then cleared, so this happens once each time it is set.
        if (flinging) {
            scroller.computeScrollOffset();
            flinging = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int max, int
            overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, max, overX, overY);
    }

    @Override
    public void forceFinished(boolean z) {
        scroller.forceFinished(z);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
