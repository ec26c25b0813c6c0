package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.financialplan.UserFinancialAccountFlow;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One flow of a financial plan account in FinancialFlowAdapter: its amount with the coin, and its
 * fee. A tap hands the flow to the adapter's listener.
 */
@EViewGroup(R.layout.list_item_financial_flow)
public class FinancialFlowItemView extends LinearLayout {
    @ViewById(R.id.tv_amount)
    public TextView amountView;
    @ViewById(R.id.tv_fee)
    public TextView feeView;

    public FinancialFlowItemView(Context context) {
        super(context);
    }

    /** flowType is the adapter's flow type (the account id on the withdrawal list); not shown here. */
    public void bind(final UserFinancialAccountFlow flow, final FinancialFlowAdapter.OnFlowClickListener listener, Integer flowType) {
        amountView.setText(flow.getAmount() + " " + CoinHelper.getSimpleCode(flow.getCoinCode()));
        feeView.setText(flow.getFee() == null ? "" : flow.getFee());
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFlowClick(flow);
            }
        });
    }
}
