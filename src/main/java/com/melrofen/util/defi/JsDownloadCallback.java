/*
 * Writes a downloaded dapp script to its cache file, named from the version CacheJsUtils holds
 * when the response arrives. Network failures and unsuccessful responses write nothing and tell no
 * caller. The file stays absent, so a later loadJs sees it as not cached and tries again.
 */
package com.melrofen.util.defi;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsDownloadCallback implements Callback {
    private final JsDownloader downloader;

    public JsDownloadCallback(JsDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onResponse(Response response) throws IOException {
        InputStream input = null;
        FileOutputStream output = null;
        byte[] buffer = new byte[2048];
        int readBytes;
        if (!response.isSuccessful()) {
            response.body().close();
            return;
        }
        File file = this.downloader.utils.getJsFile(this.downloader.name);
        // An old file at the path is removed first so the copy starts from an empty file; on a
        // copy error the partial file is deleted too.
        if (file.exists()) {
            file.delete();
        }
        try {
            input = response.body().byteStream();
            output = new FileOutputStream(file);
            while ((readBytes = input.read(buffer)) != -1) {
                output.write(buffer, 0, readBytes);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }
}
