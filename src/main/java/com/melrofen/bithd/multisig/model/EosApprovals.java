package com.melrofen.bithd.multisig.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of eosio.msig's approvals2 table for one proposer; more is set while rows remain.
 */
public class EosApprovals implements Serializable {
    public ArrayList<EosApproval> rows;
    public boolean more;
}
