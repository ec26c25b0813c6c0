/*
 * Instance wrappers over java.io.File for existence checks, path-to-File construction and length.
 */
package com.walletconnect;

import java.io.File;

public class FileHelper {

    public boolean exists(File file) {
        return file.exists();
    }

    public File toFile(String filename) {
        return new File(filename);
    }

    public long fileLength(File file) {
        return file.length();
    }
}
