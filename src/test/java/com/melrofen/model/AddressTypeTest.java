package com.melrofen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.bitcoin.hd.HDSeed;

import org.junit.Test;

/**
 * Stored address type values and what each type means for keys, scripts and display.
 */
public class AddressTypeTest {

    @Test
    public void storedValuesReadBackAndUnknownOnesAreLegacy() {
        for (AddressType type : AddressType.values()) {
            assertEquals(type, AddressType.fromValue(type.getValue()));
        }
        assertEquals(AddressType.Normal, AddressType.fromValue(99));
    }

    @Test
    public void segwitTypesUseTheirPurposeAndScript() {
        assertEquals(HDSeed.PurposePathLevel.P2WPKH, AddressType.P2WPKH.getPurposePathLevel());
        assertEquals(HDSeed.PurposePathLevel.P2TR, AddressType.P2TR.getPurposePathLevel());
        assertEquals(HDSeed.PurposePathLevel.Normal, AddressType.Multisig.getPurposePathLevel());
        assertEquals(TrezorType.InputScriptType.SPENDP2SHWITNESS, AddressType.P2SHP2WPKH.getInputScriptType());
        assertTrue(AddressType.P2SHP2WPKH.isSegwit());
        assertFalse(AddressType.Multisig.isSegwit());
        assertTrue(AddressType.P2TR.isUppercase());
        assertFalse(AddressType.P2SHP2WPKH.isUppercase());
    }

    @Test
    public void segwitImportAsksTheWrappedKeyThenTheNativeOne() {
        assertEquals(AddressType.P2WPKH, AddressType.P2SHP2WPKH.getImportNextAddressType());
        assertNull(AddressType.P2WPKH.getImportNextAddressType());
    }
}
