package com.walletconnect;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.dapp.Dapp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The dapps the user opened, newest first: icon, name and address; a row opens the dapp and its
 * delete button removes it from the history.
 */
public class DappHistoryAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onDeleteItem(Dapp dapp);

        void onItemClick(Dapp dapp);
    }

    public final Listener listener;
    public List<Dapp> items = new ArrayList<>();

    public DappHistoryAdapter(Listener listener) {
        this.listener = listener;
    }

    public List<Dapp> getItems() {
        return items;
    }

    /**
     * Shows list in place of the rows (a copy, so the caller may pass the adapter's own list).
     */
    public void updateItems(List<Dapp> list) {
        items = list == null ? new ArrayList<Dapp>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void removeItem(Dapp dapp) {
        if (items.remove(dapp)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dapp_search_history, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Dapp dapp = items.get(position);
        View row = holder.itemView;
        ImageView iconView = row.findViewById(R.id.iv_icon);
        ((TextView) row.findViewById(R.id.tv_title)).setText(dapp.getName());
        ((TextView) row.findViewById(R.id.tv_url_link)).setText(dapp.getUrl());
        if (!TextUtils.isEmpty(dapp.getIconUrl())) {
            Picasso.get().load(dapp.getIconUrl()).into(iconView);
        } else {
            iconView.setImageDrawable(null);
        }
        row.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(dapp);
            }
        });
        row.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteItem(dapp);
            }
        });
    }
}
