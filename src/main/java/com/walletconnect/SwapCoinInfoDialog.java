package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.model.swap.Coin;

/**
 * A swap coin's details (symbol, name, contract) with the warning for banned tokens. Shown for
 * information only, or to confirm picking a token found by its address (the confirm action runs
 * the given Runnable).
 */
public class SwapCoinInfoDialog extends DialogFragment {
    public static final String ARG_COIN = "coin";
    public static final String ARG_INFO_ONLY = "infoOnly";

    public Runnable onConfirm;

    public Coin coin() {
        return getArguments() == null ? null : (Coin) getArguments().getSerializable(ARG_COIN);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Coin coin = coin();
        boolean infoOnly = getArguments() != null && getArguments().getBoolean(ARG_INFO_ONLY);
        StringBuilder text = new StringBuilder();
        if (coin != null) {
            text.append(coin.getName()).append('\n');
            if (coin.getContractAddress() != null || coin.getAddress() != null) {
                text.append(coin.getContractAddress() != null ? coin.getContractAddress() : coin.getAddress()).append('\n');
            }
        }
        if (coin != null && coin.isInBanList()) {
            text.append('\n').append(getString(R.string.swap_token_blacklist_remind));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(coin == null ? null : coin.getSymbol())
                .setMessage(text.toString().trim());
        if (infoOnly) {
            builder.setPositiveButton(R.string.ok, null);
        } else {
            builder.setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, (dialog, which) -> {
                if (onConfirm != null) {
                    onConfirm.run();
                }
            });
        }
        return builder.create();
    }

    /** What runs when the user confirms the token. */
    public void setOnConfirm(Runnable runnable) {
        onConfirm = runnable;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
