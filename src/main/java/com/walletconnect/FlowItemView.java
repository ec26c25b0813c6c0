package com.walletconnect;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.lightning.LightningFlow;

/**
 * One row of the lightning payment list (FlowAdapter): signed amount in BTC, memo, time and
 * status. The row is built in code, like the rows of LightningFlowActivity.
 */
public class FlowItemView extends LinearLayout {
    public TextView amountText;
    public TextView memoText;
    public TextView timeText;
    public TextView statusText;

    public FlowItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = BrowserUtils.dpToPx(16.0F);
        setPadding(padding, padding, padding, padding);
        amountText = addText(context);
        memoText = addText(context);
        timeText = addText(context);
        statusText = addText(context);
    }

    private TextView addText(Context context) {
        TextView textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /** Amounts are in satoshi; a received payment (above zero) gets a plus sign. */
    public void bind(final LightningFlow flow, final FlowItemListener listener) {
        amountText.setText((flow.getAmount() > 0 ? "+" : "") + UnitUtil.format(flow.getAmount(), 8));
        memoText.setText(flow.getMemo() == null ? "" : flow.getMemo());
        memoText.setVisibility(flow.getMemo() == null || flow.getMemo().isEmpty() ? GONE : VISIBLE);
        timeText.setText(DateFormat.format("yyyy-MM-dd HH:mm", flow.getCreatedAt() * 1000L).toString());
        if (flow.getStatus() != null && flow.getStatus().getNameRes() != 0) {
            statusText.setText(flow.getStatus().getNameRes());
            statusText.setTextColor(getResources().getColor(flow.getStatus().getTextColor()));
            statusText.setVisibility(VISIBLE);
        } else {
            statusText.setVisibility(GONE);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFlowClicked(flow);
                }
            }
        });
    }

    public interface FlowItemListener {
        void onFlowClicked(LightningFlow flow);
    }
}
