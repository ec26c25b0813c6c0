package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.melrofen.R;

/**
 * Pictures of a view's whole content (also the part scrolled out of sight): kept in the gallery,
 * or handed to another app.
 */
public class ScreenshotUtils {
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Puts the picture into the gallery; its address there, or null (and a toast) when that failed. */
    public static String save(Activity activity, View view) {
        String url = null;
        try {
            url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), draw(view),
                    "screenshot_" + System.currentTimeMillis(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (url == null) {
            ToastUtils.show(activity, R.string.util_screenshot_failed);
        }
        return url;
    }

    public static void capture(Activity activity, View view) {
        save(activity, view);
    }

    /** Saves the picture, then offers it to the apps that take images. */
    public static void share(Activity activity, View view) {
        String url = save(activity, view);
        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, Uri.parse(url))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    /**
     * A picture of content with the status icon and text fully shown (they fade while scrolling)
     * and, when given, the QR code under it; offered to other apps when share is set, else only
     * kept in the gallery.
     */
    public static void shareScreenshot(Activity activity, View content, View statusIcon, View statusText, Bitmap qrCode, boolean share) {
        float iconAlpha = statusIcon.getAlpha();
        float textAlpha = statusText.getAlpha();
        statusIcon.setAlpha(1f);
        statusText.setAlpha(1f);
        Bitmap picture = draw(content);
        statusIcon.setAlpha(iconAlpha);
        statusText.setAlpha(textAlpha);
        if (qrCode != null) {
            Bitmap combined = Bitmap.createBitmap(picture.getWidth(), picture.getHeight() + qrCode.getHeight() * 3 / 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(combined);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(picture, 0, 0, null);
            canvas.drawBitmap(qrCode, (picture.getWidth() - qrCode.getWidth()) / 2f, picture.getHeight() + qrCode.getHeight() / 4f, null);
            picture = combined;
        }
        String url = null;
        try {
            url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), picture,
                    "screenshot_" + System.currentTimeMillis(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (url == null) {
            ToastUtils.show(activity, R.string.util_screenshot_failed);
        } else if (share) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, Uri.parse(url))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
