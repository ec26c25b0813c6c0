package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.melrofen.R;

/**
 * Makes a payment-method icon (AdPaymentIconView): inflates layout_my_ads_payment_icon into it and
 * binds its view, as the AndroidAnnotations view class would.
 */
public class PaymentIconViewFactory {
    public static AdPaymentIconView create(Context context) {
        AdPaymentIconView view = new AdPaymentIconView(context);
        View.inflate(context, R.layout.layout_my_ads_payment_icon, view);
        view.iconView = view.findViewById(R.id.iconView);
        return view;
    }
}
