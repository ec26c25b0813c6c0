package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.accelerate.AccelerateInfo;

import java.util.ArrayList;

/**
 * Makes the pay-coin chooser of a transaction acceleration (AccelerateCoinDialog) with its
 * arguments, inflating dialog_accelerate_coins and binding its views and close click as the
 * AndroidAnnotations fragment class would.
 */
public class AccelerateCoinDialogBuilder {
    public static Builder create() {
        return new Builder();
    }

    public static class BoundDialog extends AccelerateCoinDialog {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_accelerate_coins, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            contentLayout = view.findViewById(R.id.contentLayout);
            coinListLayout = view.findViewById(R.id.coinListLayout);
            View close = view.findViewById(R.id.onClose);
            if (close != null) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCloseClicked();
                    }
                });
            }
            setupViews();
        }
    }

    public static class Builder {
        public final AccelerateCoinDialog dialog = new BoundDialog();

        public Builder setCoinCode(String coinCode) {
            dialog.defaultCoinCode = coinCode;
            return this;
        }

        public Builder setPayCoins(ArrayList<AccelerateInfo.PayCoin> payCoins) {
            dialog.payCoins = payCoins;
            return this;
        }

        public AccelerateCoinDialog build() {
            return dialog;
        }
    }
}
