/*
 * Abstract SpringView.d listener whose e, f and g overrides return 0 for any view, leaving the
 * interface's other methods to subclasses.
 */
package com.walletconnect;

import android.view.View;

import com.liaoinstan.springview.widget.SpringView;

public abstract class DefaultSpringListener implements SpringView.d {

    @Override
    public int e(View anchorView) {
        return 0;
    }

    @Override
    public int f(View anchorView) {
        return 0;
    }

    @Override
    public int g(View anchorView) {
        return 0;
    }
}
