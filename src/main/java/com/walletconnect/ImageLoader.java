package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.melrofen.util.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;

/**
 * Loads network images into views (the placeholder shows while loading and when the address is
 * empty or fails), and decodes and scales local pictures.
 */
public class ImageLoader {
    /** The longest side, in pixels, of a picture the app keeps in memory. */
    public static final int MAX_IMAGE_SIZE = 1280;

    public static void load(Context context, String url, Drawable placeholder, ImageView view) {
        load(context, url, placeholder, null, view);
    }

    public static void load(Context context, String url, Drawable placeholder, Transformation transformation, ImageView view) {
        load(context, url, placeholder, placeholder, transformation, view);
    }

    /** As load, with a separate picture for a failed or empty address. */
    public static void load(Context context, String url, Drawable placeholder, Drawable error, Transformation transformation, ImageView view) {
        if (Utils.isEmpty(url)) {
            Picasso.get().cancelRequest(view);
            view.setImageDrawable(error);
            return;
        }
        RequestCreator request = Picasso.get().load(url).placeholder(placeholder);
        if (error != null) {
            request.error(error);
        }
        if (transformation != null) {
            request.transform(transformation);
        }
        request.into(view);
    }

    /** Stops a pending load into the view, so a reused row does not get an earlier row's image. */
    public static void clear(ImageView view) {
        Picasso.get().cancelRequest(view);
    }

    /** Decodes the file, sampled down so that no side is more than twice maxSize; null if it is no image. */
    public static Bitmap decodeFile(File file, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (options.outWidth / sample > maxSize * 2 || options.outHeight / sample > maxSize * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * The bitmap scaled down, keeping its proportions, to fit maxWidth x maxHeight; a bitmap that
     * fits already is returned as it is. With recycle, the source is recycled once scaled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight, boolean recycle) {
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** The clockwise rotation in degrees (0, 90, 180 or 270) that the picture's EXIF orientation asks for. */
    public static int getImageRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
