package com.walletconnect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

/**
 * A notice with one button and, when asked for, a "no longer prompt" box: closing with the box
 * ticked runs the no-longer-prompt action. Made through InfoDialogBuilder.
 */
public class InfoDialog extends BaseBottomDialog {
    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_SHOW_NO_LONGER_PROMPT = "showNoLongerPrompt";
    public static final String ARG_CHECKBOX_TEXT = "checkboxText";
    public static final String ARG_BUTTON_TEXT = "buttonText";

    public Runnable onNoLongerPrompt;
    public boolean outsideCancelable = true;

    public void setOnNoLongerPrompt(Runnable onNoLongerPrompt) {
        this.onNoLongerPrompt = onNoLongerPrompt;
    }

    public void setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int padding = BrowserUtils.dpToPx(16);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(args.getString(ARG_TITLE));
        root.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(args.getString(ARG_MESSAGE));
        root.addView(messageView);

        final CheckBox noLongerPromptBox = new CheckBox(context);
        noLongerPromptBox.setText(args.getString(ARG_CHECKBOX_TEXT));
        noLongerPromptBox.setVisibility(args.getBoolean(ARG_SHOW_NO_LONGER_PROMPT) ? View.VISIBLE : View.GONE);
        root.addView(noLongerPromptBox);

        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(BrowserUtils.dpToPx(48));
        button.setText(args.getString(ARG_BUTTON_TEXT));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (noLongerPromptBox.isChecked() && onNoLongerPrompt != null) {
                    onNoLongerPrompt.run();
                }
            }
        });
        root.addView(button);
        return root;
    }
}
