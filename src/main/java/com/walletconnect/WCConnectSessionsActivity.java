package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.walletconnect.web3.wallet.client.Wallet;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The active WalletConnect sessions, one row per dapp (name and url); a tap on a row disconnects
 * that session.
 */
@EActivity(R.layout.activity_wc_networks)
public class WCConnectSessionsActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.iv_close)
    public ImageView closeView;

    public final List<Wallet.Model.Session> sessions = new ArrayList<>();

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Wallet.Model.Session session = sessions.get(position);
            String name = session.getMetaData() == null ? session.topic
                    : session.getMetaData().getName() + "\n" + session.getMetaData().url;
            ((TextView) holder.itemView).setText(name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disconnect(session);
                }
            });
        }

        @Override
        public int getItemCount() {
            return sessions.size();
        }
    };

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @AfterViews
    public void setupRefresh() {
        refresher.setOnRefreshListener(this);
        loadSessions(false);
    }

    @Override
    public void onRefresh() {
        loadSessions(true);
    }

    /**
     * The sessions are the wallet client's own list; a refresh only ends the pull indicator.
     */
    @UiThread
    public void loadSessions(boolean refresh) {
        sessions.clear();
        if (WalletConnectManager.getInstance().walletClient != null) {
            sessions.addAll(WalletConnectManager.getInstance().walletClient.getListOfActiveSessions());
        }
        adapter.notifyDataSetChanged();
        if (refresh) {
            stopRefreshing();
        }
    }

    @UiThread
    public void stopRefreshing() {
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
    }

    public void disconnect(Wallet.Model.Session session) {
        WalletConnectManager.getInstance().disconnectSession(session.topic);
        onSessionsChanged();
    }

    /**
     * Reloads the list after a disconnect.
     */
    @UiThread
    public void onSessionsChanged() {
        loadSessions(false);
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        finish();
    }
}
