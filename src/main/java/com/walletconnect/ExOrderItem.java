package com.walletconnect;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.fragment.eth2.Eth2QueueUnstakingOrderFragment;
import com.melrofen.model.ex.ExOrder;

/**
 * A row of ExOrderAdapter: the order's id, and a cancel button while the order is pending.
 * No row layout exists, so the views are plain ones made here.
 */
public class ExOrderItem extends LinearLayout {
    public TextView orderIdView;
    public Button cancelButton;
    public ExOrderActions.OnCancelListener cancelListener;
    public ExOrder.ExRecord record;

    public ExOrderItem(Context context) {
        super(context);
    }

    public void setOnCancelListener(ExOrderActions.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void bindRecord(ExOrder.ExRecord record, Eth2QueueUnstakingOrderFragment.OrderStatus status) {
        this.record = record;
        orderIdView.setText("#" + record.getOrderId());
        cancelButton.setVisibility(status == Eth2QueueUnstakingOrderFragment.OrderStatus.stakingPending ? VISIBLE : GONE);
    }

    public void onCancelClick() {
        if (cancelListener != null && record != null) {
            cancelListener.onCancel(record);
        }
    }
}
