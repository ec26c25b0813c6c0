package com.melrofen.eos.chain;

import com.melrofen.util.Utils;
import com.walletconnect.EosTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed EOS transaction as push_transaction takes it: the signatures and the packed
 * transaction in hex, uncompressed, with no context-free data. An exchange order also carries
 * its order id and invite code.
 */
public class PackedTransaction {
    public List<String> signatures;
    public String compression = "none";
    public String packed_context_free_data = "";
    public String packed_trx;
    public Long rr_ex_id;
    public String invite_code;

    public PackedTransaction(EosTransaction transaction) {
        this.signatures = new ArrayList<>(transaction.getSignatures());
        this.packed_trx = Utils.bytesToHex(transaction.toBytes()).toLowerCase();
    }

    public PackedTransaction(EosTransaction transaction, long exchangeOrderId, String inviteCode) {
        this(transaction);
        this.rr_ex_id = exchangeOrderId;
        this.invite_code = inviteCode;
    }
}
