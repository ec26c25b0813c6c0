package com.melrofen.util.solana;

/**
 * Solana sends through the Rosetta construction flow. (So far only the kinds of operation a
 * parsed transaction is checked against; the send methods and listeners its callers name are
 * still to be written.)
 */
public class SendTransactionUtil {

    public enum Operation {
        /** A token transfer that first creates the receiver's associated token account. */
        CreateTokenAccountWithTransfer,
        TokenTransfer,
        Transfer
    }
}
