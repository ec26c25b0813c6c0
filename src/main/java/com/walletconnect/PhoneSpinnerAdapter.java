package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.PandaPhones;

import java.util.List;

/**
 * The user's phone numbers in a spinner, each row showing the number (the same dropdown row as the
 * real names beside it).
 */
public class PhoneSpinnerAdapter extends ArrayAdapter<PandaPhones> {

    public PhoneSpinnerAdapter(Context context, List<PandaPhones> phones) {
        super(context, R.layout.list_item_real_name_dropdown, phones);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindPhone(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindPhone(position, super.getDropDownView(position, convertView, parent));
    }

    private View bindPhone(int position, View view) {
        ((TextView) view).setText(getItem(position).getPhone());
        return view;
    }
}
