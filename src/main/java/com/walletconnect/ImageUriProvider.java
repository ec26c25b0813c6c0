package com.walletconnect;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Where the app keeps files, and pictures handed to other apps.
 */
public class ImageUriProvider {
    /** The app's directory of that name: in the cache when cache is true, else with its files. */
    public static File getDir(String name, Boolean cache) {
        File root = Boolean.TRUE.equals(cache) ? AppContext.instance.getCacheDir() : AppContext.instance.getFilesDir();
        return new File(root, name);
    }

    /** Puts the picture into the gallery and gives its address there; null when that failed. */
    public static Uri toUri(Bitmap bitmap) {
        try {
            String url = MediaStore.Images.Media.insertImage(AppContext.instance.getContentResolver(), bitmap,
                    "image_" + System.currentTimeMillis(), null);
            return url == null ? null : Uri.parse(url);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
