package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.AdPrice;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A payment method badge of an advert (layout_payment_icon).
 */
@EViewGroup(R.layout.layout_payment_icon)
public class BasePaymentIconView extends FrameLayout {
    @ViewById(R.id.tv_pay_style_icon)
    public TextView payStyleIcon;

    public BasePaymentIconView(Context context) {
        super(context);
    }

    public void setPaymentMethod(AdPrice.PaymentMethod paymentMethod) {
        payStyleIcon.setText(paymentMethod.displayName());
    }
}
