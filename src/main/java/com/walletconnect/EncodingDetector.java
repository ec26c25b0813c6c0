/*
 * Picks a charset name for a byte array. A CHARACTER_SET hint wins outright; otherwise one pass
 * over the bytes runs three checks side by side, for UTF-8, ISO-8859-1 and Shift_JIS. Each check
 * clears its flag on the first impossible byte and keeps counts as it goes. After the pass, a
 * multibyte sequence left unfinished rules out UTF-8 or Shift_JIS. The remaining candidates are
 * ranked: UTF-8 with evidence, then Shift_JIS with strong evidence or a Japanese platform default,
 * then a tie-break between ISO-8859-1 and Shift_JIS, then any one left, and finally the platform
 * default.
 */
package com.walletconnect;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Guesses the character encoding of raw bytes from their byte patterns.
 */
public final class EncodingDetector {
    /**
     * Read once at class load from the JVM default charset; it is the last fallback and feeds the
     * locale flag below.
     */
    public static final String DEFAULT_ENCODING = Charset.defaultCharset().name();

    /**
     * True when the platform default is one of these two Japanese charset names, which lets
     * Shift_JIS win without any multibyte evidence.
     */
    public static final boolean IS_SHIFT_JIS_LOCALE =
        "SJIS".equalsIgnoreCase(DEFAULT_ENCODING) || "EUC_JP".equalsIgnoreCase(DEFAULT_ENCODING);

    /**
     * An empty array skips the loop and leaves all three flags true; with no locale bias the
     * tie-break then gives "SJIS", since okCount * 10 >= 0 holds.
     */
    public static String guessEncoding(byte[] bytes, Map<DecodeHintType, ?> hints) {
        if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
            // The hint value goes through toString, so any object type is accepted and its text is
            // returned as is.
            return hints.get(DecodeHintType.CHARACTER_SET).toString();
        }

        int length = bytes.length;
        boolean canBeISO88591 = true;
        boolean canBeShiftJIS = true;
        boolean canBeUTF8 = true;

        // Requires length > 3, so there must be at least one byte after the three-byte mark. The
        // mark only favours UTF-8 if the rest also passes the check.
        boolean hasUTF8BOM = length > 3
            && bytes[0] == (byte) 0xEF
            && bytes[1] == (byte) 0xBB
            && bytes[2] == (byte) 0xBF;
        // utf8BytesLeft counts continuation bytes still owed by the current sequence; the utfN
        // counters record how many 2-, 3- and 4-byte sequences began.
        int utf8BytesLeft = 0;
        int utf2BytesChars = 0;
        int utf3BytesChars = 0;
        int utf4BytesChars = 0;
        // sjisBytesLeft counts trail bytes still owed by a double-byte character; sjisBytesMax is
        // the longest run of consecutive double-byte characters.
        int sjisBytesLeft = 0;
        int sjisBytesMax = 0;
        int sjisCurrentCount = 0;
        // okCount tallies the Latin-1 bytes counted at the ISO-8859-1 check; the katakana counters
        // track runs of single-byte half-width katakana.
        int okCount = 0;
        int halfWidthKatakanaCount = 0;
        int maxKatakanaGroupCount = 0;
        int currentKatakanaGroupCount = 0;

