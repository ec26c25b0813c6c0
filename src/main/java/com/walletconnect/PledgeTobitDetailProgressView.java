package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.pledge.UserPledgeFlow;
import com.joanzapata.iconify.widget.IconTextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_plesgetobit_progress)
public class PledgeTobitDetailProgressView extends LinearLayout {

    @ViewById
    public TextView typeText;
    @ViewById
    public IconTextView amountText, totalText, feeText;

    public PledgeTobitDetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(UserPledgeFlow pledgeFlow) {
        feeText.setText("{fa-btc} " + BitcoinUnit.BTC.format(pledgeFlow.feeBtc));
        // When value() is 0 the fee is added to the amount, and for any other value it is
        // subtracted. For example, with amount -0.5 and fee 0.001 this gives 0.501 or 0.499.
        if (pledgeFlow.pledgeFlowType.value() == 0) {
            typeText.setText(R.string.pledge_type_otc_outmoney);
            totalText.setText("{fa-btc} " + BitcoinUnit.BTC.format(Math.abs(pledgeFlow.amountBtc) + Math.abs(pledgeFlow.feeBtc)));
        } else {
            typeText.setText(R.string.pledge_type_otc_addmoney);
            totalText.setText("{fa-btc} " + BitcoinUnit.BTC.format(Math.abs(pledgeFlow.amountBtc) - Math.abs(pledgeFlow.feeBtc)));
        }
        // Absolute values are used, so a stored sign does not change the displayed amount.
        amountText.setText("{fa-btc} " + BitcoinUnit.BTC.format(Math.abs(pledgeFlow.amountBtc)));
    }
}
