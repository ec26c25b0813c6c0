package com.walletconnect;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.ixronex.trezor.lib.protobuf.TrezorType;

import org.junit.Test;

/**
 * A device node serialized as xpub: BIP32 test vector 1, chain m/0H.
 */
public class XpubSerializerTest {

    @Test
    public void serializesNodeAsBase58CheckXpub() {
        TrezorType.HDNodeType node = TrezorType.HDNodeType.newBuilder()
                .setDepth(1)
                .setFingerprint(0x3442193e)
                .setChildNum(0x80000000)
                .setChainCode(ByteString.copyFrom(CoinUtils.hexToBytes(
                        "47fdacbd0f1097043b78c63c20c34ef4ed9a111d980047ad16282c7ae6236141")))
                .setPublicKey(ByteString.copyFrom(CoinUtils.hexToBytes(
                        "035a784662a4a20a65bf6aab9ae98a6c068a81c52e4b032c0fb5400c706cfccc56")))
                .build();
        assertEquals("xpub68Gmy5EdvgibQVfPdqkBBCHxA5htiqg55crXYuXoQRKfDBFA1WEjWgP6LHhwBZeNK1VTsfTFUHCdrfp1bgwQ9xv5ski8PX9rL2dZXvgGDnw",
                XpubSerializer.serializeXpub(node));
    }
}
