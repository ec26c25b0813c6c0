package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.eos.Candidate;

import java.util.List;

/**
 * Block producers as a list of rows (account name and votes); a tapped row is reported by position.
 */
public class CandidateAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public interface OnCandidateClickListener {
        void onCandidateClicked(int position);
    }

    public final List<Candidate> candidates;
    public final OnCandidateClickListener listener;

    public CandidateAdapter(List<Candidate> candidates, OnCandidateClickListener listener) {
        this.candidates = candidates;
        this.listener = listener;
    }

    @Override
    public int getContentItemCount() {
        return candidates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Candidate candidate = candidates.get(position);
        ((TextView) holder.itemView).setText(candidate.getAccountName() + (candidate.getTotalVotes() == null ? "" : "  " + candidate.getTotalVotes()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCandidateClicked(position);
            }
        });
    }
}
