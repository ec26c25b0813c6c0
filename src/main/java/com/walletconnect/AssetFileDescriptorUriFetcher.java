/*
 * Opens a content URI through a ContentResolver as an AssetFileDescriptor in read-only mode,
 * closes it when done, and reports AssetFileDescriptor as its data type to the generic base yz2.
 */
package com.walletconnect;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorUriFetcher
        extends yz2<AssetFileDescriptor> {

    public AssetFileDescriptorUriFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public void c(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public AssetFileDescriptor f(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        // ContentResolver can return null here; that case becomes a FileNotFoundException naming
        // the URI, so callers get a non-null descriptor or an exception.
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor;
    }

    @Override
    public Class<AssetFileDescriptor> a() {
        return AssetFileDescriptor.class;
    }
}