        // Scanning stops once every candidate is ruled out, since later bytes can no longer change
        // the answer.
        for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {
            // Masking turns the signed Java byte into 0..255, so 0xEF reads as 239 rather than
            // -17.
            int value = bytes[i] & 0xFF;

            if (canBeUTF8) {
                int bit = value & 0x80;

                // Inside a sequence only the top bit is tested, and each set top bit uses up one
                // owed continuation byte.
                if (utf8BytesLeft > 0) {
                    if (bit != 0) {
                        utf8BytesLeft--;
                    } else {
                        canBeUTF8 = false;
                    }
                } else {
                    // A lead byte's leading 1 bits give the sequence length: 110xxxxx owes one
                    // byte, 1110xxxx owes two, and 11110xxx owes three. Five leading 1s, or a
                    // 10xxxxxx byte with nothing owed, rules UTF-8 out. For example, 0xE3 sets
                    // utf8BytesLeft to 2 and bumps utf3BytesChars.
                    if (bit != 0) {
                        bit = value & 0x40;
                        if (bit != 0) {
                            utf8BytesLeft++;
                            bit = value & 0x20;
                            if (bit != 0) {
                                utf8BytesLeft++;
                                bit = value & 0x10;
                                if (bit != 0) {
                                    utf8BytesLeft++;
                                    bit = value & 0x08;
                                    if (bit != 0) {
                                        canBeUTF8 = false;
                                    } else {
                                        utf4BytesChars++;
                                    }
                                } else {
                                    utf3BytesChars++;
                                }
                            } else {
                                utf2BytesChars++;
                            }
                        } else {
                            canBeUTF8 = false;
                        }
                    }
                }
            }

            if (canBeISO88591) {
                // Bytes 0x80..0x9F are C1 control codes in ISO-8859-1, so here they rule it out.
                if (value > 0x7F && value < 0xA0) {
                    canBeISO88591 = false;
                } else if (value > 0x9F) {
                    // From 0xA0 up, only 0xA0..0xBF and the two bytes 0xD7 and 0xF7 add to
                    // okCount; the letters in 0xC0..0xFF do not.
                    if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
                        okCount++;
                    }
                }
            }

            if (canBeShiftJIS) {
                if (sjisBytesLeft > 0) {
                    // A trail byte must lie in 0x40..0xFC and must not be 0x7F.
                    if (value < 0x40 || value == 0x7F || value > 0xFC) {
                        canBeShiftJIS = false;
                    } else {
                        sjisBytesLeft--;
                    }
                } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
                    canBeShiftJIS = false;
                } else if (value > 0xA0 && value < 0xE0) {
                    // half-width katakana
                    halfWidthKatakanaCount++;
                    // A katakana byte ends any run of double-byte characters. Back-to-back
                    // katakana bytes grow the current group, and the longest group is kept.
                    sjisCurrentCount = 0;
                    currentKatakanaGroupCount++;
                    if (currentKatakanaGroupCount > maxKatakanaGroupCount) {
                        maxKatakanaGroupCount = currentKatakanaGroupCount;
                    }
                } else if (value > 0x7F) {
                    sjisBytesLeft++;

                    sjisCurrentCount++;
                    if (sjisCurrentCount > sjisBytesMax) {
                        sjisBytesMax = sjisCurrentCount;
                    }
                    currentKatakanaGroupCount = 0;
                } else {
                    // ASCII bytes reset both run counters.
                    sjisCurrentCount = 0;
                    currentKatakanaGroupCount = 0;
                }
            }
        }

        // A sequence cut off at the end rules UTF-8 out; for example, data ending 0xE3 0x81 still
        // owes one byte.
        if (canBeUTF8 && utf8BytesLeft > 0) {
            canBeUTF8 = false;
        }

        if (canBeShiftJIS && sjisBytesLeft > 0) {
            canBeShiftJIS = false;
        }

        // UTF-8 wins only on positive evidence, a mark or at least one multibyte sequence; pure
        // ASCII goes on to the later checks.
        if (canBeUTF8 && (hasUTF8BOM || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
            return "UTF8";
        }

        // Shift_JIS wins on the platform bias, on a run of three or more katakana bytes, or on
        // three double-byte characters in a row.
        if (canBeShiftJIS && (IS_SHIFT_JIS_LOCALE || maxKatakanaGroupCount >= 3 || sjisBytesMax >= 3)) {
            return "SJIS";
        }

        if (canBeISO88591 && canBeShiftJIS) {
            // When both remain, "SJIS" is chosen if there are exactly two katakana bytes forming
            // one group, or if okCount is at least a tenth of the length. For 20 bytes, an okCount
            // of 2 gives 20 >= 20 and "SJIS", while 1 gives 10 < 20 and "ISO8859_1".
            return ((maxKatakanaGroupCount == 2 && halfWidthKatakanaCount == 2) || okCount * 10 >= length) ? "SJIS" : "ISO8859_1";
        } else if (canBeISO88591) {
            return "ISO8859_1";
        } else if (canBeShiftJIS) {
            return "SJIS";
        } else if (canBeUTF8) {
            return "UTF8";
        } else {
            // Reached when all three candidates were ruled out.
            return DEFAULT_ENCODING;
        }
    }
}
