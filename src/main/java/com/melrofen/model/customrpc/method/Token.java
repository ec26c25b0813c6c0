package com.melrofen.model.customrpc.method;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * An ERC-20 token contract asked over JSON-RPC, and the encoding of what goes to and comes back
 * from eth_call: hex quantities, 32-byte ABI words, ABI strings and the transfer(address,uint256)
 * call data.
 */
public class Token implements Serializable {
    private static final String TRANSFER_SELECTOR = "a9059cbb";

    private String contract;

    public Token(String contract) {
        this.contract = contract;
    }

    public String getContract() {
        return contract;
    }

    /**
     * A hex quantity or word ("0x1a", "0x" for empty) as a number; null stays null.
     */
    public static BigInteger hexToBigInteger(String hex) {
        if (hex == null) {
            return null;
        }
        String digits = strip(hex);
        return digits.isEmpty() ? BigInteger.ZERO : new BigInteger(digits, 16);
    }

    public static BigInteger parseTokenBalance(String result) {
        return hexToBigInteger(result);
    }

    public static BigInteger parseAmount(String result) {
        return hexToBigInteger(result);
    }

    public static BigInteger decodeBigInteger(String result) {
        return hexToBigInteger(result);
    }

    public static int decodeInt(String result) {
        return hexToBigInteger(result).intValue();
    }

    /**
     * An address word: its last 20 bytes.
     */
    public static String decodeAddress(String result) {
        String digits = strip(result);
        if (digits.length() < 40) {
            return null;
        }
        return "0x" + digits.substring(digits.length() - 40);
    }

    /**
     * An ABI string (offset word, length word, bytes); a single word is read as a bytes32 name
     * padded with zeros, as some older tokens return.
     */
    public static String decodeString(String result) {
        String digits = strip(result);
        if (digits.length() < 64) {
            return "";
        }
        if (digits.length() == 64) {
            return new String(trimZeros(hexBytes(digits)), StandardCharsets.UTF_8);
        }
        int offset = new BigInteger(digits.substring(0, 64), 16).intValue() * 2;
        int length = new BigInteger(digits.substring(offset, offset + 64), 16).intValue() * 2;
        int start = offset + 64;
        return new String(hexBytes(digits.substring(start, start + length)), StandardCharsets.UTF_8);
    }

    /**
     * Call data of transfer(to, amount).
     */
    public static String encodeTransfer(String to, BigInteger amount) {
        return "0x" + TRANSFER_SELECTOR + word(strip(to).toLowerCase()) + word(amount.toString(16));
    }

    private static String strip(String hex) {
        String s = hex.trim();
        return s.startsWith("0x") || s.startsWith("0X") ? s.substring(2) : s;
    }

    private static String word(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = digits.length(); i < 64; i++) {
            sb.append('0');
        }
        return sb.append(digits).toString();
    }

    private static byte[] hexBytes(String digits) {
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static byte[] trimZeros(byte[] bytes) {
        int end = bytes.length;
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        byte[] out = new byte[end];
        System.arraycopy(bytes, 0, out, 0, end);
        return out;
    }
}
