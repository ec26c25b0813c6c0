package com.walletconnect;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.InstantCurrencyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of CurrencyListFragment: a bottom dialog listing the currencies passed as "currencyInfos";
 * tapping one reports it to the listener and closes the dialog, cancel just closes it.
 */
public class BaseCurrencyListFragment extends BaseBottomDialog {
    public ArrayList<InstantCurrencyInfo> currencyInfos;
    public ListView listView;
    public CurrencyListAdapter.OnCurrencySelectedListener listener;

    public void setListener(CurrencyListAdapter.OnCurrencySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binder inflates nothing itself; built in code with the ids it binds (lv, tv_cancel).
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ListView list = new ListView(inflater.getContext());
        list.setId(R.id.lv);
        root.addView(list);
        TextView cancel = new TextView(inflater.getContext());
        cancel.setId(R.id.tv_cancel);
        cancel.setText(R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setMinHeight(BrowserUtils.dpToPx(48));
        root.addView(cancel);
        return root;
    }

    public void initViews() {
        final List<InstantCurrencyInfo> infos = currencyInfos == null ? new ArrayList<>() : currencyInfos;
        List<String> labels = new ArrayList<>();
        for (InstantCurrencyInfo info : infos) {
            // Same text as the rows of CurrencyListAdapter.
            labels.add(info.getCurrency().currencyCode() + "  " + info.getCurrency().getCurrencyStr());
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onCurrencySelected(infos.get(position));
                }
            }
        });
    }

    public void onCancelClick() {
        dismiss();
    }
}
