package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.User;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Shows VIP users in a five-column grid, paging by the id of the last loaded user.
 */
@EActivity(R.layout.activity_vip_group)
public class VIpAdsGroupActivity extends SwipeRightActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public SwipeRefreshLayout swipeRefreshLayout;

    public VipGroupAdapter adapter;

    public List<User> users = new ArrayList<>();


    @Override
    public void onRefresh() {
        // Clears the end flag so paging can resume after a refresh.
        adapter.setNoMoreData(false);
        loadUsers(true);
    }

    @AfterViews
    @UiThread
    public void initViews() {
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    public void loadMore() {
        loadUsers(false);
    }

    @Background
    public void loadUsers(boolean isFresh) {
        try {
            Long id = null;
            // Load more takes its cursor from the last user. With one user or none it marks the
            // end and sends no request.
            if (!isFresh) {
                if (users.size() > 1) {
                    id = users.get(users.size() - 1).getId();
                } else {
                    adapter.setNoMoreData(true);
                    return;
                }

            }
            List<User> results = ApiClient2.getService(VipOtcService.class).getVipUsers(id);
            showUsers(isFresh, results);
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A failed page marks the end, and a failed refresh leaves the list as it was.
            if (!isFresh) {
                adapter.setNoMoreData(true);
            }
        } finally {
            // Runs after both success and failure, so the spinner always stops.
            stopRefreshing();
        }
    }

    @UiThread
    public void showUsers(boolean isFresh, List<User> results) {
        if (isFresh) {
            // A refresh replaces the list object itself, so later pages append to the new list.
            users = results;
            adapter.setItems(users);
        } else {
            if (results != null && results.size() > 0) {
                users.addAll(results);
                adapter.setItems(users);
            } else {
                adapter.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the launch intent through onNewIntent so it gets the same handling as later
        // intents.
        onNewIntent(this.getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @UiThread
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setLoading(false);
    }

    public void setupRecyclerView() {
        if (adapter == null) {
            adapter = new VipGroupAdapter();
        }
        // Five columns, with header and footer rows widened by the span lookup below.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        adapter.setLayoutManager(gridLayoutManager);
        adapter.setLoadMoreThreshold(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));

        // The first refresh is posted 400 ms later, and the action listener is attached only at
        // that point.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
                adapter.setOnLoadMoreListener(VIpAdsGroupActivity.this);
            }
        }, 400);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and footer take the full span count (5), and each user cell takes 1.
                return (adapter.isHeader(position) || adapter.isFooter(position)) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }
}
