/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more, and opens the ad
 * or order detail screen for a tapped message while marking an unread one as read. Fetches run on
 * background threads through the message API service, and their results are applied on the UI
 * thread by updateMessages, which keeps the shared messages list in step with the adapter.
 * onRefresh resets page to 1 and loadMore advances it. The adapter's loading flag keeps a second
 * fetch from starting while one is running. The load-more listener is attached only when the first
 * refresh starts, 200 ms after the views are set up.
 */
package com.walletconnect;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.dc.DCAdDetailActivity_;
import com.melrofen.activity.dc.DCOrderDetailActiviity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.DCEnum.DCMessageType;
import com.melrofen.model.Dc.DCMessage;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_dc_mine_message)
public class DCMineMessageActivity extends BaseDialogActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public RecyclerView recyclerView;

    public MessageAdapter adapter;
    /**
     * The adapter is built on this same list, so changes made here are what it shows once
     * notifyDataSetChanged is called.
     */
    public List<DCMessage> messages = new ArrayList<>();

    /**
     * Number of the last page requested: 1 after a refresh, one higher after each load-more
     * request.
     */
    public Integer page = 1;

    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @AfterViews
    public void setUpViews() {

        setUpToolbar();

        adapter = new MessageAdapter(messages, new MessageAdapter.MessageClickListener() {
            @Override
            public void onMessageClick(DCMessage message) {
                // Unread messages are marked as read when opened
                if (!message.isRead()) {
                    markMessageRead(message);
                }
                // Message types other than Ad and Order only get the read mark and open no screen.
                if (DCMessageType.type(message.getType()) == DCMessageType.Ad) {
                    DCAdDetailActivity_.intentBuilderFor(DCMineMessageActivity.this).withId(message.getTargetId()).start();

                } else if (DCMessageType.type(message.getType()) == DCMessageType.Order) {
                    DCOrderDetailActiviity_.intentBuilder(DCMineMessageActivity.this).setId(message.getTargetId()).start();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setLayoutManager(linearLayoutManager);
        adapter.setEmptyView(R.drawable.icon_message_empty, getString(R.string.dc_cash_tx_no_data), null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.setLoadMoreThreshold(2);
        // The delay and the isLoading check keep the first refresh from starting over a fetch that
        // is already running. The load-more listener is attached only here, so scrolling cannot
        // call loadMore before page 1 has been requested.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adapter.isLoading()) {
                    startRefresh();
                    adapter.setOnLoadMoreListener(DCMineMessageActivity.this);
                }
            }
        }, 200);
    }

    /**
     * Runs off the UI thread; a failed request is only printed, and nothing here changes the
     * message's local read state.
     */
    @Background
    public void markMessageRead(DCMessage message) {
        try {
            ApiClient2.getService(DCMessageApi.class).markRead(message.getMessageId(), "");
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
    }

    @UiThread
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
        adapter.setLoading(true);
        onRefresh();
    }

    @Override
    @Background
    public void loadMore() {
        // With nothing loaded yet there is no page to follow, so no request is made;
        // updateMessages then clears the loading flag and sets no-more-data.
        if (messages.size() == 0) {
            updateMessages(false, null);
            return;
        }
        adapter.setLoading(true);
        try {
            // The counter moves before the request, so after page 1 has loaded this asks for page
            // 2.
            page++;
            List<DCMessage> resultList = ApiClient2.getService(DCMessageApi.class).getMessages(page);
            updateMessages(false, resultList);
        } catch (RetrofitError error) {
            error.printStackTrace();
            updateMessages(false, null);
        }
    }

    @Override
    @Background
    public void onRefresh() {
        adapter.setLoading(true);
        try {
            page = 1;
            List<DCMessage> resultList = ApiClient2.getService(DCMessageApi.class).getMessages(1);
            updateMessages(true, resultList);

        } catch (RetrofitError error) {
            error.printStackTrace();
            updateMessages(true, null);
        }

        // This method runs on a background thread, so hiding the refresh spinner is posted to the
        // view's own thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 reloads the list the same way as at startup.
        if (requestCode == 1) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!adapter.isLoading()) {
                        startRefresh();
                        adapter.setOnLoadMoreListener(DCMineMessageActivity.this);
                    }
                }
            }, 200);
        }
    }

    @UiThread
    public void updateMessages(boolean refresh, List<DCMessage> resultList) {
        // A load-more result arriving while a refresh is running is dropped
        if (refreshLayout.isRefreshing() && !refresh) {
            adapter.setLoading(false);
            return;
        }

        // A refresh that fails or returns no items keeps the old messages. For example, an empty
        // refresh leaves the list unchanged and only sets no-more-data.
        if (refresh) {
            refreshLayout.setRefreshing(false);
            if (resultList != null && resultList.size() > 0) {
                messages.clear();
            }
        }
        if (resultList != null) {
            messages.addAll(resultList);
            adapter.notifyDataSetChanged();
        }
        adapter.setLoading(false);
        // An empty or failed page stops further load-more calls. For example, a page of 20 items
        // sets this to false, and a page of 0 items sets it to true.
        adapter.setNoMoreData(resultList == null || resultList.size() == 0);
    }

    /**
     * Runs after the views are bound, like setUpViews, and routes the pull gesture to onRefresh.
     */
    @AfterViews
    public void setUpRefresh() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setOnRefreshListener(this);
    }


    public void setUpToolbar() {
        // The toolbar is set up only when the layout contains one; otherwise the action bar is
        // left as it is.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
    }

}
