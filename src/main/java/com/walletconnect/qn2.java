package com.walletconnect;

/** Shortens long texts such as addresses for display. */
public class qn2 {
    /**
     * The first head and last tail characters joined by "...", or the text itself when it is not
     * longer than both together (null stays null).
     */
    public static String p(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        return text.substring(0, head) + "..." + text.substring(text.length() - tail);
    }
}
