/*
 * Binds a list of last winning codes to RecyclerView rows, one code per row, each shown by a
 * full-width WinningCodeItemView.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.lottery.LotteryTicket;

import java.util.ArrayList;
import java.util.List;

public class LotteryWinningCodeAdapter extends BaseListAdapter {
    public List<LotteryTicket.LastWiningCode> winningCodes = new ArrayList<>();

    public LotteryWinningCodeAdapter(List<LotteryTicket.LastWiningCode> winningCodes) {
        this.winningCodes = winningCodes;
    }

    /**
     * All rows share type 0, so any recycled holder fits any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return winningCodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WinningCodeViewHolder(WinningCodeItemView_.build(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WinningCodeItemView itemView = (WinningCodeItemView) holder.itemView;
        // The second argument is true for even positions: rows 0, 2 and 4 get true, and rows 1 and
        // 3 get false.
        itemView.bind(winningCodes.get(position), position%2 == 0);
    }

    public static final class WinningCodeViewHolder extends RecyclerView.ViewHolder {
        public WinningCodeViewHolder(View itemView) {
            super(itemView);
            // Gives each row full width and content height inside the RecyclerView.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
