/*
 * Feeds a RecyclerView whose first row is an account header and whose other rows show one
 * candidate each, so list position p maps to candidates index p - 1. The header view made in
 * onCreateViewHolder is kept in a field so callers can reach it through getHeaderView. Both view
 * types are wrapped in FullWidthHolder, which stretches them to the parent's width.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.Candidate;

import java.math.BigInteger;
import java.util.List;

public class AccountHeaderAdapter extends BaseListAdapter {
    public List<Candidate> candidates;
    public AccountInfo accountInfo;
    public BigInteger balance;
    public SelectListener listener;
    public int headerViewType = 0;
    public int candidateViewType = 1;
    public AccountHeaderView headerView;

    public AccountHeaderView getHeaderView() {
        return headerView;
    }

    public AccountHeaderAdapter(List<Candidate> candidates, AccountInfo accountInfo, BigInteger balance, SelectListener listener) {
        this.candidates = candidates;
        this.accountInfo = accountInfo;
        this.balance = balance;
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelected(String name);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty candidates list still yields one row, while a
        // null list throws here.
        return candidates.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerViewType;
        } else {
            return candidateViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == headerViewType) {
            ((AccountHeaderView) viewHolder.itemView).setListener(listener);
            // The listener is attached even when accountInfo is null, but the header is only
            // filled in once account data is present, so a header built early stays unfilled until
            // the adapter is rebound.
            if (accountInfo != null) {
                ((AccountHeaderView) viewHolder.itemView).bind(accountInfo, balance, candidates.size());
            }
        } else {
            // Subtract one to skip the header row, e.g. position 3 shows candidates.get(2); a null
            // entry leaves the recycled view with whatever it showed before.
            if (candidates.get(position - 1) != null) {
                ((CandidateItemView) viewHolder.itemView).bind(candidates.get(position - 1));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == headerViewType) {
            // Overwritten each time a header holder is created, so getHeaderView returns the most
            // recent one, or null before the first header is created.
            headerView = AccountHeaderViews.build(viewGroup.getContext());
            return new FullWidthHolder(headerView);
        }
        return new FullWidthHolder(CandidateViewFactory.build(viewGroup.getContext()));
    }

    public static final class FullWidthHolder extends RecyclerView.ViewHolder {

        public FullWidthHolder(final View itemView) {
            super(itemView);
            // Layout params are set here because the factory-built views have none, and the list
            // needs them full width with their own height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
