package com.walletconnect;

import com.melrofen.view.web.BPBaseWebView;

/**
 * Script bridge the DApp browser adds as "bp_bytom" for Bytom pages. The page-facing methods
 * can't be worked out from this code (nothing in it names what a page calls).
 */
public class BytomJsBridge {
    public final BaseDialogActivity activity;
    public final BPBaseWebView webView;
    public final ActivityResultHelper resultHelper;

    public BytomJsBridge(BaseDialogActivity activity, BPBaseWebView webView, ActivityResultHelper resultHelper) {
        this.activity = activity;
        this.webView = webView;
        this.resultHelper = resultHelper;
    }
}
