package com.melrofen.qr;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text too long for one QR code into pages and reads the pages back. Each page starts
 * with a header "&lt;last page index&gt;:&lt;page index&gt;:" (both zero-based) followed by its
 * part of the text, which is how the scanner's transport mode (QrChunk) orders and counts them.
 */
public class QRCodeUtil {
    public static final String SEPARATOR = ":";
    /**
     * Characters of the text carried by one page.
     */
    public static final int PAGE_LENGTH = 300;

    public static List<String> split(String content) {
        List<String> pages = new ArrayList<>();
        if (content == null) {
            return pages;
        }
        int count = Math.max(1, (content.length() + PAGE_LENGTH - 1) / PAGE_LENGTH);
        for (int i = 0; i < count; i++) {
            String part = content.substring(i * PAGE_LENGTH, Math.min(content.length(), (i + 1) * PAGE_LENGTH));
            pages.add((count - 1) + SEPARATOR + i + SEPARATOR + part);
        }
        return pages;
    }

    public static boolean isSplitCode(String data) {
        return data != null && data.matches("^\\d+" + SEPARATOR + "\\d+" + SEPARATOR + "[\\s\\S]*");
    }

    /**
     * The two header fields and the page's text.
     */
    public static String[] splitHeader(String data) {
        return data.split(SEPARATOR, 3);
    }

    /**
     * The text of the joined pages; pages carry their parts unchanged, so nothing is undone.
     */
    public static String restore(String data) {
        return data;
    }
}
