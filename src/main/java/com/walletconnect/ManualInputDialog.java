package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.util.Utils;

/**
 * Lets the user type what the QR code would have carried, when the camera cannot read it. A
 * non-empty text goes to the OnInputListener when confirmed.
 */
public class ManualInputDialog extends DialogFragment {

    public interface OnInputListener {
        void onInput(String content);
    }

    public OnInputListener onInputListener;

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getContext());
        return new AlertDialog.Builder(requireContext())
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String content = input.getText().toString().trim();
                    if (!Utils.isEmpty(content) && onInputListener != null) {
                        onInputListener.onInput(content);
                    }
                })
                .create();
    }

    public void show(FragmentManager manager) {
        show(manager, "manual_input");
    }
}
