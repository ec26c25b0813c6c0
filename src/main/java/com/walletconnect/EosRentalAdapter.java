package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.eos.EosRentalListActivity;
import com.melrofen.model.eos.EosStakeResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the resources delegated to other accounts (account, CPU, NET). In single mode each row
 * shows its redeem action; in multi mode a tick marks the selected rows. A tap goes to the listener.
 */
public class EosRentalAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onItemClick(EosStakeResource resource);
    }

    public List<EosStakeResource> resources;
    public List<EosStakeResource> selected;
    public final Listener listener;
    public EosRentalListActivity.Status status = EosRentalListActivity.Status.Single;

    public EosRentalAdapter(List<EosStakeResource> resources, Listener listener, List<EosStakeResource> selected) {
        this.resources = resources;
        this.listener = listener;
        this.selected = selected;
    }

    public void setStatus(EosRentalListActivity.Status status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public void updateData(List<EosStakeResource> resources, List<EosStakeResource> selected) {
        this.resources = resources == null ? new ArrayList<EosStakeResource>() : resources;
        this.selected = selected == null ? new ArrayList<EosStakeResource>() : selected;
        notifyDataSetChanged();
    }

    public boolean isSelected(EosStakeResource resource) {
        for (EosStakeResource s : selected) {
            if (s.getAccountName().equals(resource.getAccountName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getContentItemCount() {
        return resources == null ? 0 : resources.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        EosRentalItemBaseView itemView = EosRentalItemView.create(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RentalViewHolder(itemView);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EosRentalItemBaseView item = ((RentalViewHolder) viewHolder).item;
        final EosStakeResource resource = resources.get(position);
        item.accountNameView.setText(resource.getAccountName());
        item.cpuView.setText(resource.getCpuAmount().toPlainString());
        item.netView.setText(resource.getNetAmount().toPlainString());
        boolean multi = status == EosRentalListActivity.Status.Multi;
        item.redeemView.setVisibility(multi ? View.GONE : View.VISIBLE);
        item.selectedIcon.setVisibility(multi ? View.VISIBLE : View.GONE);
        item.selectedIcon.setSelected(multi && isSelected(resource));
        item.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(resource);
            }
        });
    }

    /** A row: the first-commit item view EosRentalItemView. */
    public static class RentalViewHolder extends RecyclerView.ViewHolder {
        public final EosRentalItemBaseView item;

        public RentalViewHolder(EosRentalItemBaseView itemView) {
            super(itemView);
            item = itemView;
        }
    }
}
