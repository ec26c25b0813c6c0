/*
 * Debounces clicks through shared static state. Only clicks not judged fast update the stored time
 * and id, and isFastClick uses id -1 with the default interval.
 */
package com.walletconnect;

/**
 * 快速点击检查工具
 */
public class FastClickGuard {
    public static long lastClickTime = 0;
    public static long timeInterval = 1000L;
    public static int lastClickId = -1;

    public static boolean isFastClick() {
        return checkFastClick(-1, timeInterval);
    }
    public static boolean checkFastClick(int id, long timeInterval) {
        long time = System.currentTimeMillis();
        long lastClickTs = lastClickTime;
        int lastId = lastClickId;
        // With a 1000 ms interval, the same id at 1000 ms and then 1500 ms returns true; a
        // different id returns false.
        if (lastId == id && lastClickTs > 0 && time - lastClickTs < timeInterval) {
            return true;
        }
        lastClickTime = time;
        lastClickId = id;
        return false;
    }
}
