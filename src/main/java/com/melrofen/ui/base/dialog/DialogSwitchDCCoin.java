package com.melrofen.ui.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.model.Dc.DCAd;
import com.melrofen.model.Dc.DCCoinList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import java.util.ArrayList;

/**
 * Lets the user pick one option of a lending (DC) ad: a coin (Type.Coin) or a duration in days
 * (Type.Expire). The current choice is marked.
 */
@EFragment
public class DialogSwitchDCCoin extends DialogFragment {
    public enum Type {
        Coin,
        Expire
    }

    public interface OnSelectListener {
        void onCoinSelected(DCCoinList value);

        void onExpireSelected(Integer value);

        void onPledgeSelected(DCAd.DCPledges item);
    }

    @FragmentArg("type")
    public Type type;
    @FragmentArg("coins")
    public ArrayList<DCCoinList> coins;
    @FragmentArg("expires")
    public ArrayList<Integer> expires;
    /** The tag the caller keeps for this choice. */
    @FragmentArg("key")
    public String key;
    /** Name of the coin now chosen. */
    @FragmentArg("oldValue")
    public String oldValue;
    /** In pledge mode, the ad's own debit or credit coin (kept for the caller; not shown). */
    @FragmentArg("defaultCoin")
    public DCCoinList defaultCoin;

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        if (type == Type.Coin && coins != null) {
            for (final DCCoinList coin : coins) {
                addRow(list, coin.getCoinName(), coin.getCoinName() != null && coin.getCoinName().equals(oldValue), v -> {
                    if (onSelectListener != null) {
                        onSelectListener.onCoinSelected(coin);
                    }
                    dismiss();
                });
            }
        } else if (type == Type.Expire && expires != null) {
            for (final Integer days : expires) {
                addRow(list, getString(R.string.dc_create_ad_duration_content, days), false, v -> {
                    if (onSelectListener != null) {
                        onSelectListener.onExpireSelected(days);
                    }
                    dismiss();
                });
            }
        }
        return scroll;
    }

    private void addRow(LinearLayout list, String text, boolean selected, View.OnClickListener onClick) {
        TextView row = new TextView(list.getContext());
        int padding = (int) (16 * list.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(selected ? "\u2713 " + text : text);
        row.setOnClickListener(onClick);
        list.addView(row);
    }
}
