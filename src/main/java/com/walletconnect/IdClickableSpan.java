/*
 * Forwards a span click as an accessibility action. onClick puts spanId into a Bundle under
 * "ACCESSIBILITY_CLICKABLE_SPAN_ID" and calls callback.performAction with actionId and that
 * bundle.
 */
package com.walletconnect;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class IdClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeInfoWrapper callback;
    public final int actionId;

    public IdClickableSpan(int spanId, AccessibilityNodeInfoWrapper callback, int actionId) {
        this.spanId = spanId;
        this.callback = callback;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View widget) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        callback.performAction(actionId, bundle);
    }
}
