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
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.model.CoinAssetsBalance;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The PieBank coins with the user's balance in each; picking one opens that coin's assets.
 */
@EActivity(R.layout.activity_select_coin_assets)
public class SelectCoinAssetsActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final ArrayList<CoinAssetsBalance> balances = new ArrayList<>();
    public final BalanceAdapter adapter = new BalanceAdapter();

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        loadBalances(true);
    }

    @Override
    public void onRefresh() {
        loadBalances(true);
    }

    @Background
    public void loadBalances(boolean refresh) {
        try {
            showBalances(refresh, ApiClient2.getService(CoinAssetsService.class).getBalances());
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
            finishRefreshing();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBalances(boolean refresh, ArrayList<CoinAssetsBalance> list) {
        refresher.setRefreshing(false);
        if (refresh) {
            balances.clear();
        }
        if (list != null) {
            balances.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishRefreshing() {
        refresher.setRefreshing(false);
    }

    public void onBalanceClick(CoinAssetsBalance balance) {
        CoinAssetsActivity_.intentBuilder(this).coinCode(balance.getCoinCode()).start();
        finish();
    }

    /**
     * One row a coin: its short code and the balance.
     */
    public class BalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return balances.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CoinAssetsBalance balance = balances.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(CoinHelper.getSimpleCode(balance.getCoinCode()));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(balance.getBalance());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBalanceClick(balance);
                }
            });
        }
    }
}
