package com.walletconnect;

/**
 * The incomplete state keeps the lead byte in bits 0-7, the inverted second byte in bits 8-15 and
 * the third byte in bits 16-23. It can never be 0 or -1, so both stay free for "valid" and
 * "malformed".
 */
public final class Utf8Utils {

    /**
     * Returns {@code byte1} as the incomplete state of a sequence cut off after its lead byte, or
     * -1 if the byte is above 0xF4.
     */
    public static int incompleteOne(int byte1) {
        return (byte1 > -0x0C) ? -1 : byte1;
    }

    /**
     * Combines a lead byte and one following byte into an incomplete state, or returns -1 if the
     * lead byte is above 0xF4 or the second byte is not in the range 0x80..0xBF.
     */
    public static int incompleteTwo(int byte1, int byte2) {
        // Example: lead 0xE2 and second byte 0x82 give 0xFFFFFFE2 ^ 0xFFFF8200 = 0x7DE2. Bits 8-15
        // hold ~0x82, and bits 16-23 are 0, meaning no third byte.
        return (byte1 <= -0x0C && byte2 <= -0x41)
                ? byte1 ^ (byte2 << 8)
                : -1;
    }

    /**
     * Combines a lead byte and two following bytes into an incomplete state, or returns -1 if the
     * lead byte is above 0xF4 or one of the following bytes is not in the range 0x80..0xBF.
     */
    public static int incompleteThree(int byte1, int byte2, int byte3) {
        return (byte1 <= -0x0C && byte2 <= -0x41 && byte3 <= -0x41)
                ? byte1 ^ (byte2 << 8) ^ (byte3 << 16)
                : -1;
    }

