package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.melrofen.R;
import com.melrofen.model.tokenapproval.TokenApproval;

import java.util.ArrayList;
import java.util.List;

/**
 * The token approvals of one address on one chain, each with a revoke action while it is still
 * approved.
 */
public class ApprovalAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    public interface OnRevokeListener {
        void onRevoke(TokenApproval tokenApproval);
    }

    public final String chainCode;
    public final OnRevokeListener revokeListener;
    // Kept for token icons; TokenApproval carries no icon URL yet.
    public final RequestManager imageLoader;
    public final int itemWidth;
    public List<TokenApproval> items = new ArrayList<>();

    public ApprovalAdapter(String chainCode, OnRevokeListener revokeListener, RequestManager imageLoader, int itemWidth) {
        this.chainCode = chainCode;
        this.revokeListener = revokeListener;
        this.imageLoader = imageLoader;
        this.itemWidth = itemWidth;
    }

    public List<TokenApproval> getItems() {
        return items;
    }

    public void setItems(List<TokenApproval> items) {
        this.items = items == null ? new ArrayList<TokenApproval>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_detect_approval_contract_result, parent, false);
        if (itemWidth > 0) {
            view.getLayoutParams().width = itemWidth;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TokenApproval approval = items.get(position);
        View view = holder.itemView;
        // With no token name in the model, the token contract address stands for it.
        ((TextView) view.findViewById(R.id.tv_token_name)).setText(approval.getTokenAddress());
        ((TextView) view.findViewById(R.id.tv_spender_address)).setText(approval.getSpender());
        TextView revokeView = view.findViewById(R.id.tv_unapproval);
        revokeView.setEnabled(!approval.isRevoked());
        revokeView.setOnClickListener(approval.isRevoked() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (revokeListener != null) {
                    revokeListener.onRevoke(approval);
                }
            }
        });
    }
}
