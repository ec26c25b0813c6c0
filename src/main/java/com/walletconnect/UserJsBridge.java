package com.walletconnect;

import com.melrofen.model.dapp.DAppSmallPayAstrict;

import java.util.ArrayList;

/**
 * Script bridge the DApp browser adds as "bp_user" for EOSM pages, holding the small-payment
 * limits of the DApp. The page-facing methods can't be worked out from this code (nothing in it
 * names what a page calls).
 */
public class UserJsBridge {
    public BaseDialogActivity activity;
    public ArrayList<DAppSmallPayAstrict> smallPayAstricts;

    public UserJsBridge(BaseDialogActivity activity, ArrayList<DAppSmallPayAstrict> smallPayAstricts) {
        this.activity = activity;
        this.smallPayAstricts = smallPayAstricts;
    }

    /** Drops the screen and the limits when the web view is destroyed. */
    public void release() {
        activity = null;
        smallPayAstricts = null;
    }
}
