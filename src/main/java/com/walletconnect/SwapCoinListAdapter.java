package com.walletconnect;

import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.marketplace.SwapCoinListActivity;
import com.melrofen.model.swap.Coin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The swap coin list: the default list (filtered by the search text on symbol, name or address)
 * or a custom result found by contract address; the target coin is marked.
 */
public class SwapCoinListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public interface OnCoinClickListener {
        void onCoinClick(Coin coin);
    }

    public List<Coin> coins;
    public final List<Coin> customCoins;
    public final Coin targetCoin;
    public SwapCoinListActivity.TokenListType listType;
    public final OnCoinClickListener listener;
    public List<Coin> shown = new ArrayList<>();
    public String term = "";

    public SwapCoinListAdapter(List<Coin> coins, List<Coin> customCoins, Coin targetCoin, SwapCoinListActivity.TokenListType listType, OnCoinClickListener listener) {
        this.coins = coins;
        this.customCoins = customCoins;
        this.targetCoin = targetCoin;
        this.listType = listType;
        this.listener = listener;
        shown.addAll(coins);
    }

    /** The default list, filtered by the current search text. */
    public void showDefaultList(List<Coin> list) {
        coins = list;
        listType = SwapCoinListActivity.TokenListType.Default;
        shown = match(term);
        notifyDataSetChanged();
    }

    /** A list shown as it is (the coin found by address). */
    public void showList(List<Coin> list, SwapCoinListActivity.TokenListType type) {
        listType = type;
        shown = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setListType(SwapCoinListActivity.TokenListType type) {
        listType = type;
    }

    /** How many coins are shown. */
    public int getShownCount() {
        return shown.size();
    }

    public List<Coin> match(String text) {
        String key = text == null ? "" : text.trim().toLowerCase(Locale.US);
        List<Coin> result = new ArrayList<>();
        for (Coin coin : coins) {
            if (key.isEmpty() || contains(coin.getSymbol(), key) || contains(coin.getName(), key)
                    || contains(coin.getAddress(), key)) {
                result.add(coin);
            }
        }
        return result;
    }

    public static boolean contains(String value, String key) {
        return value != null && value.toLowerCase(Locale.US).contains(key);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Coin> list = match(constraint == null ? "" : constraint.toString());
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void publishResults(CharSequence constraint, FilterResults results) {
                term = constraint == null ? "" : constraint.toString();
                if (listType == SwapCoinListActivity.TokenListType.Default) {
                    shown = (List<Coin>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = BrowserUtils.dpToPx(12.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Coin coin = shown.get(position);
        TextView textView = (TextView) holder.itemView;
        String balance = coin.getBalance() == null ? "" : "  " + coin.getBalance().stripTrailingZeros().toPlainString();
        textView.setText(coin.getSymbol() + "  " + (coin.getName() == null ? "" : coin.getName()) + balance);
        textView.setSelected(coin.isSameAs(targetCoin));
        textView.setOnClickListener(v -> listener.onCoinClick(coin));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
