/*
 * Holds an id, a KeyedItem and a tag set. The nested abstract builder starts with a random UUID
 * and a KeyedItem keyed by it, and adds the worker class name as a tag. b() builds through the
 * subclass's c(), rejects expedited work with unsupported constraints, and then moves the builder
 * to a new UUID and a copied KeyedItem. That reset means later edits and builds do not share the
 * KeyedItem already handed out.
 */
package com.walletconnect;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class pq {
    public UUID a;
    public KeyedItem b;
    public Set<String> c;

    public pq(UUID id, KeyedItem workSpec, Set<String> tags) {
        this.a = id;
        this.b = workSpec;
        this.c = tags;
    }

    /**
     * The id as its string form.
     */
    public String a() {
        return a.toString();
    }

    public Set<String> b() {
        return c;
    }

    public KeyedItem c() {
        return b;
    }

    public static abstract class a<B extends a<?, ?>, W extends pq> {

        public boolean a = false;
        public UUID b;
        public KeyedItem c;
        public Set<String> d = new HashSet<>();

        public a(Class<? extends ListenableWorker> workerClass) {
            b = UUID.randomUUID();
            c = new KeyedItem(b.toString(), workerClass.getName());
            // The worker class name is always the first tag of any built object.
            a(workerClass.getName());
        }

        /**
         * The tag set is a HashSet, so repeated tags are kept once; d() supplies the subclass's
         * self reference for chaining.
         */
        public final B a(String tag) {
            d.add(tag);
            d();
            return (B) this;
        }

        public abstract B d();

        public abstract W c();

        public final W b() {
            // Built from the current state before validation and reset, so the returned object
            // keeps the old UUID and KeyedItem.
            W returnValue = this.c();

            // Expedited work may only carry network and storage constraints.
            WorkConstraints constraints = c.constraints;
            // Content URI triggers count only from API 24 and device idle only from API 23;
            // battery-not-low and charging count on every version.
            boolean hasUnsupportedConstraints = (Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers())
                    || constraints.requiresBatteryNotLow()
                    || constraints.requiresCharging()
                    || (Build.VERSION.SDK_INT >= 23 && constraints.requiresDeviceIdle());
            if (c.expedited && hasUnsupportedConstraints) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }

            // Create a fresh KeyedItem that has a different UUID.
            b = UUID.randomUUID();
            // Copies the KeyedItem and then gives the copy the new id, so further builder changes
            // touch only the copy.
            c = new KeyedItem(c);
            c.id = b.toString();

            return returnValue;
        }
    }
}
