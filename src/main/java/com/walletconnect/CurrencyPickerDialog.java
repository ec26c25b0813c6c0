package com.walletconnect;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.InstantCurrencyInfo;

import java.util.ArrayList;

/**
 * Bottom dialog listing the currencies (argument "currencies") to trade in; choosing one reports
 * it and closes the dialog. Built through CurrencyPicker.builder().
 */
public class CurrencyPickerDialog extends BaseBottomDialog {
    public ArrayList<InstantCurrencyInfo> currencies;
    public CurrencyListAdapter.OnCurrencySelectedListener listener;

    public void setListener(CurrencyListAdapter.OnCurrencySelectedListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            currencies = (ArrayList<InstantCurrencyInfo>) getArguments().getSerializable("currencies");
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new CurrencyListAdapter(currencies, new CurrencyListAdapter.OnCurrencySelectedListener() {
            @Override
            public void onCurrencySelected(InstantCurrencyInfo info) {
                dismiss();
                if (listener != null) {
                    listener.onCurrencySelected(info);
                }
            }
        }));
        return list;
    }
}
