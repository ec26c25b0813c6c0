package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;

/**
 * A reminder with a "no longer prompt" box: confirm goes on, cancel stops; either way the listener
 * hears whether the box was ticked. Made through ReminderDialogBuilder.
 */
public class ReminderDialog extends DialogFragment {
    public static final String ARG_MESSAGE = "message";

    public interface ReminderListener {
        void onConfirm(boolean checked);

        void cancel(boolean checked);
    }

    public ReminderListener listener;

    public void setListener(ReminderListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CheckBox checkBox = new CheckBox(requireContext());
        checkBox.setText(R.string.no_longer_prompt);
        int padding = BrowserUtils.dpToPx(20.0F);
        checkBox.setPadding(padding, 0, padding, 0);
        String message = getArguments() == null ? null : getArguments().getString(ARG_MESSAGE);
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setView(checkBox)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm(checkBox.isChecked());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.cancel(checkBox.isChecked());
                        }
                    }
                })
                .create();
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
