/*
 * Thread pool for network work that orders queued tasks by Picasso priority and then by sequence,
 * and sizes itself by connection type. submit wraps each PriorityTask in a PriorityFutureTask so
 * the PriorityBlockingQueue has comparable entries to order. updateForNetwork maps the current
 * NetworkInfo to a thread count and applies it through setPoolSize, which keeps the core and
 * maximum sizes equal.
 */
package com.walletconnect;

import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.ConnectivityManager.TYPE_WIMAX;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;

import android.net.NetworkInfo;

import com.squareup.picasso.Picasso;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityNetworkExecutor extends ThreadPoolExecutor {

    public PriorityNetworkExecutor() {
        // Starts with three core and three maximum threads. The priority queue is unbounded, so
        // tasks beyond the running threads wait in priority order instead of spawning extra
        // threads.
        super(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(),
                new ThreadFactoryHelper.NamedThreadFactory());
    }


    /**
     * Upgrade or downgrade thread pool size depending on the quality of the network.
     */
    public void updateForNetwork(NetworkInfo network) {
        // A missing or disconnected network falls back to 3 threads. Wi-Fi, WiMAX and Ethernet get
        // 4, the listed 3G-era mobile subtypes 2, GPRS or EDGE 1, and anything else 3.
        if (network == null || !network.isConnectedOrConnecting()) {
            setPoolSize(3);
        } else {
            int type = network.getType();
            switch (type) {
                case TYPE_WIFI:
                case TYPE_WIMAX:
                case TYPE_ETHERNET:
                    setPoolSize(4);
                    break;
                case TYPE_MOBILE:
                    switch (network.getSubtype()) {
                        case NETWORK_TYPE_UMTS:
                        case NETWORK_TYPE_CDMA:
                        case NETWORK_TYPE_EVDO_0:
                        case NETWORK_TYPE_EVDO_A:
                        case NETWORK_TYPE_EVDO_B:
                            setPoolSize(2);
                            break;
                        case NETWORK_TYPE_GPRS:
                        case NETWORK_TYPE_EDGE:
                            setPoolSize(1);
                            break;
                        default:
                            setPoolSize(3);
                            break;
                    }
                    break;
                default:
                    setPoolSize(3);
            }
        }
    }

    public final void setPoolSize(int size) {
        // Raising the maximum first keeps the core size from exceeding the maximum at any step.
        // Growing from 3 to 4 sets max 4, then core 4, then max 4. Shrinking from 4 to 1 lowers
        // core to 1 before max to 1.
        if (size > getMaximumPoolSize()) {
            setMaximumPoolSize(size);
        }
        setCorePoolSize(size);
        setMaximumPoolSize(size);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // Only PriorityTask instances are accepted; any other Runnable fails this cast with
        // ClassCastException before it is queued.
        PriorityFutureTask futureTask = new PriorityFutureTask((PriorityTask) task);
        execute(futureTask);
        return futureTask;
    }

    /**
     * Wraps a {@link PriorityTask} as a {@link Comparable} {@link FutureTask}.
     */
    public static final class PriorityFutureTask extends FutureTask<PriorityTask>
            implements Comparable<PriorityFutureTask> {
        public final PriorityTask task;

        public PriorityFutureTask(PriorityTask task) {
            super(task, null);
            this.task = task;
        }

        @Override
        public int compareTo(PriorityFutureTask other) {
            Picasso.Priority p1 = task.getPriority();
            Picasso.Priority p2 = other.task.getPriority();

            // Lower results sort earlier in the queue. Different priorities compare by ordinal
            // with the higher one first: HIGH against LOW gives 0 - 2 = -2, so HIGH runs first.
            // Equal priorities fall back to sequence, with the smaller sequence first.
            return (p1 == p2 ? task.sequence - other.task.sequence : p2.ordinal() - p1.ordinal());
        }
    }
}
