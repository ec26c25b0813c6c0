package com.walletconnect;

/**
 * Confirmation before a TRON transaction is signed with the key of the address it shows.
 * Confirming runs the action set with setOnConfirm.
 */
public class TrxSignDialog extends ConfirmDialog {
}
