/*
 * Builds a BIP32 extended public key string from an HDNodeType. It fills a 78-byte payload,
 * appends the first 4 bytes of its double SHA-256 hash as a checksum, and Base58-encodes the
 * resulting 82 bytes.
 */
package com.walletconnect;

import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.bitcoin.utils.Sha256Hash;

import java.nio.ByteBuffer;

public class XpubSerializer {

    public static String serializeXpub(TrezorType.HDNodeType node) {
        // 78 bytes fit 4 version, 1 depth, 4 fingerprint and 4 child-number bytes, plus a 32-byte
        // chain code and a 33-byte key; the depth is fixed at 1.
        ByteBuffer payload = ByteBuffer.allocate(78);
        // version prefix 0x0488B21E
        payload.putInt(76067358);
        payload.put((byte)1);
        payload.putInt(node.getFingerprint());
        payload.putInt(node.getChildNum());
        payload.put(node.getChainCode().toByteArray());
        payload.put(node.getPublicKey().toByteArray());
        byte[] serializedTxt = addChecksum(payload.array());
        return Base58.encode(serializedTxt);
    }

    public static byte[] addChecksum(byte[] payload) {
        byte [] checksum = Sha256Hash.hashTwice(payload);
        byte [] ret = new byte[payload.length + 4];
        System.arraycopy(payload, 0, ret, 0, payload.length);
        System.arraycopy(checksum, 0, ret, payload.length, 4);
        return ret;
    }
}
