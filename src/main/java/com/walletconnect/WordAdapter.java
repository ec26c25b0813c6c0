package com.walletconnect;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The shuffled mnemonic words to pick from when the backup is checked; a word already picked is
 * shown faded.
 */
public class WordAdapter extends StringListAdapter {
    public List<String> selectedWords;

    public WordAdapter(List<String> words, List<String> selectedWords, ItemClickListener listener) {
        super(words, listener);
        this.selectedWords = selectedWords;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);
        String word = pos < items.size() ? items.get(pos) : "";
        holder.itemView.setAlpha(selectedWords != null && selectedWords.contains(word) ? 0.3f : 1f);
    }
}
