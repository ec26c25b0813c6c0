package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.InstantTrxOrderAddress;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.util.AddressPrivateKeyUtils;

/**
 * The last step of an instant Tron sell: signs the built transaction with the wallet's TRX key and
 * hands it to the server with the order it opened for it (the server sends it on).
 */
public class InstantTronTxTask implements Runnable {
    public final InstantTradeFragment fragment;
    public final Protocol$Transaction transaction;
    public final InstantTrxOrderAddress orderAddress;

    public InstantTronTxTask(InstantTradeFragment fragment, Protocol$Transaction transaction, InstantTrxOrderAddress orderAddress) {
        this.fragment = fragment;
        this.transaction = transaction;
        this.orderAddress = orderAddress;
    }

    @Override
    public void run() {
        try {
            Protocol$Transaction signed = TrxTransactionUtils.signWithDefaultKey(transaction);
            fragment.submitTrxOrder(signed, orderAddress.getOrderId());
        } catch (AddressInvalidPrivateKeyException e) {
            // The message depends on whether the TRX address comes from an imported private key.
            e.printStackTrace();
            fragment.dismissLoading();
            fragment.setButtonEnabled(true);
            fragment.showToastMessage(AppContext.context.getString(
                    AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(Coin.TRX.getCode())
                            ? R.string.ethereum_import_private_key_sign_error : R.string.tx_send_failure));
        }
    }
}
