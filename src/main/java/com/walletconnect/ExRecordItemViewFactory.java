package com.walletconnect;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Makes the ExRecordItemView rows of ExRecordAdapter. */
public class ExRecordItemViewFactory {
    public static ExRecordItemView build(Context context) {
        ExRecordItemView view = new ExRecordItemView(context);
        int padding = BrowserUtils.dpToPx(12);
        view.setPadding(padding, padding, padding, 0);
        view.titleView = addText(view);
        view.priceView = addText(view);
        view.amountView = addText(view);
        view.detailView = addText(view);
        view.divider = new android.view.View(context);
        view.divider.setBackgroundColor(0xFFE0E0E0);
        view.addView(view.divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private static TextView addText(ExRecordItemView view) {
        TextView text = new TextView(view.getContext());
        view.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }
}
