package com.walletconnect;

import com.melrofen.R;

/**
 * Builds a TrxSignDialog for the address whose key signs (the multisig account's TRON address).
 */
public class TrxSignDialogFactory {
    public String address;

    public static TrxSignDialogFactory builder() {
        return new TrxSignDialogFactory();
    }

    public TrxSignDialogFactory address(String address) {
        this.address = address;
        return this;
    }

    public TrxSignDialog build() {
        TrxSignDialog dialog = new TrxSignDialog();
        dialog.title = AppContext.context.getString(R.string.bithd_trx_multisig_create_mine);
        dialog.message = address;
        dialog.showCancel = true;
        return dialog;
    }
}
