package com.walletconnect;

import android.os.Bundle;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.puretrade.PureTradeOrderQueryResult;

import java.math.BigInteger;

/** Makes an OrderConfirmDialog for a queried pure trade order, its coin and amount. */
public class OrderConfirmDialogBuilder {
    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public static class DialogBuilder {
        public final Bundle args = new Bundle();

        public DialogBuilder setResult(PureTradeOrderQueryResult result) {
            args.putSerializable(OrderConfirmDialog.ARG_RESULT, result);
            return this;
        }

        public DialogBuilder setCoin(Coin coin) {
            args.putSerializable(OrderConfirmDialog.ARG_COIN, coin);
            return this;
        }

        public DialogBuilder setAmount(BigInteger amount) {
            args.putSerializable(OrderConfirmDialog.ARG_AMOUNT, amount);
            return this;
        }

        public OrderConfirmDialog build() {
            OrderConfirmDialog dialog = new OrderConfirmDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
