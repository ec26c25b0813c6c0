/*
 * Holds one shared instance that derives an address from the public key of the first external key
 * of the Coin.GXCHAIN account in the HD seed, and re-derives it whenever it is empty. The static
 * helpers turn a WIF string into an ECKey after checking its embedded checksum.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.util.Utils;

public class WalletKeyManager {

    public String address;

    public static WalletKeyManager instance;

    public static WalletKeyManager getInstance() {
        if (instance == null) {
            instance = new WalletKeyManager();
        }
        return instance;
    }

    public WalletKeyManager() {
        deriveAddress();
    }

    public void deriveAddress() {
        address = NameResolver.toAddress(HDSeed.getInstance().getAccount(Coin.GXCHAIN).getKey(HDSeed.Path.External, 0).getPubKey());
    }

    public String getAddress() {
        if (Utils.isEmpty(address)) {
            deriveAddress();
        }
        return address;
    }

    public static ECKey ecKeyFromWif(String wif) {
        return new ECKey((byte[]) null, decodeWif(wif));
    }

    // Drops the 3-character prefix, then splits 33 key bytes from a 4-byte checksum
    public static byte[] decodeWif(String wif) {
        // prefix holds the Base58 text after the first three characters.
        String prefix = wif.substring(3);
        byte[] data = Base58.decode(prefix);

        byte[] content = BytesUtil.subBytes(data, 0, 33);
        byte[] contentHasCheckSum = BytesUtil.subBytes(data, 33, 4);

        // The first four bytes of the RIPEMD-160 hash of the key bytes, read by readIntLE, must
        // equal the four stored checksum bytes read the same way. Otherwise an
        // IllegalArgumentException is thrown.
        byte[] checksum = CoinUtils.ripemd160(content);
        long newDataLen = VarIntCodec.readIntLE(checksum, 0);
        long newDataLen1 = VarIntCodec.readIntLE(contentHasCheckSum, 0);
        if (newDataLen != newDataLen1) {
            throw new IllegalArgumentException("Invalid format, checksum mismatch");
        }
        return content;
    }
}
