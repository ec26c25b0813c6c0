package com.walletconnect;

import android.content.Context;
import android.os.Environment;

import com.melrofen.MelrofenApplication_;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the KYC and trade screens: the capture dir the camera screen writes PhotoType.uploadFileName()
 * into, and saving a downloaded video.
 */
public class FileSaver {

    /** The app's private capture dir (made if missing). */
    public static String getDirPath() {
        File dir = new File(MelrofenApplication_.getInstance().getFilesDir(), "capture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /** Writes the stream to a new .mp4 in the app's movies dir; returns the file, or null when writing failed. */
    public static File save(InputStream input, Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".mp4");
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    output.write(buffer, 0, n);
                }
            } finally {
                output.close();
                input.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }
}
