/*
 * Turns a byte sequence into printable ASCII text using backslash escapes. Both public entry
 * points adapt their input to the ByteSequence view, so escapeSequence holds the only escaping
 * loop. A ByteString is read on demand through an anonymous adapter. A String is first passed
 * through ByteString.k and then handled the same way.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class BytesEscaper {

    /**
     * This is the read-only view the escaper needs: a length plus indexed byte access, which is
     * called for 0 <= i < size().
     */
    public interface ByteSequence {
        int size();

        byte byteAt(int i);
    }

    public static String escapeBytes(final ByteString input) {
        return escapeSequence(new ByteSequence() {
            @Override
            public int size() {
                return input.size();
            }

            @Override
            public byte byteAt(int offset) {
                return input.a(offset);
            }
        });
    }

    public static String escapeString(String input) {
        return escapeBytes(ByteString.k(input));
    }

    // C-style escaping: named escapes for quotes, backslash and control characters, octal for other non-printable bytes
    public static String escapeSequence(ByteSequence input) {
        // The starting capacity is the input length, which is exact when every byte is printable;
        // escapes grow the builder past it.
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            // A Java byte is signed, so bytes 0x80 and above arrive here as -128..-1. They fail
            // the 32..126 printable test and take the octal branch.
            int byteAt = input.byteAt(i);
            if (byteAt != 34) {
                if (byteAt != 39) {
                    if (byteAt == 92) {
                        builder.append("\\\\");
                    } else {
                        switch (byteAt) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            default:
                                if (byteAt >= 32 && byteAt <= 126) {
                                    builder.append((char) byteAt);
                                } else {
                                    builder.append('\\');
                                    // Three octal digits come from the top 2, middle 3 and low 3
                                    // bits, each offset by 48 ('0'). Masking keeps negatives
                                    // correct: 0xFF is -1, which gives 3, 7, 7 (\377), and 0x80 is
                                    // -128, which gives \200.
                                    builder.append((char) (((byteAt >>> 6) & 3) + 48));
                                    builder.append((char) (((byteAt >>> 3) & 7) + 48));
                                    builder.append((char) ((byteAt & 7) + 48));
                                }
                                break;
                        }
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }
}
