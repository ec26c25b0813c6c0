package com.walletconnect;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.io.Serializable;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_multisig_choose_coin)
public class AddressBookChooseCoinActivity extends BaseDialogActivity {
    /**
     * Key used for the coin in the result intent. It is also used when "none" is chosen, so
     * callers read the result under this name.
     */
    public static String EXTRA_COIN = "extract_coin";

    @Extra
    public Coin coin;
    @Extra
    public ArrayList<Coin> coins;
    @Extra
    public boolean showTip;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView tipView;
    @ViewById
    public RecyclerView recyclerView;

    public ChooseCoinAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @AfterViews
    public void initViews() {
        // Without a list there is nothing to choose. The screen closes without calling setResult,
        // so the caller gets the default cancelled result.
        if (coins == null) {
            finish();
            return;
        }

        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }
        setupList();

        tipView.setVisibility(showTip ? View.VISIBLE : View.GONE);
    }

    public void setupList() {
        // Created once; later calls only rebind the existing adapter to the list.
        if (adapter == null) {
            adapter = new ChooseCoinAdapter(coin, coins, new ChooseCoinAdapter.OnCoinSelectedListener() {
                @Override
                public void onCoinSelected(Coin item) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_COIN, item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same layout manager the list uses.
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);

        adapter.setMode(2);
    }

    @Click
    public void onNoneClicked() {
        Intent intent = new Intent();
        // The cast selects the Serializable overload, since a bare null would be ambiguous.
        // Choosing "none" still returns RESULT_OK, with no coin in the extra.
        intent.putExtra(EXTRA_COIN,(Serializable) null);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
