package com.walletconnect;

import androidx.fragment.app.FragmentActivity;

import com.melrofen.api.service.TxService;

/**
 * Before a send: a flagged receiving address is shown with the server's reason, and the send goes on
 * only if the user confirms; an address that isn't flagged goes on at once.
 */
public class AddressRiskDialog {

    public interface Callback {
        void onCancel();

        void onContinue();
    }

    /** May be called off the main thread; the dialog and the callback run on it. */
    public static void show(final TxService.AddressRisk risk, final FragmentActivity activity, final Callback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (risk == null || !risk.risky) {
                    callback.onContinue();
                    return;
                }
                ConfirmDialog dialog = ConfirmDialogBuilder.builder().build();
                dialog.setMessage(risk.message);
                dialog.setOnConfirmListener(new Runnable() {
                    @Override
                    public void run() {
                        callback.onContinue();
                    }
                });
                dialog.setOnCancelListener(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
                dialog.show(activity.getSupportFragmentManager());
            }
        });
    }
}
