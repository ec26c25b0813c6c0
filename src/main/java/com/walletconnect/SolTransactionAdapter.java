package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrofen.model.rosetta.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the Solana transaction dialog: one row per operation of every transaction, in order.
 */
public class SolTransactionAdapter extends BaseAdapter {
    public final List<Transaction.Operation> operations = new ArrayList<>();
    public final List<String> addresses;

    public SolTransactionAdapter(List<Transaction> transactions, List<String> addresses) {
        for (Transaction transaction : transactions) {
            if (transaction.getOperations() != null) {
                operations.addAll(transaction.getOperations());
            }
        }
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return operations.size();
    }

    @Override
    public Transaction.Operation getItem(int position) {
        return operations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SolTransactionItemView row = convertView instanceof SolTransactionItemView
                ? (SolTransactionItemView) convertView : SolTransactionItemView_.build(parent.getContext());
        // The address at the row's index is what an unknown instruction shows
        String address = addresses != null && position < addresses.size() ? addresses.get(position) : null;
        row.bindOperation(getItem(position), address);
        return row;
    }
}
