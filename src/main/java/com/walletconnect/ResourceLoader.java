/*
 * Turns an Android resource id into an android.resource URI and hands loading to a URI loader, so
 * any data type that loader supports can be loaded from resource ids. Each of the four nested
 * factories builds a ResourceLoader around a different URI loader. The stream, file descriptor and
 * asset file descriptor factories get theirs from the registry, while UriFactory uses
 * UriLoaderFactories.getInstance().
 */
package com.walletconnect;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

public class ResourceLoader<Data> implements ModelLoader<Integer, Data> {
    public final Resources resources;
    public final ModelLoader<Uri, Data> uriLoader;

    public ResourceLoader(Resources resources, ModelLoader<Uri, Data> modelLoader) {
        this.resources = resources;
        this.uriLoader = modelLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> b(Integer n, int n2, int n3, Options options) {
        Uri uri = this.resourceUri(n);
        if (uri == null) {
            return null;
        }
        return this.uriLoader.b(uri, n2, n3, options);
    }

    public final Uri resourceUri(Integer n) {
        try {
            return Uri.parse(new StringBuilder().append("android.resource://").append(this.resources.getResourcePackageName(n)).append('/').append(this.resources.getResourceTypeName(n)).append('/').append(this.resources.getResourceEntryName(n)).toString());
        } catch (Resources.NotFoundException e) {
            // Level 5 is Log.WARN, which matches the Log.w call below it.
            if (Log.isLoggable("ResourceLoader", 5)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + n, e);
            }
            return null;
        }
    }

    @Override
    public boolean a(Integer n) {
        return true;
    }

    public static class UriFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public UriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, Uri> b(LoaderRegistry loaderRegistry) {
            return new ResourceLoader<>(this.resources, UriLoaderFactories.getInstance());
        }
    }

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> b(LoaderRegistry loaderRegistry) {
            return new ResourceLoader<>(this.resources, loaderRegistry.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class StreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public StreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, InputStream> b(LoaderRegistry loaderRegistry) {
            return new ResourceLoader<>(this.resources, loaderRegistry.build(Uri.class, InputStream.class));
        }
    }

    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        public final Resources resources;

        public ParcelFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> b(LoaderRegistry loaderRegistry) {
            return new ResourceLoader<>(this.resources, loaderRegistry.build(Uri.class, ParcelFileDescriptor.class));
        }
    }
}
