package com.melrofen.ethereum.solidity;

import com.walletconnect.CoinUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A Solidity ABI type: how a value of it is written into call data and read back. Static types
 * take one 32-byte word in place; dynamic ones (bytes, string, T[]) are written after the head
 * and referenced there by their offset.
 */
public abstract class SolidityType {
    protected final String name;

    protected SolidityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The type a name stands for: address, bool, bytes, string, bytesN, (u)intN, or T[]. */
    public static SolidityType getType(String typeName) {
        if (typeName.endsWith("[]")) {
            return new DynamicArrayType(typeName);
        }
        if ("address".equals(typeName)) {
            return new AddressType();
        }
        if ("bool".equals(typeName)) {
            return new BoolType();
        }
        if ("bytes".equals(typeName)) {
            return new BytesType();
        }
        if ("string".equals(typeName)) {
            return new StringType();
        }
        if (typeName.startsWith("bytes")) {
            return new Bytes32Type(typeName);
        }
        if (typeName.startsWith("int") || typeName.startsWith("uint")) {
            return new IntType(typeName);
        }
        throw new IllegalArgumentException("Unknown Solidity type: " + typeName);
    }

    public abstract byte[] encode(Object value);

    /** The value whose encoding starts at offset (for dynamic types: where its data starts). */
    public abstract Object decode(byte[] encoded, int offset);

    public boolean isDynamicType() {
        return false;
    }

    static int readInt(byte[] encoded, int offset) {
        return new BigInteger(1, Arrays.copyOfRange(encoded, offset, offset + 32)).intValueExact();
    }

    static byte[] word(BigInteger value) {
        byte[] word = new byte[32];
        if (value.signum() < 0) {
            Arrays.fill(word, (byte) 0xff);
        }
        byte[] bytes = value.toByteArray();
        int from = Math.max(0, bytes.length - 32);
        System.arraycopy(bytes, from, word, 32 - (bytes.length - from), bytes.length - from);
        return word;
    }

    static byte[] padRight(byte[] bytes) {
        return Arrays.copyOf(bytes, (bytes.length + 31) / 32 * 32);
    }

    public static class IntType extends SolidityType {
        public IntType(String name) {
            super(name);
        }

        @Override
        public byte[] encode(Object value) {
            BigInteger number;
            if (value instanceof BigInteger) {
                number = (BigInteger) value;
            } else if (value instanceof Number) {
                number = BigInteger.valueOf(((Number) value).longValue());
            } else if (value instanceof String) {
                String s = ((String) value).trim();
                number = s.startsWith("0x") ? new BigInteger(s.substring(2), 16) : new BigInteger(s);
            } else if (value instanceof byte[]) {
                number = new BigInteger(1, (byte[]) value);
            } else {
                throw new IllegalArgumentException("Not a number for " + name + ": " + value);
            }
            return word(number);
        }

        @Override
        public Object decode(byte[] encoded, int offset) {
            byte[] word = Arrays.copyOfRange(encoded, offset, offset + 32);
            return name.startsWith("uint") ? new BigInteger(1, word) : new BigInteger(word);
        }

        /** The signed number in the word at offset. */
        public static BigInteger decodeInt(byte[] encoded, int offset) {
            return new BigInteger(Arrays.copyOfRange(encoded, offset, offset + 32));
        }
    }

    /** An address: encoded as a number, read back as its 20 bytes. */
    public static class AddressType extends IntType {
        public AddressType() {
            super("address");
        }

        @Override
        public byte[] encode(Object value) {
            if (value instanceof String && !((String) value).startsWith("0x")) {
                value = "0x" + value;
            }
            return super.encode(value);
        }

        @Override
        public Object decode(byte[] encoded, int offset) {
            return Arrays.copyOfRange(encoded, offset + 12, offset + 32);
        }
    }

    public static class BoolType extends IntType {
        public BoolType() {
            super("bool");
        }

        @Override
        public byte[] encode(Object value) {
            return super.encode(Boolean.TRUE.equals(value) ? 1 : 0);
        }

        @Override
        public Object decode(byte[] encoded, int offset) {
            return ((BigInteger) super.decode(encoded, offset)).signum() != 0;
        }
    }

    /** bytes1 .. bytes32: the bytes left-aligned in one word. */
    public static class Bytes32Type extends SolidityType {
        public Bytes32Type(String name) {
            super(name);
        }

        @Override
        public byte[] encode(Object value) {
            byte[] bytes = value instanceof String ? CoinUtils.hexToBytes(strip((String) value)) : (byte[]) value;
            return Arrays.copyOf(bytes, 32);
        }

        @Override
        public Object decode(byte[] encoded, int offset) {
            return Arrays.copyOfRange(encoded, offset, offset + 32);
        }
    }

    static String strip(String hex) {
        return hex.startsWith("0x") ? hex.substring(2) : hex;
    }

    /** bytes: its length, then the bytes padded to whole words. */
    public static class BytesType extends SolidityType {
        public BytesType() {
            super("bytes");
        }

        protected BytesType(String name) {
            super(name);
        }

        @Override
        public byte[] encode(Object value) {
            byte[] bytes = value instanceof String ? CoinUtils.hexToBytes(strip((String) value)) : (byte[]) value;
            byte[] out = new byte[32 + padRight(bytes).length];
            System.arraycopy(word(BigInteger.valueOf(bytes.length)), 0, out, 0, 32);
            System.arraycopy(bytes, 0, out, 32, bytes.length);
            return out;
        }

        @Override
        public Object decode(byte[] encoded, int offset) {
            int length = readInt(encoded, offset);
            return Arrays.copyOfRange(encoded, offset + 32, offset + 32 + length);
        }

        @Override
        public boolean isDynamicType() {
            return true;
        }
    }

    /** string: as bytes, of its UTF-8 encoding. */
    public static class StringType extends BytesType {
        public StringType() {
            super("string");
        }

        @Override
        public byte[] encode(Object value) {
            return super.encode(((String) value).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public Object decode(byte[] encoded, int offset) {
            return new String((byte[]) super.decode(encoded, offset), StandardCharsets.UTF_8);
        }
    }

    /** T[]: its length, then its elements encoded as a tuple; read back as Object[]. */
    public static class DynamicArrayType extends SolidityType {
        private final SolidityType elementType;

        public DynamicArrayType(String name) {
            super(name);
            elementType = getType(name.substring(0, name.length() - 2));
        }

        @Override
        public byte[] encode(Object value) {
            List<Object> items = new ArrayList<>();
            if (value instanceof List) {
                items.addAll((List<?>) value);
            } else {
                items.addAll(Arrays.asList((Object[]) value));
            }
            SolidityType[] types = new SolidityType[items.size()];
            Arrays.fill(types, elementType);
            byte[] tuple = Abi.encode(types, items.toArray());
            byte[] out = new byte[32 + tuple.length];
            System.arraycopy(word(BigInteger.valueOf(items.size())), 0, out, 0, 32);
            System.arraycopy(tuple, 0, out, 32, tuple.length);
            return out;
        }

        @Override
        public Object decode(byte[] encoded, int offset) {
            int count = readInt(encoded, offset);
            List<SolidityType> types = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                types.add(elementType);
            }
            return Abi.decode(encoded, offset + 32, types).toArray();
        }

        @Override
        public boolean isDynamicType() {
            return true;
        }
    }
}
