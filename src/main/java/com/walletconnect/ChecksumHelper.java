package com.walletconnect;

import java.io.File;

/**
 * The CRC32 of the installed package file, which the API requests carry in their Crc32 header.
 */
public class ChecksumHelper {
    private static ChecksumHelper instance;
    private String crc32;

    public static synchronized ChecksumHelper getInstance() {
        if (instance == null) {
            instance = new ChecksumHelper();
        }
        return instance;
    }

    /**
     * Computed once from the package's zip central directory. Empty when the package file cannot
     * be read, so the header is then left out.
     */
    public synchronized String getCrc32() {
        if (crc32 == null) {
            try {
                crc32 = String.valueOf(ZipCrc.computeFileCrc(new File(AppContext.context.getApplicationInfo().sourceDir)));
            } catch (Exception e) {
                // ZipCrc rethrows a read failure unchecked, so any exception lands here.
                crc32 = "";
            }
        }
        return crc32;
    }
}
