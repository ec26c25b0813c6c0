/*
 * Combines an input filter and a text watcher with queries for validity, required status and the
 * current value.
 */
package com.walletconnect;

import android.text.InputFilter;
import android.text.TextWatcher;

public interface ValidatedInput extends InputFilter, TextWatcher {
    boolean isValid();
    boolean isRequired();
    String getValue();
}
