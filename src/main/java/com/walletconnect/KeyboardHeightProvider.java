/*
 * Watches the decor view's visible display frame on every global layout pass and turns large jumps
 * in its height into keyboard shown or hidden callbacks. The first pass only records a baseline
 * height. The global layout listener is never removed, and it keeps the provider alive after
 * register returns.
 */
package com.walletconnect;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightProvider {

    public int lastHeight;
    public KeyboardListener listener;
    public View rootView;

    public interface KeyboardListener {
        void onKeyboardHidden(int height);

        void onKeyboardShown(int height);
    }

    public KeyboardHeightProvider(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int height = r.height();
                System.out.println("" + height);
                // A zero lastHeight means no baseline yet, so the first layout just stores the
                // height.
                if (lastHeight == 0) {
                    lastHeight = height;
                    return;
                }

                if (lastHeight == height)
                    return;

                // A change of the visible height by more than 200px means the soft keyboard opened or closed
                if (lastHeight - height > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - height);
                    }
                } else if (height - lastHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(height - lastHeight);
                    }
                } else {
                    // Changes of 200px or less return before lastHeight is updated, so the
                    // baseline stays put. For example, from 1800 to 1000 reports shown(800) and
                    // then sets lastHeight to 1000.
                    return;
                }

                lastHeight = height;
            }
        });
    }

    public static void register(Activity activity, KeyboardListener listener) {
        KeyboardHeightProvider provider = new KeyboardHeightProvider(activity);
        provider.setListener(listener);
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
