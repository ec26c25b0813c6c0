package com.walletconnect;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs Tron signing/broadcast tasks one at a time, off the main thread, in the order they arrive. */
public class TronTxExecutor {

    private static final TronTxExecutor INSTANCE = new TronTxExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TronTxExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