    /**
     * Builds the incomplete state from the lead byte at {@code index - 1} and the up to two bytes
     * that follow it before {@code limit}.
     *
     * @param index Assumed to be {@code >= start}.
     * @param limit Assumed to be {@code <= bytes.length}.
     */
    public static int incompleteState(byte[] bytes, int index, int limit) {
        byte byte1 = bytes[index - 1];
        // Callers reach here only with one to three bytes of the sequence before limit. Any other
        // count throws AssertionError.
        switch (limit - index) {
            case 0:
                return incompleteOne(byte1);
            case 1:
                return incompleteTwo(byte1, bytes[index]);
            case 2:
                return incompleteThree(byte1, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }

    /**
     * Returns true if the {@code bytes} are valid UTF-8.
     */
    public static boolean isValidUtf8(byte[] bytes) {
        return isValidUtf8Range(bytes, 0, bytes.length);
    }

    /**
     * Returns true if the specified region of {@code bytes} are valid UTF-8.
     */
    public static boolean isValidUtf8Range(byte[] bytes, int index, int limit) {
        // An input that ends inside a character returns a nonzero state, so it is reported as
        // invalid.
        return firstInvalidUtf8Index(bytes, index, limit) == 0;
    }

    /**
     * Continues validation from an incomplete state. Returns 0 if the bytes are valid, -1 if they
     * are malformed, or a new incomplete state if the input ends inside a character.
     */
    public static int checkContinuation(int incompleteState, byte[] bytes, int index, int limit) {
        if (incompleteState != 0) {
            // Start by finishing off the incomplete character sequence from the state.
            if (index >= limit) {
                // No more input, the state stays incomplete.
                return incompleteState;
            }

            // A state of 0 skips this block and simply scans from index.
            byte byte1 = (byte) incompleteState;
            if (byte1 < (byte) 0xE0) {
                // 2-byte form.

                // Lead bytes 0xC0 and 0xC1 would be overlong.
                if (byte1 < (byte) 0xC2) {
                    return -1;
                } else {
                    if (bytes[index] > (byte) 0xBF) {
                        // The second byte should be a continuation byte
                        return -1;
                    }
                    index++;
                }
            } else if (byte1 < (byte) 0xF0) {
                // 3-byte form.

                byte byte2 = (byte) ~(incompleteState >> 8);
                // A zero here means the state has no second byte, because a real continuation byte
                // never inverts to 0.
                if (byte2 == 0) {
                    byte2 = bytes[index++];

                    // Input ends after the second byte, so the state stays incomplete.
                    if (index >= limit) {
                        return incompleteTwo(byte1, byte2);
                    }
                }
                if (byte2 > (byte) 0xBF
                        // Overlongs.
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        // Check for illegal surrogate codepoints.
                        || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)) {
                    return -1;
                }
                // Third byte.
                if (bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            } else {
                // 4-byte form.

                byte byte2 = (byte) ~(incompleteState >> 8);
                byte byte3 = 0;
                if (byte2 == 0) {
                    byte2 = bytes[index++];

                    // See comment in the 3-byte section above.
                    if (index >= limit) {
                        return incompleteTwo(byte1, byte2);
                    }
                } else {
                    // A second byte is stored, so bits 16-23 hold the third byte, or 0 if there is
                    // none.
                    byte3 = (byte) (incompleteState >> 16);
                }
                if (byte3 == 0) {
                    byte3 = bytes[index++];

                    // See comment in the 3-byte section above.
                    if (index >= limit) {
                        return incompleteThree(byte1, byte2, byte3);
                    }
                }
                // Example: lead 0xF4 with 0x8F gives 0x40000000 - 1, which shifts to 0 and is
                // accepted. With 0x90 it gives 0x40000000, which shifts to 1 and is rejected.
                if (byte2 > (byte) 0xBF
                        // Check that 1 <= plane <= 16: rejects lead bytes above 0xF4, 0xF0 with
                        // a second byte below 0x90 and 0xF4 with a second byte above 0x8F.
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        // byte3 should be a continuation.
                        || byte3 > (byte) 0xBF) {
                    return -1;
                }
                // Fourth byte.
                if (bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            }
        }
        return firstInvalidUtf8Index(bytes, index, limit);
    }

    /**
     * Despite the name, this returns 0, -1 or an incomplete state, never an index.
     */
    public static int firstInvalidUtf8Index(byte[] bytes, int index, int limit) {
        // Skip leading ASCII bytes.
        for (; index < limit; index++) {
            if (bytes[index] < 0) {
                break;
            }
        }

        // Any byte that is negative as a signed Java byte has its high bit set, so the plain ASCII
        // scan stops there.
        return index >= limit ? 0 : invalidUtf8Index(bytes, index, limit);
    }

    public static int invalidUtf8Index(byte[] bytes, int index, int limit) {
        while (index < limit) {
            byte byte1 = bytes[index++];
            if (byte1 >= 0) {
                // 1 byte, ASCII
                continue;
            } else if (byte1 < (byte) 0xE0) {
                // 2 bytes.

                // Simulate the end-of array behavior where we need one more byte.
                if(index >= limit)
                    return byte1;
                // Overlong lead bytes 0xC0, 0xC1 and a non-continuation second byte are invalid.
                if (byte1 < (byte) 0xC2 || bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            } else if (byte1 < (byte) 0xF0) {
                // 3 bytes.

                // See comment in the 2 byte section above.
                if (index >= limit - 1) {
                    return incompleteState(bytes, index, limit);
                }

                byte byte2 = bytes[index++];
                if (byte2 > (byte) 0xBF
                        // Overlongs and illegal surrogate values.
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                        // Third byte.
                        || bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            } else {
                // 4 bytes.

                // See comment in the 2 byte section above.
                if (index >= limit - 2) {
                    return incompleteState(bytes, index, limit);
                }

                byte byte2 = bytes[index++];

                if (byte2 > (byte) 0xBF
                        // Check that 1 <= plane <= 16: rejects lead bytes above 0xF4, 0xF0 with
                        // a second byte below 0x90 and 0xF4 with a second byte above 0x8F.
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        // Third byte.
                        || bytes[index++] > (byte) 0xBF
                        // Fourth byte.
                        || bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            }
        }
        return 0;
    }
}
