package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.homepage.HomePageTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The tools of one section of the all-tools screen, as icon and name cells. Outside edit mode a
 * tap opens the tool (Listener.onToggle); in edit mode a tap adds or removes it from the user's
 * tools (Listener.onSelect), and the cells of the selected tools are marked.
 */
public class HomeToolAdapter extends RecyclerView.Adapter<HomeToolAdapter.ToolHolder> {

    public interface Listener {
        /** Edit mode: the tool was tapped to be added or removed. */
        void onSelect(HomePageTool tool);

        /** Normal mode: the tool was tapped to be opened. */
        void onToggle(HomePageTool tool);
    }

    public final Listener listener;
    public List<HomePageTool> tools = new ArrayList<>();
    public List<HomePageTool> selectedTools = new ArrayList<>();
    public boolean editing = false;

    public HomeToolAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setTools(List<HomePageTool> tools) {
        this.tools = tools != null ? tools : new ArrayList<HomePageTool>();
        notifyDataSetChanged();
    }

    public void setEditing(boolean editing, List<HomePageTool> selectedTools) {
        this.editing = editing;
        this.selectedTools = selectedTools != null ? selectedTools : new ArrayList<HomePageTool>();
        notifyDataSetChanged();
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(parent.getContext());
        cell.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ToolHolder(cell, icon, name);
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        final HomePageTool tool = tools.get(position);
        holder.icon.setImageResource(tool.getResIconId());
        holder.name.setText(tool.getResNameId());
        // In edit mode the tools not among the user's are dimmed.
        holder.itemView.setAlpha(editing && !selectedTools.contains(tool) ? 0.4f : 1f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (editing) {
                    listener.onSelect(tool);
                } else {
                    listener.onToggle(tool);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public static class ToolHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ToolHolder(View itemView, ImageView icon, TextView name) {
            super(itemView);
            this.icon = icon;
            this.name = name;
        }
    }
}
