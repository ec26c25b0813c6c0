package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.melrofen.model.AddressShare;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Hands an address or an exported file to the system share sheet.
 */
public class ShareHelper {
    /** The address as text ("name: address"), with its QR code picture where one is given. */
    public static void shareAddress(AddressShare share, Activity activity) {
        String text = (share.getDisplayName() == null ? "" : share.getDisplayName() + ": ") + share.getDisplayAddress();
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text);
        String url = share.getQrBitmap() == null ? null
                : MediaStore.Images.Media.insertImage(activity.getContentResolver(), share.getQrBitmap(), share.getDisplayAddress(), text);
        if (url != null) {
            intent.setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse(url)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * A text file (e.g. an exported keystore) shared as its content, named by the subject: the
     * app declares no file provider to hand out the file itself.
     */
    public static void shareFile(Activity activity, File file, int requestCode) {
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, file.getName())
                .putExtra(Intent.EXTRA_TEXT, new String(bytes, Charset.forName("UTF-8")));
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
