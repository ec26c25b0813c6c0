package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.LightningService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.lightning.LightningInvoice;
import com.melrofen.model.lightning.LightningInvoiceDecode;

/**
 * Lightning calls of the custodial BTC wallet made off the calling thread; the outcome comes back
 * through the callback, on that background thread.
 */
public class LightningApi {

    public interface CheckCallback {
        /** The amount is within the server's limit. */
        void onPassed();

        void onFailure(RetrofitError e);

        /** The amount is refused; error says why. */
        void error(String error);
    }

    public interface DecodeCallback {
        void onFailure(RetrofitError e);

        void onDecoded(LightningInvoiceDecode decode);
    }

    public interface InvoiceCallback {
        void onCreated(LightningInvoice lightningInvoice);

        void error(String error);

        void onFailure(RetrofitError e);
    }

    /** Checks the amount (satoshi) against the largest one the server allows; the limit itself is allowed. */
    public static void checkAmount(final long amount, final CheckCallback callback) {
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    long maxAmount = service().getConfig(Coin.BTC.getCode()).getMaxAmount();
                    if (maxAmount >= amount) {
                        callback.onPassed();
                    } else {
                        callback.error(AppContext.context.getString(R.string.lightning_transfer_limit, maxAmount));
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                }
            }
        });
    }

    public static void decodeInvoice(final String invoice, final DecodeCallback callback) {
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onDecoded(service().decodeInvoice(Coin.BTC.getCode(), invoice));
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                }
            }
        });
    }

    /** An invoice asking amount (satoshi) with the memo; a server answer without an invoice is an error. */
    public static void createInvoice(final long amount, final String memo, final InvoiceCallback callback) {
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    LightningInvoice invoice = service().createInvoice(Coin.BTC.getCode(), amount, memo);
                    if (invoice != null) {
                        callback.onCreated(invoice);
                    } else {
                        callback.error(AppContext.context.getString(R.string.lightning_invoice_error));
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                }
            }
        });
    }

    static LightningService service() {
        return ApiClient2.getService(LightningService.class);
    }

    static void run(Runnable task) {
        new Thread(task, "lightning").start();
    }
}
