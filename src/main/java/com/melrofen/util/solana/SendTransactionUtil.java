package com.melrofen.util.solana;

import com.melrofen.model.rosetta.Transaction;

/**
 * Solana sends through the Rosetta construction flow. (So far only the kinds of operation a
 * parsed transaction is checked against; the send methods and listeners its callers name are
 * still to be written.)
 */
public class SendTransactionUtil {

    /** Hears a built transaction to confirm and the hash of a sent one. */
    public interface SendTxResultListener {
        /** The transfer is built and priced (getFee()); from and to are the two parties. */
        void onRosettaTxSigned(Transaction tx, String from, String to);

        void onTxBroadcast(String txHash);
    }

    public interface SendTxErrorListener {
        /** Building or sending failed; message is the server's text, or null. */
        void onSendFailed(String message);

        void onSignFailed();
    }

    public enum Operation {
        /** A token transfer that first creates the receiver's associated token account. */
        CreateTokenAccountWithTransfer,
        TokenTransfer,
        Transfer
    }
}
