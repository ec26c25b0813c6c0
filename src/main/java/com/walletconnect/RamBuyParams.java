package com.walletconnect;

import com.melrofen.eos.chain.EosByteWriter;

import org.spongycastle.util.encoders.Hex;

/**
 * The eosio "buyrambytes" action: the payer buys the bytes of RAM for the receiver.
 */
public class RamBuyParams {
    public final String payer;
    public final String receiver;
    public final int bytes;

    public RamBuyParams(String payer, String receiver, int bytes) {
        this.payer = payer;
        this.receiver = receiver;
        this.bytes = bytes;
    }

    public String getName() {
        return "buyrambytes";
    }

    public String getData() {
        return Hex.toHexString(new EosByteWriter().putName(payer).putName(receiver).putInt(bytes).toBytes());
    }
}
