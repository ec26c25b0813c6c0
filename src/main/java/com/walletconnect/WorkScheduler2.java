/*
 * Abstract work scheduler whose static methods pass the context to ar.j and ar.d. enqueue wraps
 * one request in an immutable single-element list and hands it to enqueueAll, so implementations
 * must not modify that list.
 */
package com.walletconnect;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public abstract class WorkScheduler2 {
    public abstract ViewEvent enqueueAll(List<? extends pq> workRequests);

    public static WorkScheduler2 getInstance(Context context) {
        return ar.j(context);
    }

    public static void initialize(Context context, WorkConfiguration configuration) {
        ar.d(context, configuration);
    }

    public final ViewEvent enqueue(pq request) {
        return enqueueAll(Collections.singletonList(request));
    }
}
