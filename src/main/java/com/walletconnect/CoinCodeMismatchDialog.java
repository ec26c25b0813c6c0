package com.walletconnect;

/**
 * Asks before sending to an address the server knows under other coins than the one being sent;
 * the message lists those coin codes. Confirm sends anyway.
 */
public class CoinCodeMismatchDialog extends ConfirmDialog {
}
