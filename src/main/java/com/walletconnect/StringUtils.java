package com.walletconnect;

/**
 * <p>
 * This is a utility method to assist with using {@link String} objects.
 * </p>
 */
public final class StringUtils {
    /**
     * <p>
     * Checks if a CharSequence is empty ("") or null.
     * </p>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is empty or null
     */
    public static boolean isEmpty(CharSequence cs) {
        // Only length is checked, so a string of spaces is not empty.
        return cs == null || cs.length() == 0;
    }
}
