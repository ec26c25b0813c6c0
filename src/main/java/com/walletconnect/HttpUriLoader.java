package com.walletconnect;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * An {@link ModelLoader} that translate urls with http/https schemes into {@link UrlModel}s and
 * passes them to the given wrapped loader.
 *
 * @param <Data> The type of data that will be loaded from a url.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * The scheme must match exactly. Upper-case schemes and URIs with no scheme are not handled.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList("http", "https")));
    public final ModelLoader<UrlModel, Data> delegate;

    public HttpUriLoader(ModelLoader<UrlModel, Data> delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // The full URI string is passed on, including any query and fragment.
        UrlModel model = new UrlModel(uri.toString());
        return delegate.buildLoadData(model, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for loading {@link InputStream} data from {@link Uri}s.
     */
    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(LoaderRegistry registry) {
            // The wrapped loader comes from the registry's UrlModel-to-InputStream entry.
            return new HttpUriLoader<>(registry.build(UrlModel.class, InputStream.class));
        }
    }
}
