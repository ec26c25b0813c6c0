/*
 * Adds nothing to CircularRevealFrameLayout; it is only a deprecated subclass.
 */
package com.walletconnect;

@Deprecated
public class LegacyWrapper extends CircularRevealFrameLayout {}
