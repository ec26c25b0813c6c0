/*
 * A typed transaction input that carries raw coinbase bytes and always reports the coinbase input
 * type.
 */
package com.walletconnect;

import com.melrofen.bytom.protocol.bc.types.TxInput;

public class CoinbaseInput implements TxInput.TypedInput {
    public byte[] coinbaseArbitrary;

    @Override
    public TxInput.InputType getInputType() {
        return TxInput.InputType.CoinbaseInputType;
    }
}
