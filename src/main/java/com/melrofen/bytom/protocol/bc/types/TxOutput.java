package com.melrofen.bytom.protocol.bc.types;

/** A Bytom output: its output commitment (asset, amount, control program). */
public class TxOutput {
    public byte[] assetId;
    public long amount;
    public long vmVersion = 1;
    public byte[] controlProgram;
    /** Vapor only: the output leaves the side chain for Bytom's main chain. */
    public boolean crossChain;

    public TxOutput(byte[] assetId, long amount, byte[] controlProgram) {
        this.assetId = assetId;
        this.amount = amount;
        this.controlProgram = controlProgram;
    }
}
