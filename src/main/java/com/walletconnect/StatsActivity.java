package com.walletconnect;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.ServerStatusService;
import com.melrofen.api.service.UnconfirmedTxStats;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.rosetta.RosettaMetedata;
import com.melrofen.model.rosetta.RosettaNetwork;
import com.melrofen.model.rosetta.RosettaNetworkStatus;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Network status: the server's Bitcoin node (headers, blocks), the server's height, the
 * unconfirmed transactions from two stats sources, and the miner fee option (minerFeeCheck).
 * Pull to reload everything.
 */
@EActivity(R.layout.activity_stats)
public class StatsActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Pref
    public AppPreferences_ prefs;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tv_bitcoind_headers)
    public TextView bitcoindHeadersText;
    @ViewById(R.id.tv_bitcoind_blocks)
    public TextView bitcoindBlocksText;
    @ViewById(R.id.tv_server_height)
    public TextView serverHeightText;
    @ViewById(R.id.tv_status_source)
    public TextView sourceText;
    @ViewById(R.id.tv_status_txs)
    public TextView txsText;
    @ViewById(R.id.tv_status_size)
    public TextView sizeText;
    @ViewById(R.id.tv_status_size_title)
    public TextView sizeTitleText;
    @ViewById(R.id.tv_status_update_at)
    public TextView updateAtText;
    @ViewById(R.id.tv_status_update_status)
    public TextView updateStatusText;
    @ViewById(R.id.tv_status_source_two)
    public TextView sourceTwoText;
    @ViewById(R.id.tv_status_txs_two)
    public TextView txsTwoText;
    @ViewById(R.id.tv_status_size_two)
    public TextView sizeTwoText;
    @ViewById(R.id.tv_status_size_two_title)
    public TextView sizeTwoTitleText;
    @ViewById(R.id.tv_status_update_at_two)
    public TextView updateAtTwoText;
    @ViewById(R.id.tv_status_update_status_two)
    public TextView updateStatusTwoText;
    @ViewById(R.id.ll_status)
    public LinearLayout statusLayout;
    @ViewById(R.id.v_service_info)
    public LinearLayout serviceInfoLayout;
    @ViewById(R.id.tv_unconfirmed)
    public TextView unconfirmedText;
    @ViewById(R.id.cb_miner_fee_option)
    public CheckBox minerFeeOptionCheck;

    @AfterViews
    public void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @AfterViews
    public void initViews() {
        minerFeeOptionCheck.setChecked(prefs.minerFeeCheck().get());
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    @CheckedChange(R.id.cb_miner_fee_option)
    public void onMinerFeeOptionChanged(boolean checked) {
        prefs.minerFeeCheck().put(checked);
    }

    @Override
    public void onRefresh() {
        refreshAll();
    }

    /** Every part in turn, then the pull ends. */
    @Background
    public void refreshAll() {
        fetchBitcoindStatus();
        fetchServerStatus();
        fetchTxStats();
        fetchRosettaStatus();
        stopRefreshing();
    }

    @Background
    public void loadBitcoindStatus() {
        fetchBitcoindStatus();
    }

    @Background
    public void loadServerStatus() {
        fetchServerStatus();
    }

    @Background
    public void loadTxStats() {
        fetchTxStats();
    }

    @Background
    public void loadRosettaStatus() {
        fetchRosettaStatus();
    }

    public void fetchBitcoindStatus() {
        try {
            ServerStatusService.BitcoindStatus status = ApiClient2.getService(ServerStatusService.class).getBitcoindStatus();
            if (status != null) {
                showBitcoindStatus(status);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    public void fetchServerStatus() {
        try {
            ServerStatusService.ServerStatus status = ApiClient2.getService(ServerStatusService.class).getServerStatus();
            if (status != null) {
                showServerStatus(status);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    public void fetchTxStats() {
        try {
            List<UnconfirmedTxStats.TxStats> stats = ApiClient2.getService(UnconfirmedTxStats.class).listTxStats();
            if (stats != null) {
                showTxStats(stats);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /** The Rosetta chain shown is Oasis, the one the app reads a Rosetta gateway for. */
    public void fetchRosettaStatus() {
        try {
            RosettaNetwork network = RosettaNetworkStore.getInstance().getNetwork(Coin.OASIS.getCode());
            RosettaNetworkStatus status = ApiClient2.getService(RosettaApi.class).getNetworkStatus(
                    Coin.OASIS.getCode(), ApiClient2.gson.toJson(new RosettaMetedata(network)));
            if (status != null) {
                showRosettaStatus(status);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showBitcoindStatus(ServerStatusService.BitcoindStatus status) {
        bitcoindHeadersText.setText(String.valueOf(status.getHeaders()));
        bitcoindBlocksText.setText(String.valueOf(status.getBlocks()));
    }

    @UiThread
    public void showServerStatus(ServerStatusService.ServerStatus status) {
        serverHeightText.setText(String.valueOf(status.getHeight()));
    }

    /** The first two sources fill the two status blocks. */
    @UiThread
    public void showTxStats(List<UnconfirmedTxStats.TxStats> stats) {
        if (stats.size() > 0) {
            bindTxStats(stats.get(0), sourceText, txsText, sizeText, updateAtText, updateStatusText);
        }
        if (stats.size() > 1) {
            bindTxStats(stats.get(1), sourceTwoText, txsTwoText, sizeTwoText, updateAtTwoText, updateStatusTwoText);
        }
    }

    public void bindTxStats(UnconfirmedTxStats.TxStats stats, TextView source, TextView txs, TextView size,
                            TextView updateAt, TextView updateStatus) {
        source.setText(stats.getStatsSource());
        txs.setText(String.valueOf(stats.getTxs()));
        size.setText(String.valueOf(stats.getSize()));
        updateAt.setText(stats.getUpdateAt() == null ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(stats.getUpdateAt()));
        updateStatus.setText(stats.isUpdated() ? "\u2713" : "\u2717");
    }

    /** The Oasis height goes in the line below the stats blocks. */
    @UiThread
    public void showRosettaStatus(RosettaNetworkStatus status) {
        unconfirmedText.setText(Coin.OASIS.getCode().toUpperCase(Locale.ROOT) + " " + status.getBlockHeight());
    }
}
