package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.model.trx.TronUnfrozen;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A pick list of TRON stakes (amount in TRX, resource, and when shown the time it can be
 * withdrawn); the picked one goes to the listener.
 */
public class UnfrozenDialog extends DialogFragment {
    public interface Listener {
        void onSelected(TronUnfrozen unfrozen);
    }

    public ArrayList<TronUnfrozen> items = new ArrayList<>();
    public boolean showExpireTime = true;
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String label(TronUnfrozen item) {
        String text = new BigDecimal(item.getAmount()).movePointLeft(6).stripTrailingZeros().toPlainString() + " TRX  "
                + getString(item.getResourceNameRes());
        if (showExpireTime && item.getExpireTime() != null) {
            text += "  " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getExpireTime()));
        }
        return text;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected(items.get(which));
                        }
                    }
                })
                .create();
    }

    public void show(FragmentManager manager) {
        show(manager, "unfrozen");
    }
}
