package com.walletconnect;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.eos.AccountInfo;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Head of the vote detail list: the voting account (tap: what staking for votes means), what it
 * has voted with, its available balance, how many candidates are chosen, and the votes to add.
 */
public class AccountHeaderView extends LinearLayout {
    /** EOS amounts have 4 decimals. */
    private static final int EOS_DECIMALS = 4;

    public TextView accountNameText;
    public TextView votedText;
    public TextView balanceText;
    public TextView countText;
    public EditText etValue;
    public AccountHeaderAdapter.SelectListener listener;
    public String accountName;

    public AccountHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = BrowserUtils.dpToPx(16.0F);
        setPadding(padding, padding, padding, padding);
        accountNameText = new TextView(context);
        votedText = new TextView(context);
        balanceText = new TextView(context);
        countText = new TextView(context);
        etValue = new EditText(context);
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addView(accountNameText);
        addView(votedText);
        addView(balanceText);
        addView(countText);
        addView(etValue);
        accountNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && accountName != null) {
                    listener.onSelected(accountName);
                }
            }
        });
    }

    public void setListener(AccountHeaderAdapter.SelectListener listener) {
        this.listener = listener;
    }

    public void bind(AccountInfo accountInfo, BigInteger balance, int candidateCount) {
        accountName = accountInfo.getAccountName();
        accountNameText.setText(accountName);
        BigDecimal voted = accountInfo.getVoteInfo() == null ? BigDecimal.ZERO : accountInfo.getVoteInfo().getVotedAmount();
        votedText.setText(getContext().getString(R.string.eos_vote) + ": " + voted.toPlainString());
        balanceText.setText(getContext().getString(R.string.available_balance_vote) + ": "
                + CoinFormatUtil.format(balance == null ? BigInteger.ZERO : balance, EOS_DECIMALS));
        countText.setText(getContext().getString(R.string.vote_title) + ": " + candidateCount);
    }

    public EditText getEtValue() {
        return etValue;
    }

    /** The votes typed in to add; zero when nothing (or no number) is typed. */
    public BigDecimal getAddVotes() {
        String text = etValue.getText().toString().trim();
        if (text.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
