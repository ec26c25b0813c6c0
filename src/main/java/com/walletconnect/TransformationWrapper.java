/*
 * Text transformation that runs an optional delegate first and then, when wf.b().d() returns 1,
 * passes the result through wf.b().o. Focus changes go only to the delegate.
 */
package com.walletconnect;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public class TransformationWrapper implements TransformationMethod {
    public final TransformationMethod delegate;

    public TransformationWrapper(final TransformationMethod delegate) {
        this.delegate = delegate;
    }

    public TransformationMethod getDelegate() {
        return this.delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the source text is shown untouched, skipping both the delegate and
        // the extra step.
        if (view.isInEditMode()) return source;
        if (this.delegate != null) source = this.delegate.getTransformation(source, view);
        if (source != null && wf.b().d() == 1)
            source = wf.b().o(source);
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (this.delegate != null) this.delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }
}
