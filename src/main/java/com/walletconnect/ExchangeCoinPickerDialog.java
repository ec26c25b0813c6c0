package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrofen.model.exchange.ExchangeCoin;
import com.melrofen.model.exchange.ExchangeMarkets;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the coin of one side (pay or receive) of an exchange pair. The list holds the coins of
 * the markets open to the chosen channel (bank or wallet); currentCoinCode is checked and
 * otherCoinCode, the coin of the other side, is left out.
 */
public class ExchangeCoinPickerDialog extends DialogFragment {
    public interface OnCoinSelectListener {
        void onCoinSelected(ExchangeCoin exchangeCoin);
    }

    public boolean isPayCoin;
    public ExchangeMarkets markets;
    public ArrayList<ExchangeMarkets.Market> subMarkets;
    public String otherCoinCode;
    public String currentCoinCode;
    public boolean isPieBank;
    public OnCoinSelectListener onCoinSelectListener;
    public Runnable onDismiss;

    public void setOnCoinSelectListener(OnCoinSelectListener listener) {
        onCoinSelectListener = listener;
    }

    public void setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<ExchangeMarkets.Market> open = new ArrayList<>();
        if (markets != null && markets.markets != null) {
            for (ExchangeMarkets.Market market : markets.markets) {
                if (isPieBank ? market.supportsPieBank() : market.supportsWallet()) {
                    open.add(market);
                }
            }
        }
        final List<ExchangeCoin> coins = ExchangeMarkets.collectExchangeCoins(open, otherCoinCode, false);
        String[] names = new String[coins.size()];
        int checked = -1;
        for (int i = 0; i < coins.size(); i++) {
            ExchangeCoin coin = coins.get(i);
            names[i] = coin.getSymbol() != null ? coin.getSymbol() : coin.getCoinCode();
            if (coin.getCoinCode() != null && coin.getCoinCode().equals(currentCoinCode)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        if (onCoinSelectListener != null) {
                            onCoinSelectListener.onCoinSelected(coins.get(which));
                        }
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismiss != null) {
            onDismiss.run();
        }
    }
}
