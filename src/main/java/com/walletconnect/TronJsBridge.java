package com.walletconnect;

import com.melrofen.model.dapp.Dapp;
import com.melrofen.view.web.BPBaseWebView;

/**
 * Script bridge the DApp browser adds as "bp_tronPay". The page-facing methods can't be worked
 * out from this code (nothing in it names what a page calls).
 */
public class TronJsBridge {
    public final BaseDialogActivity activity;
    public final Dapp dapp;
    public final BPBaseWebView webView;

    public TronJsBridge(BaseDialogActivity activity, Dapp dapp, BPBaseWebView webView) {
        this.activity = activity;
        this.dapp = dapp;
        this.webView = webView;
    }
}
