package com.melrofen.eos.chain;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The EOS binary form (little-endian integers, varuint32 lengths, base32 names, assets) in which
 * transactions are signed and action data is sent.
 */
public class EosByteWriter {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public EosByteWriter putByte(int value) {
        out.write(value & 0xff);
        return this;
    }

    public EosByteWriter putShort(int value) {
        return putByte(value).putByte(value >> 8);
    }

    public EosByteWriter putInt(long value) {
        return putShort((int) value).putShort((int) (value >> 16));
    }

    public EosByteWriter putLong(long value) {
        return putInt(value).putInt(value >> 32);
    }

    public EosByteWriter putVarUint(long value) {
        do {
            int b = (int) (value & 0x7f);
            value >>>= 7;
            putByte(value > 0 ? b | 0x80 : b);
        } while (value > 0);
        return this;
    }

    public EosByteWriter putBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
        return this;
    }

    /** Length-prefixed bytes. */
    public EosByteWriter putData(byte[] bytes) {
        return putVarUint(bytes.length).putBytes(bytes);
    }

    public EosByteWriter putString(String value) {
        return putData((value == null ? "" : value).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public EosByteWriter putName(String name) {
        return putLong(nameToLong(name));
    }

    public EosByteWriter putNames(List<String> names) {
        putVarUint(names.size());
        for (String name : names) {
            putName(name);
        }
        return this;
    }

    /** An asset: the amount in the smallest unit, then the precision and up to 7 symbol letters. */
    public EosByteWriter putAsset(long amount, int precision, String symbol) {
        putLong(amount).putByte(precision);
        for (int i = 0; i < 7; i++) {
            putByte(i < symbol.length() ? symbol.charAt(i) : 0);
        }
        return this;
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }

    /** An account or action name (up to 12 of ".12345a-z", a 13th of ".1-5a-j") as its 64 bits. */
    public static long nameToLong(String name) {
        long value = 0;
        int length = name == null ? 0 : name.length();
        for (int i = 0; i <= 12; i++) {
            long c = i < length ? charToSymbol(name.charAt(i)) : 0;
            if (i < 12) {
                value |= (c & 0x1f) << (64 - 5 * (i + 1));
            } else {
                value |= c & 0x0f;
            }
        }
        return value;
    }

    public static int charToSymbol(char c) {
        if (c >= 'a' && c <= 'z') {
            return c - 'a' + 6;
        }
        if (c >= '1' && c <= '5') {
            return c - '1' + 1;
        }
        return 0;
    }
}
