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
import com.melrofen.model.lottery.LotteryTicketInfo;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/** The user's lottery tickets with their total, a page at a time; pull to reload, scroll for more. */
@EActivity(R.layout.activity_my_lottery_tickets)
public class MyLotteryTicketsActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_total_tickets)
    public TextView totalTicketsText;

    public final List<LotteryTicketInfo.TicketInfo> tickets = new ArrayList<>();
    /** The next page to load (pages count from 1). */
    public int nextPage = 1;
    public boolean loading;
    public boolean noMoreData;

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
                LotteryTicketInfo.TicketInfo ticket = tickets.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(ticket.getCode());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(ticket.getIssue() + "  " + ticket.getTime());
            }

            @Override
            public int getItemCount() {
                return tickets.size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && !noMoreData && dy > 0 && layoutManager.findLastVisibleItemPosition() >= tickets.size() - 2) {
                    loading = true;
                    loadTickets();
                }
            }
        });
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        nextPage = 1;
        noMoreData = false;
        loading = true;
        loadTickets();
    }

    @Background
    public void loadTickets() {
        int page = nextPage;
        try {
            LotteryTicketInfo info = ApiClient2.getService(UserService.class).getLotteryTickets(page);
            nextPage = page + 1;
            showTotal(info);
            showTickets(page == 1, info.getTickets());
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            stopRefreshing();
        }
    }

    @UiThread
    public void stopRefreshing() {
        loading = false;
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showTickets(boolean isRefresh, List<LotteryTicketInfo.TicketInfo> page) {
        if (isRefresh) {
            tickets.clear();
        }
        noMoreData = page.isEmpty();
        tickets.addAll(page);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @UiThread
    public void showTotal(LotteryTicketInfo info) {
        totalTicketsText.setText(String.valueOf(info.getTotal()));
    }
}
