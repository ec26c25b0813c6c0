package com.walletconnect;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.User;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Every member of the VIP group as a list, paged by the id of the last loaded user
 * (VipOtcService.getVipUsers, as on the VIP group grid); pull to refresh, scroll to load more.
 */
@EActivity(R.layout.activity_vip_group_allinfo_list)
public class VipGroupAllInfoActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.ibtn_back)
    public ImageButton backButton;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    public final List<User> users = new ArrayList<>();
    public boolean loading;
    public boolean noMoreData;

    @AfterViews
    public void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(users.get(position).getName());
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && !noMoreData && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= users.size() - 2) {
                    loading = true;
                    loadUsers(false);
                }
            }
        });
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loading = true;
        noMoreData = false;
        loadUsers(true);
    }

    @Click(R.id.ibtn_back)
    public void onBackClick() {
        finish();
    }

    @Background
    public void loadUsers(boolean isRefresh) {
        Integer sinceId = null;
        if (!isRefresh && !users.isEmpty()) {
            sinceId = (int) users.get(users.size() - 1).getId();
        }
        try {
            showUsers(isRefresh, ApiClient2.getService(VipOtcService.class).getVipUsers(sinceId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showUsers(isRefresh, null);
        }
    }

    @UiThread
    public void showUsers(boolean isRefresh, List<User> results) {
        loading = false;
        refresher.setRefreshing(false);
        if (results == null) {
            return;
        }
        if (isRefresh) {
            users.clear();
        }
        if (results.isEmpty()) {
            noMoreData = true;
        }
        users.addAll(results);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
