/*
 * Passes the context and sign info from its DetectSendTask to signDetectedTx, which signs on its
 * own thread and then submits the signatures. Progress is shown first so that it covers that work.
 */
package com.walletconnect;

import com.melrofen.model.detect.DetectBitcoinCashSignInfo;

// Shows the progress dialog and signs the detected transaction.
public class DetectUserTask implements Runnable {
    public final DetectSendTask task;

    public DetectUserTask(DetectSendTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.controller.showProgress();
        SendFlowController controller = task.controller;
        SendContext sendContext = task.sendContext;
        DetectBitcoinCashSignInfo info = task.info;
        controller.signDetectedTx(sendContext, info);
    }
}
