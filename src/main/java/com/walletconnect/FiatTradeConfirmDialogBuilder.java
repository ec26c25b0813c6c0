package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.Currency;

import java.math.BigInteger;

/**
 * Binds FiatTradeConfirmDialog: inflates its layout, reads the order figures from the arguments,
 * finds its views and wires confirm and cancel, then sets the views up.
 */
public final class FiatTradeConfirmDialogBuilder extends FiatTradeConfirmDialog {
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            amount = (BigInteger) args.getSerializable("amount");
            currency = (Currency) args.getSerializable("currency");
            quoteCurrency = args.getString("quoteCurrency");
            price = (BigInteger) args.getSerializable("price");
            decimals = args.getInt("decimals");
            fiatAmount = (BigInteger) args.getSerializable("fiatAmount");
            remark = args.getString("remark");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fiat_trade_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(R.id.titleText);
        rateText = view.findViewById(R.id.rateText);
        priceText = view.findViewById(R.id.priceText);
        remarkText = view.findViewById(R.id.remarkText);
        remarkLayout = view.findViewById(R.id.remarkLayout);
        remarkDivider = view.findViewById(R.id.remarkDivider);
        totalText = view.findViewById(R.id.totalText);
        warningText = view.findViewById(R.id.warningText);
        view.findViewById(R.id.onConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });
        view.findViewById(R.id.onCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });
        setUpViews();
    }

    /** The caller's figures under the dialog's argument names. */
    public static class Builder {
        public final Bundle args = new Bundle();

        /** The coin amount is shown as the dialog's "price" line, at the coin's precision. */
        public Builder coinAmount(BigInteger coinAmount) {
            args.putSerializable("price", coinAmount);
            return this;
        }

        public Builder precision(int precision) {
            args.putInt("decimals", precision);
            return this;
        }

        /** The fiat price per coin is the dialog's rate line ("amount"). */
        public Builder price(BigInteger price) {
            args.putSerializable("amount", price);
            return this;
        }

        public Builder fiatAmount(BigInteger fiatAmount) {
            args.putSerializable("fiatAmount", fiatAmount);
            return this;
        }

        public Builder currency(Currency currency) {
            args.putSerializable("currency", currency);
            return this;
        }

        public Builder coinName(String coinName) {
            args.putString("quoteCurrency", coinName);
            return this;
        }

        // The payment method name heads the dialog.
        public Builder paymentMethod(String paymentMethod) {
            args.putString("title", paymentMethod);
            return this;
        }

        // The fee goes in the optional remark line, hidden when empty.
        public Builder fee(String fee) {
            args.putString("remark", fee);
            return this;
        }

        public FiatTradeConfirmDialog build() {
            FiatTradeConfirmDialogBuilder dialog = new FiatTradeConfirmDialogBuilder();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
