/*
 * A RecyclerView adapter showing coin codes as CoinBalanceView rows and marking the row that
 * equals selectedWord. useMainList picks the list: BTM followed by the vapor-mapped codes, or the
 * vapor codes from CoinHelper. getItemCount and onBindViewHolder each rebuild that list on every
 * call, so they agree only while CoinHelper keeps returning the same codes. Tapping a row passes
 * its code to the listener, if one is set.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class WordListAdapter extends BaseListAdapter {

    public interface OnWordClickListener {
        void onWordClick(String word);
    }

    public String selectedWord;
    public boolean useMainList = true;
    public OnWordClickListener listener;

    public WordListAdapter(String wallet, boolean useMainList) {
        // The constructor argument is stored as the selected code; it must not be null, because
        // binding calls equals on it.
        this.selectedWord = wallet;
        this.useMainList = useMainList;
    }

    public void setListener(OnWordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CoinBalanceView_.build(parent.getContext());
        return new WordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinBalanceView balanceView = (CoinBalanceView) holder.itemView;
        // With useMainList true and two mapped codes, position 0 is BTM and positions 1 and 2 are
        // the mapped codes.
        List<String> codeList = useMainList ? mainChainCodes() : CoinHelper.getVaporCodes();
        String word = codeList.get(position);
        // The flag is true only for the row whose code equals the selected one.
        balanceView.bindCoin(word, selectedWord.equals(word));
        balanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (listener != null) {
                    listener.onWordClick(word);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return useMainList ? mainChainCodes().size() : CoinHelper.getVaporCodes().size();
    }

    /** The Bytom main-chain side of the vapor list: BTM and the mapped coins. */
    public static List<String> mainChainCodes() {
        List<String> codes = new java.util.ArrayList<>();
        codes.add(com.melrofen.bitcoin.alt.Coin.BTM.getCode());
        codes.addAll(CoinHelper.getVaporMappedCodes());
        return codes;
    }

    public static final class WordViewHolder extends RecyclerView.ViewHolder {

        public WordViewHolder(View view) {
            super(view);
            // The view is built without a parent, so it gets full parent width and content height
            // here.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
