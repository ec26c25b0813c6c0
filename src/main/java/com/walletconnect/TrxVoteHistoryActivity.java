package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.trx.Vote;
import com.melrofen.model.trx.VoteData;
import com.melrofen.trx.utils.TrxTransactionUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/** The votes the wallet's TRX address has cast, from the vote service. */
@EActivity(R.layout.activity_trx_vote_history)
public class TrxVoteHistoryActivity extends BaseDialogActivity {
    /** The newest first, one page of this many. */
    public static final int PAGE_SIZE = 50;

    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    public final ArrayList<VoteData> votes = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VoteAdapter());
        refresher.setOnRefreshListener(this::refresh);
        refresh();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        refresher.setRefreshing(true);
        loadVotes();
    }

    @Background
    public void loadVotes() {
        try {
            Vote result = ApiClient2.getService(TronVoteService.class)
                    .getVotes(TrxTransactionUtils.getDefaultAddress(), "-timestamp", 0, PAGE_SIZE);
            showVotes(result == null || result.data == null ? new ArrayList<VoteData>() : result.data);
        } catch (Exception e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showVotes(ArrayList<VoteData> list) {
        stopRefreshing();
        votes.clear();
        votes.addAll(list);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    public class VoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VoteData vote = votes.get(position);
            String name = vote.candidateName == null || vote.candidateName.isEmpty() ? vote.candidateAddress : vote.candidateName;
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(name + "  " + vote.votes);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    DateFormat.getDateTimeInstance().format(new Date(vote.timestamp)));
        }

        @Override
        public int getItemCount() {
            return votes.size();
        }
    }
}
