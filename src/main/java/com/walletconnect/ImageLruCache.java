/*
 * Bounds cached image values by the size each CacheValue reports and shrinks under memory
 * pressure. Trim levels of TRIM_MEMORY_BACKGROUND or above call clearMemory, UI-hidden or
 * running-critical levels trim to half of getMaxSize(), and lower levels do nothing.
 */
package com.walletconnect;

import android.content.ComponentCallbacks2;

public class ImageLruCache extends BoundedCache<CacheKey, CacheValue<?>>
        implements MemoryTrimListener {
    public TrimCallback listener;

    public ImageLruCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public void onTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public void setListener(TrimCallback listener) {
        this.listener = listener;
    }

    @Override
    public int sizeOf(CacheValue<?> value) {
        if (value == null) {
            return super.sizeOf(null);
        } else {
            return value.getSize();
        }
    }

    @Override
    public void entryRemoved(CacheKey key, CacheValue<?> value) {
        // Removals are reported to the TrimCallback only when one is set and the value is
        // non-null.
        if (listener == null || value == null) {
            return;
        }
        listener.onValueRemoved(value);
    }

}
