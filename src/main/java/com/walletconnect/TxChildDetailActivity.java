package com.walletconnect;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.InternalTxs;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tx_child_transaction_detail)
public class TxChildDetailActivity extends BaseDialogActivity {
    @ViewById
    public Toolbar toolbar;

    @ViewById
    public RecyclerView recyclerView;

    @Extra
    public ArrayList<InternalTxs> internalTxs;

    @Extra
    public Coin coin;

    public ChildTransactionAdapter adapter;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        // The adapter is created once and reused if the list is set up again.
        if (adapter == null) {
            adapter = new ChildTransactionAdapter(internalTxs, coin);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the layout manager before it is set on the list.
        this.adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);
        // The adapter supplies the scroll listener, so it must exist by this point.
        recyclerView.addOnScrollListener(adapter.scrollListener);
        recyclerView.setNestedScrollingEnabled(false);
    }
}
