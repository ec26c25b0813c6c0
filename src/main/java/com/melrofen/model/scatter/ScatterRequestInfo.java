package com.melrofen.model.scatter;

import java.io.Serializable;

/**
 * A dapp's Scatter signature request: the identity and domain asking, the network it targets and
 * the EOS transaction to sign.
 */
public class ScatterRequestInfo implements Serializable {
    private String identity;
    private String domain;
    private ScatterNetwork network;
    private ScatterTransaction transaction;

    public String getIdentity() {
        return identity;
    }

    public String getDomain() {
        return domain;
    }

    public ScatterNetwork getNetwork() {
        return network;
    }

    public ScatterTransaction getTransaction() {
        return transaction;
    }
}
