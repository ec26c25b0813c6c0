/*
 * Creates partial wake locks with a prefixed tag and records each one in a shared weak map, so the
 * held ones can later be logged by tag.
 */
package com.walletconnect;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WakeLockRegistry {

    public static final String TAG = Logger2.tag("WakeLocks");

    /**
     * Weak keys let a lock drop out of the map once nothing else references it. Both methods
     * synchronize on this map before touching it.
     */
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLockTags = new WeakHashMap<>();

    public static PowerManager.WakeLock newWakeLock(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        String wrappedTag = "WorkManager: " + tag;
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wrappedTag);
        synchronized (wakeLockTags) {
            wakeLockTags.put(wakeLock, wrappedTag);
        }
        return wakeLock;
    }

    public static void logHeldWakeLocks() {
        Map<PowerManager.WakeLock, String> heldWakeLocks = new HashMap<>();
        // step1 - Copy the tracked WakeLocks
        synchronized (wakeLockTags) {
            // Copying into a strong HashMap under the lock gives the loop a stable snapshot: no
            // entry can vanish mid-loop, and the lock isn't held while isHeld runs or messages are
            // logged.
            heldWakeLocks.putAll(wakeLockTags);
        }

        // step2 - Log held WakeLocks
        Set<PowerManager.WakeLock> wakeLocks = heldWakeLocks.keySet();
        for (PowerManager.WakeLock wakeLock : wakeLocks) {
            if (wakeLock != null && wakeLock.isHeld()) {
                String message = String.format("WakeLock held for %s",
                        heldWakeLocks.get(wakeLock));
                Logger2.get().log(TAG, message);
            }
        }
    }
}
