package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.vote.CandidateDetailActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.activity.vote.VoteActivity_;
import com.melrofen.activity.vote.VoteDetailActivity;
import com.melrofen.activity.vote.VoteDetailActivity_;
import com.melrofen.activity.vote.VoteHistoryActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.Candidate;
import com.melrofen.model.eos.EosAccountInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The EOS block producers, by votes, paged and refreshed on pull; the ones the selected account
 * votes for come ticked, and a tap ticks or unticks a producer. A long press opens its detail;
 * vote opens the vote screen with the ticked producers for the selected account, which can be
 * changed here; the account's header opens its staking (the votes it can cast).
 */
@EActivity(R.layout.activity_candidates)
public class CandidatesActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    public static final int REQUEST_ACCOUNT = 102;
    public static final int PAGE_SIZE = 50;

    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.btn_vote)
    public Button voteButton;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.v_header)
    public View headerView;

    public final String coinCode = Coin.EOSM.getCode();
    public final List<Candidate> candidates = new ArrayList<>();
    public final Set<String> selected = new LinkedHashSet<>();
    /** The selected account's votes and balance, as the vote screen takes them. */
    public AccountInfo accountInfo;
    public BigInteger balance = BigInteger.ZERO;
    public boolean loading;
    public boolean noMore;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        refresher.setOnRefreshListener(this);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CandidatesActivity.this, VoteActivity_.class)
                        .putExtra("currentEosAccountInfo", CoinRegistry.getSelectedAccount(coinCode)));
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Candidate candidate = candidates.get(position);
                final CheckedTextView text = (CheckedTextView) holder.itemView;
                text.setText(candidate.getAccountName() + (candidate.getTotalVotes() == null ? "" : "  " + candidate.getTotalVotes()));
                text.setChecked(selected.contains(candidate.getAccountName()));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!selected.remove(candidate.getAccountName())) {
                            selected.add(candidate.getAccountName());
                        }
                        text.setChecked(selected.contains(candidate.getAccountName()));
                    }
                });
                text.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        CandidateDetailActivity_.intentBuilder(CandidatesActivity.this).putCandidate(candidate).start();
                        return true;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return candidates.size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && !noMore && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= candidates.size() - 2) {
                    loading = true;
                    loadMore();
                }
            }
        });
    }

    @AfterViews
    public void init() {
        updateVoteButton();
        loadAccount();
        startRefresh();
    }

    @UiThread
    public void startRefresh() {
        refresher.setRefreshing(true);
        loading = true;
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        loading = true;
        try {
            showCandidates(true, ApiClient2.getService(EOSService.class).getProducers(coinCode, null, PAGE_SIZE));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showCandidates(true, null);
        }
    }

    @Override
    @Background
    public void loadMore() {
        if (candidates.isEmpty()) {
            showCandidates(false, null);
            return;
        }
        try {
            List<Candidate> page = ApiClient2.getService(EOSService.class)
                    .getProducers(coinCode, candidates.get(candidates.size() - 1).getAccountName(), PAGE_SIZE + 1);
            // The page starts at the lower bound, which is already shown.
            if (page != null && !page.isEmpty()) {
                page = new ArrayList<>(page.subList(1, page.size()));
            }
            showCandidates(false, page);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showCandidates(false, null);
        }
    }

    @UiThread
    public void showCandidates(boolean refresh, List<Candidate> list) {
        refresher.setRefreshing(false);
        loading = false;
        if (refresh && list != null) {
            candidates.clear();
        }
        noMore = list == null || list.isEmpty();
        if (list != null) {
            candidates.addAll(list);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** The selected account's votes: the producers it already votes for come ticked. */
    @Background
    public void loadAccount() {
        EosAccountInfo account = CoinRegistry.getSelectedAccount(coinCode);
        if (account == null) {
            showNoAccount();
            return;
        }
        final Set<String> votes = new LinkedHashSet<>();
        try {
            AccountInfo info = ApiClient2.getService(EOSService.class).getAccountInfo(coinCode, account.getAccountName());
            accountInfo = info;
            if (info != null && info.getVoteList() != null) {
                for (Object producer : info.getVoteList()) {
                    votes.add(String.valueOf(producer));
                }
            }
            balance = ApiClient2.getService(EOSService.class).getAccountBalance(coinCode, account.getAccountName());
        } catch (RetrofitError e) {
            e.printStackTrace();
            accountInfo = null;
            balance = BigInteger.ZERO;
            votes.clear();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selected.clear();
                selected.addAll(votes);
                showAccount();
            }
        });
    }

    /** Runs action once a selected account is known; without one, the account chooser opens. */
    @Background
    public void runWithAccount(Runnable action) {
        if (CoinRegistry.getSelectedAccount(coinCode) == null) {
            showNoAccount();
            return;
        }
        runOnUiThread(action);
    }

    /** Reloads the votes of the selected account. */
    @Background
    public void reloadVotes() {
        loadAccount();
    }

    @UiThread
    public void showAccount() {
        EosAccountInfo account = CoinRegistry.getSelectedAccount(coinCode);
        titleView.setText(account == null ? "" : account.getAccountName());
        recyclerView.getAdapter().notifyDataSetChanged();
        updateVoteButton();
    }

    @UiThread
    public void showNoAccount() {
        titleView.setText("");
        selected.clear();
        updateVoteButton();
        EosAccountManagerActivity_.intent(this).startForResult(REQUEST_ACCOUNT);
    }

    @UiThread
    public void updateVoteButton() {
        voteButton.setEnabled(CoinRegistry.hasSelectedAccount(coinCode));
    }

    @OnActivityResult(REQUEST_ACCOUNT)
    @UiThread
    public void onAccountChanged(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            reloadVotes();
        }
    }

    @Click(R.id.btn_vote)
    public void onVoteClick() {
        runWithAccount(new Runnable() {
            @Override
            public void run() {
                ArrayList<Candidate> ticked = new ArrayList<>();
                for (Candidate candidate : candidates) {
                    if (selected.contains(candidate.getAccountName())) {
                        ticked.add(candidate);
                    }
                }
                VoteDetailActivity_.intentBuilder(CandidatesActivity.this).withType(VoteDetailActivity.VoteDetailType.Detail)
                        .withCandidates(ticked).withAccountInfo(accountInfo).withBalance(balance)
                        .withEosAccountInfo(CoinRegistry.getSelectedAccount(coinCode)).start();
            }
        });
    }

    @Click(R.id.tv_history)
    public void onHistoryClick() {
        EosAccountInfo account = CoinRegistry.getSelectedAccount(coinCode);
        if (account != null) {
            VoteHistoryActivity_.intentBuilder(this).address(account.getAccountName()).start();
        }
    }

    @Click(R.id.ll_account_change)
    public void onAccountChangeClick() {
        EosAccountManagerActivity_.intent(this).startForResult(REQUEST_ACCOUNT);
    }
}
