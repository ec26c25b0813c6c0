package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.user.ViewMnemonicLog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * When the user's mnemonic was viewed: the server's log, newest first, one numbered row each.
 */
@EActivity(R.layout.activity_view_mnemonic_history)
public class BaseViewMnemonicHistoryActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresherLayout;
    @ViewById(R.id.rv)
    public RecyclerView logsRecyclerView;

    public final List<ViewMnemonicLog> logs = new ArrayList<>();

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MnemonicHistoryItemView itemView = new MnemonicHistoryItemView(parent.getContext());
            // The view group has no generated binder: its layout is inflated and bound here.
            View.inflate(parent.getContext(), R.layout.item_view_mnemonic_history, itemView);
            itemView.indexView = itemView.findViewById(R.id.indexView);
            itemView.timeView = itemView.findViewById(R.id.timeView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MnemonicHistoryItemView) holder.itemView).bind(logs.get(position), position + 1);
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }
    };

    @AfterViews
    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @AfterViews
    public void setupLogList() {
        logsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logsRecyclerView.setAdapter(adapter);
        refresherLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLogsInBackground();
            }
        });
        refreshLog();
    }

    /**
     * Shows the pull indicator and reloads the log.
     */
    @UiThread
    public void refreshLog() {
        if (refresherLayout != null && !refresherLayout.isRefreshing()) {
            refresherLayout.setRefreshing(true);
        }
        loadLogsInBackground();
    }

    @Background
    public void loadLogsInBackground() {
        try {
            List<ViewMnemonicLog> list = ApiClient2.getService(UserService.class).listMnemonicLogs(null);
            showLogs(true, list == null ? new ArrayList<ViewMnemonicLog>() : list);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLogs(false, null);
        }
    }

    /**
     * success false keeps the rows already shown.
     */
    @UiThread
    public void showLogs(boolean success, List<ViewMnemonicLog> list) {
        if (refresherLayout == null) {
            return;
        }
        refresherLayout.setRefreshing(false);
        if (success) {
            logs.clear();
            logs.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
