package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.util.Utils;

/**
 * Asks for the word that replaces the mnemonic word at an index; an empty entry changes nothing.
 */
public class ReplaceWordDialog extends DialogFragment {
    public static final String ARG_INDEX = "index";

    public interface OnReplaceListener {
        void onReplace(int index, String word);
    }

    public OnReplaceListener onReplaceListener;

    public void setOnReplaceListener(OnReplaceListener onReplaceListener) {
        this.onReplaceListener = onReplaceListener;
    }

    public int getIndex() {
        return getArguments() == null ? 0 : getArguments().getInt(ARG_INDEX);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        input.setSingleLine(true);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.recover_seed_word_replace)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String word = input.getText().toString().trim().toLowerCase();
                    if (!Utils.isEmpty(word) && onReplaceListener != null) {
                        onReplaceListener.onReplace(getIndex(), word);
                    }
                })
                .create();
    }
}
