package com.melrofen.bithd.multisig.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The multisig accounts, one group each (name, coin, m-of-n and status), with the account's coin
 * as its child; a finished Ethereum account has one more child that opens its token choice. The
 * app's own wallet only sees its accounts (isMelrofen), a hardware wallet also opens them.
 */
public class MultisigAccountAdapter extends BaseExpandableListAdapter {

    public interface OnAccountActionListener {
        /** The account (group) is to be opened. */
        void onOpen(int position);

        /** A coin of the account was tapped. */
        void onCoinSelect(int position, int coinId);

        void onGroupToggle(int position, boolean isExpanded);

        /** The tokens the Ethereum account shows are to be chosen; counter is its id. */
        void onTokenSwitch(int position, Coin coin, int counter);
    }

    public final Context context;
    public final boolean isMelrofen;
    public final OnAccountActionListener listener;
    public final List<MultisigAccount> accounts = new ArrayList<>();
    public boolean loading;

    public MultisigAccountAdapter(Context context, boolean isMelrofen, OnAccountActionListener listener) {
        this.context = context;
        this.isMelrofen = isMelrofen;
        this.listener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public List<MultisigAccount> getAccounts() {
        return accounts;
    }

    public int getAccountCount() {
        return accounts.size();
    }

    public MultisigAccount getAccount(int position) {
        return accounts.get(position);
    }

    /**
     * refresh replaces the list; otherwise the page is appended.
     */
    public void updateAccounts(boolean refresh, List<MultisigAccount> data) {
        loading = false;
        if (refresh) {
            accounts.clear();
        }
        if (data != null) {
            accounts.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void updateAccount(int position, MultisigAccount account) {
        if (position >= 0 && position < accounts.size()) {
            accounts.set(position, account);
            notifyDataSetChanged();
        }
    }

    public boolean hasTokenRow(MultisigAccount account) {
        return account.isEthereum() && account.getStatus() == MultisigAccount.Status.Complete;
    }

    public MultisigCoinDetail getCoinDetail(int position, int coinIndex) {
        MultisigAccount account = accounts.get(position);
        return new MultisigCoinDetail(account.getCoinCode(), account.getAddress());
    }

    @Override
    public int getGroupCount() {
        return accounts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return hasTokenRow(accounts.get(groupPosition)) ? 2 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return accounts.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCoinDetail(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return accounts.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public TextView row(View convertView) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView row = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        MultisigAccount account = accounts.get(groupPosition);
        TextView row = row(convertView);
        row.setTypeface(null, Typeface.BOLD);
        row.setText(account.getName() + "  " + Coin.getSimpleCode(account.getCoinCode()) + "  " + account.getThreshold() + "/"
                + (account.getMembers() == null ? 0 : account.getMembers().size())
                + (account.getStatus() == null ? "" : "  " + account.getStatus().name()));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupToggle(groupPosition, isExpanded);
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onOpen(groupPosition);
                return true;
            }
        });
        return row;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final MultisigAccount account = accounts.get(groupPosition);
        TextView row = row(convertView);
        row.setTypeface(null, Typeface.NORMAL);
        if (childPosition == 1) {
            row.setText("+ " + Coin.getSimpleCode(account.getCoinCode()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTokenSwitch(groupPosition, Coin.fromValue(account.getCoinCode()), account.getId());
                }
            });
            return row;
        }
        row.setText(Coin.getSimpleCode(account.getCoinCode()) + "\n" + (account.getAddress() == null ? "" : account.getAddress()));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMelrofen) {
                    listener.onCoinSelect(groupPosition, childPosition);
                } else {
                    listener.onOpen(groupPosition);
                }
            }
        });
        return row;
    }
}
