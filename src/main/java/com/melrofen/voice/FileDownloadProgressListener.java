package com.melrofen.voice;

/**
 * Told how far a file download (e.g. a voice message) has come.
 * The original stands nowhere in the tree; its one method is taken from its name and from
 * DownloadProgressCallback, which adds start, success and failure hooks to it.
 */
public interface FileDownloadProgressListener {

    /** Percent of the file received so far, 0 to 100. */
    void onProgress(int percent);
}
