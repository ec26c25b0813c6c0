package com.melrofen.bithd.multisig.model;

import com.melrofen.eos.chain.PackedTransaction;
import com.walletconnect.EosTransaction;

/**
 * The signed transaction that creates an EOS multisig account, sent to the app's server with the
 * account's title and uploaded avatar path.
 */
public class NewAccountPackedTransaction extends PackedTransaction {
    public String title;
    public String avatar;

    public NewAccountPackedTransaction(EosTransaction transaction) {
        super(transaction);
    }
}
