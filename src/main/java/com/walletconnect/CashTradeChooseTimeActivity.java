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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the one-hour slot a cash sell is handed over in. The picked slot goes back to the cash
 * trade screen as CHANGE_TRADE_TIME.
 */
@EActivity(R.layout.activity_cash_trade_choose_time)
public class CashTradeChooseTimeActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    @Extra("currentTradeTime")
    public Date currentTradeTime;

    public final List<Date> tradeTimes = new ArrayList<>();
    public final TradeTimeAdapter adapter = new TradeTimeAdapter();

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTradeTimes();
            }
        });
        loadTradeTimes();
    }

    @Background
    public void loadTradeTimes() {
        showTradeTimes(TradeTimeHelper.getTradeTimes());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTradeTimes(List<Date> times) {
        refresher.setRefreshing(false);
        tradeTimes.clear();
        tradeTimes.addAll(times);
        adapter.notifyDataSetChanged();
    }

    public void onTradeTimePicked(Date time) {
        Intent data = new Intent();
        data.putExtra("CHANGE_TRADE_TIME", time);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** One checkable row a slot, "day hh:00 - hh:00"; the current slot is checked. */
    public class TradeTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Date time = tradeTimes.get(position);
            int hour = TimeFormatter.getHour(time.getTime());
            CheckedTextView textView = (CheckedTextView) holder.itemView;
            textView.setText(String.format(Locale.US, "%s %d:00 - %d:00", TimeFormatter.formatDate(time), hour, hour + 1));
            textView.setChecked(time.equals(currentTradeTime));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTradeTimePicked(time);
                }
            });
        }

        @Override
        public int getItemCount() {
            return tradeTimes.size();
        }
    }
}
