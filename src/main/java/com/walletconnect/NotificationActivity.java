package com.walletconnect;

import android.app.NotificationManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.notification.Notification;
import com.melrofen.util.NotificationFunctionUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The user's notifications from the server, oldest first, pulled to refresh and loaded further
 * (those after the last one shown) when scrolled to the end. Tapping one opens what it is about.
 * Opened with a notification (from the system tray), that one is opened at once.
 */
@EActivity(R.layout.activity_notification)
public class NotificationActivity extends BaseDialogActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @Extra
    public Notification notification;
    @Pref
    public AppPreferences_ prefs;
    @SystemService
    public NotificationManager notificationManager;

    public NotificationAdapter adapter;
    public List<Notification> notifications = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new NotificationAdapter();
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void openLaunchNotification() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        if (notification != null) {
            NotificationFunctionUtils.handleNotification(notification, this);
        }
        startRefresh();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void startRefresh() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            showNotifications(true, ApiClient2.getService(NotificationApi.class).fetchNotifications(0));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showNotifications(true, null);
        }
    }

    @Override
    @Background
    public void loadMore() {
        int sinceId = notifications.isEmpty() ? 0 : notifications.get(notifications.size() - 1).getId();
        try {
            showNotifications(false, ApiClient2.getService(NotificationApi.class).fetchNotifications(sinceId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showNotifications(false, null);
        }
    }

    /** A refresh replaces the list; a load adds to it. An empty or failed load ends the paging. */
    @UiThread
    public void showNotifications(boolean refresh, List<Notification> list) {
        if (refresh) {
            refresher.setRefreshing(false);
            if (list != null) {
                notifications.clear();
            }
        }
        if (list != null) {
            notifications.addAll(list);
        }
        adapter.setLoading(false);
        adapter.setNoMoreData(list == null || list.isEmpty());
        adapter.notifyDataSetChanged();
    }

    public class NotificationAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        @Override
        public int getContentItemCount() {
            return notifications.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Notification item = notifications.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            String text;
            try {
                text = item.getDisplayText();
            } catch (Exception e) {
                text = "";
            }
            ((TextView) row.getChildAt(0)).setText(text);
            ((TextView) row.getChildAt(1)).setText(item.getNotifyAt() == null ? ""
                    : TimeFormatter.format(item.getNotifyAt()));
            row.setOnClickListener(v -> NotificationFunctionUtils.handleNotification(item, NotificationActivity.this));
        }
    }
}
