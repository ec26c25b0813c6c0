package com.melrofen.cosmosnetwork;

/** Constants of the Cosmos network support. */
public class BaseConstant {
    /** The kinds of Cosmos messages the wallet shows in its feed. */
    public enum CosmosMsgType {
        TRANSFER,
        DELEGATE,
        REDELEGATE,
        UNDELEGATE,
        WITHDRAWDELEGATEREWARD,
        WITHDRAWDELEGATEREWARDALL
    }
}
