/*
 * Computes a CRC-32 over a zip file's central directory only, without reading the entry data.
 * computeFileCrc opens the file read-only and finds the End Of Central Directory record by
 * scanning backward from the end. It then feeds centralDirectorySize bytes, starting at
 * centralDirectoryOffset, into CRC32. The file is closed whether or not this succeeds. Any
 * IOException, including ZipException for a malformed file, is rethrown unchecked through
 * sneakyThrow, so callers need not declare it.
 */
package com.walletconnect;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipCrc {
    public static class EndOfCentralDirectory {
        public long centralDirectorySize;
        public long centralDirectoryOffset;
    }
    private static final int END_OF_CENTRAL_DIRECTORY_SIGNATURE = 0x06054b50;
    private static final int END_OF_CENTRAL_DIRECTORY_SIZE = 22;
    public static EndOfCentralDirectory readEndOfCentralDirectory(RandomAccessFile ram) throws IOException {
        // Scan back, looking for the End Of Central Directory field. If the zip file doesn't
        // have an overall comment (unrelated to any per-entry comments), we'll hit the EOCD
        // on the first try.
        long scanOffset = ram.length() - END_OF_CENTRAL_DIRECTORY_SIZE;
        // Any file shorter than 22 bytes cannot hold an EOCD record.
        if (scanOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + ram.length());
        }

        // A zip comment is at most 65535 bytes, so the record lies within 64 KiB before the first
        // guess. For a 100000-byte file, the scan runs from 99978 down to 34442.
        long stopOffset = scanOffset - 65536;
        if (stopOffset < 0) {
            stopOffset = 0;
        }

        // The signature is stored little-endian, readInt() reads big-endian.
        final int signature = Integer.reverseBytes(END_OF_CENTRAL_DIRECTORY_SIGNATURE);
        while (true) {
            ram.seek(scanOffset);
            // Each try reads four bytes at scanOffset, and a miss steps back by one byte.
            if (ram.readInt() == signature) {
                break;
            }

            scanOffset--;
            if (scanOffset < stopOffset) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }

        // Pull out the information we need.
        ram.skipBytes(2); // diskNumber
        ram.skipBytes(2); // diskWithCentralDir
        ram.skipBytes(2); // numEntries
        ram.skipBytes(2); // totalNumEntries
        // After the 4-byte signature and these four 2-byte fields, the file position is 12 bytes
        // into the record, where the directory size comes first and its offset follows.
        final EndOfCentralDirectory eocd = new EndOfCentralDirectory();
        // reverseBytes turns the little-endian value around, and the mask makes it unsigned; a raw
        // int of -1 becomes 4294967295.
        eocd.centralDirectorySize = Integer.reverseBytes(ram.readInt()) & 0xFFFFFFFFL;
        eocd.centralDirectoryOffset = Integer.reverseBytes(ram.readInt()) & 0xFFFFFFFFL;
        return eocd;
    }
    public static long computeCrc(RandomAccessFile file, EndOfCentralDirectory eocd) throws IOException {
        CRC32 crc32 = new CRC32();
        long size = eocd.centralDirectorySize;
        file.seek(eocd.centralDirectoryOffset);
        // Reads in 16 KiB chunks, so a 40000-byte directory is read as 16384, 16384 and 7232
        // bytes.
        int readSize = (int) Math.min(0x4000, size);
        byte [] buf = new byte[0x4000];
        while (true) {
            int numRead = file.read(buf, 0, readSize);
            // If the file ends before size bytes are read, the loop stops here and returns the CRC
            // of the bytes read so far.
            if (numRead == -1) {
                break;
            }
            crc32.update(buf, 0, numRead);
            size -= numRead;
            // An empty directory reads zero bytes and stops here, returning 0, the CRC-32 of no
            // data.
            if (size == 0) {
                break;
            }

            readSize = (int) Math.min(0x4000, size);
        }
        return crc32.getValue();
    }

    public static long computeFileCrc(File file) {
        try {
            RandomAccessFile ram = new RandomAccessFile(file, "r");
            try {
                EndOfCentralDirectory eocd = readEndOfCentralDirectory(ram);
                return computeCrc(ram, eocd);
            } finally {
                // Closes the file on the error paths as well as on success.
                ram.close();
            }
        } catch (IOException e) {
            // The type argument makes the call look like it returns a RuntimeException, so the
            // compiler accepts this throw without a throws clause.
            throw ZipCrc.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception goes out unchanged.
        throw (T) thrown;
    }
}
