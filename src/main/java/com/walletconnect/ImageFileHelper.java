package com.walletconnect;

import java.io.File;
import java.io.IOException;

/**
 * Files for pictures the web view hands to a page's file chooser.
 */
public class ImageFileHelper {

    /** The file name in dir, creating the directory and an empty file when missing. */
    public static File createFile(String dir, String name) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(folder, name);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }
}
