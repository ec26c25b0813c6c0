/*
 * Lazily creates one shared registry holding one each of four trackers, all built on the
 * application context and the same task executor. getInstance is synchronized so concurrent first
 * calls build only one registry; once it exists, the arguments of later calls are ignored.
 */
package com.walletconnect;

import android.content.Context;

public class ManagerRegistry {
    public static ManagerRegistry instance;
    public BatteryChargingTracker firstTracker;
    public BatteryNotLowTracker secondTracker;
    public NetworkStateTracker thirdTracker;
    public StorageNotLowTracker fourthTracker;

    public ManagerRegistry(Context context, TaskExecutor taskExecutor) {
        // Keeping only the application context means the shared registry does not hold on to the
        // caller's context, such as an activity.
        Context appContenxt = context.getApplicationContext();
        this.firstTracker = new BatteryChargingTracker(appContenxt, taskExecutor);
        this.secondTracker = new BatteryNotLowTracker(appContenxt, taskExecutor);
        this.thirdTracker = new NetworkStateTracker(appContenxt, taskExecutor);
        this.fourthTracker = new StorageNotLowTracker(appContenxt, taskExecutor);
    }

    public synchronized static ManagerRegistry getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new ManagerRegistry(context, taskExecutor);
        }
        return instance;
    }

    public BatteryChargingTracker getFirstTracker() {
        return firstTracker;
    }

    public BatteryNotLowTracker getSecondTracker() {
        return secondTracker;
    }

    public NetworkStateTracker getThirdTracker() {
        return thirdTracker;
    }

    public StorageNotLowTracker getFourthTracker() {
        return fourthTracker;
    }
}
