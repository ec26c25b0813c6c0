/*
 * A PropertyDescriptor that also reports whether it is checked.
 */
package com.walletconnect;

public interface ToggleableItem extends PropertyDescriptor{
    boolean isChecked();
}
