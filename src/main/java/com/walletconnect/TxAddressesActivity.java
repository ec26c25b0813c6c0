package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the addresses of a transaction being accelerated. outFee selects the outgoing or incoming
 * title.
 */
@EActivity(R.layout.activity_tx_accelerate_addresses)
public class TxAddressesActivity extends BaseDialogActivity {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView titleView;
    @ViewById
    public RecyclerView addressList;
    /**
     * Stays null when the extra is absent and is passed to the adapter as is.
     */
    @Extra
    public ArrayList<Serializable> addresses;
    @Extra
    public boolean outFee = false;

    public TxAddressesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white));
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setTitle("");
        }

        // The adapter shares the list's layout manager, and its scroll listener is registered on
        // the same list, with a threshold of 2.
        adapter = new TxAddressesAdapter(addresses);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        addressList.setLayoutManager(layoutManager);
        adapter.attachLayoutManager(layoutManager);
        addressList.setAdapter(adapter);
        addressList.addOnScrollListener(adapter.scrollListener);
        adapter.setVisibleThreshold(2);

        titleView.setText(getString(outFee ? R.string.accelerate_tx_fee_out_addresses_title : R.string.accelerate_tx_fee_in_addresses_title));
    }
}
