package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;

/** One dot per banner page; the dot of the shown page is drawn full, the others faded. */
public class BannerDotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int selected;
    private int count;
    private LinearLayoutManager layoutManager;

    public BannerDotAdapter(int selected, int count) {
        this.selected = selected;
        this.count = count;
    }

    public void attachLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
        if (layoutManager != null && position >= 0 && position < count) {
            layoutManager.scrollToPosition(position);
        }
    }

    public void reset(int selected, int count) {
        this.selected = selected;
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View dot = new View(parent.getContext());
        int size = (int) (6 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 2, size / 2, size / 2, size / 2);
        dot.setLayoutParams(params);
        dot.setBackgroundResource(R.drawable.icon_wallet_guide_point);
        return new RecyclerView.ViewHolder(dot) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setAlpha(position == selected ? 1f : 0.3f);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
