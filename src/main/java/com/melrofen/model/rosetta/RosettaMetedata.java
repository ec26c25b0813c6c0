package com.melrofen.model.rosetta;

import java.io.Serializable;
import java.util.List;

public class RosettaMetedata implements Serializable {
    private RosettaNetwork networkIdentifier;
    private Object options;
    private List<PublicKey> publicKeys;

    public RosettaMetedata(RosettaNetwork network) {
        this.networkIdentifier = network;
    }

    /** A construction metadata request: the preprocess options and the signers' keys. */
    public RosettaMetedata(RosettaNetwork network, Object options, List<PublicKey> publicKeys) {
        this.networkIdentifier = network;
        this.options = options;
        this.publicKeys = publicKeys;
    }
}
