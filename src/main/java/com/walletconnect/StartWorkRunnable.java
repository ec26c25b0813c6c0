/*
 * A Runnable that stores a work spec id and runtime extras and, when run, passes them to a call on
 * the ar instance it was given.
 */
package com.walletconnect;

import androidx.work.WorkerParameters;

public class StartWorkRunnable implements Runnable {

    public ar workManagerImpl;
    public String workSpecId;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(
            ar workManagerImpl,
            String workSpecId,
            WorkerParameters.RuntimeExtras runtimeExtras) {
        this.workManagerImpl = workManagerImpl;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        workManagerImpl.l().k(workSpecId, runtimeExtras);
    }
}
