package com.melrofen.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * The dapp browser's WebView: scripts run through evaluateJs, and the JavaScript bridges of the
 * chains are added and removed by name.
 */
public class BPBaseWebView extends WebView {

    public BPBaseWebView(Context context) {
        super(context);
    }

    @SuppressLint("JavascriptInterface")
    public void addBridge(Object bridge, String name) {
        addJavascriptInterface(bridge, name);
    }

    public void removeBridge(String name) {
        removeJavascriptInterface(name);
    }

    public void evaluateJs(String script) {
        evaluateJavascript(script, null);
    }
}
