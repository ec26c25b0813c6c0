package com.melrofen.bithd.connection.model;

import com.walletconnect.EosTransaction;

import java.io.Serializable;

/**
 * An EOS transaction as handed to the device's signing screen: the chain id it is signed for and
 * the packed transaction, from which the device shows the actions and makes the digest.
 */
public class EosTransactionCompact implements Serializable {
    private final byte[] chainId;
    private final byte[] packedTransaction;

    public EosTransactionCompact(byte[] chainId, byte[] packedTransaction) {
        this.chainId = chainId;
        this.packedTransaction = packedTransaction;
    }

    public static EosTransactionCompact from(EosTransaction transaction, byte[] chainId) {
        return new EosTransactionCompact(chainId, transaction.toBytes());
    }

    public byte[] getChainId() {
        return chainId;
    }

    public byte[] getPackedTransaction() {
        return packedTransaction;
    }
}
