package com.walletconnect;

import com.melrofen.ui.base.wheel.WheelView;

/**
 * Told when a wheel moves from one item to another.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
