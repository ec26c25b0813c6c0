package com.walletconnect;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsTradeFlow;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The movements of one PieBank coin balance (coinCode), newest first and paged as the list
 * scrolls; tapping the title switches to another coin of the user's PieBank.
 */
@EActivity(R.layout.activity_coin_assets_flow_record)
public class CoinAssetsFlowRecordActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseListAdapter.OnLoadMoreListener {
    @Extra
    public String coinCode;
    @Extra
    public String balanceStr;
    @Extra
    public int unitDecimal;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.itv_coin_balance)
    public IconTextView coinBalanceText;
    @ViewById(R.id.tv_title)
    public TextView titleText;

    public List<CoinAssetsTradeFlow> flows = new ArrayList<>();
    public FlowAdapter adapter = new FlowAdapter();

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showCoin();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setEmptyView(0, getString(R.string.dc_cash_tx_no_data), null);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    public void showCoin() {
        titleText.setText(CoinHelper.getSimpleCode(coinCode));
        // The balance comes in the coin's smallest unit; it shows in whole coins
        coinBalanceText.setText((balanceStr == null ? "0"
                : new BigDecimal(balanceStr).movePointLeft(unitDecimal).stripTrailingZeros().toPlainString())
                + " " + CoinHelper.getSimpleCode(coinCode));
    }

    @Override
    public void onRefresh() {
        adapter.setLoading(true);
        loadFlows(true);
    }

    @Override
    public void loadMore() {
        loadFlows(false);
    }

    /** The first page when refreshing, else the page after the last flow shown. */
    @Background
    public void loadFlows(boolean refreshing) {
        Long lastId = refreshing || flows.isEmpty() ? null : flows.get(flows.size() - 1).getId();
        try {
            showFlows(refreshing, ApiClient2.getService(CoinAssetsService.class).getTradeFlows(coinCode, lastId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showFlows(refreshing, null);
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void showFlows(boolean refresh, List<CoinAssetsTradeFlow> result) {
        refresher.setRefreshing(false);
        if (refresh && result != null) {
            flows.clear();
        }
        if (result != null) {
            flows.addAll(result);
        }
        adapter.setLoading(false);
        adapter.setNoMoreData(result == null || result.isEmpty());
        adapter.notifyDataSetChanged();
    }

    @Click(R.id.tv_title)
    public void onTitleClick() {
        showDefaultWaitDialog();
        loadBalances();
    }

    @Background
    public void loadBalances() {
        try {
            showCoinChooser(ApiClient2.getService(CoinAssetsService.class).getBalances());
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    /** Lets the user pick another coin; its flows then replace the list. */
    @UiThread
    public void showCoinChooser(final List<CoinAssetsBalance> balances) {
        dismissProgressDialog();
        if (balances == null || balances.isEmpty()) {
            return;
        }
        String[] codes = new String[balances.size()];
        for (int i = 0; i < balances.size(); i++) {
            codes[i] = CoinHelper.getSimpleCode(balances.get(i).getCoinCode());
        }
        new AlertDialog.Builder(this).setItems(codes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CoinAssetsBalance balance = balances.get(which);
                coinCode = balance.getCoinCode();
                balanceStr = balance.getBalanceAmount();
                unitDecimal = balance.getDecimals();
                showCoin();
                flows.clear();
                adapter.notifyDataSetChanged();
                refresher.setRefreshing(true);
                onRefresh();
            }
        }).show();
    }

    /**
     * One row a flow: what it was and its signed amount, then the date.
     */
    public class FlowAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        @Override
        public int getContentItemCount() {
            return flows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), android.R.layout.simple_list_item_2, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            CoinAssetsTradeFlow flow = flows.get(position);
            TextView titleView = (TextView) holder.itemView.findViewById(android.R.id.text1);
            TextView detailView = (TextView) holder.itemView.findViewById(android.R.id.text2);
            String amount = flow.getAmount() == null ? "--"
                    : new BigDecimal(flow.getAmount()).movePointLeft(unitDecimal).stripTrailingZeros().toPlainString();
            titleView.setText((flow.getTitle() == null ? "" : flow.getTitle() + "  ") + amount);
            detailView.setText(flow.getCreatedAt() == null ? "" : DateFormat.getDateTimeInstance().format(flow.getCreatedAt()));
        }
    }
}
