package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melrofen.R;

/**
 * Confirms an exchange order: its message, and a box for paying the fee with BitDrop (ticked as
 * the builder says). OK reports the box, cancel just closes. Made through ExOrderConfirmDialogBuilder.
 */
public class ExOrderConfirmDialog extends BaseBottomDialog {
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_CHECKED = "checked";

    public interface ConfirmListener {
        void onConfirm(boolean isChecked);
    }

    public ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = BrowserUtils.dpToPx(16);
        root.setPadding(padding, padding, padding, padding);

        TextView messageView = new TextView(context);
        messageView.setText(args.getString(ARG_MESSAGE));
        root.addView(messageView);

        final CheckBox bitDropBox = new CheckBox(context);
        bitDropBox.setText(R.string.exchange_use_bitdrop);
        bitDropBox.setChecked(args.getBoolean(ARG_CHECKED));
        root.addView(bitDropBox);

        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        addButton(buttons, R.string.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addButton(buttons, R.string.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(bitDropBox.isChecked());
                }
            }
        });
        return root;
    }

    public TextView addButton(LinearLayout row, int textRes) {
        TextView button = new TextView(row.getContext());
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(BrowserUtils.dpToPx(48));
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
