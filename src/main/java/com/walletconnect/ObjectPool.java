/*
 * Recycles items: acquire takes a pooled item or asks the subclass to create one, and release
 * returns an item to the pool.
 */
package com.walletconnect;

import java.util.Queue;

@SuppressWarnings("unchecked")
public abstract class ObjectPool<T extends PoolItem> {
    private static final int POOL_SIZE = 20;

    /**
     * 对象池
     */
    public final Queue<T> pool = QueueUtils.createQueue(POOL_SIZE);

    public T acquire() {
        PoolItem item = pool.poll();
        if (null != item) {
            return (T) item;
        }
        return create();
    }

    public void release(T item) {
        // Once the pool holds twenty items, a released item is not kept.
        if (pool.size() < POOL_SIZE) {
            pool.offer(item);
        }
    }

    /**
     * create an instance of Item
     *
     * @return an instance of Item
     */
    public abstract T create();
}
