/*
 * Holds services keyed by class, built from a Builder whose entries map callers fill before
 * build().
 */
package com.walletconnect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

    // Ensures that the list of entries is immutable.
    public final Map<Class<?>, Object> instances;

    public ServiceRegistry(Builder builder) {
        // Copying into a new HashMap means entries put in the builder after build() do not reach
        // this registry.
        instances = Collections.unmodifiableMap(new HashMap<>(builder.entries));
    }

    /**
     * Matches the exact class key only; a subclass or interface is not found.
     */
    public boolean hasService(Class<? extends Object> serviceClass) {
        return instances.containsKey(serviceClass);
    }

    public static final class Builder {

        public final Map<Class<?>, Object> entries = new HashMap<>();

        public ServiceRegistry build() {
            return new ServiceRegistry(this);
        }
    }
}
