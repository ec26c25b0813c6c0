/*
 * Schedules and cancels AlarmManager wake-up alarms that deliver a delay-met intent for a work
 * spec, keeping each alarm's request code in a system id record stored per work spec in the work
 * database. scheduleAlarm either reuses a stored id, cancelling its old alarm first, or allocates
 * and stores a new one, then calls setAlarm to arm the alarm. cancelWorkAlarm looks the id up,
 * cancels the alarm and deletes the record. A PendingIntent is matched by request code and intent,
 * so cancelAlarm and setAlarm must build the same delay-met intent with the same id.
 */
package com.walletconnect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

/**
 * Sets and cancels the {@link AlarmManager} alarms of work specs, keyed by their stored system ids.
 */
public class AlarmScheduler {
    public static final String TAG = Logger2.tagWithPrefix("Alarms");

    public static void cancelWorkAlarm(
            Context context,
            WorkManagerImpl workManager,
            String workSpecId) {
        SystemIdInfoDao systemIdInfoDao =
                workManager.getWorkDatabase().y();
        final SystemIdInfo systemIdInfo =
                systemIdInfoDao.getSystemIdInfo(workSpecId);
        // A null record means no alarm id was ever stored for this work spec, so there is nothing
        // to cancel or remove.
        if (systemIdInfo != null) {
            int alarmId = systemIdInfo.systemId;
            cancelAlarm(context, workSpecId, alarmId);
            Logger2.get().debug(
                    TAG,
                    String.format(
                            "Removing SystemIdInfo for workSpecId (%s)", workSpecId));
            // The record is deleted only after the alarm is cancelled, so a later scheduleAlarm
            // allocates a fresh id.
            systemIdInfoDao.removeSystemIdInfo(workSpecId);
        }
    }

    public static void cancelAlarm(Context context,
                                   String workSpecId,
                                   int alarmId) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // FLAG_IMMUTABLE exists only from API 23, so older versions pass 0 and the other flag is
        // used alone.
        int immutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_IMMUTABLE
                : 0;

        // With FLAG_NO_CREATE, getService returns null instead of creating a PendingIntent when no
        // matching one exists, so cancelling never creates one.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                CommandHandler.createDelayMetIntent(context, workSpecId),
                PendingIntent.FLAG_NO_CREATE | immutableFlag);

        // Either value can be null: no matching alarm, or no alarm service from getSystemService;
        // both cases skip the cancel.
        if (pendingIntent != null && alarmManager != null) {
            Logger2.get().debug(
                    TAG,
                    String.format(
                            "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                            workSpecId,
                            alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void scheduleAlarm(
            Context context,
            WorkManagerImpl workManager,
            String workSpecId,
            long triggerAt) {

        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdInfoDao =
                workDatabase.y();
        final SystemIdInfo
                existingSystemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);

        int alarmId;
        // Reusing the stored id keeps the request code stable; the old alarm is cancelled before
        // it is re-armed below.
        if (existingSystemIdInfo != null) {
            alarmId = existingSystemIdInfo.systemId;
            cancelAlarm(context, workSpecId, alarmId);
        } else {
            IdGenerator idGenerator =
                    new IdGenerator(workDatabase);
            // A new id is drawn from the database-backed generator and stored, so a later cancel
            // can find the alarm.
            alarmId = idGenerator.nextAlarmManagerId();
            SystemIdInfo
                    newSystemIdInfo =
                    new SystemIdInfo(workSpecId, alarmId);
            systemIdInfoDao.insertSystemIdInfo(newSystemIdInfo);
        }
        setAlarm(context, workSpecId, alarmId, triggerAt);
    }

    public static void setAlarm(
            Context context,
            String workSpecId,
            int alarmId,
            long triggerAt) {

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        int immutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_IMMUTABLE
                : 0;

        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras with those
        // of the new intent.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                CommandHandler.createDelayMetIntent(context, workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag);

        if (alarmManager != null) {
            // From KITKAT, set() may be delayed, so setExact is used there; RTC_WAKEUP treats
            // triggerAt as wall-clock milliseconds and wakes the device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        }
    }
}
