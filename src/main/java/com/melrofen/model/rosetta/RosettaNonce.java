package com.melrofen.model.rosetta;

import java.io.Serializable;

/**
 * The construction metadata a Rosetta node returns for a sender: the account's next nonce.
 */
public class RosettaNonce implements Serializable {
    private long nonce;
}
