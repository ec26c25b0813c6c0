/*
 * Gives static entry points for unpacking a zip file: extract passes a null password to
 * extractWithPassword, which hands the context, path and password to a new ZipExtractor that
 * reports through the ResultCallback. The nested interfaces declare the logging, extraction,
 * result and storage callbacks used around that work.
 */
package com.walletconnect;

import android.content.Context;

import java.io.File;

public class FileOperations {

    public static void extract(Context context, String zipFile, ResultCallback resultCallback) {
        extractWithPassword(context, zipFile, null, resultCallback);
    }

    public static void extractWithPassword(
            Context context,
            String zipFile,
            String password,
            ResultCallback resultCallback
    ) {
        // Each call builds its own extractor, so two extractions do not share an instance.
        ZipExtractor extractor = new ZipExtractor();
        extractor.extract(context, zipFile, password, resultCallback);
    }

    public interface Logger {
        void log(String message);
    }

    public interface ExtractListener {
        void onExtract(Context context, String[] outputDirectories, String password, File
                zipFile, ZipExtractor zipExtractor);
    }

    public interface ResultCallback {
        void success();
        void failure(Throwable exception);
    }

    public interface StorageAccess {
        void create(String path);
        String get(String zipFile);
        String[] listNames();
        String resolvePath(String path);
        void remove(String nameOfEntry);
    }

}
