package com.walletconnect;

/** The chain a transaction is signed for: its chain id (hex), part of every signed digest. */
public class ChainContext {
    public final String chainId;

    public ChainContext(String chainId) {
        this.chainId = chainId;
    }

    public String getChainId() {
        return chainId;
    }

    public byte[] getChainIdBytes() {
        return org.spongycastle.util.encoders.Hex.decode(chainId);
    }
}
