/*
 * Listens for a pay coin chosen in the accelerate coin dialog and forwards it to
 * TxAcceleratorBuyActivity. A security check is added first unless the current wallet passes
 * isMelrofenCurrent.
 */
package com.walletconnect;

import com.melrofen.model.accelerate.AccelerateInfo;

public class PayCoinSelectListener implements AccelerateCoinDialog.AccelerateCoinListener {

    public final TxAcceleratorBuyActivity outer;

    public PayCoinSelectListener(TxAcceleratorBuyActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onPayCoinSelected(AccelerateInfo.PayCoin coin) {
        // When this holds, the coin is selected at once. Otherwise PayCoinSelectRunnable does the
        // selection only after runWithSecurityCheck lets it run.
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            outer.selectPayCoin(coin);
        } else {
            outer.runWithSecurityCheck(new PayCoinSelectRunnable(this, coin));
        }
    }

    @Override
    public void onCoinCodeSelected(String coinCode) {

    }
}
