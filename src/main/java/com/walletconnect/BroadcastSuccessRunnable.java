/*
 * Posted through MainHandler after a batch broadcast succeeds. It leaves batch mode if it is on,
 * hiding the batch bar and clearing row highlights, then shows a success dialog and reloads the
 * list.
 */
package com.walletconnect;

import android.view.View;

import com.melrofen.R;

public class BroadcastSuccessRunnable implements Runnable {
    public final BroadcastCallback callback;

    public BroadcastSuccessRunnable(BroadcastCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (TrxResourcesReclaimListActivity.isBatchMode(callback.activity)) {
            TrxResourcesReclaimListActivity.setBatchMode(callback.activity, false);
            // Passes the flag that was just cleared, so the adapter stops highlighting selected
            // rows.
            TrxResourcesReclaimListActivity.getAdapter(callback.activity).setBatchMode(TrxResourcesReclaimListActivity.isBatchMode(callback.activity));
            callback.activity.batchLayout.setVisibility(View.GONE);
        }
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setTitle(callback.activity.getString(R.string.trx_batch_undelegate_success));
        dialogBuilder.build().show(callback.activity.getSupportFragmentManager());
        callback.activity.refreshData();
    }
}
