package com.walletconnect;

import com.melrofen.bitcoin.exception.AddressFormatException;

import java.math.BigInteger;
import java.util.Arrays;

/** Base58 (Bitcoin alphabet), with and without the 4-byte double SHA-256 checksum. */
public class Base58 {
    public static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
    private static final int[] INDEXES = new int[128];

    static {
        Arrays.fill(INDEXES, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            INDEXES[ALPHABET[i]] = i;
        }
    }

    public static String encode(byte[] input) {
        if (input.length == 0) {
            return "";
        }
        int zeros = 0;
        while (zeros < input.length && input[zeros] == 0) {
            zeros++;
        }
        StringBuilder sb = new StringBuilder();
        BigInteger value = new BigInteger(1, input);
        BigInteger base = BigInteger.valueOf(58);
        while (value.signum() > 0) {
            BigInteger[] qr = value.divideAndRemainder(base);
            sb.append(ALPHABET[qr[1].intValue()]);
            value = qr[0];
        }
        for (int i = 0; i < zeros; i++) {
            sb.append(ALPHABET[0]);
        }
        return sb.reverse().toString();
    }

    /** Payload plus the first four bytes of its double SHA-256. */
    public static String encodeChecked(byte[] payload) {
        byte[] checksum = CoinUtils.doubleSha256(payload);
        byte[] all = Arrays.copyOf(payload, payload.length + 4);
        System.arraycopy(checksum, 0, all, payload.length, 4);
        return encode(all);
    }

    public static byte[] decode(String input) {
        if (input.length() == 0) {
            return new byte[0];
        }
        BigInteger value = BigInteger.ZERO;
        BigInteger base = BigInteger.valueOf(58);
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            int digit = c < 128 ? INDEXES[c] : -1;
            if (digit < 0) {
                throw new AddressFormatException("Invalid character '" + c + "' at position " + i);
            }
            value = value.multiply(base).add(BigInteger.valueOf(digit));
        }
        int zeros = 0;
        while (zeros < input.length() && input.charAt(zeros) == ALPHABET[0]) {
            zeros++;
        }
        byte[] bytes = value.signum() == 0 ? new byte[0] : value.toByteArray();
        int strip = bytes.length > 1 && bytes[0] == 0 ? 1 : 0;
        byte[] out = new byte[zeros + bytes.length - strip];
        System.arraycopy(bytes, strip, out, zeros, bytes.length - strip);
        return out;
    }

    /** Decodes and checks the trailing checksum; returns the payload without it. */
    public static byte[] decodeChecked(String input) {
        byte[] all = decode(input);
        if (all.length < 4) {
            throw new AddressFormatException("Input too short");
        }
        byte[] payload = Arrays.copyOfRange(all, 0, all.length - 4);
        byte[] checksum = Arrays.copyOfRange(all, all.length - 4, all.length);
        if (!Arrays.equals(checksum, Arrays.copyOf(CoinUtils.doubleSha256(payload), 4))) {
            throw new AddressFormatException("Checksum does not validate");
        }
        return payload;
    }
}
