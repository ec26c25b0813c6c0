package com.melrofen.bithd.connection.model;

import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A transaction to sign in the short form the hardware wallet flow passes between screens: the
 * server's id of the unsigned tx, the coin it is signed as, the raw tx, the values of the
 * outputs it spends and the inputs left unsigned.
 */
public class TxSigningInfoCompact implements Serializable {
    private long unsignedTxId;
    private String coinCode;
    private String rawUnsignedTx;
    private long[] prevOutValues;
    private ArrayList<Integer> noSignIndexs;

    public static TxSigningInfoCompact from(TxService.TxSigningInfo info, Coin coin) {
        TxSigningInfoCompact compact = new TxSigningInfoCompact();
        compact.unsignedTxId = info.unsignedTxId;
        compact.coinCode = coin.code;
        if (info.unsignedTx != null) {
            compact.rawUnsignedTx = info.unsignedTx.rawUnsignedTx;
            compact.prevOutValues = info.unsignedTx.prevOutValues;
        }
        compact.noSignIndexs = info.noSignIndexs;
        return compact;
    }
}
