/*
 * Scheduled after a full BTC page; it fetches page + 1 for the same ImportTool on a new thread.
 */
package com.melrofen.util;

public class FetchNextBtcPageTask implements Runnable {
    public final UtxoFetchTask fetchTask;

    public FetchNextBtcPageTask(UtxoFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        fetchTask.importTool.fetchUtxoPage(fetchTask.page + 1);
    }
}
