package com.melrofen.ethereum.solidity;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Solidity ABI encoding of a tuple of values (call arguments without the 4-byte selector), and
 * decoding of one: a head of one word per value (the value, or the offset of a dynamic value),
 * followed by the dynamic values.
 */
public class Abi {
    public static byte[] encode(SolidityType[] types, Object... values) {
        if (types.length != values.length) {
            throw new IllegalArgumentException(types.length + " types for " + values.length + " values");
        }
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        ByteArrayOutputStream tail = new ByteArrayOutputStream();
        int headSize = 32 * types.length;
        for (int i = 0; i < types.length; i++) {
            byte[] encoded = types[i].encode(values[i]);
            if (types[i].isDynamicType()) {
                head.write(SolidityType.word(BigInteger.valueOf(headSize + tail.size())), 0, 32);
                tail.write(encoded, 0, encoded.length);
            } else {
                head.write(encoded, 0, encoded.length);
            }
        }
        byte[] t = tail.toByteArray();
        head.write(t, 0, t.length);
        return head.toByteArray();
    }

    public static List<?> decode(byte[] encoded, List<SolidityType> types) {
        return decode(encoded, 0, types);
    }

    /** The tuple whose head starts at offset; dynamic offsets count from there. */
    static List<Object> decode(byte[] encoded, int offset, List<SolidityType> types) {
        List<Object> values = new ArrayList<>(types.size());
        for (int i = 0; i < types.size(); i++) {
            SolidityType type = types.get(i);
            int at = offset + 32 * i;
            if (type.isDynamicType()) {
                values.add(type.decode(encoded, offset + SolidityType.readInt(encoded, at)));
            } else {
                values.add(type.decode(encoded, at));
            }
        }
        return values;
    }
}
