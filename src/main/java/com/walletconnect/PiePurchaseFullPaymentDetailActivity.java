package com.walletconnect;

import com.melrofen.R;

import org.androidannotations.annotations.EActivity;

/**
 * A Pie purchase paid as its full payment: the same detail (payment footer, comments) on its own layout.
 */
@EActivity(R.layout.activity_piepurchase_full_payment_detail)
public class PiePurchaseFullPaymentDetailActivity extends PiePurchaseDetailActivity {
}
