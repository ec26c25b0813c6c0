package com.melrofen.bytom.protocol.bc.types;

import java.util.ArrayList;
import java.util.List;

/** A Bytom spend input: the unspent output it spends (its spend commitment) and the witness arguments that unlock it. */
public class SpendInput implements TxInput.TypedInput {
    /** The 32-byte id of the entry the spent output came from. */
    public byte[] sourceId;
    public long sourcePosition;
    /** The 32-byte asset id and the amount (smallest unit) of the spent output. */
    public byte[] assetId;
    public long amount;
    public long vmVersion = 1;
    public byte[] controlProgram;
    /** Witness arguments; for a pay-to-public-key-hash program: the signature, then the public key. */
    public List<byte[]> arguments = new ArrayList<>();

    @Override
    public TxInput.InputType getInputType() {
        return TxInput.InputType.SpendInputType;
    }
}
