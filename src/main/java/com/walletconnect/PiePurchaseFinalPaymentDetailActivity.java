package com.walletconnect;

import com.melrofen.R;

import org.androidannotations.annotations.EActivity;

/**
 * A Pie purchase paid as its final payment: the same detail (payment footer, comments) on its own layout.
 */
@EActivity(R.layout.activity_piepurchase_final_payment_detail)
public class PiePurchaseFinalPaymentDetailActivity extends PiePurchaseDetailActivity {
}
