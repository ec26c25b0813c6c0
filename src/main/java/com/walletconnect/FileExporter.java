package com.walletconnect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.melrofen.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands a downloaded file (the BITHD firmware) out of the app: a copy goes to the public Downloads,
 * and where the system gives it a shareable uri, it is offered to the apps that take a file.
 */
public class FileExporter {

    public static void export(Activity activity, File file) {
        try {
            Uri uri = copyToDownloads(activity, file);
            if (uri == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("application/octet-stream")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(Intent.createChooser(intent, file.getName()));
            } catch (ActivityNotFoundException e) {
                // no app takes a file: the copy in Downloads stays
                e.printStackTrace();
            }
        } catch (IOException e) {
            ToastUtils.showToast(activity, R.string.bithd_export_firmware_failed);
        }
    }

    /** The copy's uri when the system can share it (Android 10 and later), otherwise null. */
    private static Uri copyToDownloads(Activity activity, File file) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream");
            Uri uri = activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("no Downloads entry for " + file.getName());
            }
            OutputStream output = activity.getContentResolver().openOutputStream(uri);
            if (output == null) {
                throw new IOException("Downloads entry not writable");
            }
            copy(file, output);
            return uri;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("no Downloads dir");
        }
        copy(file, new FileOutputStream(new File(dir, file.getName())));
        return null;
    }

    private static void copy(File file, OutputStream output) throws IOException {
        try (InputStream input = new FileInputStream(file); OutputStream out = output) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
