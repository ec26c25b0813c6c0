/*
 * Keeps a fixed-capacity stack of reusable objects. release pushes an instance onto the top, and
 * acquire pops the most recently released one or returns null when the pool is empty.
 */
package com.walletconnect;

public class SimplePool<T> implements Pool<T> {
    public final Object[] pool;
    public int size;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        } else {
            this.pool = new Object[maxPoolSize];
        }
    }

    @Override
    public T acquire() {
        if (this.size > 0) {
            int i = this.size - 1;
            Object instance = this.pool[i];
            // Clearing the slot removes the pool's reference, so the handed-out object is held
            // only by the caller.
            this.pool[i] = null;
            --this.size;
            return (T) instance;
        } else {
            return null;
        }
    }

    @Override
    public boolean release(T instance) {
        // Releasing an instance that is already held throws; when the pool is full, release
        // returns false and stores nothing.
        if (this.isInPool(instance)  ) {
            throw new IllegalStateException("Already in the pool!");
        } else if (this.size < this.pool.length) {
            this.pool[this.size] = instance;
            ++this.size;
            return true;
        } else {
            return false;
        }
    }
    public final boolean isInPool(T instance) {
        // Compares by identity rather than equals and scans only the occupied slots.
        for(int i = 0; i < this.size; i++) {
            if (this.pool[i] == instance) {
                return true;
            }
        }
        return false;
    }
}
