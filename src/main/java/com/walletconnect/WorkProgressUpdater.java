/*
 * Implements kq. The constructor ignores its database and executor, and loading the class calls
 * hq.f with its name.
 */
package com.walletconnect;

import androidx.work.impl.WorkDatabase;

public class WorkProgressUpdater implements kq {

    static {
        hq.f("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase,
                               st taskExecutor) {
    }

}
