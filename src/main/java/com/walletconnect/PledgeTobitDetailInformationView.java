package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.model.pledge.UserPledgeFlow;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Order information block of a pledge-to-bitcoin detail: account number and creation time.
 */
@EViewGroup(R.layout.layout_pledgetobit_detail_information)
public class PledgeTobitDetailInformationView extends LinearLayout {

    @ViewById(R.id.tv_account_no)
    public TextView accountNoText;
    @ViewById(R.id.tv_created_at)
    public TextView createdAtText;
    @ViewById(R.id.fl_account_no)
    public FrameLayout accountNoLayout;

    public PledgeTobitDetailInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The dealer's card number (its row hidden when there is none) and the creation time. */
    public void bind(UserPledgeFlow flow) {
        String accountNo = flow.dealerBankCard == null ? null : flow.dealerBankCard.bankCardNo;
        accountNoLayout.setVisibility(accountNo == null ? GONE : VISIBLE);
        accountNoText.setText(accountNo);
        createdAtText.setText(flow.getCreatedAt() == null ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(flow.getCreatedAt()));
    }
}
