package com.melrofen.bytom.protocol.bc.types;

/** A Bytom transaction input; its typed part says what kind of input it is. */
public class TxInput {
    /** Bytom's input kinds, in the order of their serialized type bytes (0, 1, 2). */
    public enum InputType {
        IssuanceInputType, SpendInputType, CoinbaseInputType;

        public byte getValue() {
            return (byte) ordinal();
        }
    }

    /** The type-specific part of an input. */
    public interface TypedInput {
        InputType getInputType();
    }
}
