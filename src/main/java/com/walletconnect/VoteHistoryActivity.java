/*
 * Shows the EOS candidates that the given address has voted for, in a swipe-to-refresh list. After
 * the views bind, setupList creates the adapter over the shared candidates list. About 200 ms
 * later it starts a first load, unless one is already running. A swipe calls the same onRefresh.
 * onRefresh fetches on a background thread and hands the result to showCandidates on the UI
 * thread, which replaces the rows and sets the adapter's loading and no-more-data flags. A failed
 * request gives a null result, which keeps the current rows and marks no more data.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.vote.CandidateDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eos.Candidate;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_vote_history)
public class VoteHistoryActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, CandidateAdapter.OnCandidateClickListener {
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public Toolbar toolbar;
    @Extra
    public String address;

    public CandidateAdapter adapter;
    public List<Candidate> candidates = new ArrayList<>();

    @UiThread
    public void startRefresh() {
        // The spinner is turned on by hand here because only a user swipe shows it by itself.
        refreshLayout.setRefreshing(true);
        adapter.setLoading(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        adapter.setLoading(true);
        List<Candidate> result = null;
        try {
            EosVoteService service = ApiClient2.getService(EosVoteService.class);
            // This is a blocking call, which is why the method runs in the background; the chain
            // code comes from the current EOS chain and the address from the launching extra.
            result = service.getVotedCandidates(CoinHelper.getCurrentEosChain().getCode(), address);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }

        showCandidates(true, result);
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onCandidateClicked(int position) {
        if (candidates != null && candidates.get(position) != null) {
            CandidateDetailActivity_.intentBuilder(this).putCandidate(candidates.get(position)).start();
        }
    }

    @UiThread
    public void showCandidates(boolean isStartCheckVote, List<Candidate> result) {
        // A call that is not a refresh result is dropped while a refresh is running, so rows are
        // not appended in the middle of a reload.
        if (refreshLayout.isRefreshing() && !isStartCheckVote) {
            return;
        }
        if (isStartCheckVote) {
            refreshLayout.setRefreshing(false);
            // Any non-null result, even an empty one, clears the old rows first; for example, an
            // empty list leaves zero rows and sets noMoreData, while null keeps the previous rows.
            if (result != null && result.size() >= 0) {
                candidates.clear();
            }
        }
        if (result != null) {
            candidates.addAll(result);
        }
        adapter.notifyDataSetChanged();
        adapter.setLoading(false);
        adapter.setNoMoreData(result == null || result.size() == 0);
    }

    @AfterViews
    public void setupRefresh() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setOnRefreshListener(this);
    }

    @AfterViews
    public void setupList() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0f);
        }

        adapter = new CandidateAdapter(candidates, this);
        adapter.setEmptyView(R.drawable.icon_candidates_empty_page, getResources().getString(R.string.eos_vote_list_empty_message), null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);

        // The first load waits 200 ms and is skipped if the adapter is already loading, for
        // example when a swipe started first.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getAdapter(VoteHistoryActivity.this).isLoading()) {
                    return;
                }
                startRefresh();
            }
        }, 200);
    }

    public static CandidateAdapter getAdapter(VoteHistoryActivity activity) {
        return activity.adapter;
    }
}
