package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.lottery.LotteryTicket;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/** The winning codes of past lottery draws, newest first, a page at a time. */
@EActivity(R.layout.activity_lottery_past_wining)
public class LotteryPastWiningActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<LotteryTicket.LastWiningCode> winningCodes = new ArrayList<>();
    /** The next page to load (pages count from 1). */
    public int nextPage = 1;
    public boolean loading;
    public boolean noMoreData;
    /** Set when a refresh is asked for while another load is still running. */
    private boolean refreshPending;

    @AfterViews
    public void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @AfterViews
    public void initList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LotteryTicket.LastWiningCode code = winningCodes.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(code.getCode());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(code.getIssue() + "  " + code.getTime());
            }

            @Override
            public int getItemCount() {
                return winningCodes.size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && !noMoreData && dy > 0 && layoutManager.findLastVisibleItemPosition() >= winningCodes.size() - 2) {
                    loading = true;
                    loadWinningCodes();
                }
            }
        });
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (loading) {
            refreshPending = true;
            return;
        }
        nextPage = 1;
        noMoreData = false;
        loading = true;
        loadWinningCodes();
    }

    @Background
    public void loadWinningCodes() {
        int page = nextPage;
        try {
            List<LotteryTicket.LastWiningCode> codes = ApiClient2.getService(UserService.class).getLotteryWinningCodes(page);
            nextPage = page + 1;
            showWinningCodes(page == 1, codes);
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            stopRefreshing();
        }
    }

    @UiThread
    public void stopRefreshing() {
        loading = false;
        if (refreshPending) {
            refreshPending = false;
            onRefresh();
            return;
        }
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showWinningCodes(boolean isRefresh, List<LotteryTicket.LastWiningCode> page) {
        if (isRefresh) {
            winningCodes.clear();
        }
        noMoreData = page == null || page.isEmpty();
        if (page != null) {
            winningCodes.addAll(page);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
