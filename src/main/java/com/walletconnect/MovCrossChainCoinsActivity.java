package com.walletconnect;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the coin to move across the Vapor side chain: in In mode the main-chain coins that map to
 * Vapor, in Out mode their Vapor codes. The picked code goes back as the "coin_code" extra.
 */
@EActivity(R.layout.activity_mov_cross_chain_coins)
public class MovCrossChainCoinsActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @Extra
    public String curCoinCode;
    @Extra
    public boolean isCrossIn = true;

    public List<String> coinCodes() {
        List<String> codes = new ArrayList<>();
        for (String code : CoinHelper.getVaporMappedCodes()) {
            codes.add(isCrossIn ? code : CoinHelper.getVaporCode(code));
        }
        return codes;
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        final List<String> codes = coinCodes();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final String code = codes.get(position);
                TextView text = (TextView) holder.itemView;
                text.setText(CoinHelper.getSimpleCode(code));
                text.setSelected(code.equalsIgnoreCase(curCoinCode));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCoin(code);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return codes.size();
            }
        });
    }

    public void selectCoin(String code) {
        setResult(RESULT_OK, new Intent().putExtra("coin_code", code));
        finish();
    }
}
