package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.BankCard;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the bank card (the bank branch where the cash is handed over) for a cash trade. The picked
 * card goes back to the cash trade screen as CHANGE_BANK_CARD. Buying needs a card with a sub
 * branch, so only those are offered then.
 */
@EActivity(R.layout.activity_cash_trade_choose_place)
public class CashTradeChoosePlaceActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    @Extra("currencyCode")
    public String currencyCode;
    @Extra("currentBankCardId")
    public Integer currentBankCardId;
    @Extra("isBuy")
    public boolean isBuy;

    public final List<BankCard> bankCards = new ArrayList<>();
    public final BankCardAdapter adapter = new BankCardAdapter();

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBankCards();
            }
        });
        refresher.setRefreshing(true);
        loadBankCards();
    }

    @Background
    public void loadBankCards() {
        try {
            List<BankCard> cards = ApiClient2.getService(PiebankApi.class).listBankCards(currencyCode);
            showBankCards(false, cards);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showBankCards(false, null);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBankCards(boolean nextPage, List<BankCard> cards) {
        refresher.setRefreshing(false);
        if (!nextPage) {
            bankCards.clear();
        }
        if (cards != null) {
            for (BankCard card : cards) {
                if (!isBuy || !Utils.isEmpty(card.subBranch)) {
                    bankCards.add(card);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onBankCardPicked(BankCard card) {
        Intent data = new Intent();
        data.putExtra("CHANGE_BANK_CARD", card);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** One checkable row a card: bank, branch and card number; the current card is checked. */
    public class BankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BankCard card = bankCards.get(position);
            CheckedTextView textView = (CheckedTextView) holder.itemView;
            String branch = Utils.isEmpty(card.subBranch) ? "" : " " + card.subBranch;
            textView.setText(card.getBankName() + branch + "\n" + card.bankCardNo);
            textView.setChecked(currentBankCardId != null && String.valueOf(currentBankCardId).equals(card.bankCardId));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBankCardPicked(card);
                }
            });
        }

        @Override
        public int getItemCount() {
            return bankCards.size();
        }
    }
}
