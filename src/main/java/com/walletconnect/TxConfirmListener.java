/*
 * Handles the pay-confirm dialog for an accelerator purchase. On confirm, TRX-chain coins first
 * get a balance check whose callback continues the flow, while other coins go straight to
 * signAndSubmit. Cancel and dismiss both re-enable the confirm button; cancel also opens the
 * membership screen.
 */
package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.model.accelerate.AccelerateInfo;

import java.math.BigInteger;

public class TxConfirmListener implements PayConfirmDialog.ConfirmListener {

    public final TxAcceleratorBuyActivity outer;
    public final String address;
    public final AccelerateInfo.PayCoin coin;
    public final BigInteger amount;
    public final BigInteger fee;

    public TxConfirmListener(TxAcceleratorBuyActivity outer, String address, AccelerateInfo.PayCoin coin,
                             BigInteger amount, BigInteger fee) {
        this.outer = outer;
        this.address = address;
        this.coin = coin;
        this.amount = amount;
        this.fee = fee;
    }

    @Override
    public void onConfirm(String selectedCoinCode, TxService.TxSigningInfo signingInfo) {
        // For TRX-chain coins the balance is checked before signing; ConfirmBalanceCheckCallback
        // receives this listener, the coin code and the signing info so it can continue the flow
        // afterwards.
        if (CoinHelper.isTrxChain(selectedCoinCode)) {
            outer.showDefaultWaitDialog();
            BalanceLoader.checkBalance(selectedCoinCode, address, coin.getAddress(), new ConfirmBalanceCheckCallback(this, selectedCoinCode, signingInfo));
        } else {
            outer.signAndSubmit(signingInfo, coin, address);
        }
    }

    @Override
    public void onCancel() {
        // The button must be re-enabled on every path that closes the dialog, or the user cannot
        // start a new purchase.
        outer.enableConfirmButton();
        outer.openMembershipScreen();
    }

    @Override
    public void onDismiss() {
        outer.enableConfirmButton();
    }
}
