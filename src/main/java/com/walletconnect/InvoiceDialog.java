package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.LightningService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.util.Utils;

/**
 * Shows a Lightning invoice's amount and memo; confirming pays it from the wallet's Lightning
 * balance (off the main thread, as the transfer screen does, without a password step) and tells
 * the listener the outcome on the main thread.
 */
public class InvoiceDialog extends DialogFragment {

    public interface Listener {
        void onSuccess(long amount, String network, String memo);

        void onError(RetrofitError e);
    }

    String invoice;
    String memo;
    String amount;
    boolean showCancel;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("invoice", invoice);
        outState.putString("memo", memo);
        outState.putString("amount", amount);
        outState.putBoolean("showCancel", showCancel);
    }

    private long amountSatoshis() {
        try {
            return Utils.isEmpty(amount) ? 0 : Long.parseLong(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            invoice = savedInstanceState.getString("invoice");
            memo = savedInstanceState.getString("memo");
            amount = savedInstanceState.getString("amount");
            showCancel = savedInstanceState.getBoolean("showCancel");
            if (listener == null && getActivity() instanceof Listener) {
                listener = (Listener) getActivity();
            }
        }
        String message = UnitUtil.format(amountSatoshis(), 8) + " BTC";
        if (!Utils.isEmpty(memo)) {
            message += "\n" + memo;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.lightning_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pay();
                    }
                });
        if (showCancel) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        return builder.create();
    }

    private void pay() {
        final long sats = amountSatoshis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient2.getService(LightningService.class).payInvoice(Coin.BTC.getCode(), invoice, sats,
                            null, System.currentTimeMillis() / 1000, null);
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(sats, Coin.BTC.getCode(), memo);
                            }
                        }
                    });
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
