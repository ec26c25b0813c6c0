package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.eos.CpuRentalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The CPU rental screen's list: the CpuRentalHeaderView with the account to rent for, then one row per offer;
 * a tap selects that offer.
 */
public class CpuRentalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public List<CpuRentalInfo> infos = new ArrayList<>();
    public CpuRentalInfo selected;
    /** The account filled in when the header is made (the wallet's selected account). */
    public String accountName = "";
    /** The header (CpuRentalHeaderView): the account that receives the rented CPU. */
    public CpuRentalAccountHeader header;

    /** The account typed in the header. */
    public String getAccountName() {
        return header == null ? accountName : header.getAccountName();
    }

    public void setInfos(List<CpuRentalInfo> infos) {
        this.infos = infos == null ? new ArrayList<CpuRentalInfo>() : infos;
        if (selected == null && !this.infos.isEmpty()) {
            selected = this.infos.get(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (header == null) {
                header = CpuRentalHeaderView.create(parent.getContext());
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                header.accountNameEdit.setText(accountName);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        CpuRentalItemBaseView itemView = CpuRentalItemView.build(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        CpuRentalItemBaseView item = ((ItemHolder) viewHolder).item;
        final CpuRentalInfo info = infos.get(position - 1);
        item.tvAmount.setText(info.getCpuAmount());
        item.tvValidity.setText(String.valueOf(info.getValidity()));
        item.tvPrice.setText(info.getPrice());
        item.vContainer.setSelected(info == selected);
        item.vContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = info;
                notifyDataSetChanged();
            }
        });
    }

    /** An offer row: the first-commit item view CpuRentalItemView. */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final CpuRentalItemBaseView item;

        public ItemHolder(CpuRentalItemBaseView itemView) {
            super(itemView);
            item = itemView;
        }
    }
}
