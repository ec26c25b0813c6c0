package com.melrofen.bithd.multisig.model;

import java.io.Serializable;

/**
 * What the multisig API answers to a signature: result -1 when the transaction still waits for
 * other members (unsignedTxId and multisigAccountTxId name it), 0 when it was sent.
 */
public class SignTxResult implements Serializable {
    public static final int WAITING_FOR_SIGNATURES = -1;
    public static final int SENT = 0;

    public int result;
    public long unsignedTxId;
    public long multisigAccountTxId;
}
