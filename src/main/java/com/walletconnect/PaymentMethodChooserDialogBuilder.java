package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.fiattrade.FiatTradePaymentMethod;

import java.util.ArrayList;

/**
 * Binds PaymentMethodChooserDialog: inflates its layout, reads the methods from the arguments,
 * finds the title and list, wires cancel, then sets the views up.
 */
public final class PaymentMethodChooserDialogBuilder extends PaymentMethodChooserDialog {
    public static Builder builder() {
        return new Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            methods = (ArrayList<FiatTradePaymentMethod>) args.getSerializable("l");
            isAdvertMode = args.getBoolean("m");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fiat_trade_choose_payment_method, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.j);
        listView = view.findViewById(R.id.k);
        view.findViewById(R.id.F).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });
        setupViews();
    }

    public static class Builder {
        public final Bundle args = new Bundle();

        public Builder paymentMethods(ArrayList<FiatTradePaymentMethod> paymentMethods) {
            args.putSerializable("l", paymentMethods);
            return this;
        }

        /**
         * The dialog's second flag picks the advert title; the instant trade passes its buy side
         * here. Buy screens use the advert wording.
         */
        public Builder buy(boolean buy) {
            args.putBoolean("m", buy);
            return this;
        }

        public PaymentMethodChooserDialog build() {
            PaymentMethodChooserDialog dialog = new PaymentMethodChooserDialogBuilder();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
