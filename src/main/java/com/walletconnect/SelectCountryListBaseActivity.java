package com.walletconnect;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.SelectCountrySearchActivity_;
import com.melrofen.model.Country;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Country picker over the countries passed in as extras. A tap on a row, or a pick on the search
 * screen, returns that country under the "country" extra with RESULT_OK.
 */
@EActivity(R.layout.activity_select_list_country)
public class SelectCountryListBaseActivity extends BaseDialogActivity {
    public static final int REQUEST_SEARCH = 1001;

    @Extra
    public ArrayList<Country> countryList;
    @Extra
    public Country selectCountry;
    @Extra
    public boolean isKyc;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.lv)
    public ListView listView;

    public CountryAdapter adapter;

    public void setupAdapter() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        adapter = new CountryAdapter(countryList, new CountryAdapter.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(Country country) {
                returnCountry(country);
            }
        }, selectCountry, isKyc);
        adapter.setCountries(countryList);
        listView.setAdapter(adapter);
    }

    @Click(R.id.iv_search)
    public void onSearchClick() {
        SelectCountrySearchActivity_.intentBuilder(this)
                .setCountryList(countryList)
                .setSelectCountry(selectCountry)
                .setIsKyc(isKyc)
                .startForResult(REQUEST_SEARCH);
    }

    public void returnCountry(Country country) {
        Intent intent = new Intent();
        intent.putExtra("country", country);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            Country country = (Country) data.getSerializableExtra("country");
            if (country != null) {
                returnCountry(country);
            }
        }
    }
}
