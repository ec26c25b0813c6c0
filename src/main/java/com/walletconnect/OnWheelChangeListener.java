/*
 * Callback for a WheelView whose value changed, passed the value it had before.
 */
package com.walletconnect;

import com.melrofen.ui.base.wheel.WheelView;

public interface OnWheelChangeListener {
    void onWheelChanged(WheelView wheel, int oldVaue);
}
