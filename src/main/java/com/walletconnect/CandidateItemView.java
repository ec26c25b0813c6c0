package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.model.eos.Candidate;

/** A candidate (block producer) voted for: rank and name, then its total votes and vote rate. */
public class CandidateItemView extends LinearLayout {
    public TextView nameText;
    public TextView votesText;

    public CandidateItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = BrowserUtils.dpToPx(16.0F);
        setPadding(padding, padding / 2, padding, padding / 2);
        nameText = new TextView(context);
        votesText = new TextView(context);
        addView(nameText);
        addView(votesText);
    }

    public void bind(Candidate candidate) {
        nameText.setText((candidate.getRank() == null ? "" : candidate.getRank() + "  ") + candidate.getAccountName());
        votesText.setText(candidate.getTotalVotes() + (candidate.getVoteRate() == null ? "" : "  " + candidate.getVoteRate()));
    }
}
