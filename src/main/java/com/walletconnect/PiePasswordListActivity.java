package com.walletconnect;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bithd.activity.CreatePasswordActivity_;
import com.melrofen.bithd.api.service.PasswordService;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The passwords kept in the device's vault, paged by id; a row opens the entry.
 */
@EActivity(R.layout.activity_pie_password_list)
public class PiePasswordListActivity extends BaseDialogActivity implements BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.swiperefreshlayout)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.rv_pass_list)
    public RecyclerView recyclerView;
    @ViewById(R.id.empty)
    public ImageView emptyView;

    public final PasswordListAdapter adapter = new PasswordListAdapter();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter.setLayoutManager(manager);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setNoMoreData(false);
                loadPasswords(-1L);
            }
        });
        refreshLayout.setRefreshing(true);
        loadPasswords(-1L);
    }

    /**
     * A new password, encrypted by the device.
     */
    @Click(R.id.iv_add)
    public void onAddClick() {
        CreatePasswordActivity_.intentBuilder(this).start();
    }

    @Override
    public void loadMore() {
        adapter.setLoading(true);
        loadPasswords(adapter.getLastPasswordId());
    }

    /**
     * Loads the page after lastId; -1 starts from the first page and replaces the list.
     */
    @Background
    public void loadPasswords(final long lastId) {
        List<PasswordService.Password> page;
        try {
            page = ApiClient2.getService(PasswordService.class).getPasswords(lastId);
        } catch (RetrofitError e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    adapter.setLoading(false);
                }
            });
            return;
        }
        final List<PasswordService.Password> result = page;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPasswords(lastId < 0, result);
            }
        });
    }

    public final void showPasswords(boolean reset, List<PasswordService.Password> page) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        adapter.setLoading(false);
        if (page == null || page.isEmpty()) {
            adapter.setNoMoreData(true);
            if (reset) {
                adapter.setPasswords(new ArrayList<PasswordService.Password>());
            }
        } else if (reset) {
            adapter.setPasswords(new ArrayList<>(page));
        } else {
            adapter.addPasswords(page);
        }
        emptyView.setVisibility(adapter.getContentItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
