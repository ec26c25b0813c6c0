package com.walletconnect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one picture (a notice image) on its own thread; the listener is told on that thread.
 */
public class BitmapDownloader {
    public interface Listener {
        void onFailed();

        void onLoaded(Bitmap bitmap);
    }

    private final Listener listener;

    public BitmapDownloader(Listener listener) {
        this.listener = listener;
    }

    public void download(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    InputStream in = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (bitmap == null) {
                    listener.onFailed();
                } else {
                    listener.onLoaded(bitmap);
                }
            }
        }).start();
    }
}
