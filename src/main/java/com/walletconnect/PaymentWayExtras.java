package com.walletconnect;

/**
 * Intent extra keys for the payment methods chosen on the payment-way screen.
 */
public class PaymentWayExtras {
    // The same key the chosen list is handed to PaymentWayActivity under.
    public static final String KEY_PAYMENT_METHODS = "selectedPayments";
}
