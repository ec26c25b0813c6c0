package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.exception.AddressFormatException;

import java.util.Arrays;
import java.util.Locale;

/**
 * Bitcoin Cash addresses between the legacy Base58 form and CashAddr ("bitcoincash:q...", and
 * "ecash:q..." for eCash/BCHA): version byte (type << 3, 160-bit hash) and hash in base32 with a
 * 40-bit BCH-code checksum over the prefix.
 */
public class BchAddressCodec {
    public static final String BITCOINCASH_PREFIX = "bitcoincash";
    public static final String ECASH_PREFIX = "ecash";
    private static final String CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";

    /** A legacy Bitcoin Cash address in CashAddr form. */
    public static String decodeLegacy(String legacyAddress) {
        return toCashAddr(BITCOINCASH_PREFIX, legacyAddress);
    }

    /** A legacy address in eCash (BCHA) CashAddr form. */
    public static String decodeCashAddr(String legacyAddress) {
        return toCashAddr(ECASH_PREFIX, legacyAddress);
    }

    /** A CashAddr address (prefix optional) of coin in legacy form; BCHA reads the ecash prefix. */
    public static String encodeForCoin(String cashAddr, Coin coin) {
        return toLegacy(coin == Coin.BCHA ? ECASH_PREFIX : BITCOINCASH_PREFIX, cashAddr, coin);
    }

    /** As encodeForCoin, reading the bitcoincash prefix (a BCHA address written the BCH way). */
    public static String encodeForCoinFallback(String cashAddr, Coin coin) {
        return toLegacy(BITCOINCASH_PREFIX, cashAddr, coin);
    }

    private static String toCashAddr(String prefix, String legacyAddress) {
        byte[] payload = Base58.decodeChecked(legacyAddress);
        if (payload.length != 21) {
            throw new AddressFormatException("Not a legacy address: " + legacyAddress);
        }
        int type;
        if (payload[0] == CoinUtils.hexToBytes(Coin.BCC.getAddressPrefix())[0]) {
            type = 0;
        } else if (payload[0] == CoinUtils.hexToBytes(Coin.BCC.getPayToScriptPrefix())[0]) {
            type = 1;
        } else {
            throw new AddressFormatException("Unknown address version " + payload[0]);
        }
        byte[] versioned = Arrays.copyOf(payload, 21);
        versioned[0] = (byte) (type << 3);
        byte[] data = Bech32Util.convertBits(versioned, 8, 5, true);
        long checksum = polymod(prefix, data, new byte[8]);
        StringBuilder sb = new StringBuilder(prefix).append(':');
        for (byte b : data) {
            sb.append(CHARSET.charAt(b));
        }
        for (int i = 0; i < 8; i++) {
            sb.append(CHARSET.charAt((int) (checksum >>> 5 * (7 - i) & 0x1f)));
        }
        return sb.toString();
    }

    private static String toLegacy(String prefix, String cashAddr, Coin coin) {
        String address = cashAddr.toLowerCase(Locale.US);
        int colon = address.indexOf(':');
        if (colon >= 0) {
            if (!address.substring(0, colon).equals(prefix)) {
                throw new AddressFormatException("Wrong prefix: " + cashAddr);
            }
            address = address.substring(colon + 1);
        }
        byte[] values = new byte[address.length()];
        for (int i = 0; i < values.length; i++) {
            int v = CHARSET.indexOf(address.charAt(i));
            if (v < 0) {
                throw new AddressFormatException("Invalid character '" + address.charAt(i) + "'");
            }
            values[i] = (byte) v;
        }
        if (values.length < 8 || polymod(prefix, values, new byte[0]) != 0) {
            throw new AddressFormatException("Checksum does not validate");
        }
        byte[] versioned = Bech32Util.convertBits(Arrays.copyOf(values, values.length - 8), 5, 8, false);
        if (versioned.length != 21 || (versioned[0] & 0x07) != 0) {
            throw new AddressFormatException("Not a 160-bit CashAddr address");
        }
        int type = versioned[0] >> 3 & 0x0f;
        String version = type == 0 ? coin.getAddressPrefix() : type == 1 ? coin.getPayToScriptPrefix() : null;
        if (version == null) {
            throw new AddressFormatException("Unknown address type " + type);
        }
        return CoinUtils.encodeVersionedBase58(Arrays.copyOfRange(versioned, 1, 21), version);
    }

    /** The CashAddr checksum polynomial over the prefix, a separator, data and tail. */
    public static long polymod(String prefix, byte[] data, byte[] tail) {
        long c = 1;
        byte[] head = new byte[prefix.length() + 1];
        for (int i = 0; i < prefix.length(); i++) {
            head[i] = (byte) (prefix.charAt(i) & 0x1f);
        }
        for (byte[] part : new byte[][]{head, data, tail}) {
            for (byte d : part) {
                long c0 = c >>> 35;
                c = (c & 0x07ffffffffL) << 5 ^ d;
                if ((c0 & 0x01) != 0) c ^= 0x98f2bc8e61L;
                if ((c0 & 0x02) != 0) c ^= 0x79b76d99e2L;
                if ((c0 & 0x04) != 0) c ^= 0xf33e5fb3c4L;
                if ((c0 & 0x08) != 0) c ^= 0xae2eabe2a8L;
                if ((c0 & 0x10) != 0) c ^= 0x1e4f43e470L;
            }
        }
        return c ^ 1;
    }
}
