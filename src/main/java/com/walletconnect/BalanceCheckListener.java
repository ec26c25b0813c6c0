/*
 * Checks that the paying address holds enough of the coin before payment goes on, after the
 * confirm dialog. PlaceOrderListener creates it and hands it to BalanceLoader. onSuccess then
 * either reports a short balance or calls payAfterBalanceCheck with the stored address for the
 * value it was given.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.EthereumService;

import java.math.BigInteger;

public class BalanceCheckListener implements BalanceLoader.BalanceCallback {
    public final PlaceOrderListener placeListener;
    public final boolean useDefaultTx;
    public final String address;

    public BalanceCheckListener(PlaceOrderListener placeListener, boolean useDefaultTx, String address) {
        this.placeListener = placeListener;
        this.useDefaultTx = useDefaultTx;
        this.address = address;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
        placeListener.activity.showError(placeListener.activity.getString(R.string.rpc_bacth_tx_balance_error));
    }

    @Override
    public void onSuccess(EthereumService.Balance balance) {
        placeListener.activity.dismissProgressDialog();
        BigInteger balanceAmount = balance.getBalanceAmount();
        // The fee counts only when useDefaultTx is false and the fee is positive. Amount 100, fee
        // 5 and useDefaultTx false give 105, so a balance of 104 fails; with useDefaultTx true the
        // total is 100 and 104 passes.
        BigInteger total = (useDefaultTx || placeListener.feeAmount == null || placeListener.feeAmount.signum() <= 0) ? placeListener.amount : placeListener.amount.add(placeListener.feeAmount);
        if (balanceAmount.compareTo(total) < 0) {
            placeListener.activity.showError(placeListener.coin.getDisplayCode() + " " + placeListener.activity.getString(R.string.tx_send_insufficient_balance));
        } else {
            placeListener.activity.payAfterBalanceCheck(placeListener.info, placeListener.coin, CoinAddressChecker.getStoredAddress(address), useDefaultTx);
        }
    }
}
