/*
 * Lists countries for a picker, marks the one whose code matches the current selection, and
 * reports taps to a listener. Two lists are kept. The constructor's list is what is shown at
 * first, while filtering searches allCountries, which stays empty until setCountries is called,
 * and replaces the shown list with its matches.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;

import com.melrofen.model.Country;

import java.util.ArrayList;

public class CountryAdapter extends BaseAdapter {

    public ArrayList<Country> filteredCountries;
    public ArrayList<Country> allCountries = new ArrayList<>();
    public CountryFilter filter;

    public OnCountrySelectedListener listener;
    public Country selectedCountry;
    public boolean showFlag;

    public CountryAdapter(ArrayList<Country> countries, OnCountrySelectedListener listener, Country selectedCountry, boolean showFlag) {
        this.filteredCountries = countries;
        this.listener = listener;
        this.selectedCountry = selectedCountry;
        this.showFlag = showFlag;
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new CountryFilter();
        }

        return filter;
    }

    @Override
    public Country getItem(int i) {
        if (filteredCountries == null) {
            return null;
        }

        return filteredCountries.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the position, so ids shift whenever the filtered list changes.
        return i;
    }

    @Override
    public int getCount() {
        if (filteredCountries == null) {
            return 0;
        }

        return filteredCountries.size();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CountryItemView view;
        // A recycled view is reused only if it is a CountryItemView. The highlight compares
        // country codes, so selectedCountry must not be null here.
        if (convertView == null || !(convertView instanceof CountryItemView)) {
            view = CountryItemViewImpl.build(parent.getContext());
        } else {
            view = (CountryItemView) convertView;
        }
        final Country country = getItem(pos);

        view.bind(country, selectedCountry.getCode().equals(country.getCode()), showFlag);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check compares object references, not codes as the highlight does. A tapped
                // country held as a different object with the same code is still passed to the
                // listener.
                if (selectedCountry == country) {
                    // selected already, ignore
                    return;
                }

                if (listener != null) {
                    listener.onCountrySelected(country);
                }

                // Storing the new selection before notifyDataSetChanged lets the redraw move the
                // highlight to the tapped row.
                selectedCountry = country;
                notifyDataSetChanged();
            }
        });

        return view;
    }

    public void setCountries(ArrayList<Country> countries){
        allCountries = countries;
    }

    public interface OnCountrySelectedListener {

        void onCountrySelected(Country country);
    }

    public class CountryFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            ArrayList<Country> tmpList = new ArrayList<>();

            // A null or empty query yields an empty list, not the full one. The query is
            // uppercased, so "ge" becomes "GE" and matches names and codes that start with it in
            // any case. Area codes are compared as stored.
            if (charSequence != null && charSequence.length() > 0) {
                String filterPattern = charSequence.toString().toUpperCase();

                for (Country country : allCountries) {
                    if (country.getName().toUpperCase().startsWith(filterPattern)
                            || country.getAreaCode().startsWith(filterPattern)
                            || country.getCode().toUpperCase().startsWith(filterPattern)) {
                        tmpList.add(country);
                    }
                }
            }

            filterResults.values = tmpList;

            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The filter's list becomes the shown list, so getCount and getItem follow the latest
            // results.
            filteredCountries = (ArrayList<Country>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
