package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrofen.bitcoin.alt.Coin;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the EVM chain a (WalletConnect v1) session runs on; the current one (selectedCoin) is
 * checked. The picked coin code goes to the listener.
 */
public class CoinPickerDialog extends DialogFragment {
    public interface OnCoinSelectedListener {
        void onCoinSelected(String selectedItem);
    }

    public String selectedCoin;
    public OnCoinSelectedListener onCoinSelectedListener;

    public void setOnCoinSelectedListener(OnCoinSelectedListener listener) {
        onCoinSelectedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<String> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int checked = -1;
        for (Coin coin : Coin.values()) {
            if (CoinHelper.isEvmMainChainExceptVns(coin.getCode()) && !codes.contains(coin.getCode())) {
                if (coin.getCode().equals(selectedCoin)) {
                    checked = codes.size();
                }
                codes.add(coin.getCode());
                names.add(coin.getSimpleCoincode());
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(names.toArray(new String[0]), checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        if (onCoinSelectedListener != null) {
                            onCoinSelectedListener.onCoinSelected(codes.get(which));
                        }
                    }
                })
                .create();
    }
}
