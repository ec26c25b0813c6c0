package com.melrofen.model.detect;

import com.melrofen.bitcoin.hd.HDSeed;

import java.io.Serializable;
import java.util.List;

public class DetectBitcoinCashSignInfo implements Serializable {
    public UnsignedTx unsignedTx;
    public String unsignedTxId;

    /** The server built a transaction that moves the detected coin (it spends at least one input). */
    public boolean isValidFor(com.melrofen.bitcoin.alt.Coin detectCoin) {
        return unsignedTx != null && unsignedTx.isValid() && !unsignedTx.getTxBuilder(detectCoin).getInputs().isEmpty();
    }

    /**
     * The transaction that moves a detected fork coin off the wallet's address: what it moves
     * (amount) and what the server charges for the extraction (extractFee), beside the fee.
     */
    public static class UnsignedTx extends com.melrofen.api.result.UnsignedTx implements Serializable {
        public long amount;
        public long extractFee;

        public long getAmount() {
            return amount;
        }

        public long getExtractFee() {
            return extractFee;
        }

        /** One signing hash per input, every input spent from the address info names. */
        public List<HDSeed.SigningKeyInfo> getHashesToSign(AddressInfo info, long[] values,
                                                           com.melrofen.bitcoin.alt.Coin coin) {
            setSigningAddress(info.toSigningAddress());
            return buildSignedInputs(values, coin, null);
        }
    }

    public static class Coin implements Serializable {
    }
}
