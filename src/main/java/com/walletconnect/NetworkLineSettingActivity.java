/*
 * Lists API domain lines, measures each one's response time and switches the client to the line
 * the user picks. After views are bound, the adapter receives a selection handler that sets
 * ApiClient2's domain and closes the screen; 400 ms later a refresh starts that pings every line,
 * with repeats. A pull-to-refresh pings each line once. Every ping runs as a background task and,
 * once finished, notifies the adapter on the UI thread and stops the refresh indicator, so the
 * first line to finish ends the spinner while others may still be running.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.Domain;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.NetworkLineInfo;

import java.util.Date;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_network_line_setting)
public class NetworkLineSettingActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public RecyclerView recyclerView;

    @ViewById
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created once in initViews; the line list it holds is the one pingAll iterates.
     */
    public NetworkLineAdapter adapter;

    @AfterViews
    public void initViews() {
        setupToolbar();
        // Kept if it already exists, so the line list and its measured delays survive a second
        // view setup.
        if (adapter == null) {
            adapter = new NetworkLineAdapter(domain -> onDomainSelected(domain));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        adapter.attachLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter supplies its own scroll listener, together with the layout manager attached
        // just above.
        recyclerView.addOnScrollListener(adapter.scrollListener);

        setupRefresh();
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }
    }

    public final void setupRefresh() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // The first measured refresh starts 400 ms after setup, not straight away.
        swipeRefresh.postDelayed(() -> startRefresh(), 400L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    /**
     * REUSE runs the body at once when already on the UI thread and posts it otherwise, so pings
     * finishing in the background can call it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void notifyAndStopRefresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (null == swipeRefresh) {
            return;
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A manual pull pings each line once and always overwrites its delay.
        pingAll(false);
    }

    private void startRefresh() {
        // The automatic refresh shows the spinner itself and pings with repeats.
        swipeRefresh.setRefreshing(true);
        pingAll(true);
    }

    private void onDomainSelected(Domain.ApiDomain domain) {
        ApiClient2.setDomain(domain);
        finish();
    }

    @Background
    public void pingLine(NetworkLineInfo networkLineInfo, boolean repeat) {
        long time = new Date().getTime();
        try {
            try {
                ApiClient2.getDomainService(networkLineInfo.getDomain(), NetworkApi.class).ping();
                long elapsed = new Date().getTime() - time;
                // A delay of -1 means the line has not yet been measured. With repeat, a smaller
                // result replaces the stored one: a stored 120 ms and a new 90 ms keep 90, a new
                // 150 ms keeps 120.
                if (!repeat || networkLineInfo.getDelay() == -1 || elapsed < networkLineInfo.getDelay()) {
                    networkLineInfo.setDelay(elapsed);
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
                // A failed ping sets the failed flag and leaves the stored delay unchanged.
                networkLineInfo.setFailed(true);
            }
        } finally {
            // when repeating, ping again until the retry count reaches 3, keeping the lowest delay
            if (!repeat || networkLineInfo.getRetryCount() >= 3 || networkLineInfo.getRetryCount() >= 3) {
                // Because this is in finally, failed pings are repeated too. A line whose count
                // starts at 0 is pinged four times: after pings at counts 0, 1 and 2 the count is
                // raised and the line pinged again, and at 3 the refresh is reported as finished.
                notifyAndStopRefresh();
            } else {
                networkLineInfo.setRetryCount(networkLineInfo.getRetryCount() + 1);
                pingLine(networkLineInfo, true);
            }
        }
    }

    /**
     * With no adapter there is nothing to ping, so any running spinner is stopped and the method
     * returns.
     */
    public final void pingAll(boolean repeat) {
        NetworkLineAdapter networkLineAdapter = this.adapter;
        if (networkLineAdapter == null) {
            if (this.swipeRefresh != null && this.swipeRefresh.isRefreshing()) {
                this.swipeRefresh.setRefreshing(false);
                return;
            }
            return;
        }
        Iterator<NetworkLineInfo> it = networkLineAdapter.getLines().iterator();
        while (it.hasNext()) {
            // Each line gets its own background ping, so results arrive in no fixed order.
            pingLine(it.next(), repeat);
        }
    }
}
