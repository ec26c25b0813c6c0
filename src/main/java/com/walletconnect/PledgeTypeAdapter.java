package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melrofen.activity.pledge.PledgeWithdrawalActivity_;
import com.melrofen.api.result.UserPledgeTypeWrap;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.pledge.UserPledge;
import com.melrofen.model.pledge.UserPledgeType;

import java.util.List;

/**
 * The user's pledges on the my-pledge screen, one row per pledge type: its name and balance. A
 * row with a pledge opens its withdrawal; the screen reloads when that returns (request 111).
 */
public class PledgeTypeAdapter extends BaseAdapter {
    public static final int REQUEST_WITHDRAWAL = 111;

    public List<UserPledgeTypeWrap> items;
    public final FragmentManager fragmentManager;

    public PledgeTypeAdapter(List<UserPledgeTypeWrap> items, FragmentManager fragmentManager) {
        this.items = items;
        this.fragmentManager = fragmentManager;
    }

    public void setItems(List<UserPledgeTypeWrap> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public UserPledgeTypeWrap getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        final UserPledgeTypeWrap item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(typeName(item.userPledgeType));
        ((TextView) row.findViewById(android.R.id.text2)).setText(balanceText(item.userPledge));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.userPledge != null) {
                    PledgeWithdrawalActivity_.intent(view.getContext()).withPledge(item.userPledge).startForResult(REQUEST_WITHDRAWAL);
                }
            }
        });
        return row;
    }

    /** The type's name by its server id (UserPledgeType.Type numbers them from 1). */
    public static String typeName(UserPledgeType type) {
        if (type == null) {
            return "";
        }
        for (UserPledgeType.Type value : UserPledgeType.Type.values()) {
            if (value.value() == type.userPledgeTypeId) {
                return value.getName();
            }
        }
        return String.valueOf(type.userPledgeTypeId);
    }

    /** A BTC pledge shows its BTC balance, any other its fiat balance (as the withdrawal screen tells them apart). */
    public static String balanceText(UserPledge pledge) {
        if (pledge == null) {
            return "";
        }
        if (pledge.balanceBtc != 0) {
            return BitcoinUnit.BTC.format(pledge.balanceBtc) + " " + Coin.BTC.getSimpleCoincode();
        }
        String symbol = pledge.userPledgeTypePrice != null && pledge.userPledgeTypePrice.currency != null
                ? pledge.userPledgeTypePrice.currency.faSymbol() + " " : "";
        return symbol + pledge.balanceFiat;
    }
}
