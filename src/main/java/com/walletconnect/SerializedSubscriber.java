/*
 * Wraps a downstream Reactive Streams subscriber so that onNext, onError and onComplete reach it
 * one at a time, even when callers race. The first caller to take the emitting flag under this
 * object's monitor delivers directly. Callers arriving meanwhile put their signal in a shared
 * BufferedQueue. The emitting caller then drains that queue in drainQueue. Requests and
 * cancellation pass straight through to the upstream subscription.
 */
package com.walletconnect;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.NotificationLite;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Serializes access to the onNext, onError and onComplete methods of a downstream subscriber.
 *
 * @param <T> the element type of the sequence
 */
public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    public final Subscriber<? super T> downstream;
    public final boolean delayError;

    /**
     * Set only in onSubscribe, so request and cancel must not be called before it.
     */
    public Subscription upstream;

    /**
     * Guarded by this object's monitor; while true, one thread owns delivery and others append to
     * queue instead.
     */
    public boolean emitting;
    public BufferedQueue<Object> queue;

    /**
     * Volatile so the early checks outside the lock are cheap; each is repeated inside the lock
     * before acting.
     */
    public volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(Subscriber<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Only an accepted subscription is stored, and this object, not s, is handed downstream so
        // its requests and cancels route through here.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null item cancels upstream and becomes an onError instead of being delivered.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is delivering, so the item is buffered for that thread's drainQueue
            // to deliver.
            if (emitting) {
                BufferedQueue<Object> q = queue;
                if (q == null) {
                    q = new BufferedQueue<Object>(4);
                    queue = q;
                }
                NotificationLite.k(t);
                q.add(t);
                return;
            }
            emitting = true;
        }
        // Called outside the lock so downstream code never runs while holding the monitor.
        downstream.onNext(t);

        drainQueue();
    }

    public void drainQueue() {
        // Loops because new signals may be queued while a batch is being delivered.
        for(;;) {
            BufferedQueue<Object> q;

            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                // Detaching the queue lets other threads start a fresh one while this batch is
                // delivered without the lock.
                queue = null;
            }

            // A true result ends draining without clearing emitting.
            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            // A terminal signal already won the race, so this error goes to RxPlugins.
            if (done) {
                reportError = true;
            } else
            if (emitting) {
                done = true;
                BufferedQueue<Object> q = queue;
                if (q == null) {
                    q = new BufferedQueue<Object>(4);
                    queue = q;
                }
                Object err = NotificationLite.error(t);
                // With delayError the error is appended after pending items; otherwise it goes
                // through setFirst.
                if (delayError) {
                    q.add(err);
                } else {
                    q.setFirst(err);
                }
                return;
            } else {
                done = true;
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            RxPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                BufferedQueue<Object> q = queue;
                if (q == null) {
                    q = new BufferedQueue<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            // emitting is left true, so any later racing signal is queued rather than delivered.
            done = true;
            emitting = true;
        }
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }
}
