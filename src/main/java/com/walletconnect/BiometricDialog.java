package com.walletconnect;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;

/**
 * The fingerprint prompt shown while FingerprintAuthHelper scans: a title, a line that turns into
 * an error after a failed touch, and a cancel button.
 */
public class BiometricDialog extends DialogFragment {
    public interface Listener {
        /** The dialog was cancelled by back or an outside touch. */
        void onCancel();

        /** The cancel button asked for the scan to stop. */
        void onDismissRequested();
    }

    public Listener listener;
    public TextView messageText;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = BrowserUtils.dpToPx(20);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.fingerprint_verification);
        title.setTextSize(18);
        root.addView(title);
        messageText = new TextView(inflater.getContext());
        messageText.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(messageText);
        Button cancel = new Button(inflater.getContext());
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismissRequested();
                }
                dismissAllowingStateLoss();
            }
        });
        root.addView(cancel);
        return root;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** A touch that didn't match: the line shows the prompt again in red. */
    public void showError() {
        if (messageText != null) {
            messageText.setTextColor(Color.RED);
            messageText.setText(R.string.fingerprint_verification);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, "biometric");
    }
}
