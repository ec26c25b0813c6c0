package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

/** Makes an ExOrderItem row and wires its views, as ExOrderViewFactory does for history rows. */
public class ExOrderItemView {
    public static ExOrderItem build(Context context) {
        final ExOrderItem item = new ExOrderItem(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.orderIdView = new TextView(context);
        item.addView(item.orderIdView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        item.cancelButton = new Button(context);
        item.cancelButton.setText(R.string.cancel);
        item.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.onCancelClick();
            }
        });
        item.addView(item.cancelButton);
        return item;
    }
}
