package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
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
        return new RentalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_rental_eos, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RentalViewHolder holder = (RentalViewHolder) viewHolder;
        final EosStakeResource resource = resources.get(position);
        holder.accountNameText.setText(resource.getAccountName());
        holder.cpuText.setText(resource.getCpuAmount().toPlainString());
        holder.netText.setText(resource.getNetAmount().toPlainString());
        boolean multi = status == EosRentalListActivity.Status.Multi;
        holder.redeemText.setVisibility(multi ? View.GONE : View.VISIBLE);
        holder.selectedImage.setVisibility(multi ? View.VISIBLE : View.GONE);
        holder.selectedImage.setSelected(multi && isSelected(resource));
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(resource);
            }
        });
    }

    public static class RentalViewHolder extends RecyclerView.ViewHolder {
        public final TextView accountNameText;
        public final TextView cpuText;
        public final TextView netText;
        public final TextView redeemText;
        public final ImageView selectedImage;
        public final LinearLayout container;

        public RentalViewHolder(View itemView) {
            super(itemView);
            accountNameText = itemView.findViewById(R.id.tv_account_name);
            cpuText = itemView.findViewById(R.id.tv_cpu);
            netText = itemView.findViewById(R.id.tv_net);
            redeemText = itemView.findViewById(R.id.tv_redeem);
            selectedImage = itemView.findViewById(R.id.iv_selected);
            container = itemView.findViewById(R.id.v_container);
        }
    }
}
