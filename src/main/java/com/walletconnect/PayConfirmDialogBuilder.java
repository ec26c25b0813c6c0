package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.model.accelerate.AccelerateInfo;

import java.math.BigInteger;

/**
 * Makes a PayConfirmDialog with the amount, fee, paying coin and unsigned transaction it shows.
 */
public class PayConfirmDialogBuilder {
    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        public final PayConfirmDialog dialog = new PayConfirmDialog();

        public Builder setAmount(BigInteger amount) {
            dialog.amount = amount;
            return this;
        }

        public Builder setFeeAmount(BigInteger feeAmount) {
            dialog.feeAmount = feeAmount;
            return this;
        }

        public Builder setPayCoin(AccelerateInfo.PayCoin payCoin) {
            dialog.payCoin = payCoin;
            return this;
        }

        public Builder setSigningInfo(TxService.TxSigningInfo signingInfo) {
            dialog.signingInfo = signingInfo;
            return this;
        }

        public PayConfirmDialog build() {
            return dialog;
        }
    }
}
