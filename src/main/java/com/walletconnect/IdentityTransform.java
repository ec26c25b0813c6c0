package com.walletconnect;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A transformation that returns the given {@link CacheValue} resource without transformation.
 *
 * @param <T> The type of the resource that will be transformed.
 */
public final class IdentityTransform<T> implements ResourceTransformation<T> {

    /**
     * Stateless, so one shared instance serves every T through the unchecked cast in get().
     */
    @SuppressWarnings("rawtypes")
    public static final ResourceTransformation<?> INSTANCE = new IdentityTransform();

    /**
     * Returns an IdentityTransform.
     *
     * @param <T> The type of the resource.
     */
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransform<T> get() {
        return (IdentityTransform<T>) INSTANCE;
    }

    @Override
    public CacheValue<T> transform(Context context,
                                 CacheValue<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds no bytes, so applying this transform leaves the digest unchanged.
     */
    @Override
    public void updateDigest(MessageDigest messageDigest) {}
}
