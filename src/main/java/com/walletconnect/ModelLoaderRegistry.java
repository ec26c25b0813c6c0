/*
 * Keeps model-loader factories by model and data class and caches the loader list built for each
 * model class. register appends a factory and empties the cache. getModelLoadersForClass builds
 * and caches an unmodifiable list on a cache miss. getModelLoaders narrows that list to the
 * loaders that accept the given model instance. Cache reads and writes happen under the registry's
 * lock.
 */
package com.walletconnect;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the model loaders for each type of model and caches the loaders
 * already built for each model class. The cache is cleared every time a new
 * loader factory is registered.
 */
public class ModelLoaderRegistry {
    public final LoaderRegistry loaderFactory;
    public final ModelLoaderCache cache = new ModelLoaderCache();

    public ModelLoaderRegistry(ListPool<List<Throwable>> exceptionListPool) {
        this(new LoaderRegistry(exceptionListPool));
    }

    public ModelLoaderRegistry(LoaderRegistry loaderFactory) {
        this.loaderFactory = loaderFactory;
    }

    /**
     * Throws NullPointerException on a null model, and the cast is unchecked.
     */
    public static <A> Class<A> classOf(A model) {
        return (Class<A>) model.getClass();
    }

    public synchronized <Model, Data> void register(
            Class<Model> modelClass,
            Class<Data> dataClass,
            ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        loaderFactory.append(modelClass, dataClass, factory);
        // Clear the cache because we now have some different ModelLoaders that may return non-empty
        // lists rather than empty lists for certain models.
        cache.clear();
    }

    public synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        return loaderFactory.getDataClasses(modelClass);
    }

    /**
     * Fails when no loader is built for the model's class. It fails again when none of the loaders
     * handles this particular model, and that second exception also carries the candidates.
     */
    public <A> List<ModelLoader<A, ?>> getModelLoaders(A model) {
        List<ModelLoader<A, ?>> modelLoaders = getModelLoadersForClass(classOf(model));

        if (modelLoaders.isEmpty()) {
            throw new Registry.NoModelLoaderAvailableException(model);
        }

        int size = modelLoaders.size();
        // The result list is allocated only once the first match appears, sized for the remaining
        // loaders. For example, with three loaders where index 1 is the first match, the capacity
        // is 3 - 1 = 2.
        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
        boolean isEmpty = true;
        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = modelLoaders.get(i);
            if (loader.handles(model)) {
                if (isEmpty) {
                    filteredLoaders = new ArrayList<>(size - i);
                    isEmpty = false;
                }

                filteredLoaders.add(loader);
            }
        }
        if (filteredLoaders.isEmpty()) {
            throw new Registry.NoModelLoaderAvailableException(model, modelLoaders);
        }
        return filteredLoaders;
    }

    public final synchronized <A> List<ModelLoader<A, ?>> getModelLoadersForClass(
            Class<A> modelClass) {
        List<ModelLoader<A, ?>> loaders = cache.get(modelClass);
        // A miss builds the list while the lock is held, so put never sees an existing entry here.
        if (loaders == null) {
            loaders = Collections.unmodifiableList(loaderFactory.build(modelClass));
            cache.put(modelClass, loaders);
        }
        return loaders;
    }

    public static class ModelLoaderCache {
        public final Map<Class<?>, Entry<?>> entries = new HashMap<>();

        public void clear() {
            entries.clear();
        }

        @SuppressWarnings("unchecked")
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            Entry<?> entry = entries.get(modelClass);
            if (entry == null) {
                return null;
            }

            // The double cast through List<?> recovers the per-model type that Entry<?> erased.
            return (List<ModelLoader<Model, ?>>) (List<?>) entry.loaders;
        }

        public <Model> void put(
                Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            // A second put for the same class throws, so callers must check get first.
            Entry<?> existing = entries.put(modelClass, new Entry<>(loaders));
            if (existing != null) {
                throw new IllegalStateException(
                        "Already cached loaders for model: " + modelClass);
            }
        }

        public static class Entry<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public Entry(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
