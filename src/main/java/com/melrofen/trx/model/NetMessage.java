package com.melrofen.trx.model;

import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;

/**
 * What the resource check before a Tron broadcast needs: the sender's bandwidth as the node
 * reports it, and the serialized size in bytes of the signed transaction.
 */
public class NetMessage {
    public final GrpcAPI$AccountNetMessage accountNet;
    public final int txSize;

    public NetMessage(GrpcAPI$AccountNetMessage accountNet, int txSize) {
        this.accountNet = accountNet;
        this.txSize = txSize;
    }
}
