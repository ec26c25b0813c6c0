package com.melrofen.model;

import static org.junit.Assert.assertEquals;

import com.melrofen.model.customrpc.method.Token;

import org.junit.Test;

import java.math.BigInteger;

/**
 * JSON-RPC hex results and ERC-20 call data.
 */
public class TokenAbiTest {

    @Test
    public void readsHexQuantitiesAndAbiWords() {
        assertEquals(BigInteger.valueOf(26), Token.hexToBigInteger("0x1a"));
        assertEquals(BigInteger.ZERO, Token.hexToBigInteger("0x"));
        assertEquals(18, Token.decodeInt("0x0000000000000000000000000000000000000000000000000000000000000012"));
        assertEquals("0x00000000000000000000000000000000000000ab",
                Token.decodeAddress("0x00000000000000000000000000000000000000000000000000000000000000ab"));
    }

    @Test
    public void readsAbiStringsAndBytes32Names() {
        String abi = "0x"
                + "0000000000000000000000000000000000000000000000000000000000000020"
                + "0000000000000000000000000000000000000000000000000000000000000004"
                + "5553445400000000000000000000000000000000000000000000000000000000";
        assertEquals("USDT", Token.decodeString(abi));
        assertEquals("MKR", Token.decodeString("0x4d4b520000000000000000000000000000000000000000000000000000000000"));
    }

    @Test
    public void encodesTransferCallData() {
        assertEquals("0xa9059cbb"
                        + "000000000000000000000000abcdef0123456789abcdef0123456789abcdef01"
                        + "00000000000000000000000000000000000000000000000000000000000003e8",
                Token.encodeTransfer("0xABCDEF0123456789abcdef0123456789ABCDEF01", BigInteger.valueOf(1000)));
    }
}
