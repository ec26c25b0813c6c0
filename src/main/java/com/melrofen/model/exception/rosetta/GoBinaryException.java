package com.melrofen.model.exception.rosetta;

import androidx.fragment.app.FragmentActivity;

import com.melrofen.R;
import com.walletconnect.ConfirmDialogBuilder;

public class GoBinaryException extends Exception {
    public GoBinaryException() {
        super();
    }

    public GoBinaryException(String message) {
        super(message);
    }

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Tells the user what the Rosetta binary reported (the send-failure text when it said nothing). */
    public void showDialog(FragmentActivity activity) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        String message = getMessage();
        if (message == null || message.length() == 0) {
            builder.message(R.string.tx_send_failure);
        } else {
            builder.message(message);
        }
        builder.positive(activity.getString(R.string.ok));
        builder.build().show(activity.getSupportFragmentManager());
    }
}
