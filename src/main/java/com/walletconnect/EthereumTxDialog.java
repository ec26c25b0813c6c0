package com.walletconnect;

/**
 * Confirmation of an Ethereum transaction before it is signed or sent: sender and receiver, the
 * amount, and the gas it may use. Confirming runs the action set with setOnConfirm.
 */
public class EthereumTxDialog extends ConfirmDialog {
}
