package com.melrofen.bithd.connection.model;

import com.melrofen.api.result.UnsignedTx;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A transaction to sign in the short form the hardware wallet flow passes between screens: the
 * server's id of the unsigned tx, the coin it is signed as, the raw tx, the values of the
 * outputs it spends and the inputs left unsigned, with the server's unsigned tx (which holds the
 * key path of each input).
 */
public class TxSigningInfoCompact implements Serializable {
    private long unsignedTxId;
    private String coinCode;
    private String rawUnsignedTx;
    private long[] prevOutValues;
    private ArrayList<Integer> noSignIndexs;
    private UnsignedTx unsignedTx;

    public static TxSigningInfoCompact from(TxService.TxSigningInfo info, Coin coin) {
        TxSigningInfoCompact compact = new TxSigningInfoCompact();
        compact.unsignedTxId = info.unsignedTxId;
        compact.coinCode = coin.code;
        if (info.unsignedTx != null) {
            compact.rawUnsignedTx = info.unsignedTx.rawUnsignedTx;
            compact.prevOutValues = info.unsignedTx.prevOutValues;
        }
        compact.unsignedTx = info.unsignedTx;
        compact.noSignIndexs = info.noSignIndexs;
        return compact;
    }

    public String getCoinCode() {
        return coinCode;
    }

    /** The signing info the signers take. */
    public TxService.TxSigningInfo toSigningInfo() {
        TxService.TxSigningInfo info = new TxService.TxSigningInfo();
        info.unsignedTxId = unsignedTxId;
        info.unsignedTx = unsignedTx;
        info.coinCode = coinCode;
        info.noSignIndexs = noSignIndexs;
        return info;
    }
}
