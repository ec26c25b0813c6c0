/*
 * Scheduled after a full USDTOMNI page; it fetches page + 1 for the same ImportTool on a new
 * thread.
 */
package com.melrofen.util;

public class FetchNextOmniPageTask implements Runnable {
    public final UtxoFetchTask fetchTask;

    public FetchNextOmniPageTask(UtxoFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        fetchTask.importTool.fetchUtxoPage(fetchTask.page + 1);
    }
}
