/*
 * Shows a list of RPC endpoints in a RecyclerView and groups consecutive entries of the same RPC
 * type into cards. Each row is an EosNodeItemView, bound with its entry, the selected URL, whether
 * it starts a group, a background from getBackgroundRes and the editable flag. A tap reports the
 * entry to the listener. setData replaces the list and the selected URL and redraws every row.
 * setNoMoreData also stores its flag as editable.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.customrpc.RPC;

import java.util.ArrayList;
import java.util.List;

public class RpcListAdapter extends BaseListAdapter {
    public OnRpcClickListener listener;
    public List<RPC> rpcs = new ArrayList<>();
    /**
     * Passed to every row in bindNode; setData replaces it together with the list.
     */
    public String selectedUrl;
    public boolean editable;

    public RpcListAdapter(List<RPC> rpcs, String selectedUrl, OnRpcClickListener listener, boolean editable) {
        this.rpcs = rpcs;
        this.selectedUrl = selectedUrl;
        this.listener = listener;
        this.editable = editable;
    }

    @Override
    public void setNoMoreData(boolean editable) {
        super.setNoMoreData(editable);
        // The flag received here becomes the editable state for all rows. The list is redrawn only
        // when the flag is true, so a false value reaches rows only when they are next rebound.
        this.editable = editable;
        if (editable) {
            notifyDataSetChanged();
        }
    }

    /**
     * Picks the card shape from neighbouring view types. With types Mainnet, Mainnet, Common:
     * position 0 starts a group and the next row matches, so it gets the top background. Position
     * 1 does not start a group and the next row differs, so it gets the bottom. Position 2 starts
     * a group with no next row, so it gets the single-card background.
     */
    public int getBackgroundRes(int position) {
        if (isFirstInGroup(position)) {
            // The size check keeps position + 1 in range before that row's type is read.
            if (rpcs.size() > position + 1 && (getItemViewType(position) == getItemViewType(position + 1))) {
                return R.drawable.icon_home_list_bg_top;
            }

            return R.drawable.icon_home_list_bg;
        } else {
            if (rpcs.size() > position + 1 && (getItemViewType(position) == getItemViewType(position + 1))) {
                return R.drawable.icon_home_list_bg_center;
            }

            return R.drawable.icon_home_list_bg_bottom;
        }

    }

    public boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        } else {
            // A new group starts wherever the type differs from the previous row's.
            return getItemViewType(position) != getItemViewType(position - 1);
        }
    }

    public void setData(List<RPC> rpcs, String selectedUrl) {
        this.rpcs = rpcs;
        this.selectedUrl = selectedUrl;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rpcs == null ? 0 : rpcs.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // A null or empty list returns 0 before any element is read.
        if (rpcs == null || rpcs.size() == 0) {
            return 0;
        }
        // Mainnet, Common and TestNet map to 1, 2 and 3; any other type falls through to 4.
        if (rpcs.get(position).getType() == RPC.Type.Mainnet) {
            return 1;
        } else if (rpcs.get(position).getType() == RPC.Type.Common) {
            return 2;
        } else if (rpcs.get(position).getType() == RPC.Type.TestNet) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RpcViewHolder(EosNodeItemView_.build(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View itemView = holder.itemView;
        if (itemView instanceof EosNodeItemView) {
            EosNodeItemView node = (EosNodeItemView) itemView;
            node.bindNode(rpcs.get(position), selectedUrl, isFirstInGroup(position), getBackgroundRes(position), editable);
            node.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The list is read at tap time, so after setData the captured position
                        // refers to the current list.
                        listener.onRpcClick(rpcs.get(position));
                    }
                }
            });
        }
    }

    public static final class RpcViewHolder extends RecyclerView.ViewHolder {
        public RpcViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnRpcClickListener {
        void onRpcClick(RPC rpc);
    }
}
