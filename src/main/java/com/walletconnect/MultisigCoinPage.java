package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.multisig.activity.MultisigListActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Multisig tab of the coin screen: lists the coins multisig accounts are made on (the coins of
 * MultisigChooseCoinActivity); a tap opens the multisig account list. Argument IS_MELROFEN marks
 * the app-wallet tab; the BITHD tab lists the coins only while a device is connected (as
 * the BITHD coin page does).
 */
public class MultisigCoinPage extends Fragment implements RefreshableCoinPage {
    public final List<Coin> coins = new ArrayList<Coin>(Arrays.asList(MultisigChooseCoinActivity.COINS));
    public boolean isMelrofen;
    public boolean sortDescending;
    public RecyclerView.Adapter<MultisigChooseCoinActivity.CoinHolder> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isMelrofen = getArguments() != null && getArguments().getBoolean("IS_MELROFEN");
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<MultisigChooseCoinActivity.CoinHolder>() {
            @NonNull
            @Override
            public MultisigChooseCoinActivity.CoinHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MultisigChooseCoinActivity.CoinHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_multisig_choose_coin, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MultisigChooseCoinActivity.CoinHolder holder, int position) {
                Coin coin = coins.get(position);
                holder.coinView.setText(coin.getSimpleCoincode());
                holder.desView.setText(coin.getCode());
                if (coin.getCoinIcon() != 0) {
                    holder.iconView.setImageResource(coin.getCoinIcon());
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MultisigListActivity_.fragmentIntentBuilder(MultisigCoinPage.this).start();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return isMelrofen || HardwareWalletChecker.isConnected() ? coins.size() : 0;
            }
        };
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** Each press flips the order of the coins by their code. */
    @Override
    public void sortCoins() {
        sortDescending = !sortDescending;
        Collections.sort(coins, new Comparator<Coin>() {
            @Override
            public int compare(Coin a, Coin b) {
                int order = a.getSimpleCoincode().compareToIgnoreCase(b.getSimpleCoincode());
                return sortDescending ? -order : order;
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
