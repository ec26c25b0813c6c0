package com.walletconnect;

import com.melrofen.bitcoin.exception.AddressFormatException;

/**
 * Tron address bytes: a Base58Check address ("T...") decodes to 21 bytes, 0x41 followed by the
 * 20-byte account hash, as the Tron contracts carry them.
 */
public class HexUtils {
    public static final byte TRON_ADDRESS_PREFIX = 0x41;
    public static final int TRON_ADDRESS_SIZE = 21;

    /**
     * The 21 address bytes of a Base58Check Tron address. Throws AddressFormatException when the
     * text is not Base58, the checksum fails, or the bytes are not a 0x41-prefixed 21-byte address.
     */
    public static byte[] decode(String address) {
        byte[] bytes = Base58.decodeChecked(address);
        if (bytes.length != TRON_ADDRESS_SIZE || bytes[0] != TRON_ADDRESS_PREFIX) {
            throw new AddressFormatException("Not a Tron address: " + address);
        }
        return bytes;
    }
}
