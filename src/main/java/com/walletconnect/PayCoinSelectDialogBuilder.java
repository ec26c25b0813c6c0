package com.walletconnect;

import android.os.Bundle;

import com.melrofen.model.membership.MembershipInfo;

import java.util.ArrayList;

/** Makes a PayCoinSelectDialog with the paying address, the pay coins and the agreement link. */
public class PayCoinSelectDialogBuilder {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final Bundle args = new Bundle();

        public Builder address(String address) {
            args.putString(PayCoinSelectDialog.ARG_ADDRESS, address);
            return this;
        }

        public Builder payCoins(ArrayList<MembershipInfo.PayCoin> payCoins) {
            args.putSerializable(PayCoinSelectDialog.ARG_PAY_COINS, payCoins);
            return this;
        }

        public Builder agreementUrl(String agreementUrl) {
            args.putString(PayCoinSelectDialog.ARG_AGREEMENT_URL, agreementUrl);
            return this;
        }

        public PayCoinSelectDialog build() {
            PayCoinSelectDialog dialog = new PayCoinSelectDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
