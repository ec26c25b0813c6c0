package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.dapp.Dapp;

import java.util.ArrayList;
import java.util.List;

/**
 * Dapps shown as tappable names (the hot searches, the search results); a tap goes to the
 * callback.
 */
public class HotDappAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Callback {
        void onDappClick(Dapp dapp);
    }

    public final Callback callback;
    public List<Dapp> dapps = new ArrayList<>();

    public HotDappAdapter(Callback callback) {
        this.callback = callback;
    }

    public void setData(List<Dapp> list) {
        dapps = list == null ? new ArrayList<Dapp>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dapps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Dapp dapp = dapps.get(position);
        ((TextView) holder.itemView).setText(dapp.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDappClick(dapp);
                }
            }
        });
    }
}
