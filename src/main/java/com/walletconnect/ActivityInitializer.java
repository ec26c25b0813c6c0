package com.walletconnect;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Readies a screen with text input: the window shrinks above the soft keyboard instead of being
 * covered by it; a given view takes the focus with the keyboard up, and onReady runs once that
 * is done.
 */
public class ActivityInitializer {

    public static void init(Activity activity, View focusView, Runnable onReady) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (focusView != null) {
            focusView.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        if (onReady != null) {
            onReady.run();
        }
    }
}
