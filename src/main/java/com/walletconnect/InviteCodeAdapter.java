package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.invitecode.InviteCode;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's invitation codes, one row each: the code, how often it was used of its total, and
 * when it was made (no row layout stands in the tree: a plain text row). Used-up codes are greyed.
 * A tap reports the code to the listener.
 */
public class InviteCodeAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public final boolean available;
    public final InviteCodeListeners.OnInviteCodeClickListener listener;
    public List<InviteCode> items = new ArrayList<>();

    public InviteCodeAdapter(boolean available, InviteCodeListeners.OnInviteCodeClickListener listener) {
        this.available = available;
        this.listener = listener;
    }

    public List<InviteCode> getItems() {
        return items;
    }

    public void setItems(List<InviteCode> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.popup_window_height_item));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InviteCode code = items.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(code.getCode() + "  " + code.getUsedCount() + "/" + code.getTotalCount() + "\n" + code.getCreatedAt());
        if (!available) {
            text.setTextColor(ContextCompat.getColor(text.getContext(), R.color.gray_light));
        }
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInviteCodeClick(code);
                }
            }
        });
    }
}
