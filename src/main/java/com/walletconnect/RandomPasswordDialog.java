package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import java.security.SecureRandom;

/**
 * Offers a random password for the device password screen; confirming hands it to the listener.
 */
public class RandomPasswordDialog extends DialogFragment {

    public interface Listener {
        void onPasswordGenerated(String password);
    }

    public static final int PASSWORD_LENGTH = 16;
    public static final String PASSWORD_CHARS =
            "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789!@#$%^&*";

    public Listener listener;
    public String password;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static String generatePassword() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(PASSWORD_LENGTH);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            sb.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
        }
        return sb.toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (password == null) {
            password = generatePassword();
        }
        return new AlertDialog.Builder(requireContext())
                .setMessage(password)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPasswordGenerated(password);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
