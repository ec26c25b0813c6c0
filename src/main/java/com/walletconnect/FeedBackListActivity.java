package com.walletconnect;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitFeedBackService;
import com.melrofen.model.feedback.Feedback;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The feedbacks the user has sent (history of the feedback screen), pulled to refresh and loaded
 * further when scrolled to the end; tapping one opens its conversation.
 */
@EActivity(R.layout.activity_feedback_list)
public class FeedBackListActivity extends BaseDialogActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    public FeedbackAdapter adapter;
    public List<Feedback> feedbacks = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new FeedbackAdapter();
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void refreshOnStart() {
        // The list is loading from the start, so its first layout asks for no further page.
        adapter.setLoading(true);
        startRefresh();
    }

    @UiThread
    public void startRefresh() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            onFeedbacksLoaded(false, ApiClient2.getService(RenRenBitFeedBackService.class).listFeedbacks(null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onFeedbacksLoaded(false, null);
        }
    }

    @Override
    @Background
    public void loadMore() {
        Integer sinceId = feedbacks.isEmpty() ? null : feedbacks.get(feedbacks.size() - 1).getFeedbackId();
        try {
            onFeedbacksLoaded(true, ApiClient2.getService(RenRenBitFeedBackService.class).listFeedbacks(sinceId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onFeedbacksLoaded(true, null);
        }
    }

    /** A refresh replaces the list; a load adds to it. An empty or failed load ends the paging. */
    @UiThread
    public void onFeedbacksLoaded(boolean loadMore, List<Feedback> list) {
        if (!loadMore) {
            refresher.setRefreshing(false);
            if (list != null) {
                feedbacks.clear();
            }
        }
        if (list != null) {
            feedbacks.addAll(list);
        }
        adapter.setLoading(false);
        adapter.setNoMoreData(list == null || list.isEmpty());
        adapter.notifyDataSetChanged();
    }

    /** The detail screen is named by class name, as it stands outside the screens this one needs. */
    public void openFeedback(Feedback feedback) {
        startActivity(new Intent().setClassName(this, "com.melrofen.activity.feedback.FeedBackDetailActivity_")
                .putExtra("feedbackId", feedback.getFeedbackId()));
    }

    public class FeedbackAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        @Override
        public int getContentItemCount() {
            return feedbacks.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feedback, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Feedback item = feedbacks.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tv_content)).setText(item.getContent());
            ((TextView) row.findViewById(R.id.tv_status)).setText(item.getStatus());
            ((TextView) row.findViewById(R.id.tv_date)).setText(item.getCreateAt() == null ? ""
                    : TimeFormatter.format(item.getCreateAt()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFeedback(item);
                }
            });
        }
    }
}
