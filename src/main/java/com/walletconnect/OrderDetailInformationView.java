package com.walletconnect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The information block of an order detail: fees, creation time, order number (tap copies it),
 * the counterparty's phone (tap dials it) and the phone/KYC requirements.
 */
@EViewGroup(R.layout.order_detail_information_view)
public class OrderDetailInformationView extends LinearLayout {

    @ViewById(R.id.tv_miner_fee)
    public TextView minerFeeText;
    @ViewById(R.id.tv_escrow_fee)
    public TextView escrowFeeText;
    @ViewById(R.id.tv_created_at)
    public TextView createdAtText;
    @ViewById(R.id.tv_order_number)
    public TextView orderNumberText;
    @ViewById(R.id.tv_phone)
    public TextView phoneText;
    @ViewById(R.id.tv_fee0_desc)
    public TextView feeFreeDescText;
    @ViewById(R.id.s_phone)
    public Spinner phoneSpinner;
    @ViewById(R.id.s_kyc)
    public Spinner kycSpinner;
    @ViewById(R.id.ll_fee)
    public View feeLayout;
    @ViewById(R.id.ll_miner_fee)
    public View minerFeeLayout;
    @ViewById(R.id.ll_phone)
    public View phoneLayout;
    @ViewById(R.id.ll_kyc)
    public View kycLayout;

    public OrderDetailInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Click(R.id.fl_order_number)
    public void onOrderNumberClick() {
        ClipboardHelper.copyText(orderNumberText.getText().toString());
        ToastUtils.show(getContext(), R.string.instant_order_bank_order_no_copy_success);
    }

    // The free-fee note unfolds or folds the fee rows.
    @Click(R.id.tv_fee0_desc)
    public void onFeeFreeDescClick() {
        feeLayout.setVisibility(feeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.tv_phone)
    public void onPhoneClick() {
        String phone = phoneText.getText().toString().trim();
        if (!phone.isEmpty()) {
            getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }
}
