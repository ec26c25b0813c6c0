/*
 * Fetches the next page of mix-coin outputs for the same address, keeping its isLast flag and
 * completion step.
 */
package com.walletconnect;

public class UtxoMixPageRetry implements Runnable {
  public final UtxoFetchTask task;

  public UtxoMixPageRetry(UtxoFetchTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.controller.fetchUtxoPageInThread(task.addressKeys, task.isLast, task.page + 1, task.onDone);
  }
}
