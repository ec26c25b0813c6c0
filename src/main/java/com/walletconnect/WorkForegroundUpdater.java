/*
 * Promotes work to the foreground asynchronously. setForegroundAsync2 returns a future at once,
 * and the task executor reads the work's state from the work-spec store taken from the database.
 * If the work exists and a() is not true for its state, the foreground info goes to the processor,
 * and a start intent for the same work id then starts the service.
 */
package com.walletconnect;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

import java.util.UUID;

/**
 * An implementation of {@link ForegroundInfoUpdater} which uses
 * {@link ForegroundWorkProcessor} to start the {@link android.app.Service} associated with
 * specific {@code workSpecId} asynchronously.
 */
public class WorkForegroundUpdater implements ForegroundInfoUpdater {

    static {
        // The returned tag is not kept.
        Logger2.createTag("WMFgUpdater");
    }

    public final BackgroundTaskExecutor mTaskExecutor;

    public final ForegroundWorkProcessor mForegroundProcessor;

    public final WorkSpecStore mWorkSpecDao;

    public WorkForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundWorkProcessor foregroundProcessor,
            BackgroundTaskExecutor taskExecutor) {

        mForegroundProcessor = foregroundProcessor;
        mTaskExecutor = taskExecutor;
        mWorkSpecDao = workDatabase.B();
    }

    @Override
    public ObservableFuture<Void> setForegroundAsync2(
            final Context context,
            final UUID id,
            final ForegroundNotificationInfo foregroundInfo) {

        final SettableResult<Void> future = SettableResult.create();

        // This runs on the executor, not the caller's thread, and every path ends in set or
        // setException, including a cancelled future.
        mTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!future.isCancelled()) {
                        String workSpecId = id.toString();
                        WorkInfo.State state = mWorkSpecDao.getStateById(workSpecId);
                        // Unknown work, where the state is null, or a state for which a() is true
                        // is refused with an exception that the catch below passes to the future.
                        if (state == null || state.a()) {
                            throw new IllegalStateException(
                                    "Calls to setForegroundAsync() must complete before a "
                                            + "ListenableWorker signals completion of work by "
                                            + "returning an instance of "
                                            + "Result."
                            );
                        } else {
                            // The processor receives the info before the service is started with
                            // the intent.
                            mForegroundProcessor.startForeground(workSpecId, foregroundInfo);
                            Intent intent = SystemForegroundIntents.createStartIntent(
                                    context,
                                    workSpecId,
                                    foregroundInfo);
                            context.startService(intent);
                        }
                    }

                    future.set(null);
                } catch (Throwable t) {
                    future.setException(t);
                }

            }
        });

        return future;
    }
}
