/*
 * Shows a payment-method icon in a frame whose layout and iconView are bound by annotations.
 * Callers pick the icon either from a payment method directly or from a price's payment method.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melrofen.R;
import com.melrofen.model.AdPrice;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_my_ads_payment_icon)
public class AdPaymentIconView extends FrameLayout {

    @ViewById
    public ImageView iconView;

    public AdPaymentIconView(Context context) {
        super(context);
    }

    public void setIconForMethod(AdPrice.PaymentMethod paymentMethod) {
        iconView.setImageResource(paymentMethod.getFiatTradeFastPaymentWayIconRes());
    }

    /**
     * Applies the same image as setIconForMethod, taken from the price's method. A price with a
     * null method throws here.
     */
    public void setIconForPrice(AdPrice adPrice) {
        iconView.setImageResource(adPrice.getPaymentMethod().getFiatTradeFastPaymentWayIconRes());
    }
}
