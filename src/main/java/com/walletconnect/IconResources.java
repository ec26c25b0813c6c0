/*
 * Holds four fixed integer identifiers as public constants for use elsewhere.
 */
package com.walletconnect;

public final class IconResources {
    public static final int ICON_ID_1 = 2130837505;
    public static final int ICON_ID_2 = 2130837506;
    public static final int ICON_ID_3 = 2130837528;
    public static final int ICON_ID_4 = 2130837529;
}
