package com.melrofen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.MultSendAddress;
import com.walletconnect.MultSendAddressView;
import com.walletconnect.MultSendAddressView_;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a multi-send or collection list. In edit mode a tap ticks or unticks the row; otherwise
 * it asks for the row to be edited. The search filter narrows the shown rows by address.
 */
public class MultSendAddressAdapter extends RecyclerView.Adapter<MultSendAddressAdapter.Holder> implements Filterable {

    public enum EditStatus {
        Selected,
        UnSelected,
        Edit
    }

    public interface OnAddressEditListener {
        void onAddressEdit(MultSendAddress address, EditStatus status);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final MultSendAddressView view;

        public Holder(MultSendAddressView view) {
            super(view);
            this.view = view;
        }
    }

    private final List<MultSendAddress> addresses;
    private final List<MultSendAddress> selected;
    private final List<MultSendAddress> shown = new ArrayList<>();
    private boolean editMode;
    private String coinCode;
    private String coinName;
    private int decimals;
    private final boolean rpc;
    private OnAddressEditListener listener;
    private CharSequence query = "";

    public MultSendAddressAdapter(List<MultSendAddress> addresses, List<MultSendAddress> selected, boolean editMode,
                                  String coinCode, String coinName, int decimals, boolean rpc) {
        this.addresses = addresses;
        this.selected = selected;
        this.editMode = editMode;
        this.coinCode = coinCode;
        this.coinName = coinName;
        this.decimals = decimals;
        this.rpc = rpc;
    }

    public void setOnAddressEditListener(OnAddressEditListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void updateCoin(String coinCode, String coinName, int decimals) {
        this.coinCode = coinCode;
        this.coinName = coinName;
        this.decimals = decimals;
    }

    private List<MultSendAddress> rows() {
        shown.clear();
        String q = query == null ? "" : query.toString().trim().toLowerCase();
        for (MultSendAddress address : addresses) {
            if (q.length() == 0 || (address.getAddress() != null && address.getAddress().toLowerCase().contains(q))) {
                shown.add(address);
            }
        }
        return shown;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        MultSendAddressView view = MultSendAddressView_.build(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MultSendAddress address = rows().get(position);
        final boolean checked = selected.contains(address);
        holder.view.bind(address, position + 1, editMode, coinCode, null, decimals);
        holder.view.checkIcon.setSelected(checked);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (editMode) {
                    listener.onAddressEdit(address, checked ? EditStatus.UnSelected : EditStatus.Selected);
                    notifyDataSetChanged();
                } else {
                    listener.onAddressEdit(address, EditStatus.Edit);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = constraint;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                query = constraint;
                notifyDataSetChanged();
            }
        };
    }
}
