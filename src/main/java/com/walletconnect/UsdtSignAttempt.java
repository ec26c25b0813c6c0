/*
 * Success path of the balance check started by UsdtTransferTask. It signs the stored signing info
 * for the given coin and passes the sequence, the unsigned tx id, the signature and the amount to
 * signTxFromAddress. A private-key error re-enables the submit button and closes the progress
 * dialog.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.util.AddressPrivateKeyUtils;

public class UsdtSignAttempt implements Runnable {

    public UsdtSignAttempt(UsdtTransferTask usdtTransferTask, Coin coin) {
        this.usdtTask = usdtTransferTask;
        this.coin = coin;
    }

    public final UsdtTransferTask usdtTask;

    public final Coin coin;

    @Override
    public void run() {
        try {
            usdtTask.exchangeActivity.signTxFromAddress(usdtTask.sequence, usdtTask.signingInfo.unsignedTxId, usdtTask.signingInfo.sign(coin), usdtTask.amount);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            usdtTask.exchangeActivity.dismissProgressDialog();
            usdtTask.exchangeActivity.enableSubmit();
            final String address = ExchangeCoinActivity.getSelectedMarket(usdtTask.exchangeActivity).getStockCoinCode(ExchangeCoinActivity.getOrderType(usdtTask.exchangeActivity));
            // A toast is shown only when checkPrivateKey passes for the market's stock coin code;
            // otherwise the only visible change is the restored submit button and closed dialog.
            if (AddressPrivateKeyUtils.checkPrivateKey(address, usdtTask.exchangeActivity)) {
                ToastUtils.showMessage(usdtTask.exchangeActivity, usdtTask.exchangeActivity.getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }
}
