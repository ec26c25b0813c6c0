package com.melrofen.qr;

import com.melrofen.api.result.UnsignedTx;
import com.melrofen.api.service.TxService;

/**
 * A transaction handed to the cold wallet by QR code for signing, in the style of
 * QRCodeMelrofenColdSignMessage: "MelrofenColdTx:&lt;coin&gt;:&lt;coin type&gt;:&lt;to address&gt;:&lt;unsigned tx id&gt;:&lt;raw unsigned tx&gt;[:&lt;extra&gt;]".
 * The cold wallet's own format can't be seen here; the fields are what the send screen hands over.
 */
public class QRCodeTxTransport {
    public static final String PREFIX = "MelrofenColdTx";
    public static final String SEPARATOR = ":";

    /** Null when the signing info holds no unsigned transaction. */
    public static String buildTxQr(TxService.TxSigningInfo info, String toAddress, String coinCode, int coinType, String blockHash) {
        UnsignedTx tx = info == null ? null : info.unsignedTx;
        if (tx == null || tx.rawUnsignedTx == null) {
            return null;
        }
        StringBuilder content = new StringBuilder(PREFIX).append(SEPARATOR).append(coinCode).append(SEPARATOR).append(coinType)
                .append(SEPARATOR).append(toAddress).append(SEPARATOR).append(info.unsignedTxId).append(SEPARATOR).append(tx.rawUnsignedTx);
        if (blockHash != null && !blockHash.isEmpty()) {
            content.append(SEPARATOR).append(blockHash);
        }
        return content.toString();
    }

    /**
     * An Omni send: while feeStep is set the transaction is the fee-paying one of feeCoinCode,
     * else the token transfer of coinCode (paid in the token itself when tokenFee is set).
     */
    public static String buildOmniTxQr(TxService.TxSigningInfo info, String toAddress, String coinCode, int coinType,
                                       String feeCoinCode, int feeCoinType, boolean tokenFee, boolean feeStep) {
        return feeStep ? buildTxQr(info, toAddress, feeCoinCode, feeCoinType, null)
                : buildTxQr(info, toAddress, coinCode, coinType, tokenFee ? feeCoinCode : null);
    }
}
