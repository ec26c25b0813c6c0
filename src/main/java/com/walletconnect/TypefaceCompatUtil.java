/*
 * Loads font data into read-only memory-mapped ByteBuffers, either from a raw resource copied into
 * a uniquely named cache file or from a content URI opened through a ContentResolver. The resource
 * path runs from b to e, which creates the file, then to c and d, which copy the bytes, and to g,
 * which maps them, before the file is deleted. h maps each distinct URI in a font list through f,
 * and a closes streams while ignoring close errors. Most failures come back as null rather than as
 * exceptions.
 */
package com.walletconnect;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TypefaceCompatUtil {
    private static final String CACHE_FILE_PREFIX = ".font";

    /**
     * Close failures are swallowed, so callers can use this in finally blocks without masking an
     * earlier result.
     */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * The file is deleted in the finally block whether or not copying succeeded, and the buffer is
     * mapped by g before that delete runs.
     */
    public static ByteBuffer b(Context context, Resources resources, int i) {
        File file = e(context);
        if (file == null) {
            return null;
        }
        try {
            if (c(file, resources, i)) {
                return g(file);
            }
            return null;
        } finally {
            file.delete();
        }
    }

    public static boolean c(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return d(file, inputStream);
        } finally {
            a(inputStream);
        }
    }

    public static boolean d(File file, InputStream inputStream) {
        // Disk writes are allowed for this thread only while copying, and the finally block
        // restores the previous policy.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            // Copies in 1024-byte chunks; a 2500-byte stream is written as 1024, 1024 and 452
            // bytes, then read returns -1 and the method returns true.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            a(fileOutputStream);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static File e(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The process and thread ids keep names from colliding across threads, giving names such
        // as ".font1234-5678-0", then "-1", and so on.
        String prefix = CACHE_FILE_PREFIX + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        // Tries up to 100 names until a new file can be created.
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    public static ByteBuffer f(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // FileNotFoundException from opening the URI is an IOException, so it also ends in the
        // null return below.
        try (ParcelFileDescriptor descriptor = a.a(contentResolver, uri, "r", cancellationSignal)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException unused) {
            return null;
        }
    }

    public static ByteBuffer g(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            FileChannel channel = fileInputStream.getChannel();
            long size = channel.size();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
        } catch (IOException unused) {
            return null;
        }
    }

    public static Map<Uri, ByteBuffer> h(Context context, fc.b[] fonts, CancellationSignal cancellationSignal) {
        HashMap map = new HashMap();
        for (fc.b font : fonts) {
            // Only fonts whose b() is 0 are mapped, and for a repeated URI the first mapping is
            // kept; a value may be null when mapping failed.
            if (font.b() == 0) {
                Uri uri = font.d();
                if (!map.containsKey(uri)) {
                    map.put(uri, f(context, cancellationSignal, uri));
                }
            }
        }
        return Collections.unmodifiableMap(map);
    }

    public static class a {
        public static ParcelFileDescriptor a(ContentResolver contentResolver, Uri uri, String mode, CancellationSignal cancellationSignal) throws FileNotFoundException {
            return contentResolver.openFileDescriptor(uri, mode, cancellationSignal);
        }
    }
}
