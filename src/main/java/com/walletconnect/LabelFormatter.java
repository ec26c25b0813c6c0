package com.walletconnect;

/**
 * Turns a chart label value (a timestamp in seconds, as text) into the text drawn for it.
 */
public interface LabelFormatter {
    String format(String value);
}
