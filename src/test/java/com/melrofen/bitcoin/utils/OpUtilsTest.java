package com.melrofen.bitcoin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.spongycastle.util.encoders.Hex;

/** CKB addresses against the RFC 0021 examples, and the lock each one names. */
public class OpUtilsTest {
    private static final byte[] ARGS = Hex.decode("b39bbc0b3673c7d36450bc14cfcdad2d559c6c64");

    @Test
    public void encodesAndClassifiesCkbAddresses() {
        OpUtils utils = OpUtils.getInstance();
        String shortAddress = utils.toCkbAddress(ARGS, "CKB", OpUtils.CKBAddressType.OLD);
        String fullAddress = utils.toCkbAddress(ARGS, "CKB", OpUtils.CKBAddressType.NORMAL);
        assertEquals("ckb1qyqt8xaupvm8837nv3gtc9x0ekkj64vud3jqfwyw5v", shortAddress);
        assertEquals("ckb1qzda0cr08m85hc8jlnfp3zer7xulejywt49kt2rr0vthywaa50xwsqdnnw7qkdnnclfkg59uzn8umtfd2kwxceqxwquc4",
                fullAddress);
        assertEquals(OpUtils.CKBAddressType.OLD, utils.getCkbAddressType(shortAddress));
        assertFalse(utils.getCkbAddressType(fullAddress).isReceiveToken());
        assertTrue(utils.getCkbAddressType(utils.toCkbAddress(ARGS, "CKB", OpUtils.CKBAddressType.NEW_ACP)).isNewAcp());
    }
}
