/*
 * Runs as onDone once every page of one key is fetched. It stops if the import failed, schedules
 * the next key after the default 500 ms pause, or delivers results after the last key.
 */
package com.walletconnect;

public class ScanRetryTask implements Runnable {
  public final ScanController controller;
  public final int idx;

  public ScanRetryTask(ScanController controller, int idx) {
    this.controller = controller;
    this.idx = idx;
  }

  @Override
  public void run() {
    if(controller.failed) return;
    if(idx < controller.keys.size() - 1) {
      ScanController.scheduleDelayed(new ScanRetryStep(this));
      return;
    }

    controller.deliverScanResult();
  }
}
