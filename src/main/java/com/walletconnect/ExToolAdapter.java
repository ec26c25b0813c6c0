package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.ExTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of a coin's exchange tools in ExToolsView: one cell per tool with its name; a tap
 * reports the tool.
 */
public class ExToolAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(ExTool tool);
    }

    public final OnItemClickListener listener;
    public final List<ExTool> tools = new ArrayList<>();

    public ExToolAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ExTool> tools) {
        this.tools.clear();
        if (tools != null) {
            this.tools.addAll(tools);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return tools.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = BrowserUtils.dpToPx(8.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ExTool tool = tools.get(position);
        ((TextView) holder.itemView).setText(tool.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(tool);
                }
            }
        });
    }
}
