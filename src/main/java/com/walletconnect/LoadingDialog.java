package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;

/**
 * The wait dialog shown while a request runs: a spinner and a message (the please-wait text when
 * none is given). The back key does not close it.
 */
public class LoadingDialog extends DialogFragment {
    private CharSequence message;
    private TextView messageView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = BrowserUtils.dpToPx(20);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(requireContext()));
        messageView = new TextView(requireContext());
        messageView.setPadding(pad, 0, 0, 0);
        messageView.setText(message != null ? message : getString(R.string.please_wait));
        layout.addView(messageView);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setMessageRes(int messageRes) {
        setMessage(getString(messageRes));
    }

    /** Resolved through the application, so it may be called before the dialog is shown. */
    public void setMessage(int messageRes) {
        setMessage(AppContext.context.getString(messageRes));
    }

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, "LoadingDialog");
        }
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }
}
