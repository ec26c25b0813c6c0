/*
 * Abstract download progress listener adding start, success and failure hooks for subclasses to
 * implement.
 */
package com.walletconnect;

import com.melrofen.voice.FileDownloadProgressListener;

public abstract class DownloadProgressCallback implements FileDownloadProgressListener {
    public abstract void onStart();
    public abstract void onSuccess();
    public abstract void onFailure();
}
