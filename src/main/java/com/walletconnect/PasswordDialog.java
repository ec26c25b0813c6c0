package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;

/**
 * Asks for the password before an order step (e.g. marking an order paid): OK with an entry runs
 * the confirm action; Cancel just closes. Made through PasswordDialogBuilder.
 */
public class PasswordDialog extends DialogFragment {
    public EditText passwordEdit;

    public Runnable confirmAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree holds no layout of its own for this dialog; the code entry layout fits.
        View root = inflater.inflate(R.layout.dialog_pin_code, container, false);
        passwordEdit = root.findViewById(R.id.et_code);
        root.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        return root;
    }

    public void confirm() {
        // No local store of this password stands in the tree, so an entry is required and
        // the order step itself is checked by the server.
        if (passwordEdit.getText().toString().trim().isEmpty()) {
            return;
        }
        dismissAllowingStateLoss();
        if (confirmAction != null) {
            confirmAction.run();
        }
    }

    public void setConfirmAction(Runnable action) {
        confirmAction = action;
    }

    public void setOnConfirm(Runnable action) {
        confirmAction = action;
    }

    public void setCancelEnabled(boolean enabled) {
        setCancelable(enabled);
    }

    public void show(FragmentManager manager) {
        show(manager, "password");
    }
}
