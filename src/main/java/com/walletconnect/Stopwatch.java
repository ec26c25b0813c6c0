/*
 * Measures elapsed time using the ticker returned by xf3.b(). accumulatedNanos holds time from
 * earlier runs, and while running the current run adds the ticker reading minus startTime.
 * toString picks the largest unit that fits at least one whole time and prints the value with that
 * unit's short name.
 */
package com.walletconnect;

import java.util.concurrent.TimeUnit;

import static java.util.concurrent.TimeUnit.DAYS;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MICROSECONDS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.NANOSECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

public final class Stopwatch {
    public final xf3 ticker;
    public boolean running;
    public long accumulatedNanos;
    /**
     * Meaningful only while running is true.
     */
    public long startTime;

    public static Stopwatch createStopwatch() {
        return new Stopwatch();
    }

    public static String unitName(TimeUnit unit) {
        switch (unit) {
            case NANOSECONDS:
                return "ns";
            case MICROSECONDS:
                return "\u03bcs"; // μs
            case MILLISECONDS:
                return "ms";
            case SECONDS:
                return "s";
            case MINUTES:
                return "min";
            case HOURS:
                return "h";
            case DAYS:
                return "d";
            default:
                throw new AssertionError();
        }
    }

    /**
     * Picks the largest unit in which the time is at least one whole unit. For example,
     * 90,000,000,000 ns is 1 whole minute but 0 hours, so MINUTES is chosen. 999 ns, 0 or a
     * negative value gives NANOSECONDS.
     */
    public static TimeUnit chooseUnit(long nanos) {
        if (TimeUnit.DAYS.convert(nanos, NANOSECONDS) > 0) {
            return DAYS;
        }
        if (TimeUnit.HOURS.convert(nanos, NANOSECONDS) > 0) {
            return HOURS;
        }
        if (TimeUnit.MINUTES.convert(nanos, NANOSECONDS) > 0) {
            return MINUTES;
        }
        if (TimeUnit.SECONDS.convert(nanos, NANOSECONDS) > 0) {
            return SECONDS;
        }
        if (TimeUnit.MILLISECONDS.convert(nanos, NANOSECONDS) > 0) {
            return MILLISECONDS;
        }
        if (TimeUnit.MICROSECONDS.convert(nanos, NANOSECONDS) > 0) {
            return MICROSECONDS;
        }
        return NANOSECONDS;
    }

    public Stopwatch() {
        this.ticker = xf3.b();
    }

    /**
     * startTime is left as it is because start sets it again.
     */
    public Stopwatch reset() {
        accumulatedNanos = 0L;
        running = false;
        return this;
    }

    public final long elapsedNanos() {
        // Example: with 5,000,000 ns accumulated, a start at tick 100 and a reading of 300 now,
        // the result is 5,000,200 ns.
        return running ? ticker.a() - startTime + accumulatedNanos : accumulatedNanos;
    }

    public Stopwatch start() {
        qf3.u(!running, "This stopwatch is already running.");
        running = true;
        // The run is measured from here; the running check above comes first.
        startTime = ticker.a();
        return this;
    }

    public long elapsed(TimeUnit desiredUnit) {
        // The conversion truncates toward zero. For example, 1,999 ms asked for in SECONDS gives
        // 1.
        return desiredUnit.convert(elapsedNanos(), NANOSECONDS);
    }

    @Override
    public String toString() {
        long nanos = elapsedNanos();

        TimeUnit unit = chooseUnit(nanos);
        // Example: 90,000,000,000 ns with MINUTES gives 90e9 / 60e9 = 1.5, which is formatted by
        // pf3.b and followed by " min".
        double value = (double) nanos / NANOSECONDS.convert(1, unit);

        return pf3.b(value) + " " + unitName(unit);
    }
}
