package com.melrofen.bithd.multisig.model;

import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.CoinUtils;

import java.io.Serializable;

/**
 * The redeem script (hex) of a multisig P2SH address, as the server gives it with the address.
 */
public class RedeemScript implements Serializable {
    private String script;

    /**
     * Whether the script is the one behind address (its P2SH form on coin) and names the public
     * key pubKeyHex among its signers.
     */
    public boolean verify(Coin coin, String address, String pubKeyHex) {
        if (script == null || address == null || pubKeyHex == null) {
            return false;
        }
        if (!script.toLowerCase().contains(pubKeyHex.toLowerCase())) {
            return false;
        }
        byte[] scriptBytes = CoinUtils.hexToBytes(script);
        String p2shAddress = CoinUtils.encodeVersionedBase58(CoinUtils.hash160(scriptBytes), coin.getPayToScriptPrefix());
        return address.equals(p2shAddress);
    }
}
