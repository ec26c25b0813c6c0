package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.eos.chain.EosByteWriter;

import org.spongycastle.util.encoders.Hex;

/**
 * The eosio "delegatebw" action: from stakes NET and CPU (in the core token's smallest units) to
 * the receiver; transfer hands the stake over to the receiver.
 */
public class CpuNetParams {
    public final String from;
    public final String receiver;
    public final long net;
    public final long cpu;
    public final boolean transfer;

    public CpuNetParams(String from, String receiver, long net, long cpu, boolean transfer) {
        this.from = from;
        this.receiver = receiver;
        this.net = net;
        this.cpu = cpu;
        this.transfer = transfer;
    }

    public String getName() {
        return "delegatebw";
    }

    public String getData() {
        int precision = CoinHelper.getDecimals(Coin.EOSM.getCode());
        String symbol = Coin.EOSM.getSimpleCoincode();
        return Hex.toHexString(new EosByteWriter().putName(from).putName(receiver)
                .putAsset(net, precision, symbol).putAsset(cpu, precision, symbol)
                .putByte(transfer ? 1 : 0).toBytes());
    }
}
