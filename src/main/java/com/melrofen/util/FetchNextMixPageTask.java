/*
 * Scheduled after a full page of a mix coin; it fetches page + 1 for the same ImportTool on a new
 * thread.
 */
package com.melrofen.util;

public class FetchNextMixPageTask implements Runnable {
    public final UtxoFetchTask fetchTask;

    public FetchNextMixPageTask(UtxoFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        fetchTask.importTool.fetchUtxoPage(fetchTask.page + 1);
    }
}
