package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.LightningService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.lightning.LightningTx;

import java.math.BigInteger;

/**
 * Asks to pay a decoded Lightning invoice from the custodial BTC balance; confirming pays it
 * (off the main thread) and reports the outcome to the PayListener on that thread.
 */
public class LightningPayDialog extends ConfirmDialog {

    public interface PayListener {
        void onPaid(long lightningId, String txKey, String txPoKey);

        void onError(RetrofitError error);
    }

    String invoice;
    /** In satoshi. */
    BigInteger amount;
    PayListener payListener;

    public LightningPayDialog() {
        showCancel = true;
        onConfirm = new Runnable() {
            @Override
            public void run() {
                pay();
            }
        };
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    void pay() {
        final String invoice = this.invoice;
        final long amount = this.amount == null ? 0L : this.amount.longValue();
        final PayListener listener = payListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a password step the payment goes out on the user's confirmation alone.
                    LightningTx tx = ApiClient2.getService(LightningService.class).payInvoice(Coin.BTC.getCode(), invoice,
                            amount, null, System.currentTimeMillis() / 1000, null);
                    if (listener != null) {
                        listener.onPaid(tx != null ? tx.getId() : 0L, tx != null ? tx.getTxKey() : null,
                                tx != null ? tx.getTxPoKey() : null);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            }
        }, "lightning-pay").start();
    }
}
