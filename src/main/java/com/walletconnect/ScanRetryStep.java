/*
 * Advances the sequential output fetch to the key after the task's index.
 */
package com.walletconnect;

public class ScanRetryStep implements Runnable {
  public final ScanRetryTask task;

  public ScanRetryStep(ScanRetryTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.controller.scanKeyAt(task.idx + 1);
  }
}
