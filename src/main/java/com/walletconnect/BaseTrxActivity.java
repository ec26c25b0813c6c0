package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.trx.VoteWitness;
import com.melrofen.model.trx.VoteWitnessData;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The TRX node (super representative) list to vote for: loads the nodes from the vote service,
 * and hands the tapped one back to the vote screen ("address" and "selectVoteWitness").
 */
@EActivity(R.layout.activity_trx_node_list)
public class BaseTrxActivity extends BaseDialogActivity {
    @ViewById(R.id.rv)
    public RecyclerView rv;
    @ViewById(R.id.tb)
    public Toolbar tb;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    /** The node chosen before, if any. */
    @Extra("selectVoteWitness")
    public VoteWitnessData selectVoteWitness;

    public final ArrayList<VoteWitnessData> witnesses = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (tb != null) {
            tb.setTitle("");
            setSupportActionBar(tb);
        }
        tvTitle.setText(R.string.vote_address);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new NodeAdapter());
        refresher.setOnRefreshListener(this::refresh);
        showDefaultWaitDialog();
        loadInBackground();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        refresher.setRefreshing(true);
        refreshInBackground();
    }

    @Background
    public void loadInBackground() {
        fetchWitnesses();
    }

    @Background
    public void refreshInBackground() {
        fetchWitnesses();
    }

    public void fetchWitnesses() {
        try {
            VoteWitness result = ApiClient2.getService(TronVoteService.class).getWitnesses();
            showWitnesses(result == null || result.data == null ? new ArrayList<VoteWitnessData>() : result.data);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showWitnesses(ArrayList<VoteWitnessData> list) {
        hideLoading();
        witnesses.clear();
        witnesses.addAll(list);
        rv.getAdapter().notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideLoading() {
        dismissProgressDialog();
        refresher.setRefreshing(false);
    }

    public void select(VoteWitnessData witness) {
        Intent data = new Intent();
        data.putExtra("address", witness.address);
        data.putExtra("selectVoteWitness", witness);
        setResult(RESULT_OK, data);
        finish();
    }

    @Click(R.id.tv_back)
    public void onBackClick() {
        finish();
    }

    /** The recommended node is the first of the list, as the service ranks them. */
    @Click(R.id.tv_recommendation)
    public void onRecommendationClick() {
        if (!witnesses.isEmpty()) {
            select(witnesses.get(0));
        }
    }

    public class NodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final VoteWitnessData witness = witnesses.get(position);
            boolean selected = selectVoteWitness != null && witness.address != null && witness.address.equals(selectVoteWitness.address);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText((selected ? "\u2713 " : "")
                    + (witness.name == null || witness.name.isEmpty() ? witness.address : witness.name));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(witness.address + "  " + witness.realTimeVotes);
            holder.itemView.setOnClickListener(v -> select(witness));
        }

        @Override
        public int getItemCount() {
            return witnesses.size();
        }
    }
}
