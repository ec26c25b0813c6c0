package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.bitcoin.hd.DeterministicKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick which address form of an imported key to use (uncompressed, compressed,
 * segwit, ...): one row per option, its label over the address shown.
 */
public class AddressPickerDialog extends DialogFragment {

    /** One address form of a key: label, the address as shown, the address used, and its key. */
    public static class Option {
        public final String label;
        public final String shownAddress;
        public final String address;
        public final DeterministicKey key;

        public Option(String label, String shownAddress, String address, DeterministicKey key) {
            this.label = label;
            this.shownAddress = shownAddress;
            this.address = address;
            this.key = key;
        }

        public String getLabel() {
            return label;
        }

        public String getAddress() {
            return address;
        }

        public DeterministicKey getKey() {
            return key;
        }
    }

    public interface OnOptionSelectedListener {
        void onSelected(Option option);
    }

    public final List<Option> options = new ArrayList<>();
    public OnOptionSelectedListener listener;

    public void setOptions(List<Option> list) {
        options.clear();
        options.addAll(list);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] rows = new CharSequence[options.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = options.get(i).label + "\n" + options.get(i).shownAddress;
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(rows, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected(options.get(which));
                        }
                    }
                })
                .create();
    }

    public void show(FragmentManager manager) {
        show(manager, "AddressPickerDialog");
    }
}
