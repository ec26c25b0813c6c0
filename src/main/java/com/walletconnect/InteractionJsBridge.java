package com.walletconnect;

import com.melrofen.model.coupon.ShareSwitchResult;
import com.melrofen.view.web.BPBaseWebView;

import okhttp3.WebSocket;

/**
 * Script bridge the DApp browser adds as "bp_interaction"; it holds the web socket a page's
 * interaction runs over, closed when the web view leaves the window. The page-facing methods
 * (and so the opening of the socket) can't be worked out from this code (nothing in it names
 * what a page calls).
 */
public class InteractionJsBridge {
    public final BaseDialogActivity activity;
    public final BPBaseWebView webView;
    public final ShareSwitchResult shareSwitchResult;
    private WebSocket webSocket;

    public InteractionJsBridge(BaseDialogActivity activity, BPBaseWebView webView, ShareSwitchResult shareSwitchResult) {
        this.activity = activity;
        this.webView = webView;
        this.shareSwitchResult = shareSwitchResult;
    }

    /** Closes the open socket, if any, with a normal closure and the given reason. */
    public synchronized void closeWebSocketConnect(String reason) {
        if (webSocket != null) {
            webSocket.close(1000, reason);
            webSocket = null;
        }
    }
}
