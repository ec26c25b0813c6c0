package com.walletconnect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The sheet ActionSheetBuilder builds; see ActionSheetBuilder.ActionSheetListener for the indexes. */
public class ActionSheetDialog extends Dialog {
    public final ActionSheetBuilder.ActionSheetListener listener;

    public ActionSheetDialog(Context context, String title, String[] items, String cancelText,
                             ActionSheetBuilder.ActionSheetListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = row(context, title, -1);
            titleView.setTextColor(Color.GRAY);
            titleView.setClickable(false);
            sheet.addView(titleView);
        }
        for (int i = 0; i < items.length; i++) {
            sheet.addView(row(context, items[i], i + 1));
        }
        if (cancelText != null) {
            TextView cancelView = row(context, cancelText, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(context, 8);
            sheet.addView(cancelView, params);
        }
        setContentView(sheet);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(Context context, String text, final int index) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.BLACK);
        int pad = dp(context, 14);
        view.setPadding(pad, pad, pad, pad);
        if (index >= 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        return view;
    }

    /** Tells the listener; the sheet closes unless the listener asks to keep it. */
    public void select(int index) {
        boolean keepOpen = listener != null && listener.onItemSelected(this, index);
        if (!keepOpen || index == 0) {
            dismiss();
        }
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
