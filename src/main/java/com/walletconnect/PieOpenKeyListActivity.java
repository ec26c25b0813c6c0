package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.pieopenkey.PieOpenKeyCreateActivity_;
import com.melrofen.activity.pieopenkey.PieOpenKeyDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.pieopenkey.PieOpenKey;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's PieOpen app keys, page by page; a key opens its detail (where it can be deleted),
 * the add button creates a new one.
 */
@EActivity(R.layout.activity_pieopen_key_list)
public class PieOpenKeyListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int REQUEST_CHANGE = 1;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_des)
    public TextView descriptionView;

    public final List<PieOpenKey> keys = new ArrayList<>();
    public KeyAdapter adapter;
    private boolean hasMore = true;

    @AfterViews
    public void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @AfterViews
    public void setupList() {
        adapter = new KeyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadKeys(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /** loadMore: the page after the last key shown; otherwise the first page. */
    @Background
    public void loadKeys(boolean loadMore) {
        Long sinceId;
        synchronized (keys) {
            sinceId = loadMore && !keys.isEmpty() ? keys.get(keys.size() - 1).getId() : null;
        }
        try {
            List<PieOpenKey> page = ApiClient2.getService(PieOpenKeyApi.class).listKeys(sinceId);
            showKeys(!loadMore, page);
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            stopRefreshing();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showKeys(boolean refreshing, List<PieOpenKey> page) {
        synchronized (keys) {
            if (refreshing) {
                keys.clear();
            }
            if (page != null) {
                keys.addAll(page);
            }
        }
        hasMore = page != null && !page.isEmpty();
        adapter.notifyDataSetChanged();
        showKeyCount(keys.size());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showKeyCount(long keyCount) {
        descriptionView.setVisibility(keyCount == 0 ? View.VISIBLE : View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void addClicked() {
        PieOpenKeyCreateActivity_.intentBuilder(this).startForResult(REQUEST_CHANGE);
    }

    /** The description under an empty list reloads it when tapped. */
    public void descriptionClicked() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    public void openKey(PieOpenKey key) {
        PieOpenKeyDetailActivity_.intentBuilder(this).pieOpenKey(key).showDelete(true).startForResult(REQUEST_CHANGE);
    }

    /** A row per key: its app name over its app key; the last row asks for the next page. */
    public class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PieOpenKey key = keys.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(key.getAppName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(key.getAppKey());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openKey(key);
                }
            });
            if (position == keys.size() - 1 && hasMore && !refreshLayout.isRefreshing()) {
                loadKeys(true);
            }
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }
    }
}
