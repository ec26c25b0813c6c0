package com.walletconnect;

import java.util.Objects;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state. This allows constructs such as<br>
 * <br>
 * <pre>
 * if (count &lt;= 0) {
 * throw new IllegalArgumentException(&quot;must be positive: &quot; + count);
 * }
 * </pre>
 * <p>
 * <p>to be replaced with the more compact<br>
 * <br>
 * <pre>
 * checkArgument(count &gt; 0, &quot;must be positive: %s&quot;, count);
 * </pre>
 */
public final class Preconditions {
    // Fail if the given predicate is not true.
    public static void checkArgument(boolean b, String errorMessageTemplate, long p1) {
        // The message is formatted only when the check fails.
        if (!b) {
            throw new IllegalArgumentException(format(errorMessageTemplate, new Object[]{p1}));
        }
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference) {
        // Throws a NullPointerException with no message.
        Objects.requireNonNull(reference);
        return reference;
    }

    /**
     * Substitutes each {@code %s} in {@code template} with an argument whose {@code toString()} is
     * used; arguments left over are appended in square brackets.
     */
    public static String format(String template, Object... args) {
        template = String.valueOf(template); // null -> "null"

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Each %s takes the next argument in order, and unmatched placeholders stay literal,
            // so format("a %s b %s", 1) gives "a 1 b %s".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            // A null argument is appended as "null".
            builder.append(args[i++]);
            // Skips the two characters of the placeholder.
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            // Leftover arguments are appended, so format("x %s", 1, 2, 3) gives "x 1 [2, 3]".
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
